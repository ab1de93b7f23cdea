/*
 * Loads a game configuration JSON in the background, keeps both the raw text and the parsed object
 * in static fields, and reports the outcome to a registered callback. init stores the callback,
 * then starts a fetch only while data is still null. After a successful load, later init calls
 * therefore just swap the callback. isOpen and getName read the parsed object and default to
 * closed and an empty name until it is loaded.
 */
package com.evvario.ad.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetManager {

    //初始化任务
    private static String configUrl = System.getProperty("game.config.url", "https://game-config.example/Player_Games_2.json");

    private Context mContext = null;
    private JSONArray positions;
    //网络配置接口
    private static NetCallBack mNetCallBack;

    private static String data;
    private static JSONObject jsonObject;
    private static boolean isLoaded;

    /**
     * 初始化网络配置
     */
    public static void init(NetCallBack callback) {
        mNetCallBack = callback;
        Log.d("xNative+NetManager", "isOpen: " + configUrl);
        // A second init made before the first fetch returns sees data still null and starts
        // another fetch.
        if (data == null) {
            readData();
        }
    }

    /**
     * Instance method reporting a static flag, which is set only after a successful parse.
     */
    public boolean isInited() {
        return isLoaded;
    }

    private static void readData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    data = Manager.http(configUrl, "GET", null, "UTF-8", null);
                    Log.d("xNative+NetManager", "app data: " + data);
                    if (data != null) {
                        jsonObject = new JSONObject(data);
                        isLoaded = true;
                    }
                    if (mNetCallBack != null) {
                        // The callback runs on the worker thread, not the caller's, and gets true
                        // only when a body was received.
                        mNetCallBack.onListion(data != null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    data = null;
                    if (mNetCallBack != null) {
                        mNetCallBack.onListion(false);
                    }
                }
            }
        }).start();
    }

    public static boolean isOpen() {
        int open = 0;
        if (jsonObject != null) {
            open = jsonObject.optInt("open", 0);
        }
        Log.d("xNative+NetManager", "isOpen: " + open);
        // For example, "open": 2 gives true, while a missing key or 0 gives false.
        return open > 0;
    }

    public static String getName() {
        String name = "";
        if (jsonObject != null) {
            name = jsonObject.optString("name", "");
        }
        return name;
    }

    public static int getInt(String key) {
        int value = 0;
        if (jsonObject != null) {
            value = jsonObject.optInt(key, 0);
        }
        return value;
    }

    /**
     * 网络任务监听接口
     */
    public interface NetCallBack {
        void onListion(boolean isOpen);
    }
}
