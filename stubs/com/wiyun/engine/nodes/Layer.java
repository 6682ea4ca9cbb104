package com.wiyun.engine.nodes;
public class Layer extends Node { }
