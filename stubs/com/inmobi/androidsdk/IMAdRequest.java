package com.inmobi.androidsdk;
public class IMAdRequest { }
