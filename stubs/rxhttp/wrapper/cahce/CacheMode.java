/* Stand-in for RxHttp's CacheMode (rxhttp.wrapper.cahce, spelled so in the library), which no registry serves. */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network; when that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
