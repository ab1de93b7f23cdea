/*
 * Fetches a remote JSON configuration and exposes its "open" flag. init starts readData, which
 * spawns a worker thread that calls http with GET and parses any returned body into the static
 * jsonObject. open() reads that field directly, so it returns false until the fetch has finished
 * and parsed successfully, and it keeps returning false when the fetch fails. http is a general
 * blocking helper that NetManager also calls.
 */
package com.evvario.ad.sdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Manager {

    /**
     * Written by the worker thread in readData and read by open(); it stays null until a non-null
     * body parses as JSON.
     */
    private static JSONObject jsonObject;

    public static void init() {
        readData();
    }

    /**
     * Get random number (0 or 1)
     */
    private static int getRandom() {
        return (int) (Math.random() * 2);
    }

    /**
     * Blocking request that returns the decoded body only for a 200 response; any other status, or
     * any exception along the way, yields null. Entries in header are applied after the defaults,
     * so a custom header with the same name replaces them.
     */
    public static String http(String httpUrl, String method, String content, String charset, Map<String, String> header) {

        StringBuffer buffer = new StringBuffer();
        String result = null;
        HttpURLConnection httpURLConnection = null;
        OutputStream os = null;
        BufferedReader br = null;
        try {
            // Create a URL object
            URL url = new URL(httpUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestProperty("Content-Type", "text/html; charset=" + charset);
            // setRequestProperty replaces the value set on the line above, so the request goes out
            // with the form-urlencoded Content-Type.
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            //自定义头
            if (header != null) {
                for (String key : header.keySet()) {
                    httpURLConnection.setRequestProperty(key, header.get(key));
                }
            }
            // 设置连接超时时间为5秒
            httpURLConnection.setConnectTimeout(5000);
            // 设置读取 数据超时时间为5秒
            httpURLConnection.setReadTimeout(5000);
            // 设置请求方式
            httpURLConnection.setRequestMethod(method);
            // 设置连接支持输入流
            httpURLConnection.setDoInput(true);
            // Only the exact string "POST" sends a body; for GET or any other method, content is
            // ignored.
            switch (method) {
                case "POST": {
                    // 设置连接支持输出流
                    httpURLConnection.setDoOutput(true);
                    // 连接
                    httpURLConnection.connect();
                    // 取得输出流
                    os = httpURLConnection.getOutputStream();
                    // A null content is sent as an empty body, so a POST always writes a (possibly
                    // zero-length) payload.
                    if (content == null) {
                        content = "";
                    }
                    // 向连接写入数据
                    os.write(content.getBytes(charset));
                    os.flush();
                    os.close();
                    break;
                }
            }

            // 获取响应结果
            int responseCode = httpURLConnection.getResponseCode();
            Log.d("NetManager", "net code: " + responseCode);
            // For example, a 404 or 500 skips the read entirely, leaving result null even though
            // the call did not throw.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // 如果响应代码为200，读取响应内容
                br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), charset));
                // Reads one char at a time until read returns -1, decoding with the caller's
                // charset, so the body is kept exactly, including line breaks.
                for (int ch = 0; (ch = br.read()) > -1; ) {
                    buffer.append((char) ch);
                }
                result = buffer.toString();
                br.close();

            }
            // Logs every response header to standard output; HttpURLConnection reports the status
            // line under a null key.
            for (Map.Entry<String, List<String>> headerFieldsEntity : httpURLConnection.getHeaderFields().entrySet()) {
                if (headerFieldsEntity != null) {
                    String key = headerFieldsEntity.getKey();
                    List<String> value = headerFieldsEntity.getValue();
                    System.out.println("key = " + key + "; value = " + value.toString());
                }
            }
            httpURLConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            // The connection and streams may already be closed on the normal path; closing them
            // again here covers the exception path, and any error from that is swallowed.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Runs on a new thread because Android rejects network calls on the main thread; on a null
     * body or invalid JSON, jsonObject keeps its previous value.
     */
    private static void readData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String httpUrl = System.getProperty("ad.config.url", "https://config-bucket.example/app/war/toutiao/config.json");
                    String data = Manager.http(httpUrl, "GET", null, "UTF-8", null);
                    if (data != null) {
                        jsonObject = new JSONObject(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public static boolean open() {
        if (jsonObject == null) {
            return false;
        }
        // optBoolean yields false when the key is missing or not boolean-like.
        return jsonObject.optBoolean("open");
    }
}
