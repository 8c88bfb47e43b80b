/*
 * Checks the two article screens: ArticleDetailActivity, which fetches a page over HTTP and loads
 * a trimmed copy into its WebView or shows a tip when the fetch fails, and ArticleDetailActivity1,
 * which shows title, text and image straight from its ArticleModel1. The fetched page is served by
 * a JDK HttpServer on localhost, and the test loops the main looper until the background fetch has
 * reached the WebView. The expected HTML pins down the trimming: only the single-content block
 * survives, without its reply-read div, links lose their href, and images lose their style and get
 * full width.
 */
package computer.aided.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import computer.aided.design.activty.ArticleDetailActivity;
import computer.aided.design.activty.ArticleDetailActivity1;
import computer.aided.design.entity.ArticleModel;
import computer.aided.design.entity.ArticleModel1;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The two article screens, the first fetching its page from a local server. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * The nav block lies outside single-content and the reply-read div inside it; both must be
     * absent from the result, and the img's style and width must be replaced.
     */
    private static final String PAGE = "<html><body><div class='nav'><a href='/'>首页</a></div>"
            + "<div class='single-content'><p>正文<a href='http://x/'>链接</a></p>"
            + "<img src='http://127.0.0.1/p.png' style='width:20px' width='20'>"
            + "<div class='reply-read'>回复可读</div></div></body></html>";

    @Before
    public void setUp() throws Exception {
        Flow.start();
        // The detail screen carries ads but is opened here without the splash, which normally
        // starts the ad SDK.
        Flow.initAdSdk();
    }

    private static ArticleDetailActivity open(String url) {
        // The page address is passed as the model's last argument; the screen reads the model from
        // the "model" extra.
        Intent intent = new Intent().putExtra("model", new ArticleModel("标题", "", url));
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsOnlyContentWithImagesFullWidthAndLinksUnlinked() throws Exception {
        // Port 0 lets the system pick a free port, read back with getAddress().getPort() below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = PAGE.getBytes(StandardCharsets.UTF_8);
        server.createContext("/article", ex -> {
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The body length is known up front, so the response is sent with a fixed
            // Content-Length.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        server.start();
        try {
            ArticleDetailActivity screen = open("http://127.0.0.1:" + server.getAddress().getPort() + "/article");
            ShadowWebView web = shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView));
            // The fetch runs off the main thread, so the looper is driven until the WebView has
            // been given data.
            Flow.until(() -> web.getLastLoadDataWithBaseURL() != null);
            // All whitespace is stripped so serializer formatting can't break the check; that also
            // joins "img" and "src" in the expected string.
            String html = web.getLastLoadDataWithBaseURL().data.replaceAll("\\s+", "");
            assertEquals("<p>正文<a>链接</a></p><imgsrc=\"http://127.0.0.1/p.png\"width=\"100%\"height=\"auto\">", html);
            // Success shows no dialog, unlike the failure case below.
            assertNull(Flow.dialog());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void showsTipWhenPageFailsToLoad() throws Exception {
        int port;
        // The socket is closed right away, leaving a port nothing listens on, so the fetch gets a
        // refused connection.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ArticleDetailActivity screen = open("http://127.0.0.1:" + port + "/article");
        Flow.until(() -> Flow.dialog() != null && Flow.texts(Flow.dialog().getWindow().getDecorView()).contains("加载失败，请重试！"));
        // On failure the WebView is never given any data.
        assertNull(shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void showsModelTitleTextAndImage() throws Exception {
        ArticleModel1 model = new ArticleModel1();
        model.name = "文章标题";
        // ArticleModel1 carries the body text in url.
        model.url = "文章正文";
        model.img = new File(System.getProperty("user.dir"), "../src/main/res/mipmap-xxhdpi/back_white_icon.png").getPath();
        ArticleDetailActivity1 screen = Robolectric.buildActivity(ArticleDetailActivity1.class, new Intent().putExtra("model", model)).setup().get();
        assertTrue(Flow.texts(screen.getWindow().getDecorView()).contains("文章标题"));
        assertEquals("文章正文", ((TextView) screen.findViewById(R.id.content)).getText().toString());
        ImageView img = screen.findViewById(R.id.img);
        // The image is decoded asynchronously, so wait for a drawable before checking its type.
        Flow.until(() -> img.getDrawable() != null);
        assertTrue(img.getDrawable() instanceof BitmapDrawable);
    }
}
