package com.evririo.common.data;

/**
 * 配置项实体类
 */
public class ConfigItem {

    /**
     * Nothing here keeps minValue at or below maxValue, or configValue inside that range.
     */
    public String configKey;    // 配置项Key
    public int minValue;        // 最小值
    public int maxValue;        // 最大值
    public String configValue;  // 配置值
}
