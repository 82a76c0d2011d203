package app.payment;

import app.text.StringDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResourceRegistry {
	private static ResourceRegistry instance;
	private HashMap<String, BitmapCache> registry;

	static {
		instance = new ResourceRegistry();
	}

	private ResourceRegistry() {
		registry = new HashMap();
	}

	public static ResourceRegistry getInstance() {
		return instance;
	}

	private void assertNotRegistered(String strKey) throws PayException {
		if (registry.get(strKey) != null) {
			throw new PayException(String.format(StringDecoder.decode("", 'x','5','\u0003'), strKey));
		}
	}

	public BitmapCache register(String strKey, int capacity) throws ServiceException {
		synchronized (registry) {
			try {
				assertNotRegistered(strKey);
			} catch(PayException e) {
				return registry.get(strKey);
			}

			List chain = new ArrayList();
			chain.add(new BitmapMemoryCache(capacity));
			chain.add(new BitmapDiskCache(strKey));

			BitmapCache cache = new ChainedBitmapCache(chain);
			registry.put(strKey, cache);
			return cache;
		}
	}

	public BitmapCache find(String strKey) throws CacheException {
		BitmapCache cache = registry.get(strKey);

		if (cache != null) {
			return cache;
		}

		throw new CacheException(String.format(StringDecoder.decode("", '}','\u001B','\u0002')));
	}

	public BitmapCache getOrCreate(String strKey, int capacity) {
		synchronized (registry) {
			try {
				assertNotRegistered(strKey);
			} catch(PayException e) {
				return registry.get(strKey);
			}

			BitmapCache cache = new BitmapMemoryCache(capacity);
			registry.put(strKey, cache);
			return cache;
		}
	}
}
