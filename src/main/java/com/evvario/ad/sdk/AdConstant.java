/*
 * IDs for each ad slot, passed to AdManager when that slot is requested. Several slots hold the
 * same value: both feed slots, all three interstitials, both banners and both reward videos.
 * Requests for any slot in such a group therefore use one ID.
 */
package com.evvario.ad.sdk;

public class AdConstant {
	/**
	 * 开屏广告
	 */
	public final static String AD_SPLASH_ID = "1000009723";
	/**
	 * 信息流广告1
	 */
	public final static String AD_FEED_ID_1 = "1000009964";
	/**
	 * 信息流广告2
	 */
	public final static String AD_FEED_ID_2 = "1000009964";
	
	/**
	 * 信息流广告，图标广告   信息流2  
	 */
	public final static String AD_ICON_FEED_ID = "1000006274";
	
	/**
	 * 全屏视频广告
	 */
	public final static String AD_FULLVIDEO_ID = "1000009963";
	/**
	 * 插屏广告1
	 */
	public final static String AD_INTERSTITIAL_ID_1 = "1000009969";
	/**
	 * 插屏广告2
	 */
	public final static String AD_INTERSTITIAL_ID_2 = "1000009969";
	/**
	 * 插屏广告3
	 */
	public final static String AD_INTERSTITIAL_ID_3 = "1000009969";
	/**
	 * Banner广告
	 */
	public final static String AD_BANNER_ID_1 = "1000009111";
	/**
	 * Banner广告2
	 */
	public final static String AD_BANNER_ID_2 = "1000009111";
	/**
	 * 激励视频广告
	 */
	public final static String AD_REWARDVIDEO_1 = "1000009968";
	/**
	 * 激励视频广告
	 */
	public final static String AD_REWARDVIDEO_2 = "1000009968";

	public final static String TD_APPKEY = "YOUR_TD_APPKEY";

}
