package kr.co.dorrivio.smartpay.apicaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.dorrivio.smartpay.api.Appcard_SecureAPIRequest;

/**
 * Sends a request to the card company's server (address: setting "smartpay.server.url") on a
 * worker thread and hands the answer to its callback on the main thread.
 */
public class APICaller {

    public interface Callback {
        void onComplete(int responseCode, String result);

        void onFailure(String msg);
    }

    public static final String SERVER_URL_SETTING = "smartpay.server.url";

    private final Context context;

    public APICaller(Context context, boolean showProgress) {
        this.context = context;
    }

    public void sendRequest(final Appcard_SecureAPIRequest request, boolean secure, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(System.getProperty(SERVER_URL_SETTING) + "/" + request.getTarget());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(request.toJson().getBytes("UTF-8"));
                    out.close();
                    final int code = conn.getResponseCode();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                    final String result = body.toString("UTF-8");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(code, result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(String.valueOf(e));
                        }
                    });
                }
            }
        }).start();
    }
}
