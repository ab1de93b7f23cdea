/*
 * The ad layer under AdInterface. init keeps the Activity and starts both remote configurations:
 * the ad configuration (Manager), whose "open" flag isShowAd reports, and the game configuration
 * (NetManager), whose arrival or failure goes to the init callback. Each show or hide goes to the
 * ad network for the slot that AdConstant names.
 */
package com.evvario.ad.sdk;

import android.app.Activity;

import com.adnetwork.AdNetwork;

public class AdManager {
    private static Activity mActivity;

    public static void init(Activity activity, final AdCallBack callBack) {
        mActivity = activity;
        Manager.init();
        NetManager.init(new NetManager.NetCallBack() {
            @Override
            public void onListion(boolean isOpen) {
                if (isOpen) {
                    callBack.onSuccess();
                } else {
                    callBack.showAdFail();
                }
            }
        });
    }

    public static boolean isShowAd() {
        return Manager.open();
    }

    public static void showSplash() {
        AdNetwork.show(mActivity, AdConstant.AD_SPLASH_ID, null);
    }

    public static void showFullVideoAd() {
        AdNetwork.show(mActivity, AdConstant.AD_FULLVIDEO_ID, null);
    }

    public static void showInterstitialAd(String id) {
        AdNetwork.show(mActivity, id, null);
    }

    public static void showRewardVideoAd(String id, final RewardCallback callback) {
        AdNetwork.show(mActivity, id, new AdNetwork.Listener() {
            @Override
            public void onShown(boolean completed) {
                callback.onClose(completed);
            }

            @Override
            public void onFailed(String message) {
                callback.onFail();
            }
        });
    }

    public static void showBanner() {
        AdNetwork.show(mActivity, AdConstant.AD_BANNER_ID_1, null);
    }

    public static void hideBanner() {
        AdNetwork.hide(AdConstant.AD_BANNER_ID_1);
    }

    public static void hideBanner2() {
        AdNetwork.hide(AdConstant.AD_BANNER_ID_2);
    }

    public static void showNative(AdCallBack callBack) {
        AdNetwork.show(mActivity, AdConstant.AD_FEED_ID_1, listener(callBack));
    }

    public static void showNative2(AdCallBack callBack) {
        AdNetwork.show(mActivity, AdConstant.AD_FEED_ID_2, listener(callBack));
    }

    /**
     * 0 hides feed 1, any other index feed 2.
     */
    public static void hideNative(int index) {
        AdNetwork.hide(index == 0 ? AdConstant.AD_FEED_ID_1 : AdConstant.AD_FEED_ID_2);
    }

    public static void showIcon() {
        AdNetwork.show(mActivity, AdConstant.AD_ICON_FEED_ID, null);
    }

    public static void hideIcon() {
        AdNetwork.hide(AdConstant.AD_ICON_FEED_ID);
    }

    /**
     * Reports a native ad's outcome to callBack; null when no callback is given.
     */
    private static AdNetwork.Listener listener(final AdCallBack callBack) {
        if (callBack == null) {
            return null;
        }
        return new AdNetwork.Listener() {
            @Override
            public void onShown(boolean completed) {
                callBack.onSuccess();
            }

            @Override
            public void onFailed(String message) {
                callBack.showAdFail();
            }
        };
    }
}
