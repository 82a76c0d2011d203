package app.payment;

import app.text.StringDecoder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import kr.co.dorrivio.smartpay.common.L;

public class BitmapDiskCache implements BitmapCache {

	private ImageStorage cache;

	public BitmapDiskCache(String key) throws ServiceException {
		cache = DiskCacheManager.getInstance().get(key);
	}

	@Override
	public void putFile(String key, File fileResult) {
		try {
			cache.put(key, fileResult, true);
		} catch (IOException e) {
			String tag = StringDecoder.decode("", '\u00fc', '\u0000');
			String message = StringDecoder.decode("", '\u0071', '\u0000');
			L.e(tag, String.format(message, fileResult.getAbsolutePath()), e);
		}
	}

	@Override
	public Bitmap get(String key) {
		Bitmap bm = null;
		CacheFile file = cache.get(key);
		if(file != null) {
			bm = BitmapFactory.decodeFile(file.getFile().getAbsolutePath());
		}
		return bm;
	}

	@Override
	public void put(String key, Bitmap bm) {
		try {
			cache.putWriter(key, new ImageBitmapWriter(this, bm));
		} catch (IOException e) {
			String tag = StringDecoder.decode("", '\u00c9', '\u0098', '\u0002');
			String message = StringDecoder.decode("", '\u0097', '\u0002');
			L.e(tag, message, e);
		}
	}

	@Override
	public void clear() {
		cache.clear();
	}
}
