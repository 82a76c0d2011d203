package app.payment;

import app.text.StringDecoder;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class DiskCache implements ImageStorage {
    private DiskCache2 cache;

    public DiskCache(File cacheDir, int cacheSizeKb) {
        long cacheSizeBytes = cacheSizeKb <= 0 ? 0: cacheSizeKb * 1024;
        cache = new DiskCache2(cacheDir, cacheSizeBytes);
    }

    private String toKey ( String key ) {
        // 캐시에 넘기기 전에 키 문자열의 일부를 치환한다.
        return key
                .replace(StringDecoder.decode("", '\u003c', '\000'), StringDecoder.decode("", '\u004c', '\000'))
                .replace(StringDecoder.decode("", '\u0084', '\u009b', '\003'), StringDecoder.decode("", '\u007d', '\004'))
                .replace(StringDecoder.decode("", '\003', '\004'), StringDecoder.decode("", '\u0093', '\001', '\000'))
                .replace(StringDecoder.decode("\f", '\u0099', '\001'), StringDecoder.decode("", '\u009e', '\002'))
                .replace(StringDecoder.decode("", '\u000b', '\u00d1', '\003'), StringDecoder.decode("", '\u0024', '\001'))
                .replace(StringDecoder.decode("", '\u0070', '\u0020', '\003'), StringDecoder.decode("", '\u00c3', '\005'))
                .replace(StringDecoder.decode("", '\u006a', '\003'), StringDecoder.decode("", '\u002d', '\003'))
                .replace(StringDecoder.decode("", '\u007d', '\004'), StringDecoder.decode("", '\u0008', '\000'))
                .replace(StringDecoder.decode("", '\u00e2', '\005'), StringDecoder.decode("", '\u0046', '\001'));
    }

    @Override
    public void putWriter(String key, ContentWriter writer) throws IOException {
        cache.store(toKey(key), writer);
    }

    @Override
    public CacheFile get(String key) {
        CacheFile cacheFile = null;
        File file = cache.get(toKey(key));
        if(file != null && file.exists()) {
            cacheFile = new CacheFile(key, file);
        }
        return cacheFile;
    }

	@Override
	public void clear() {
		cache.clear();
    }

    @Override
    public void putStream(String key, InputStream inputStream) throws IOException {
        ContentWriter writer = DataSourceFactory.fromStream(inputStream);
        putWriter(key, writer);
	}

	@Override
	public void put(String key, File cacheFile, boolean move) throws IOException {
		if(move) {
            cache.putFile(toKey(key), cacheFile);
		} else {
			putWriter(key, DataSourceFactory.fromFile(cacheFile));
		}
    }

	@Override
    public void remove(String key) {
        cache.remove(toKey(key));
    }
}
