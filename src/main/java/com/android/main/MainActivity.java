/*
 * The launcher activity: it makes itself reachable to the ad layer through mActivity, starts the
 * ads, and hands reward results on to the game.
 */
package com.android.main;

import android.app.Activity;
import android.os.Bundle;

import com.evvario.main.AdsManager;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends Activity {
    public static MainActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        AdsManager.init(this);
    }

    /**
     * Tells the game object "Player" whether the rewarded video was watched to the end.
     */
    public void rewardCompleta(boolean completed) {
        UnityPlayer.UnitySendMessage("Player", "RewardCompleta", String.valueOf(completed));
    }
}
