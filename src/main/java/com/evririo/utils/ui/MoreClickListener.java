package com.evririo.utils.ui;
public interface MoreClickListener { void onMoreClick(); }
