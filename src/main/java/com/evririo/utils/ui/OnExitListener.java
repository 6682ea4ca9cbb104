package com.evririo.utils.ui;
public interface OnExitListener { void onExit(); }
