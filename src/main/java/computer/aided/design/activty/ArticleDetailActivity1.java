/*
 * Detail screen for an ArticleModel1 taken from the intent. Its name becomes the title, its url
 * field is shown as the body text, and its img is loaded into the image view by Glide, after which
 * the ads are shown.
 */
package computer.aided.design.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import computer.aided.design.R;
import computer.aided.design.ad.AdActivity;
import computer.aided.design.entity.ArticleModel1;

public class ArticleDetailActivity1 extends AdActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;
  @BindView(R.id.img)
  ImageView img;
  @BindView(R.id.content)
  TextView content;
  @BindView(R.id.bannerView)
  ViewGroup bannerView;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_tab2_ui;
  }

  @Override
  protected void initData() {

    // Must be present under "model", or the field reads below fail.
    ArticleModel1 articleModel = (ArticleModel1) getIntent().getSerializableExtra("model");
    topbar.setTitle(articleModel.name);
    content.setText(articleModel.url);
    // Glide.with(this) ties the image request to this activity's lifecycle.
    Glide.with(this).load(articleModel.img).into(img);

    topbar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
      .setOnClickListener(view -> onBackClick(view));

    showAd();
    showBannerAd(bannerView);
  }

  private void onBackClick(View view) {
    finish();
  }
}
