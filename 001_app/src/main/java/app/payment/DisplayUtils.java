package app.payment;

import app.text.StringDecoder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;

import java.io.ByteArrayOutputStream;

public class DisplayUtils {
    public DisplayUtils() {
    }

    public static byte[] toPngBytes(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public static SpannableStringBuilder buildBulletText(String... items) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int spanStart = 0;

        for(int i = 0; i < items.length; ++i) {
            String item = items[i];
            int spanEnd = spanStart + item.length();
            builder.append(item);
            builder.setSpan(new BulletSpan(15), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if(i < items.length - 1) {
                builder.append(StringDecoder.transformInterned("$", 'L', '\u0000'));
            }

            spanStart = builder.length();
        }

        return builder;
    }

    public static String formatNumber(int value) {
        return String.format(StringDecoder.transformInterned("", '\b', '\u0005'), new Object[]{Integer.valueOf(value)});
    }
}
