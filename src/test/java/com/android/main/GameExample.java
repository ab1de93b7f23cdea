/*
 * Plays the game's part: starts the app under Robolectric, calls each entry point that the game
 * calls once, and lets the timers run. What the app does is written to standard output. The
 * README's start command runs it against the config stand-in.
 */
package com.android.main;

import com.evvario.ad.AdInterface;
import com.evvario.ad.sdk.NetManager;
import com.evvario.main.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && !new NetManager().isInited(); i++) {
            Thread.sleep(100);
        }
        AdsManager.showInterstitial(0);
        AdsManager.showInterstitial(1);
        AdsManager.showInterstitial(2);
        AdInterface.ShowInterstitial("3-3");
        AdInterface.ShowInterstitial("3-2");
        AdsManager.showReward();
        AdsManager.showBanner();
        AdsManager.hideBanner();
        AdsManager.showNativeBanner();
        AdsManager.hideNativeBanner();
        AdInterface.showBanner(0);
        AdInterface.hideBanner();
        AdInterface.autoShowBanner();
        AdInterface.showInGameIconAd();
        AdInterface.hideIngameIconAd();
        AdInterface.autoIconAd();
        System.out.println("lock type " + AdsManager.getLockType());
        AdsManager.saveLockType();
        System.out.println("lock type " + AdsManager.getLockType());
        AdsManager.shwoTip();
        ConfigServer.idle(100);
    }
}
