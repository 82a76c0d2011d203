// Stand-in for the ZXing Android app's CameraManager (com.google.zxing.client.android.camera, from the
// barcode scanner app, which no registry serves): there is no camera here. Its preview frames come
// from the image file that the setting smartpay.camera.frame names (read again for each frame), turned
// into the luminance plane that a camera preview hands over; with no file set there is no frame.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public final class CameraManager {

    public static final String SETTING = "smartpay.camera.frame";

    private boolean open;
    private boolean previewing;

    public CameraManager(Context context) {
    }

    public synchronized void openDriver(SurfaceHolder holder) {
        open = true;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void closeDriver() {
        previewing = false;
        open = false;
    }

    public synchronized void startPreview() {
        previewing = open;
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    /** Sends the next frame to the handler as message {@code what} (arg1 width, arg2 height, obj the luminance bytes). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (!previewing) {
            return;
        }
        String path = System.getProperty(SETTING);
        if (path == null) {
            return;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] data = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int rgb = image.getRGB(x, y);
                    int r = (rgb >> 16) & 0xff;
                    int g = (rgb >> 8) & 0xff;
                    int b = rgb & 0xff;
                    data[y * width + x] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
                }
            }
            handler.obtainMessage(what, width, height, data).sendToTarget();
        } catch (java.io.IOException e) {
            // no frame this time
        }
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
