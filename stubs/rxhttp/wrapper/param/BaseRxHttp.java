/* Stand-in for RxHttp's BaseRxHttp (rxhttp.wrapper.param), which no registry serves: runs the request on OkHttp and
 * emits the result on Schedulers.io(); with a cache set, a failed network call falls back to the cached body. */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public abstract class BaseRxHttp {
    private final String method;
    private final String url;
    final Map<String, Object> params = new LinkedHashMap<>();

    BaseRxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            String body = new String(execute(true), StandardCharsets.UTF_8);
            return new Gson().fromJson(body, type);
        }).subscribeOn(Schedulers.io());
    }

    public Observable<String> asDownload(String destPath) {
        return Observable.fromCallable(() -> {
            // The whole body is held in memory before it is written, whereas RxHttp's download
            // writes the response stream to the file as it arrives.
            byte[] body = execute(false);
            File file = new File(destPath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), body);
            return destPath;
        }).subscribeOn(Schedulers.io());
    }

    private byte[] execute(boolean logBody) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) form.add(e.getKey(), String.valueOf(e.getValue()));
            request.post(form.build());
        }
        RxHttp.log(method + " " + url + " " + params);
        File cache = RxHttpPlugins.getCacheFile(method, url, params);
        int code;
        byte[] body;
        try (Response response = RxHttp.client.newCall(request.build()).execute()) {
            code = response.code();
            body = response.body().bytes();
        } catch (IOException e) {
            RxHttp.log("<-- " + url + " failed: " + e);
            if (cache == null || !cache.isFile()) throw e;
            body = Files.readAllBytes(cache.toPath());
            RxHttp.log("<-- " + url + " from cache" + (logBody ? "\n" + new String(body, StandardCharsets.UTF_8) : ""));
            return body;
        }
        RxHttp.log("<-- " + code + " " + url + (logBody ? "\n" + new String(body, StandardCharsets.UTF_8) : " (" + body.length + " bytes)"));
        // A non-2xx status throws a plain IOException here, where RxHttp throws its
        // HttpStatusCodeException.
        if (code < 200 || code > 299) throw new IOException("HTTP " + code + " " + url);
        if (cache != null && body.length <= RxHttpPlugins.getCacheMaxSize()) {
            cache.getParentFile().mkdirs();
            Files.write(cache.toPath(), body);
        }
        return body;
    }
}
