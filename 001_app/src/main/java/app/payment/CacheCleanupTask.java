package app.payment;

import app.text.StringDecoder;
import java.io.File;

import kr.co.dorrivio.smartpay.common.L;

public class CacheCleanupTask implements Runnable {

    public final DiskCache2 cache;

    private CacheCleanupTask(DiskCache2 diskcache2)
    {
        cache = diskcache2;
    }

    public CacheCleanupTask(DiskCache2 diskcache2, CacheAccessMarker marker)
    {
        this(diskcache2);
    }

    // Commits every file in the cache directory while holding the write lock.
    @Override
    public void run()
    {
        DiskCache2.getWriteLock(cache).lock();
        try
        {
            for(File file : DiskCache2.getDirectory(cache).listFiles())
            {
                DiskCache2.commitFile(cache, file);
            }
        }
        catch(Exception exception)
        {
            L.e(StringDecoder.decodeCompact("", '-', '\u0003'), StringDecoder.decodeCompact("", '`', '\u0001') + exception.getMessage(), exception);
        }
        finally
        {
            DiskCache2.getWriteLock(cache).unlock();
        }
    }
}
