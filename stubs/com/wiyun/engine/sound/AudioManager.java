// Stand-in for WiEngine's AudioManager: keeps the volumes and the music playing, opening each raw
// resource it is given (a missing one throws). There is no sound device.
package com.wiyun.engine.sound;
import com.wiyun.engine.nodes.Director;
import java.io.IOException;
import java.io.InputStream;
public class AudioManager {
  private static float backgroundVolume = 1, effectVolume = 1;
  private static int backgroundMusic;
  public static void setBackgroundVolume(float v) { backgroundVolume = v; }
  public static void setEffectVolume(float v) { effectVolume = v; }
  public static float getBackgroundVolume() { return backgroundVolume; }
  public static float getEffectVolume() { return effectVolume; }
  public static void preloadEffect(int resId, int format) { open(resId); }
  public static void playBackgroundMusic(int resId, int format, int loops) { open(resId); backgroundMusic = resId; }
  public static void playEffect(int resId, int format) { open(resId); }
  /** The music playing, 0 if none. */
  public static int getBackgroundMusic() { return backgroundMusic; }
  private static void open(int resId) {
    try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId)) {
      in.read();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
