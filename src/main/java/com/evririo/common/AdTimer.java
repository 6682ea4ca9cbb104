package com.evririo.common;
public class AdTimer { public long getTime() { return 0; } }
