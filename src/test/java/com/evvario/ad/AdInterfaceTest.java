/*
 * Checks AdInterface's icon and its timed banner and icon by reading the ad network's logged lines
 * and moving the main looper's clock forward.
 */
package com.evvario.ad;

import static com.android.main.ConfigServer.GAME;
import static com.android.main.ConfigServer.OPEN;
import static com.android.main.ConfigServer.ads;
import static com.android.main.ConfigServer.idle;
import static com.android.main.ConfigServer.launch;
import static org.junit.Assert.assertEquals;

import com.evvario.ad.sdk.AdConstant;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInterfaceTest {
    private static final String BANNER = "show " + AdConstant.AD_BANNER_ID_1;
    private static final String ICON = "show " + AdConstant.AD_ICON_FEED_ID;

    /**
     * Counts exact matches in the whole log, so every show since launch counts.
     */
    private static int count(String line) {
        return Collections.frequency(ads(), line);
    }

    @Test
    public void iconShowsAndHides() throws Exception {
        launch(GAME, OPEN);
        AdInterface.showInGameIconAd();
        AdInterface.hideIngameIconAd();
        // Comparing with the full log also shows that nothing else, such as the timed splash, ran,
        // since the looper was not idled.
        assertEquals(Arrays.asList(ICON, "hide " + AdConstant.AD_ICON_FEED_ID), ads());
    }

    /** Asserts that line is shown after the given seconds and again after as many more. */
    private static void assertRepeatsEvery(int seconds, String line) {
        // With 20 seconds, 19 seconds give no show, the 20th gives the first and 20 more give the
        // second, so the first show waits a full period.
        idle(seconds - 1);
        assertEquals(0, count(line));
        idle(1);
        assertEquals(1, count(line));
        idle(seconds);
        assertEquals(2, count(line));
    }

    @Test
    public void bannerRepeatsEvery20Seconds() throws Exception {
        launch(GAME, OPEN);
        AdInterface.autoShowBanner();
        assertRepeatsEvery(20, BANNER);
    }

    @Test
    public void iconRepeatsEvery45Seconds() throws Exception {
        launch(GAME, OPEN);
        AdInterface.autoIconAd();
        assertRepeatsEvery(45, ICON);
    }
}
