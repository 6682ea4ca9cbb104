package com.evririo.utils.ui;
public interface OnCancelListener { void onCancel(); }
