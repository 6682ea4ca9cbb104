package com.wiyun.engine.actions;
public class IntervalAction extends Action { }
