package com.evririo.common;

/** The look of SDK.exit's dialog. */
public enum DialogStyle {
	secondStyle, thirdstyle
}
