package app.payment;

import app.text.StringDecoder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;

import kr.co.dorrivio.smartpay.common.L;

public class ImageLoader {

    public static final String EMPTY = "";

    private BitmapCache bitmapCache;
    private Context context;

    public ImageLoader(Context context,
                       String userAgent) throws CacheException {
        this.context = context;

        ResourceRegistry registry = ResourceRegistry.getInstance();
        bitmapCache = registry.find(userAgent);
    }

    public void displayImage(String imageUrl,
                             ImageView imageView,
                             Drawable placeholderDrawable,
                             Drawable errorDrawable) {
        Bitmap bitmap = bitmapCache.get(imageUrl);

        FrameLayout frameLayout  = (FrameLayout)imageView.getParent();
        for(int i=0; i<frameLayout.getChildCount(); i++){
            if(frameLayout.getChildAt(i) instanceof ProgressBar){
                ((ProgressBar)frameLayout.getChildAt(i)).setVisibility(View.VISIBLE);
            }
        }

        if (bitmap == null) {
            applyLoad(imageUrl, imageView, placeholderDrawable, errorDrawable);
        } else {
            // Cancels a pending load for another URL; the cached bitmap is shown either way
            shouldLoadInto(imageUrl, imageView);
            imageView.setImageBitmap(bitmap);
            hideLoadingViews(imageView);
        }
    }

    private void applyLoad(String imageUrl, ImageView imageView,
                           Drawable placeholderDrawable, Drawable errorDrawable) {
        if (!shouldLoadInto(imageUrl, imageView)) {
            hideLoadingViews(imageView);
        } else {
            imageView.setImageDrawable(placeholderDrawable);
            startDownload(imageUrl, imageView, errorDrawable);
        }
    }

    private void hideLoadingViews(ImageView imageView) {
        FrameLayout frameLayout  = (FrameLayout)imageView.getParent();
        for(int i=0;i<frameLayout.getChildCount(); i++){
            if(frameLayout.getChildAt(i) instanceof ProgressBar){
                ((ProgressBar)frameLayout.getChildAt(i)).setVisibility(View.GONE);
            }

            if(frameLayout.getChildAt(i) instanceof Button){
                ((Button)frameLayout.getChildAt(i)).setVisibility(View.GONE);
            }

        }

    }

    private void startDownload(String imageUrl, ImageView imageView, Drawable errorDrawable) {
        File tempFile = createTempCacheFile();
        if (tempFile != null) {
            FileFetchTask fileFetchTask = new FileFetchTask(imageUrl, tempFile);

            ImageLoadTask imageLoadTask = new ImageLoadTask(imageUrl, imageView, bitmapCache, errorDrawable);
            imageView.setTag(imageLoadTask);

            new DownloadTask<>()
                    .setSource(fileFetchTask)
                    .setCallback(imageLoadTask)
                    .execute();
        }
    }

    private File createTempCacheFile() {
        File tempFile = null;
        try {
            tempFile = File.createTempFile(StringDecoder.decode("",'{', '*', '\u0003'), StringDecoder.transformInterned("",'x', '\u0002'), context.getCacheDir());
        } catch (IOException e) {
            L.e(StringDecoder.transformInterned("",'\u00b7', '\u0002'), StringDecoder.transformInterned("",'e', '\u0002'), e);
        }
        return tempFile;
    }

    private boolean shouldLoadInto(String imageUrl, ImageView imageView) {
        ImageLoadTask currentTask = (ImageLoadTask)imageView.getTag();
        if(currentTask == null) {
            return true;
        } else {
            if(currentTask.matchesUrl(imageUrl)) {
                return false;
            } else {
                currentTask.cancel(true);
                return true;
            }
        }
    }
}
