// Stand-in for WiEngine's ResolutionIndependent: dp to pixels by the display density.
package com.wiyun.engine.utils;
import android.content.res.Resources;
public class ResolutionIndependent {
  public static float resolveDp(float v) { return v * Resources.getSystem().getDisplayMetrics().density; }
}
