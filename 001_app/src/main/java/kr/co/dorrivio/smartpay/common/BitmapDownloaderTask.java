package kr.co.dorrivio.smartpay.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a card image from its address: the default image at once, the downloaded one when it has
 * arrived (the default stays when there is no address or the download fails).
 */
public class BitmapDownloaderTask {

    public static void download(Context context, String url, ImageView imageView, int defaultResId) {
        download(context, url, imageView, defaultResId, true);
    }

    public static void download(Context context, final String url, final ImageView imageView, int defaultResId, boolean keepDefaultOnFail) {
        imageView.setImageResource(defaultResId);
        if (url == null || url.length() == 0) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    L.e("BitmapDownloaderTask", url + ": " + e);
                }
            }
        }).start();
    }
}
