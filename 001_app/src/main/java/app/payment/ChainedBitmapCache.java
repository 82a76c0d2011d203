/*
 * Layers a list of image caches into one. Writes (store, put, clear) go to every cache in list
 * order. A get asks the caches front to back and stops at the first hit, then copies that bitmap
 * into each cache that missed before it.
 */
package app.payment;

import android.graphics.Bitmap;

import com.brarelia.smartpay.util.ImageDownloader.ImageCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChainedBitmapCache implements ImageCache2 {
	private List<ImageCache2> caches;

	/**
	 * The list is kept as given, not copied, so its order sets lookup priority.
	 */
	public ChainedBitmapCache(List<ImageCache> caches) {
		this.caches = (List<ImageCache2>) (List) caches;
	}

	@Override
	public void store(String imageUrl, File imageFile) {
		for (ImageCache2 cache : caches) {
			cache.store(imageUrl, imageFile);
		}
	}

	@Override
	public final Bitmap get(String imageUrl) {
		Bitmap result = null;
		List<ImageCache2> pathForResult = new ArrayList<ImageCache2>();

		for (ImageCache2 cache : caches) {
			result = cache.get(imageUrl);

			if (result != null) {
				break;
			} else {
				// Example: with caches A, B, C where only C holds the URL, A and B are collected
				// here and both get the bitmap through put.
				pathForResult.add(cache);
			}
		}

		// caches that missed get the bitmap found further down the chain
		if (result != null && !pathForResult.isEmpty()) {
			for (ImageCache2 cache : pathForResult) {
				cache.put(imageUrl, result);
			}
		}

		return result;
	}

	@Override
	public void put(String key, Bitmap data) {
		for (ImageCache2 cache : caches) {
			cache.put(key, data);
		}
	}

	@Override
	public final void clear() {
		for (ImageCache2 cache : caches) {
			cache.clear();
		}
	}
}
