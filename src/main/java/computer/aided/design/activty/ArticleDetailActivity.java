/*
 * Shows a web article inside the app. It downloads the page at the intent model's url on a
 * background thread, cleans it with Jsoup, keeps only the single-content blocks and loads that
 * HTML into the progress web view. Both success and failure are posted back through topBar so the
 * UI work runs on the main thread, and the loading dialog is dismissed on either path.
 */
package computer.aided.design.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.ad.AdActivity;
import computer.aided.design.entity.ArticleModel;
import computer.aided.design.view.ProgressWebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void loadArticle(String url) {
        showLoadingDialog("加载中...");
        // The fetch runs off the main thread because Android rejects network calls on the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.connect(url).get();
                    // These are live nodes of the document, so the image, link and reply-read
                    // edits below still appear when html() is called later.
                    Elements elements = document.getElementsByClass("single-content");
                    Elements imgs = document.getElementsByTag("img");
                    for (Element item : imgs) {
                        item.removeAttr("style");
                        // Every image on the page gets full width and auto height, replacing any
                        // inline style.
                        item.attr("width", "100%").attr("height", "auto");
                    }
                    Elements as = document.getElementsByTag("a");
                    for (Element item : as) {
                        // Removing href leaves link text in place but makes it inert.
                        item.removeAttr("href");
                    }
                    Elements readEs = document.getElementsByClass("reply-read");
                    if (readEs != null) {
                        // Removed from the document itself, so these blocks disappear even when
                        // they sit inside single-content.
                        readEs.remove();
                    }
                    // Joins the inner HTML of all matched blocks; if none match, the web view is
                    // given an empty page.
                    String content = elements.html();
                    // post queues the block on the UI thread, where the dialog and web view may be
                    // touched.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // Only the extracted fragment is loaded, not the whole page.
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        }
                    });

                } catch (IOException e) {
                    // Only IOException is caught; network and HTTP errors end here with a retry
                    // tip.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showFailTip(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initData() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The intent must carry an ArticleModel under "model"; its url is the page that gets
        // fetched.
        ArticleModel item = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(item.url);

        // Ads are requested while the article is still loading in the background.
        showAd();
        showBannerAd(bannerView);
    }
}
