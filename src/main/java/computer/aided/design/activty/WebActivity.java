/*
 * Shows HTML content passed as an intent extra in a WebView, under a title and a back button, with
 * ads. The content is parsed with Jsoup and every link loses its href. The result is then wrapped
 * in a page with a device-width viewport and CSS that zeroes margins and scales images to fit the
 * width, before it is loaded.
 */
package computer.aided.design.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.ad.AdActivity;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class WebActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.webView)
    WebView webView;

    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web", content);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String content = getIntent().getStringExtra("web");
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        // Removing href from every <a> element keeps the link text visible but leaves nothing for
        // a tap to follow.
        Element element = Jsoup.parse(content);
        if (element != null) {
            ArrayList<Element> elements = element.getElementsByTag("a");
            if (elements != null) {
                for (Element e : elements) {
                    e.removeAttr("href");
                }
            }
            // From here on the content is Jsoup's re-serialized HTML, not the string that was
            // passed in.
            content = element.html();
        }

        String html =
                "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                        + "<style>*{margin:0;padding:0;}img{max-width: 100%; width:auto; height:auto;}</style>"
                        + "</head>"
                        + "<body>" + content + "</body></html>";
        // With a null base URL, relative paths in the content have no page to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        showAd();
        showBannerAd(bannerView);
    }

}
