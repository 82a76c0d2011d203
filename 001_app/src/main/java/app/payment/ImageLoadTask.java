/*
 * Ties one image URL to one ImageView while a cancellable file load runs. A finished file is
 * stored in the cache and read back as a Bitmap; a failure shows the placeholder instead. Either
 * way any ProgressBar next to the view in its FrameLayout is hidden. The view changes only while
 * it still exists and its tag still points at this task, so a reused view showing another URL is
 * left alone.
 */
package app.payment;

import app.text.StringDecoder;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.lang.ref.WeakReference;

import kr.co.dorrivio.smartpay.common.L;

public class ImageLoadTask implements TaskCallback, AsyncLoader<File> {
	private String url;
	/**
	 * Held weakly so a pending load does not keep a discarded view in memory.
	 */
	private WeakReference<ImageView> imageRef;
	private ImageCache2 cache;
	private Drawable placeholder;
	private CancellableTask<File> task;

	public ImageLoadTask(final String url, final ImageView view,
			ImageCache2 cache, Drawable placeholder) {
		this.url = url;
		this.imageRef = new WeakReference<ImageView>(view);
		this.cache = cache;
		this.placeholder = placeholder;
	}

	private void showBitmap(final Bitmap bitmap) {
		L.e(StringDecoder.decode("", '\u00f2', '\u00d0', '\0'),
				StringDecoder.transformInterned("", '\u0014', '\0'));
		final ImageView img = imageRef.get();
		if (img != null && isViewCurrent(img)) {
			img.setImageBitmap(bitmap);

			// The ImageView's parent must be a FrameLayout, or this cast throws
			// ClassCastException.
			FrameLayout frameLayout = (FrameLayout) img.getParent();
			for (int i = 0; i < frameLayout.getChildCount(); i++) {
				if (frameLayout.getChildAt(i) instanceof ProgressBar) {
					((ProgressBar) frameLayout.getChildAt(i))
							.setVisibility(View.GONE);
				}
			}
		}
	}

	private void showPlaceholder() {
		final ImageView img = imageRef.get();
		if (img != null && isViewCurrent(img)) {
			img.setImageDrawable(placeholder);

			FrameLayout frameLayout = (FrameLayout) img.getParent();
			for (int i = 0; i < frameLayout.getChildCount(); i++) {
				if (frameLayout.getChildAt(i) instanceof ProgressBar) {
					((ProgressBar) frameLayout.getChildAt(i))
							.setVisibility(View.GONE);
				}

				// Only the failure path makes any Button in the same frame visible.
				if (frameLayout.getChildAt(i) instanceof Button) {
					((Button) frameLayout.getChildAt(i))
							.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The bitmap comes from the cache's get after storing the file, so the cache decides how the
	 * file is decoded.
	 */
	private Bitmap loadBitmap(File imageFile) {
		// 여기서 이미지 디코딩
		cache.store(url, imageFile);
		return cache.get(url);
	}

	// the view's tag holds the task currently bound to it
	private boolean isViewCurrent(ImageView view) {
		return this == view.getTag();
	}

	/**
	 * Uses the task handed over in subscribe, so subscribe must have run first.
	 */
	public void cancel(boolean interrupt) {
		task.cancel(true);
	}

	public boolean matchesUrl(String url) {
		return this.url.equals(url);
	}

	@Override
	public void onFailure(Exception ex) {
		showPlaceholder();
	}

	@Override
	public void subscribe(CancellableTask<File> task) {
		this.task = task; // in case we need to cancel it
	}

	public void showBitmapFile(File bitmapFile) {
		Bitmap bitmap = loadBitmap(bitmapFile);

		showBitmap(bitmap);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPostExecute(Object result) {
		showBitmapFile((File) result);
	}
}
