package com.evririo.utils.moreexchange.cache;
import android.graphics.Bitmap;
public class ImageCache { public static Bitmap getBitmapFromCache(String key) { return null; } }
