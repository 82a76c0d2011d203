package com.brarelia.smartpay.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.krysalis.barcode4j.BarcodeDimension;
import org.krysalis.barcode4j.TextAlignment;
import org.krysalis.barcode4j.output.AbstractCanvasProvider;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Draws a barcode4j barcode into an Android bitmap (black bars on white, 8 pixels per mm);
 * finish() writes it as PNG to the stream.
 */
public class BarcodeCanvasProvider extends AbstractCanvasProvider {
    private static final float PX_PER_MM = 8f;

    private final OutputStream out;
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private Canvas canvas;

    public BarcodeCanvasProvider(OutputStream out, int orientation) {
        super(orientation);
        this.out = out;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void establishDimensions(BarcodeDimension dim) {
        super.establishDimensions(dim);
        int w = Math.max(1, (int) Math.ceil(dim.getWidthPlusQuiet(getOrientation()) * PX_PER_MM));
        int h = Math.max(1, (int) Math.ceil(dim.getHeightPlusQuiet(getOrientation()) * PX_PER_MM));
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    @Override
    public void deviceFillRect(double x, double y, double w, double h) {
        canvas.drawRect((float) (x * PX_PER_MM), (float) (y * PX_PER_MM),
                (float) ((x + w) * PX_PER_MM), (float) ((y + h) * PX_PER_MM), paint);
    }

    @Override
    public void deviceText(String text, double x1, double x2, double y1, String fontName,
            double fontSize, TextAlignment textAlign) {
        paint.setTextSize((float) (fontSize * PX_PER_MM));
        float left = (float) (x1 * PX_PER_MM);
        float right = (float) (x2 * PX_PER_MM);
        float textWidth = paint.measureText(text);
        float x = textAlign == TextAlignment.TA_LEFT ? left
                : textAlign == TextAlignment.TA_RIGHT ? right - textWidth
                : (left + right - textWidth) / 2f;
        canvas.drawText(text, x, (float) (y1 * PX_PER_MM), paint);
    }

    public Bitmap getBarcodeBitmap() {
        return bitmap;
    }

    public void finish() throws IOException {
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
