/*
 * Stand-in for the ad network's SDK, which is not part of this repository. It renders nothing: it
 * logs each slot it shows or hides under the tag "AdNetwork" and reports a shown ad at once, a
 * rewarded video as watched to the end. A show without an Activity to show in fails.
 */
package com.adnetwork;

import android.app.Activity;
import android.util.Log;

public final class AdNetwork {
    public static final String TAG = "AdNetwork";

    public interface Listener {
        void onShown(boolean completed);

        void onFailed(String message);
    }

    public static void show(Activity activity, String slotId, Listener listener) {
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity for " + slotId);
            if (listener != null) {
                listener.onFailed("no activity");
            }
            return;
        }
        Log.i(TAG, "show " + slotId);
        if (listener != null) {
            listener.onShown(true);
        }
    }

    public static void hide(String slotId) {
        Log.i(TAG, "hide " + slotId);
    }
}
