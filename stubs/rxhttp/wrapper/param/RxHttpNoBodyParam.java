/* Stand-in for RxHttp's generated RxHttpNoBodyParam (rxhttp.wrapper.param), which no registry serves: a GET. */
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends BaseRxHttp {
    RxHttpNoBodyParam(String url) {
        super("GET", url);
    }
}
