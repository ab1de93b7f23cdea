/*
 * Outcome of an ad request or of the ad layer's start.
 */
package com.evvario.ad.sdk;

public interface AdCallBack {
    void onSuccess();

    void showAdFail();
}
