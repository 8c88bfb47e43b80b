/* Stand-in for RxHttp's RxHttpPlugins (rxhttp), which no registry serves: the global cache settings. */
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys = Collections.emptyList();

    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDir = directory;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = Arrays.asList(keys);
    }

    public static long getCacheMaxSize() {
        return cacheMaxSize;
    }

    /** The cache file of a request, or null with no cache set. Excluded params are left out of the key. */
    public static File getCacheFile(String method, String url, Map<String, ?> params) {
        if (cacheMode == null) return null;
        StringBuilder key = new StringBuilder(method).append(' ').append(url);
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (!excludeCacheKeys.contains(e.getKey())) key.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return new File(cacheDir, ByteString.encodeUtf8(key.toString()).md5().hex());
    }
}
