package com.mfbawhkm.yasaacbp153506;
public interface AdCallbackListener { }
