package com.evririo.common.data;

/**
 * 应用信息实体类
 */
public class AppInfo {

    /**
     * Plain public fields with no checks; unset strings stay null and versionCode stays 0.
     */
    public String appId;        // 应用ID
    public String appName;      // 应用名称
    public String iconUrl;      // 图标URL
    public String price;        // 价格
    public String description;  // 描述
    public String downloadUrl;  // 下载链接
    public int versionCode;     // 版本号
}
