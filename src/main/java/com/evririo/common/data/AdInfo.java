package com.evririo.common.data;

/**
 * 广告信息实体类
 */
public class AdInfo {

    /**
     * Plain holder with no validation; any field left unset stays null.
     */
    public String adId;          // 广告ID
    public String adTitle;       // 广告标题
    public String adDescription; // 广告描述
    public String adImageUrl;    // 广告图片URL
    public String adLinkUrl;     // 广告链接
    public String adButtonText;  // 按钮文字
}
