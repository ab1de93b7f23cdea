/*
 * Remote switches: the integers of the game configuration that NetManager loads.
 */
package com.evvario.ad.sdk;

public class CustomEvents {

    /**
     * The int under key in the game configuration; 0 when the key is missing or nothing is loaded.
     */
    public static int getEventSwitch(String key) {
        return NetManager.getInt(key);
    }
}
