/* Stand-in for RxHttp's CookieStore (rxhttp.wrapper.cookie), which no registry serves: an OkHttp CookieJar kept in
 * one file, a line per cookie ("domain<TAB>Set-Cookie form"), loaded on first use. */
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File file;
    private List<Cookie> cookies;

    /**
     * The argument is used as one plain file, while RxHttp's CookieStore takes a directory for its
     * disk cache, so passing an existing directory makes the write throw.
     */
    public CookieStore(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        load();
        long now = System.currentTimeMillis();
        for (Cookie c : list) {
            cookies.removeIf(o -> o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path()));
            if (c.expiresAt() > now) cookies.add(c);
        }
        List<String> lines = new ArrayList<>();
        for (Cookie c : cookies) lines.add(c.domain() + "\t" + c);
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        load();
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : cookies) {
            if (c.expiresAt() > now && c.matches(url)) result.add(c);
        }
        return result;
    }

    private void load() {
        if (cookies != null) return;
        cookies = new ArrayList<>();
        if (!file.isFile()) return;
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                String[] parts = line.split("\t", 2);
                if (parts.length < 2) continue;
                Cookie c = Cookie.parse(HttpUrl.get("http://" + parts[0] + "/"), parts[1]);
                if (c != null) cookies.add(c);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
