package com.google.ads;
public interface Ad { }
