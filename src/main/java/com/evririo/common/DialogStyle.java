package com.evririo.common;
public enum DialogStyle { secondStyle, thirdstyle }
