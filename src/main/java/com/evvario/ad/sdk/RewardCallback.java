/*
 * Outcome of a rewarded video: closed, watched to the end or not, or failed to show.
 */
package com.evvario.ad.sdk;

public interface RewardCallback {
    void onClose(boolean completed);

    void onFail();
}
