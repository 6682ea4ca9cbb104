// Stand-in for WiEngine's WYSize: a width and a height.
package com.wiyun.engine.types;
public class WYSize { public float width, height; public WYSize(float width, float height) { this.width = width; this.height = height; } }
