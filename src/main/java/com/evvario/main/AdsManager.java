/*
 * Static bridge between the game and the ad layer. init must run first to store the Activity,
 * because every other method dereferences mActivity and throws otherwise. Each show or hide call
 * is moved onto the UI thread with runOnUiThread before it reaches AdInterface. Reward results go
 * back through MainActivity.mActivity. A lock-type integer is persisted in the private "data"
 * SharedPreferences.
 */
package com.evvario.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.main.MainActivity;
import com.evvario.ad.AdInterface;
import com.evvario.ad.sdk.AdCallBack;
import com.evvario.ad.sdk.AdManager;
import com.evvario.ad.sdk.CustomEvents;
import com.evvario.ad.sdk.RewardCallback;
import com.unity3d.player.UnityPlayer;

public class AdsManager {
    private static Activity mActivity;


    public static void initSDK(Application app) {
    }

    public static void init(Activity activity) {
        mActivity = activity;

        AdManager.init(activity, new AdCallBack() {
            @Override
            public void onSuccess() {
                //初始化成功回调
                mHandler.postDelayed(interRunnable, timer * 1000);
            }

            @Override
            public void showAdFail() {

            }
        });
    }


    /**
     * commit writes synchronously and only ever stores 1.
     */
    public static void saveLockType() {
        SharedPreferences.Editor editor = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putInt("lock_type", 1);
        editor.commit();
    }

    /**
     * Returns 2 until saveLockType has run, then 1.
     */
    public static int getLockType() {
        return mActivity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("lock_type", 2);
    }

    public static void showReward() {

        Log.i("xNative-MobAssist", "-----showReward");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.ShowRewardedVideo(new RewardCallback() {
                    @Override
                    public void onClose(boolean completed) {
                        // Passes through whether the video was watched to the end, letting the
                        // game grant or withhold the reward.
                        MainActivity.mActivity.rewardCompleta(completed);
                    }

                    @Override
                    public void onFail() {
                        // A failed load or show is reported the same way as an unfinished view.
                        MainActivity.mActivity.rewardCompleta(false);
                    }
                });
            }
        });
    }

    public static void showBanner() {
        Log.i("xNative", "-----showBanner");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.showBanner(1);
            }
        });
    }

    public static void hideBanner() {
        Log.i("xNative", "-----hideBanner");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.hideBanner();
            }
        });
    }

    public static void showNativeBanner() {
        Log.i("xNative", "-----showNativeBanner ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.showNative("");
            }
        });
    }

    public static void shwoTip() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "现金不足", Toast.LENGTH_LONG).show();

            }
        });
    }

    public static void hideNativeBanner() {
        Log.i("xNative", "-----hideNativeBanner ");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterface.hideNative();
            }
        });
    }

    public static void showInterstitial(int id) {
        Log.i("xNative-MobAssist", "-----showInterstitial " + id);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Maps the numeric id to a placement string; an id outside 0 to 2 shows nothing.
                if (id == 0) {
                    AdInterface.ShowInterstitial("1");
                } else if (id == 1) {
                    AdInterface.ShowInterstitial("1-1");
                } else if (id == 2) {
                    AdInterface.ShowInterstitial("2");
                }
            }
        });

    }

    /**
     * Interval in seconds used by interRunnable; overwritten on every tick.
     */
    private static int timer = 90;

    /**
     * new Handler() binds to the Looper of the thread that first initialises this class, so that
     * thread must have one.
     */
    private static Handler mHandler = new Handler();

    /**
     * Each run rereads the AD_4 switch, shows placement "3-2", then reposts itself. For example,
     * AD_4 = 30 reschedules after 30000 ms, while 0 falls back to 90 seconds.
     */
    private static Runnable interRunnable = new Runnable() {

        @Override
        public void run() {
            timer = CustomEvents.getEventSwitch("AD_4");
            if (timer == 0) {
                timer = 90;
            }
            Log.i("xNative_CustomEvents", "--CustomEvents AD_4 游戏中每n秒展示插屏3");
            Log.i("xNative_CustomEvents", "--CustomEvents AD_4: " + timer + " AD_4值为0时，默认90秒展示插屏");
            AdInterface.ShowInterstitial("3-2");

            mHandler.postDelayed(this, timer * 1000);
        }
    };

    public static void onPause() {
    }

    public static boolean isPause = false;

    public static void onResume() {
    }

    private static long showSplashTime = 0;

    /**
     * Sends "autoShwo" to the Unity object "Player" method ActivateBoosterTxt, then calls
     * autoShwo, which currently has an empty body.
     */
    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            UnityPlayer.UnitySendMessage("Player", "ActivateBoosterTxt", "autoShwo");
            autoShwo();
        }
    };

    public static void autoShwo() {

    }

}
