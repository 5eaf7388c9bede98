/*
 * Home screen fragment that shows the gold price, promotions, a banner carousel, bottom
 * recommendation lists and a one-time notice. onCreateView binds the views, sets up
 * pull-to-refresh and the scroll-driven toolbar fade, then fills the screen from cached HomeInfo.
 * Fresh HomeInfo is requested from StartPageManager on pull-down and when the app returns from the
 * background. Both requests report through mHomeInfoUiCallback, which feeds the same initHomeInfo.
 * onAttach must run before onCreateView, because mContext is used there.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bannerlayout.model.BannerModel;
import com.bannerlayout.util.ImageLoaderManage;
import com.bannerlayout.widget.BannerLayout;
import com.bannerlayout.widget.BannerRound;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.startpage.StartPageManager;
import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.model.banner.BottomBanner;
import com.galsalor.gbankerandroid.model.main.HomeInfo;
import com.galsalor.gbankerandroid.model.notice.Notice;
import com.galsalor.gbankerandroid.model.price.MarketPrice;
import com.galsalor.gbankerandroid.model.promotion.HomeDepositPromotion;
import com.galsalor.gbankerandroid.model.promotion.Promotion;
import com.galsalor.gbankerandroid.model.promptinfo.PromptInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.view.MarqueeTextView;
import com.galsalor.gbankerandroid.ui.view.SnackbarView;
import com.galsalor.gbankerandroid.ui.view.home.HomeBottomLayout;
import com.galsalor.gbankerandroid.ui.view.home.HomeBuyGoldLayout;
import com.galsalor.gbankerandroid.ui.view.home.HomeInsuranceLayout;
import com.galsalor.gbankerandroid.ui.view.home.HomeTopLayout;
import com.galsalor.gbankerandroid.util.HomeInfoCacheHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.PullRefreshHelper;
import com.galsalor.gbankerandroid.util.SimpleImageLoading;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

  /**
   * onResume reads this key with a default of true and writes true whenever it reads false;
   * nothing in this class ever writes false.
   */
  private static final String KEY_IS_BANNER_UPDATE = "is_banner_updated";

  /**
   * These fields are filled by HomeFragment$$ViewInjector when ButterKnife.inject runs in
   * onCreateView, and they are null before that.
   */
  @InjectView(R.id.bannerLayout) BannerLayout bannerLayout;
  @InjectView(R.id.pull_refresh_scrollview)
  PullToRefreshScrollView mPullRefreshScrollView;
  @InjectView(R.id.home_buy_gold_top_layout)
  HomeTopLayout mLlHomeBuyGoldTop;
  @InjectView(R.id.home_buy_gold_layout)
  HomeBuyGoldLayout mLlHomeBuyGold;
  @InjectView(R.id.home_insurance_layout)
  HomeInsuranceLayout mLlInsuranceLayout;
  @InjectView(R.id.home_notice_space) Space mNoticeSpace;

  @InjectView(R.id.home_bottom_layout)
  HomeBottomLayout mLlBottomLayout;


  @InjectView(R.id.home_toolbar)
  Toolbar mHomeToolbar;
  @InjectView(R.id.home_toolbar_title)
  TextView mMyToolbarTitle;

  /**
   * The target decode size for remote banner images, set in initView to screen width by banner
   * height. processBanners' loader uses it together with displayImageOptions.
   */
  private ImageSize mImageSize;

  private DisplayImageOptions displayImageOptions;

  private int screenWidth;
  /**
   * Set true the first time initHomeInfo receives a non-null HomeInfo, even if its notice is null.
   * If the cache holds a HomeInfo, only the cached notice is ever scheduled and later server
   * responses skip it.
   */
  private boolean hasShowNotice;

  private MainActivity mContext;

  @Override
  public void onAttach (Context context) {
    super.onAttach(context);

    // Attaching this fragment to any activity other than MainActivity throws a ClassCastException
    // here.
    mContext = (MainActivity) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    // Must come before initView, since initView and everything after it dereference the bound
    // fields.
    ButterKnife.inject(this, view);
    Log.i(TAG, "onCreateView");

    initView();
    // Paired with mLlHomeBuyGold.onDestroy in onDestroyView.
    mLlHomeBuyGold.onStart();
    // 取缓存数据显示到界面上，服务器请求成功后重新显示
    initHomeInfo(HomeInfoCacheHelper.getCachedBannerList(mContext));
    return view;
  }

  private void initView() {
    mMyToolbarTitle.setText("黄金钱包");

    PullRefreshHelper.initRefreshingLabel(mPullRefreshScrollView);
    // Only pulling down from the top triggers onRefresh.
    mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
      @Override public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
        try {
          // 下拉刷新
          StartPageManager.getInstance().getHomeInfoQuery(mContext, mHomeInfoUiCallback);

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    //初始化home_toolbar
    initHomeToolbar();

    // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
    displayImageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
        .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
        .bitmapConfig(Bitmap.Config.RGB_565)
        .showImageOnLoading(R.drawable.loading_img) // 设置图片在下载期间显示的图片
        .showImageForEmptyUri(R.drawable.loading_img)// 设置图片Uri为空或是错误的时候显示的图片
        .showImageOnFail(R.drawable.loading_img) // 设置图片加载/解码过程中错误时候显示的图片
        .build();// 构建完成

    // 宽高：设备的屏幕宽度
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    // getDimension returns pixels as a float, which is truncated to int here.
    mImageSize = new ImageSize(screenWidth,
        (int) mContext.getResources().getDimension(R.dimen.more_banner_height));
  }

  // toolbar 随着scroll滑动进行translationY和alpha变化的处理
  private void initHomeToolbar() {
    // The scroll listener has to sit on the inner NestedScrollView, which the pull wrapper exposes
    // through getRefreshableView.
    NestedScrollView scrollView = mPullRefreshScrollView.getRefreshableView();
    scrollView.setFillViewport(true);
    // 隐藏Toolbar
    mHomeToolbar.setTranslationY(-mHomeToolbar.getLayoutParams().height);

    scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
          int oldScrollX,
          int oldScrollY) {

        // Alpha and translation come from the same 0–255 value. For scrollY 300: 255/600*300 =
        // 127.5, truncated to 127, giving alpha ≈0.498 and translation ≈ -0.502 × bottom. At
        // scrollY 0 the toolbar is fully shifted up and transparent; from 600 up it is opaque at
        // translation 0.
        mHomeToolbar.setAlpha(getAlphaforToolBar(v.getScrollY()) / 255f);
        mHomeToolbar.setTranslationY(
            mHomeToolbar.getBottom() * (getAlphaforToolBar(v.getScrollY()) / 255f - 1));
        mHomeToolbar.invalidate();
      }

      // A linear ramp over 0–600 px, clamped to 255 above and to 0 below, returned as a float of
      // the int result.
      private float getAlphaforToolBar(int scrollY) {
        int minDist = 0;
        int maxDist = 600;

        return scrollY > maxDist
            ? 255
            : scrollY < minDist
                ? 0
                : (int) (255d / maxDist * scrollY);
      }
    });
  }

  /**
   * A null homeInfo changes nothing, and hasShowNotice stays false as well.
   */
  private void initHomeInfo(HomeInfo homeInfo) {
    if (homeInfo != null) {
      // 处理获取到的金价信息
      processMarketPrice(new MarketPrice(homeInfo.getMarketPrice(), homeInfo.getTotalGoldWeight()));
      // 最新动态
      mLlHomeBuyGold.setNewsContent(homeInfo.getNewsContent(), homeInfo.getNewsLink());
      // Banner图
      processBanners(homeInfo.getBannerList());
      // 处理之前缓存的首页首页促销活动列表
      processHomePromotion(homeInfo.getHomePromotionList());
      // 处理纸黄金被购买金量
      processPromptInfo(homeInfo.getPromptInfo());

      // Clearing before the two add calls keeps the bottom layout to the current lists; without it
      // each refresh would append duplicates.
      mLlBottomLayout.clear();

      // 处理存金促销列表
      processHomeDepositPromotions(homeInfo.getDepositPromotionList());

      //最新专辑，友情推荐
      processBottomBanners(homeInfo.getRecommendBannerList());

      if (!hasShowNotice) {
        //首页公告
        showNotice(homeInfo.getNoticeInfo());
        hasShowNotice = true;
      }
    }
  }

  private void processBottomBanners(List<BottomBanner> recommendList) {
    // A null or empty list adds nothing, leaving the layout as cleared.
    if (recommendList != null && recommendList.size() > 0) {
      mLlBottomLayout.addBottomObjects(recommendList);
    }
  }

  private void processHomeDepositPromotions(List<HomeDepositPromotion> depositPromotionList) {
    if (depositPromotionList != null && depositPromotionList.size() > 0) {
      mLlBottomLayout.addBottomObjects(depositPromotionList);
    }
  }

  private void processPromptInfo(PromptInfo promptInfo) {
    if (promptInfo != null) {
      // The prompt info is stored through the helper before setPaperPolicy runs, and
      // setPaperPolicy itself takes no argument.
      PromptInfoHelper.setPromptInfo(getActivity(), promptInfo);
      //处理“纸黄金累计购买（公斤）”
      mLlInsuranceLayout.setPaperPolicy();
    }
  }

  /**
   * Fills top slots 1 to 4 in list order. A list of size 3 fills slots 1–3, items past the fourth
   * are ignored, and a list of one item shows nothing even though processHomePromotion lets it
   * through.
   */
  private void addHomePromotions(List<Promotion> mlistPromotions) {
    try {
      if (mlistPromotions != null && mlistPromotions.size() >= 2) {
        mLlHomeBuyGoldTop.setPromotionItem(mlistPromotions.get(0), 1);
        mLlHomeBuyGoldTop.setPromotionItem(mlistPromotions.get(1), 2);
        if (mlistPromotions.size() > 2) {
          mLlHomeBuyGoldTop.setPromotionItem(mlistPromotions.get(2), 3);
        }
        if (mlistPromotions.size() > 3) {
          mLlHomeBuyGoldTop.setPromotionItem(mlistPromotions.get(3), 4);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void processHomePromotion(List<Promotion> listPromotions) {
    if (listPromotions != null && listPromotions.size() > 0) {
      // 显示首页促销活动列表
      addHomePromotions(listPromotions);
    }
  }

  private void processMarketPrice(MarketPrice marketPrice) {
    if (marketPrice != null) {
      mLlHomeBuyGold.setMarketPrice(marketPrice.getMarketPrice());
      mLlInsuranceLayout.setTotalGoldWeight(marketPrice.getTotalGoldWeight());
    }
  }

  /**
   * Builds one BannerModel per banner image URL, or a single local placeholder when the list is
   * null or empty. The display loader branches on the media type: a String URL loads through
   * ImageLoader at mImageSize, and an Integer resource id is drawn stretched.
   */
  private void processBanners(final List<Banner> listBanners) {
    List<BannerModel> bannerURLs = new ArrayList<>();
    if (listBanners != null && listBanners.size() > 0) {
      for (Banner banner : listBanners) {
        bannerURLs.add(new BannerModel((Object) banner.getImageUrl()));
      }
    } else {
      bannerURLs.add(new BannerModel(R.drawable.loading_img));
    }
    // With only the placeholder, the size is 1, so the carousel does not autoplay.
    boolean isAutoPlay = (bannerURLs.size() >= 2);
    bannerLayout.initImageListResources(bannerURLs).setImageLoaderManage(new ImageLoaderManage() {
      @Override public void display(Context context, ImageView imageView, Object media) {
        if (media instanceof String) {
          String imageUrl = (String) media;
          ImageLoader.getInstance()
              .loadImage(imageUrl, mImageSize, displayImageOptions,
                  new SimpleImageLoading(imageView, getContext(), screenWidth));
        } else if (media instanceof Integer) {
          int resId = (Integer) media;
          imageView.setScaleType(ImageView.ScaleType.FIT_XY);
          imageView.setImageResource(resId);
        }
      }
    }).initAdapter().initRound(false, true, false, null,
        BannerRound.BANNER_ROUND_POSITION.CENTERED,
        BannerRound.BANNER_TITLE_POSITION.CENTERED).start(isAutoPlay).setOnBannerClickListener(
        new BannerLayout.OnBannerClickListener() {
          @Override public void onBannerClick(int position) {
            // Click positions index the original listBanners. In the placeholder case that list is
            // empty, so clicks do nothing, and banners with an empty url are also ignored.
            if (listBanners != null && listBanners.size() > position) {
              Banner currentBanner = listBanners.get(position);
              if (!TextUtils.isEmpty(currentBanner.getUrl())) {
                GalsalorWapActivity.startActivity(getActivity(), currentBanner.getUrl());
              }
            }
          }
        });
  }

  @Override public void onResume() {
    super.onResume();
    Log.i(TAG, "onResume");
    // The value defaults to true when unset, and after this block it is always true.
    boolean isBannerUpdated =
        PreferenceHelper.getUserPref(getActivity(), KEY_IS_BANNER_UPDATE, true);

    if (!isBannerUpdated) {
      PreferenceHelper.setUserPref(getActivity(), KEY_IS_BANNER_UPDATE, true);
    }
    // 从后台回到前台时刷新
    if (LoginManager.getInstance().isBackgroundEnterApp()) {
      // This uses the same callback as pull-to-refresh, so results go through initHomeInfo; when
      // the app was not in the background, no request is made.
      StartPageManager.getInstance().getHomeInfoQuery(mContext, mHomeInfoUiCallback);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Log.i(TAG, "onDestroyView");
    // Matches mLlHomeBuyGold.onStart in onCreateView.
    mLlHomeBuyGold.onDestroy();
  }

  /**
   * 悬浮窗
   */
  public void showCustomViewCrouton(final Notice notice) {

    // A null notice or an empty title returns early, leaving mNoticeSpace's visibility unchanged.
    if (notice == null || TextUtils.isEmpty(notice.getTitle())) {
      return;
    }

    // PromptInfoHelper's flag decides whether to show. The close button sets it false, so after
    // closing, later calls only hide the spacer.
    if (!PromptInfoHelper.isNoteceChange(mContext)) {
      mNoticeSpace.setVisibility(View.GONE);
      return;
    } else {
      mNoticeSpace.setVisibility(View.VISIBLE);
    }

    final SnackbarView view =
        (SnackbarView) mContext.getLayoutInflater().inflate(R.layout.crouton_custom_view, null);
    // The crouton attaches to alternate_view_group in the activity layout. With an infinite
    // duration it stays until the close button calls hide.
    final Crouton crouton = Crouton.make(mContext, view, R.id.alternate_view_group);
    view.setOnListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        // The instrumentation hook runs first, and then the notice link opens in
        // GalsalorWapActivity.
        VdsAgent.onClick(this, v);
        GalsalorWapActivity.startActivity(mContext, notice.getLink());
      }
    });
    view.setOnCloseListener(new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        crouton.hide();
        PromptInfoHelper.setNoteceChange(mContext, false);
      }
    });
    view.setTitle(notice.getTitle());
    crouton.setConfiguration(new Configuration.Builder().setDuration(Configuration.DURATION_INFINITE)
        .setInAnimation(R.anim.design_snackbar_in).setOutAnimation(R.anim.design_snackbar_out).build());
    crouton.show();
    // The marquee starts 2250 ms after show, letting the in-animation play first; its end callback
    // does nothing.
    view.postDelayed(new Runnable() {
      @Override public void run() {
        view.startMarquee(new MarqueeTextView.MarqueeTextInterface() {
          @Override public void onTextOver() {
          }
        });
      }
    }, 2250);
  }

  public void showNotice(final Notice notice) {
    // Posted 1000 ms later through the scroll view's handler, and posted even for a null notice,
    // which showCustomViewCrouton then ignores.
    mPullRefreshScrollView.postDelayed(new Runnable() {
      @Override public void run() {
        showCustomViewCrouton(notice);
      }
    }, 1000);
  }

  /**
   * Shared by the pull-to-refresh and onResume requests, so both update the screen in the same
   * way.
   */
  private final ConcurrentManager.IUiCallback<GbResponse<HomeInfo>> mHomeInfoUiCallback =
      new ConcurrentManager.IUiCallback<GbResponse<HomeInfo>>() {
        @Override public void onPreExecute() {
        }

        @Override public void onPostExecute(GbResponse<HomeInfo> result) {
          try {
            // A null result shows a no-network toast, while a non-success result is ignored
            // silently. In both cases the spinner is then stopped.
            if (result != null) {
              if (result.isSucc()) {
                HomeInfo homeInfo = result.getParsedResult();

                initHomeInfo(homeInfo);
              }
            } else {
              ToastHelper.showToast(mContext, R.string.no_network);
            }
            mPullRefreshScrollView.onRefreshComplete();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override public void onProgressUpdate(int percent) {
        }

        // A cancelled request also ends the pull spinner, so it never keeps spinning after
        // cancellation.
        @Override public void onCancelled() {
          mPullRefreshScrollView.onRefreshComplete();
        }
      };
}
