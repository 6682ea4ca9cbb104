package com.inmobi.androidsdk;
public class IMAdView { }
