/*
 * Builds the user-center screen and shows an occasional full-screen interstitial ad. initView
 * wires a side drawer and a pull-to-refresh parallax header, and prepares the ad listener and
 * loader. initData fills a three-tab pager of child fragments and two menu lists that route clicks
 * through ARouter, then asks MyPresenter for user info. On each resume the stored "myTime"
 * timestamp is checked. If no ad has been shown or the last one is over 30 minutes old, the
 * presenter fetches an advert. getAdvertSuccess then loads it, the cached callback calls
 * showInterFullAd, and the show callback records a new timestamp.
 */
package com.app.module_center_user.ui.my;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.common_sdk.adapter.BaseFragmentAdapter;
import com.app.common_sdk.api.api.Api;
import com.app.common_sdk.bean.AdvertBean;
import com.app.common_sdk.fragment.BaseMvpFragment;
import com.app.common_sdk.imageLoader.ImageLoader;
import com.app.common_sdk.utils.CommonNavigatorUtil;
import com.app.common_sdk.utils.FeedbackUtils;
import com.app.common_sdk.utils.ad.AdInterstitialManager;
import com.app.common_sdk.utils.ad.AdUtil;
import com.app.common_sdk.web.WebActivity;
import com.app.common_sdk.widget.ShareDialog;
import com.app.module_center_user.R;
import com.app.module_center_user.ui.collection.CollectionFragment;
import com.app.module_center_user.ui.history.WatchHistoryFragment;
import com.app.module_center_user.ui.my.adapter.UserCenterTopAdapter;
import com.app.module_center_user.ui.my.bean.UserInfoBean;
import com.app.module_center_user.ui.my.presenter.MyPresenter;
import com.app.module_center_user.ui.my.view.MyView;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Acts as the MVP view for MyPresenter, receiving user-info and advert results. It also handles
 * clicks for the drawer button and the menu lists.
 */
public class MyFragment extends BaseMvpFragment<MyPresenter> implements MyView, View.OnClickListener, OnItemClickListener {
    private DrawerLayout mDrawerLayout;
    private RecyclerView userCenterTopUseRecyclerView;
    private RecyclerView userCenterTopOtherRecyclerView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private WatchHistoryFragment watchHistoryFragment;
    private CollectionFragment collectionFragment;
    private BaseMvpFragment downloadFragment;
    /**
     * Half of the refresh header's drag offset, used with mScrollY to shift the parallax view.
     */
    private float mOffset = 0;
    private float mScrollY = 0;
    private ShareDialog shareDialog;
    private RelativeLayout rlDrawer;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvId;
    /**
     * Holds the plain interstitial manager used by show(), with its listener on the next lines;
     * initAdLoader creates only the full-screen manager.
     */
    private AdUtil adUtil;
    private AdInterstitialManager mAdInterstitialManager;
    private GMInterstitialAdListener interstitialListener;
    private AdInterstitialFullManager mAdInterstitialFullManager;

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.user_fragment_my_layout;
    }

    @Override
    protected void initView() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        userCenterTopUseRecyclerView = findViewById(R.id.user_center_top_recycler_view);
        userCenterTopOtherRecyclerView = findViewById(R.id.user_center_top_other_recycler_view);
        magicIndicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_pager);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvId = findViewById(R.id.tv_id);
        rlDrawer = findViewById(R.id.rl_drawer);
        // Tapping this layout opens the drawer through onClick.
        rlDrawer.setOnClickListener(this);
        setTitleBarHeight(findViewById(R.id.user_center_top_banner));
        // These overrides only call through to the superclass, so the drawer behaves exactly as
        // with no listener.
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        });

        View parallax = findViewById(R.id.parallax);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header after a 3000 ms delay, and load-more after 2000 ms
                // below.
                refreshLayout.finishRefresh(3000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Integer division halves the offset, so a 201 px drag moves the parallax view by
                // 100 px minus mScrollY and keeps it trailing the header.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
            }
        });
        // initListener must build mGMInterstitialFullAdListener before any ad can be shown,
        // because showInterFullAd attaches that field to the loaded ad.
        initListener();
        initAdLoader();
    }

    @Override
    protected void initData() {
        ImageLoader.getInstance().getImageLoaderStrategy()
                .loadCircleImage(getContext(), "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fp3.itc.cn%2Fq_70%2Fimages03%2F20210620%2Ff65394a000f8408c86e0542818d971e1.jpeg&refer=http%3A%2F%2Fp3.itc.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1672743926&t=19f4572bff9ff37bdae036e35f0abc03", ivAvatar);
        watchHistoryFragment = new WatchHistoryFragment();
        collectionFragment = new CollectionFragment();
        // The download tab comes from the "/home/DownloadFragment" route and is cast to
        // BaseMvpFragment, so onResume can call refresh() on it like the other two tabs.
        downloadFragment = (BaseMvpFragment) ARouter.getInstance().build("/home/DownloadFragment").navigation();
        List<BaseFragmentAdapter.ViewPagerFragmentModel> fragment = new ArrayList<>();
        fragment.add(new BaseFragmentAdapter.ViewPagerFragmentModel(watchHistoryFragment, "观看历史"));
        fragment.add(new BaseFragmentAdapter.ViewPagerFragmentModel(collectionFragment, "收藏"));
        fragment.add(new BaseFragmentAdapter.ViewPagerFragmentModel(downloadFragment, "下载"));
        // The list order sets the tab order: watch history at index 0, collection at 1 and
        // download at 2.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragment));
        // Builds the tab strip from the same model list, and ViewPagerHelper then keeps indicator
        // and pager in sync both ways.
        magicIndicator.setNavigator(CommonNavigatorUtil.getMyTabData(getLifecycleActivity(), viewPager, fragment));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userCenterTopUseRecyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not take scroll events from the enclosing
        // NestedScrollView.
        userCenterTopUseRecyclerView.setNestedScrollingEnabled(false);
        UserCenterTopAdapter userCenterTopAdapter = new UserCenterTopAdapter();
        userCenterTopUseRecyclerView.setAdapter(userCenterTopAdapter);
        userCenterTopAdapter.setOnItemClickListener(this);
        // Rows come from the presenter, so each click position below refers to an index in
        // getUseData's order.
        userCenterTopAdapter.setNewInstance(mvpPresenter.getUseData());

        LinearLayoutManager otherLayoutManager = new LinearLayoutManager(getContext());
        otherLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userCenterTopOtherRecyclerView.setLayoutManager(otherLayoutManager);
        userCenterTopOtherRecyclerView.setNestedScrollingEnabled(false);
        UserCenterTopAdapter userCenterTopOtherAdapter = new UserCenterTopAdapter();
        userCenterTopOtherRecyclerView.setAdapter(userCenterTopOtherAdapter);
        userCenterTopOtherAdapter.setNewInstance(mvpPresenter.getOtherData());
        // Positions follow getOtherData's order: 0 opens the shared ShareDialog, 1 about, 2 and 3
        // web pages under Api.getCommonUrl(), 4 customer service, 5 settings.
        userCenterTopOtherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                // The dialog is created once and reused, here and in onItemClick.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getLifecycleActivity());
                }
                shareDialog.show();
            } else if (position == 1) {
                ARouter.getInstance().build("/userCenter/AboutActivity").navigation();
            } else if (position == 2) {
                WebActivity.openWebActivity(getContext(), Api.getCommonUrl() + "/arthtml/2/");
            } else if (position == 3) {
                WebActivity.openWebActivity(getContext(), Api.getCommonUrl() + "/arthtml/1/");
            } else if (position == 4) {
                //在线客服
                FeedbackUtils.openFeedback(-1, "客服中心", null, null);
            } else if (position == 5) {
                //设置
                ARouter.getInstance().build("/userCenter/SettingActivity").navigation();
            }
        });

        userCenterTopAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                //观看历史
                ARouter.getInstance().build("/userCenter/WatchHistoryActivity").navigation();
            } else if (position == 1) {
                //我的收藏
                ARouter.getInstance().build("/userCenter/CollectionActivity").navigation();
            } else if (position == 2) {
                //下载管理
                ARouter.getInstance().build("/home/DownloadListActivity").navigation();
            }
        });
        // The result arrives through getUserInfoSuccess or getUserInfoFail.
        mvpPresenter.getUserInfo();
    }

    /**
     * Lets the first onResume skip refreshing the tabs, since they were only just created in
     * initData.
     */
    boolean firstResume = true;
    private long timeMillis;

    @Override
    public void onResume() {
        super.onResume();
        // SPUtils returns -1 when "myTime" was never stored, which means no full-screen ad has
        // been shown yet.
        long myTime = SPUtils.getInstance().getLong("myTime");
        if (myTime == -1) {
            mvpPresenter.getSplashAdvert();
        } else if (myTime != -1 && myTime > 0) {
            // 1000 * 60 * 30 is 1,800,000 ms (30 minutes). An ad shown at time t triggers a new
            // request on a resume after t + 1,800,000 ms but not at t + 1,000,000 ms.
            if (System.currentTimeMillis() - myTime > 1000 * 60 * 30) {
                mvpPresenter.getSplashAdvert();
            }
        }
        // On every later resume, all three tabs reload so that changes made in other screens
        // appear here.
        if (!firstResume) {
            if (watchHistoryFragment != null) {
                watchHistoryFragment.refresh();
            }
            if (collectionFragment != null) {
                collectionFragment.refresh();
            }
            if (downloadFragment != null) {
                downloadFragment.refresh();
            }
        }
        firstResume = false;
    }

    @Override
    protected void lazyInitData() {
        super.lazyInitData();

    }

    @Override
    protected boolean registerRxBus() {
        return true;
    }

    @Override
    protected boolean registerARouter() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Opens the drawer from the end edge: right in left-to-right layouts, left in
        // right-to-left ones.
        if (view.getId() == R.id.rl_drawer) {
            mDrawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (position == 0) {
            //观看历史
            ARouter.getInstance().build("/userCenter/WatchHistoryActivity").navigation();
        } else if (position == 1) {
            //我的收藏
            ARouter.getInstance().build("/userCenter/CollectionActivity").navigation();
        } else if (position == 2) {
            //下载管理
            ARouter.getInstance().build("/home/DownloadListActivity").navigation();
        } else if (position == 3) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(getLifecycleActivity());
            }
            shareDialog.show();
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // The name line joins the user name and user number with no separator, while the ID line
        // repeats the number after "ID:".
        tvName.setText(userInfoBean.getUserName() + userInfoBean.getUserNo());
        tvId.setText("ID:" + userInfoBean.getUserNo());
    }

    @Override
    public void getUserInfoFail() {

    }

    @Override
    public void getAdvertSuccess(AdvertBean advertBean) {
        // The static mAdUnitId is logged before it is overwritten, so this line shows the unit id
        // from the previous response.
        Log.e("ddd", "getAdvertSuccess    =====" + advertBean.getCode());
        Log.e("ddd", "mAdUnitId    =====" + mAdUnitId);
        mAdUnitId = advertBean.getCode();
        // Clears any earlier load result, so only the callbacks of this new load can set
        // mLoadSuccess again.
        mLoadSuccess = false;
        // Asks the cached callback to show the ad as soon as it is ready.
        mIsLoadedAndShow = true;
        Log.e("ddd", "data.getType()    =====" + advertBean.getType());
        // An advert of type 9001 stops here, after the fields above are already updated, and loads
        // nothing.
        if (9001 == advertBean.getType()) {
            return;
        }
        if (mAdInterstitialFullManager != null) {
            // The same 30-minute window as onResume is checked again against the current time
            // before the load starts.
            long myTime = SPUtils.getInstance().getLong("myTime");
            if (myTime == -1) {
                // The progress dialog stays up until a load failure, a load success, or a show,
                // show-failure, video-error or skip callback dismisses it.
                showProgressDialog();
                mAdInterstitialFullManager.loadAdWithCallback(advertBean.getCode());
            } else if (myTime != -1 && myTime > 0) {
                if (System.currentTimeMillis() - myTime > 1000 * 60 * 30) {
                    showProgressDialog();
                    mAdInterstitialFullManager.loadAdWithCallback(advertBean.getCode());
                }
            }
        }
    }

    @Override
    public void getAdvertFail() {

    }

    private GMInterstitialFullAdListener mGMInterstitialFullAdListener;

    public void initListener() {
        // Handles the shown ad's lifecycle. Of these callbacks, only a successful show writes the
        // "myTime" timestamp that starts the next 30-minute wait.
        mGMInterstitialFullAdListener = new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                //插屏广告展示成功回调
                dismissProgressDialog();
                timeMillis = System.currentTimeMillis();
                // Saved to SPUtils so the interval check in onResume and getAdvertSuccess persists
                // across fragment and app restarts.
                SPUtils.getInstance().put("myTime", timeMillis);
                Log.e("ddd", "插全屏广告show");
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
                //插屏广告展示失败回调
                Log.e("ddd", "插全屏广告展示失败");
                dismissProgressDialog();
            }

            @Override
            public void onInterstitialFullClick() {
                //插屏广告展示点击回调
                Log.e("ddd", "插全屏广告click");
            }

            @Override
            public void onInterstitialFullClosed() {
                //插屏广告展示关闭回调
                Log.e("ddd", "插全屏广告close");
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成回调
                Log.e("ddd", "插全屏播放完成");
            }

            @Override
            public void onVideoError() {
                dismissProgressDialog();
                Log.e("ddd", "插全屏播放出错");
                //视频播放失败回调
            }

            @Override
            public void onSkippedVideo() {
                //视频播放跳过回调
                dismissProgressDialog();
                Log.e("ddd", "插全屏跳过");
            }

            @Override
            public void onAdOpened() {
                //插屏广告展示
                Log.e("ddd", "插全屏广告onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                //插屏广告展示离开应用
                Log.e("ddd", "插全屏广告onAdLeftApplication");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                //激励下发回调
                Map customData = rewardItem.getCustomData();
                if (customData != null) {
                    String adnName = (String) customData.get("adnName");
                    switch (adnName) {
                        case "gdt":
                            Log.e("ddd", "rewardItem gdt: " + customData.get("transId"));
                            break;
                    }
                }
                Log.e("ddd", "onRewardVerify");
            }
        };
    }

    public void initAdLoader() {
        //插全屏
        mAdInterstitialFullManager = new AdInterstitialFullManager(getLifecycleActivity(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // A failed load clears the flag and dismisses the progress dialog.
                mLoadSuccess = false;
                dismissProgressDialog();
                Log.e("ddd", "load interaction ad error : " + adError.code + ", " + adError.message);
                // Logs the per-network load details held by the manager's ad object.
                Log.e("ddd", "ad load infos : " + mAdInterstitialFullManager.getGMInterstitialFullAd().getAdLoadInfoList());
                mAdInterstitialFullManager.printLoadFailAdnInfo();
            }

            @Override
            public void onInterstitialFullAdLoad() {
                mLoadSuccess = true;
                Log.e("ddd", "load 插全屏加载成功 ad success ! ");
                mAdInterstitialFullManager.printLoadAdInfo();
                mAdInterstitialFullManager.printLoadFailAdnInfo();
                dismissProgressDialog();
            }

            @Override
            public void onInterstitialFullCached() {
                // mLoadSuccess is set here as well as in onInterstitialFullAdLoad, so
                // showInterFullAd passes its first check even if only this callback runs.
                mLoadSuccess = true;
                Log.e("ddd", "onFullVideoCached....缓存成功！");
                if (mIsLoadedAndShow) {
                    showInterFullAd();
                }
            }
        });
    }

    /**
     * Set by getAdvertSuccess to make the cached callback show the ad at once, not just keep it
     * loaded.
     */
    private boolean mIsLoadedAndShow;

    private boolean mLoadSuccess;
    /**
     * Static, so its value is shared by every MyFragment instance and outlives this one.
     */
    private static String mAdUnitId;

    /**
     * 展示插屏全屏广告
     */
    @MainThread
    private void showInterFullAd() {
        // All three conditions must hold: a load result, a manager, and an ad whose isReady() is
        // true. Otherwise only a log line is written.
        if (mLoadSuccess) {
            if (mAdInterstitialFullManager != null) {
                if (mAdInterstitialFullManager.getGMInterstitialFullAd() != null && mAdInterstitialFullManager.getGMInterstitialFullAd().isReady()) {
                    // The listener is attached before showAd so the show callbacks, including the
                    // timestamp write, reach this fragment.
                    mAdInterstitialFullManager.getGMInterstitialFullAd().setAdInterstitialFullListener(mGMInterstitialFullAdListener);
                    mAdInterstitialFullManager.getGMInterstitialFullAd().showAd(getLifecycleActivity());
                    mAdInterstitialFullManager.printShowAdInfo();
                    // Clearing the flag means a second call, such as another cached callback,
                    // cannot show the same load again.
                    mLoadSuccess = false;
                } else {
                    Log.e("ddd", "当前广告不满足show的条件");
                }
                return;
            }
        }
        Log.e("ddd", "请先加载广告");
    }

    /**
     * 展示插屏广告
     */
    @MainThread
    private void show() {
        // Uses the same checks as showInterFullAd, but for the plain interstitial manager. It
        // leaves mLoadSuccess set after showing.
        if (mLoadSuccess) {
            if (mAdInterstitialManager != null) {
                if (mAdInterstitialManager.getInterstitialAd() != null && mAdInterstitialManager.getInterstitialAd().isReady()) {
                    mAdInterstitialManager.getInterstitialAd().setAdInterstitialListener(interstitialListener);
                    mAdInterstitialManager.getInterstitialAd().showAd(getLifecycleActivity());
                    mAdInterstitialManager.printShowAdInfo();
                } else {
                    Log.e("ddd", "当前广告不满足show的条件 ");
                }
                return;
            }
        }
        Log.e("ddd", "请先加载广告 ");
    }
}
