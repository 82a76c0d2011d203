package com.dalleria.touchen.onepass.sdk.raonhttps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.touchen.onepass.sdk.common.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Posts a JSON request to the OnePass server on a worker thread. The command name goes in the
 * "command" header. Handler callers get a message whose data holds COMMAND_ID, RESULT, DATA (the
 * response body) or ERRORCODE/ERRORMSG; LogSink callers get logWithTag(response, tag) or log(error).
 */
public class HttpRequester {
    static final int ERROR_NETWORK = 6019;

    public static void request(Context context, String url, String command, String data, Handler handler) {
        sendRequest(context, url, command, data, handler);
    }

    public static void sendRequest(Context context, final String url, final String command, final String data,
                                   final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("COMMAND_ID", command);
                try {
                    bundle.putString("DATA", post(url, command, data));
                    bundle.putBoolean("RESULT", true);
                } catch (Exception e) {
                    Logger2.logMessage(String.valueOf(e.getMessage()));
                    bundle.putBoolean("RESULT", false);
                    bundle.putInt("ERRORCODE", ERROR_NETWORK);
                    bundle.putString("ERRORMSG", String.valueOf(e.getMessage()));
                }
                Message msg = handler.obtainMessage();
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }).start();
    }

    public static void request(final String url, final String command, final String data, final LogSink sink,
                               final String tag, Handler callbackHandler) {
        final Handler target = callbackHandler;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                String error = null;
                try {
                    response = post(url, command, data);
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final String r = response;
                final String err = error;
                target.post(new Runnable() {
                    @Override
                    public void run() {
                        if (err != null) {
                            sink.log(err);
                        } else {
                            sink.logWithTag(r, tag);
                        }
                    }
                });
            }
        }).start();
    }

    static String post(String url, String command, String data) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setHostnameVerifier(new LoggingHostnameVerifier());
        }
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (command != null) {
            conn.setRequestProperty("command", command);
        }
        try {
            OutputStream out = conn.getOutputStream();
            out.write((data == null ? "" : data).getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
