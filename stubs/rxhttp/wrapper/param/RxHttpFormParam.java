/* Stand-in for RxHttp's generated RxHttpFormParam (rxhttp.wrapper.param), which no registry serves: a form POST. */
package rxhttp.wrapper.param;

public class RxHttpFormParam extends BaseRxHttp {
    RxHttpFormParam(String url) {
        super("POST", url);
    }

    public RxHttpFormParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
