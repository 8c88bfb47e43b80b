/*
 * Home screen with four bottom tabs over a pager that cannot be swiped, plus banner and
 * full-screen ads. initData builds the tabs first, then the four fragments and their adapter, and
 * links the tab segment to the pager. Tab i and fragment i share an index, so the two lists must
 * keep the same order and count. The whole ad path is skipped when AdConfig.adsBlocked is set.
 */
package computer.aided.design;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import computer.aided.design.ad.AdActivity;
import computer.aided.design.ad.AdConfig;
import computer.aided.design.ad.AdManager;
import computer.aided.design.base.BaseFragment;
import computer.aided.design.fragment.HomeFrament;
import computer.aided.design.fragment.SettingFragment;
import computer.aided.design.fragment.Tab2Frament;
import computer.aided.design.fragment.Tab3Frament;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AdActivity {

  private HashMap<Integer,Long> lastClickTime = new HashMap<>();

  @BindView(R.id.pager)
  QMUIViewPager viewPager;

  @BindView(R.id.tabs)
  QMUITabSegment tabSegment;
  @BindView(R.id.bannerView)
  FrameLayout bannerView;

  /**
   * Pages in tab order: home, Tab2, Tab3, settings; the adapter holds this same list.
   */
  private ArrayList<BaseFragment> fragments;

  private void initFragments() {
    fragments = new ArrayList<>();
    fragments.add(new HomeFrament());
    fragments.add(new Tab2Frament());
    fragments.add(new Tab3Frament());
    fragments.add(new SettingFragment());
    // getItem returns fragments.get(position), so page i is always the instance added at index i
    // above.
    viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
    // With swiping off, pages change only through the tab segment or from code.
    viewPager.setSwipeable(false);
    // The false flag is passed so the tabs built in initTabs stay in use, and the segment then
    // follows the pager's current page.
    tabSegment.setupWithViewPager(viewPager, false);
  }


  private void initTabs() {
    // One builder is reused for all four tabs, so the settings made here apply to each of them,
    // and only the drawables and text are replaced before each build.
    QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
    tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
    tabBuilder.setSelectedIconScale(1.0F);
    // Normal and selected labels are both 13sp, so the label keeps its size when its tab is
    // selected.
    tabBuilder.setTextSize(
      QMUIDisplayHelper.sp2px(this, 13),
      QMUIDisplayHelper.sp2px(this, 13));
    tabBuilder.setDynamicChangeIconColor(false);


    Drawable normalDrawable1 = ContextCompat.getDrawable(this, R.mipmap.tab1_nor);
    Drawable selectedDrawable1 = ContextCompat.getDrawable(this, R.mipmap.tab1_sel);
    tabBuilder.setNormalDrawable(normalDrawable1);
    tabBuilder.setSelectedDrawable(selectedDrawable1);
    tabBuilder.setText("首页");
    tabBuilder.setDynamicChangeIconColor(false);
    tabBuilder.skinChangeWithTintColor(false);
    // Built before the next setNormalDrawable call, so this tab keeps the tab1 icons and title.
    QMUITab tab1 = tabBuilder.build(MainActivity.this);

    Drawable normalDrawable2 = ContextCompat.getDrawable(this, R.mipmap.tab2_nor);
    Drawable selectedDrawable2 = ContextCompat.getDrawable(this, R.mipmap.tab2_sel);
    tabBuilder.setNormalDrawable(normalDrawable2);
    tabBuilder.setSelectedDrawable(selectedDrawable2);
    tabBuilder.setText("专题");
    tabBuilder.setDynamicChangeIconColor(false);
    tabBuilder.skinChangeWithTintColor(false);
    QMUITab tab2 = tabBuilder.build(MainActivity.this);

    Drawable normalDrawable3 = ContextCompat.getDrawable(this, R.mipmap.tab3_nor);
    Drawable selectedDrawable3 = ContextCompat.getDrawable(this, R.mipmap.tab3_sel);
    tabBuilder.setNormalDrawable(normalDrawable3);
    tabBuilder.setSelectedDrawable(selectedDrawable3);
    tabBuilder.setText("作品");
    tabBuilder.setDynamicChangeIconColor(false);
    tabBuilder.skinChangeWithTintColor(false);
    QMUITab tab3 = tabBuilder.build(MainActivity.this);

    Drawable normalDrawable4 = ContextCompat.getDrawable(this, R.mipmap.tab4_nor);
    Drawable selectedDrawable4 = ContextCompat.getDrawable(this, R.mipmap.tab4_sel);
    tabBuilder.setNormalDrawable(normalDrawable4);
    tabBuilder.setSelectedDrawable(selectedDrawable4);
    tabBuilder.setText("我的");
    tabBuilder.setDynamicChangeIconColor(false);
    tabBuilder.skinChangeWithTintColor(false);
    QMUITab tab4 = tabBuilder.build(MainActivity.this);

    // Added in the same order as the fragments list, so tab position i selects pager page i.
    tabSegment.addTab(tab1);
    tabSegment.addTab(tab2);
    tabSegment.addTab(tab3);
    tabSegment.addTab(tab4);

    // Refreshes the segment so the four tabs just added are shown.
    tabSegment.notifyDataChanged();

  }


  //viewpager适配器
  private class PagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds the prebuilt fragments passed in; no fragment is created on demand.
     */
    private List<BaseFragment> fragments;

    public PagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initData() {

    // Replaces the default transition into this screen with fades.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    // Tabs are built before initFragments attaches the pager.
    initTabs();
    initFragments();

    loadBanner();
  }
  private void loadBanner() {
    // With ads blocked, neither a banner nor a full-screen ad is requested.
    if (AdConfig.adsBlocked) return;

    AdManager manager = AdManager.getInstance();
    // AdManager is a shared instance, so it is given this activity before the full-screen load.
    manager.setActivity(this);
    manager.loadFullScreenAd(false);
    showBannerAd(bannerView);

    showAd();
  }

}
