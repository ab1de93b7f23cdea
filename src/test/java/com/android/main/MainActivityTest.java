/*
 * Launches the app under Robolectric against the local config hosts and checks what MainActivity
 * and AdsManager hand to the game: the static activity, the loaded game name, the reward result,
 * the stored lock type and the tip toast.
 */
package com.android.main;

import static com.android.main.ConfigServer.GAME;
import static com.android.main.ConfigServer.OPEN;
import static com.android.main.ConfigServer.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.Toast;

import com.evvario.ad.sdk.AdConstant;
import com.evvario.ad.sdk.NetManager;
import com.evvario.main.AdsManager;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startSetsActivityAndLoadsTheConfigs() throws Exception {
        MainActivity activity = launch(GAME, OPEN);
        assertSame(activity, MainActivity.mActivity);
        assertEquals("com.pb.sqjyq", activity.getPackageName());
        // "test" is the "name" value of GAME, so the game configuration has been read.
        assertEquals("test", NetManager.getName());
    }

    @Test
    public void rewardResultReachesTheGame() throws Exception {
        MainActivity activity = launch(GAME, OPEN);
        AdsManager.showReward();
        // The ad log holds only this line: the reward slot, shown once for the live activity.
        assertEquals(Arrays.asList("show " + AdConstant.AD_REWARDVIDEO_1), ConfigServer.ads());
        // A video that cannot show is reported as not watched.
        activity.finish();
        // After finish the activity is finishing, so the ad network fails the show and logs no new
        // "show" line.
        AdsManager.showReward();
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        // Messages are logged in sending order, so index 0 holds the first call's result and index
        // 1 the second's.
        assertEquals("Player.RewardCompleta(true)", messages.get(0).msg);
        assertEquals("Player.RewardCompleta(false)", messages.get(1).msg);
    }

    @Test
    public void lockTypeIsTwoUntilSaved() throws Exception {
        MainActivity activity = launch(GAME, OPEN);
        assertEquals(2, AdsManager.getLockType());
        AdsManager.saveLockType();
        assertEquals(1, AdsManager.getLockType());
        // Because getInt defaults to 0, reading 1 here shows the value was actually written under
        // "lock_type" in the "data" file.
        assertEquals(1, activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("lock_type", 0));
    }

    @Test
    public void tipIsALongToast() throws Exception {
        launch(GAME, OPEN);
        AdsManager.shwoTip();
        assertEquals("现金不足", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
