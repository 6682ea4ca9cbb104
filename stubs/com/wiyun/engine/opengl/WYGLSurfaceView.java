package com.wiyun.engine.opengl;
import android.content.Context;
import android.view.View;
public class WYGLSurfaceView extends View {
  public WYGLSurfaceView(Context context) { super(context); }
}
