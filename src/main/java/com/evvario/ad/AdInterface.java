/*
 * Static entry points that a game calls to show or hide ads, each forwarding to AdManager after
 * its own checks. Most paths return at once when noAds is set. Many paths also pass a probability
 * gate: an integer switch is read from CustomEvents, 0 turns the ad off, and any other value is
 * compared with a random draw in [0, 100), showing the ad when the draw is at or below it. Two
 * self-reposting runnables on mHandler repeat banner display every 20 seconds and icon display
 * every 45 seconds. Calls that post work need MainActivity.mActivity to be non-null.
 */
package com.evvario.ad;

import android.os.Handler;
import android.util.Log;

import com.android.main.MainActivity;
import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdConstant;
import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.CustomEvents;
import com.evvario.ad.sdk.RewardCallback;

public class AdInterface {
	 public static boolean isSlashInit;
	 /**
	  * The no-argument Handler binds to the Looper of the thread that first loads this class, so
	  * the runnables are posted from the UI thread through runOnUiThread.
	  */
	 private static Handler mHandler = new Handler();	
	 private static boolean noAds = false;
	 private static boolean unLockAll = false;
	 private static int showInter2Timer = 0;
	
	private static Object lock = new Object();

	public static boolean isSuccess = false;
	
	public static final String TAG = "xNative_CustomEvents";

	/**
	 * Shows a banner in auto-refresh mode (0), then re-arms itself through autoShowBanner, so one
	 * start repeats every 20 seconds until the callbacks are removed.
	 */
	private static Runnable bannerRunnable = new Runnable() {
		public void run() {
			AdInterface.showBanner(0);
			autoShowBanner();
		}
	};
	
	public static boolean isUnLockAll() {
		return unLockAll;
	}

	// 按类型展示广告，是否展示由 CustomEvents 开关值作为概率控制（'3-3' 不受控制）
	public static void ShowInterstitial(String type) {
		if (noAds) {
			return;
		}
		Log.i(TAG, "ShowInterstitial type: " + type);

		// With AD_0 = 30, a draw of 12.5 shows the full-screen video, while a draw of 70 falls
		// through and nothing is shown.
		if ("1".equals(type)) {
			double randomValue = Math.random() * 100;
			int adSwitch = CustomEvents.getEventSwitch("AD_0");
			Log.i(TAG, "--CustomEvents AD_0 >> 展示全屏视频的概率");
			Log.i(TAG, "--CustomEvents AD_0: " + adSwitch + " AD_0值为0时，只展示插屏");
			if (adSwitch == 0) { // 不增加概率
				return;
			} else {
				Log.i(TAG, "--CustomEvents AD_0: " + adSwitch + " 随机值：" + randomValue);
				if (randomValue <= adSwitch) {
					Log.i(TAG, "--CustomEvents 随机值 <= AD_0 展示全屏视频");
					AdManager.showFullVideoAd();
					return;
				}
			}
		} else if ("1-1".equals(type)) {
			double randomValue = Math.random() * 100;

			Log.i(TAG, "--CustomEvents AD_1 >> 插屏1广告展示概率");
			int adSwitch = CustomEvents.getEventSwitch("AD_1");
			Log.i(TAG, "--CustomEvents AD_1: " + adSwitch + " AD_1值为0时，不展示插屏");
			if (adSwitch == 0) {
				return;
			} else {
				Log.i(TAG, "--CustomEvents AD_1: " + adSwitch + " 随机值：" + randomValue);
				if (randomValue > adSwitch) {
					Log.i(TAG, "--CustomEvents 随机值 > AD_1, 不展示插屏");
					return;
				}else{
					Log.i(TAG, "--CustomEvents 随机值 <=AD_1,展示插屏");
					AdManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_1);
					return;
				}
				
			}
		} else if ("2".equals(type)) {
			showNative();
		} else if ("3-3".equals(type)) {
			AdManager.showInterstitialAd(AdConstant.AD_INTERSTITIAL_ID_1);
		} else if ("3-2".equals(type)) {
			// The splash is posted to the UI thread, and it is skipped silently when mActivity is
			// null.
			double randomValue = Math.random() * 100; // 概率
			
			Log.i(TAG, "--CustomEvents AD_3 >> 挂起游戏返回到游戏后展示开屏广告的概率");
			int adSwitch = CustomEvents.getEventSwitch("AD_3");
			Log.i(TAG, "--CustomEvents AD_3: " + adSwitch + " AD_5值为0时，不展示开屏");
			if (adSwitch == 0) {
				return;
			} else {
				Log.i(TAG, "--CustomEvents AD_3: " + adSwitch + " 随机值：" + randomValue);
				if (randomValue > adSwitch) {
					Log.i(TAG, "--CustomEvents 随机值 > AD_3, 不展示开屏");
					return;
				}else{
					Log.i(TAG, "--CustomEvents 随机值 <= AD_3,展示开屏");
					if(MainActivity.mActivity != null){
	                	MainActivity.mActivity.runOnUiThread(new Runnable() {
	                		@Override
		    			    public void run() {
	                			AdManager.showSplash();
	                		}
	                	});
	                }
				}
			}
			
			
		}
	}

	/**
	 * Returns isSuccess as it stands when called, before the posted request runs; the outcome of
	 * this request reaches the caller only through rewardCallback. Returns true when noAds is set.
	 */
	public static boolean ShowRewardedVideo(final RewardCallback rewardCallback) {
		if (noAds) {
			return true;
		}
		
		MainActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				AdManager.showRewardVideoAd(AdConstant.AD_REWARDVIDEO_1, rewardCallback);
			}
		});
		
		return isSuccess;
	}

	public static void autoShowBanner() {
		MainActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Removing before posting keeps at most one pending banner runnable, so repeated
				// calls restart the 20-second delay instead of stacking.
				mHandler.removeCallbacks(bannerRunnable);
				mHandler.postDelayed(bannerRunnable, 20000);
			}
		});
	}
	
	/**
	 * 0 autoRefresh
	 * 1 force
	 */
	private static int bannerType = 0;
	public static void showBanner(int bannerType) {
		// Stored before the isShowAd check, so the mode is recorded even when no banner is shown.
		AdInterface.bannerType = bannerType;
		if(!AdManager.isShowAd()){
			return;
		}
		if (noAds) {
			return;
		}
		AdManager.showBanner();
		
	}
	
	public static void hideBanner() {
		Log.i(TAG, "hideBanner");
		if (noAds) {
			return;
		}
		AdManager.hideBanner();
		AdManager.hideBanner2();
	}

	/**
	 * index is only logged; banners are hidden first, then display goes through the AD_5 gate.
	 */
	public static void showNative(final String index) {
		if(!AdManager.isShowAd()){
			return;
		}
		if (noAds) {
			return;
		}
		Log.i(TAG, "showNative " + index);
		hideBanner();
	
		showNative();
	}

	/**
	 *  展示信息流功能
	 */
	private static void showNative() {
		double randomValue = Math.random() * 100; // 概率
		
		Log.i(TAG, "--CustomEvents AD_ 5>> 信息流1广告展示概率");
		int adSwitch = CustomEvents.getEventSwitch("AD_5");
		Log.i(TAG, "--CustomEvents AD_5: " + adSwitch + "AD_5值为0时，不展信息流1");
		if (adSwitch == 0) {
			return;
		} else {
			Log.i(TAG, "--CustomEvents AD_5: " + adSwitch + " 随机值：" + randomValue);
			if (randomValue > adSwitch) {
				Log.i(TAG, "--CustomEvents 随机值 > AD_5, 不展示信息流1");
				return;
			}else{
				Log.i(TAG, "--CustomEvents 随机值 <= AD_5,展示信息流1");
				AdManager.showNative(null);  // 展示信息流1
				return;
			}
		}
	}
	
	/**
	 *  展示信息流2功能
	 */
	private static void showNative2() {
		double randomValue = Math.random() * 100; // 概率
		
		Log.i(TAG, "--CustomEvents AD_8 >> 信息流2广告展示概率");
		int adSwitch = CustomEvents.getEventSwitch("AD_8");
		Log.i(TAG, "--CustomEvents AD_8: " + adSwitch + " AD_8值为0时，不展信息流2");
		if (adSwitch == 0) {
			return;
		} else {
			Log.i(TAG, "--CustomEvents AD_8: " + adSwitch + " 随机值：" + randomValue);
			if (randomValue > adSwitch) {
				Log.i(TAG, "--CustomEvents 随机值 > AD_8, 不展示信息流2");
				return;
			}else{
				Log.i(TAG, "--CustomEvents 随机值 <= AD_8,展示信息流2");
				AdManager.showNative2(new AdCallBack() {
					@Override
					public void showAdFail() {
					}
	
					@Override
					public void onSuccess() {
					}
				});  // 展示信息流2
				
				return;
			}
			
		}
		
	}

	public static void hideNative() {
		if (noAds) {
			return;
		}
		// After the native ad is hidden, a banner is requested in forced mode (1) to take its
		// place.
		AdManager.hideNative(0);
		showBanner(1);
	}
	
	public static void autoIconAd() {
		MainActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Same deduplication as autoShowBanner, with a 45-second delay.
				mHandler.removeCallbacks(iconRunnable);
				mHandler.postDelayed(iconRunnable, 45000);
			}
		});
	}
	private static Runnable iconRunnable = new Runnable() {
		public void run() {
			AdInterface.showInGameIconAd();
			autoIconAd();
		}
	};
	
	/**
	 * Shares the AD_5 switch with showNative, and the gate runs before the noAds check.
	 */
	public static void showInGameIconAd() {
		if(!AdManager.isShowAd()){
			return;
		}
		
		double randomValue = Math.random() * 100; // 概率
		
		Log.i(TAG, "--CustomEvents AD_5 >> 信息流icon展示概率");
		int adSwitch = CustomEvents.getEventSwitch("AD_5");
		Log.i(TAG, "--CustomEvents AD_5: " + adSwitch + " AD_5值为0时，不展信息流2");
		if (adSwitch == 0) {
			return;
		} else {
			Log.i(TAG, "--CustomEvents AD_5: " + adSwitch + " 随机值：" + randomValue);
			if (randomValue > adSwitch) {
				Log.i(TAG, "--CustomEvents 随机值 > AD_5, 不展示信息流2");
				return;
			}else{
				Log.i(TAG, "--CustomEvents 随机值 <= AD_5,展示信息流2");
			}
		}
		
		if (noAds) {
			return;
		}
		Log.i(TAG, "showInGameIconAd");
		AdManager.showIcon();
	}

	public static void hideIngameIconAd() {
		if (noAds) {
			return;
		}
		Log.i(TAG, "hideIngameIconAd");
		AdManager.hideIcon();
	}
	
	interface RewardCallBack {

	}
}
