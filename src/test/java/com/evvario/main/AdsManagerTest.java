/*
 * Checks AdsManager's placement rules against the ad network's log: which slot each interstitial
 * placement shows, how a switch of 0 closes its gate, the timed splash period taken from AD_4, the
 * swap between banner and native feed, and the effect of a closed ad configuration.
 */
package com.evvario.main;

import static com.android.main.ConfigServer.GAME;
import static com.android.main.ConfigServer.OPEN;
import static com.android.main.ConfigServer.ads;
import static com.android.main.ConfigServer.idle;
import static com.android.main.ConfigServer.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvario.ad.AdInterface;
import com.evvario.ad.sdk.AdConstant;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private static final String BANNER = AdConstant.AD_BANNER_ID_1;
    private static final String FEED = AdConstant.AD_FEED_ID_1;
    private static final String SPLASH = "show " + AdConstant.AD_SPLASH_ID;

    @Test
    public void interstitialsFollowThePlacement() throws Exception {
        launch(GAME, OPEN);
        AdsManager.showInterstitial(0);
        AdsManager.showInterstitial(1);
        AdsManager.showInterstitial(2);
        AdsManager.showInterstitial(3);
        AdInterface.ShowInterstitial("3-3");
        AdInterface.ShowInterstitial("3-2");
        // Six calls give five lines, so one placement shows nothing under GAME, and the rest show
        // in call order.
        assertEquals(Arrays.asList("show " + AdConstant.AD_FULLVIDEO_ID, "show " + AdConstant.AD_INTERSTITIAL_ID_1,
                "show " + FEED, "show " + AdConstant.AD_INTERSTITIAL_ID_1, SPLASH), ads());
    }

    @Test
    public void switchOfZeroClosesEachGate() throws Exception {
        // AD_0, AD_1, AD_3 and AD_5 are 0, and AD_4 and AD_8 are absent, which also reads as 0.
        launch("{\"open\": 1, \"AD_0\": 0, \"AD_1\": 0, \"AD_3\": 0, \"AD_5\": 0}", OPEN);
        AdsManager.showInterstitial(0);
        AdsManager.showInterstitial(1);
        AdsManager.showInterstitial(2);
        AdInterface.ShowInterstitial("3-2");
        AdInterface.showInGameIconAd();
        // Nothing is logged at all, not even the timed splash, because the looper was never idled.
        assertEquals(Collections.emptyList(), ads());
    }

    /** Asserts that the timed splash shows next after exactly the given seconds. */
    private static void assertSplashEvery(int seconds) {
        // The first splash may come after a different delay, so the clock is moved one second at a
        // time, up to 90, until it appears.
        for (int i = 0; i < 90 && !ads().contains(SPLASH); i++) {
            idle(1);
        }
        assertTrue(ads().contains(SPLASH));
        // Clearing the log makes the following checks see only the next period.
        ShadowLog.reset();
        idle(seconds - 1);
        assertEquals(Collections.emptyList(), ads());
        idle(1);
        assertEquals(Arrays.asList(SPLASH), ads());
    }

    @Test
    public void splashRepeatsEveryAd4Seconds() throws Exception {
        launch(GAME, OPEN);
        assertSplashEvery(5);
    }

    @Test
    public void splashRepeatsEvery90SecondsWhenAd4IsZero() throws Exception {
        // Without AD_4 the switch reads 0 and the period becomes 90 seconds; AD_3 stays at 100 as
        // in GAME.
        launch("{\"open\": 1, \"AD_3\": 100}", OPEN);
        assertSplashEvery(90);
    }

    @Test
    public void bannerCallsReachTheBanner() throws Exception {
        launch(GAME, OPEN);
        AdsManager.showBanner();
        AdsManager.hideBanner();
        // hideBanner hides both banner slots, the second one included.
        assertEquals(Arrays.asList("show " + BANNER, "hide " + BANNER, "hide " + AdConstant.AD_BANNER_ID_2), ads());
    }

    @Test
    public void nativeFeedReplacesTheBannerAndGivesItBack() throws Exception {
        launch(GAME, OPEN);
        AdsManager.showNativeBanner();
        AdsManager.hideNativeBanner();
        // Showing the native feed first hides both banners, and hiding the feed shows banner 1
        // again.
        assertEquals(Arrays.asList("hide " + BANNER, "hide " + AdConstant.AD_BANNER_ID_2, "show " + FEED,
                "hide " + FEED, "show " + BANNER), ads());
    }

    @Test
    public void closedAdConfigKeepsBannerNativeAndIconOff() throws Exception {
        // The game configuration is open but the ad configuration is not, so launch does not wait
        // for Manager.open.
        launch(GAME, "{\"open\": false}");
        AdsManager.showBanner();
        AdsManager.showNativeBanner();
        AdInterface.showInGameIconAd();
        assertEquals(Collections.emptyList(), ads());
    }
}
