/*
 * An abstract Activity base that handles window setup and connects shared services around the
 * subclass hooks initView and initData. onCreate removes the title bar, locks portrait, can apply
 * the immersive status bar, and sets content from a layout id or a View. It then registers with
 * the app-wide activity stack, can register with RxBus and inject ARouter parameters, calls
 * initView, and posts initData so it runs after onCreate returns. onDestroy dismisses the dialog,
 * unregisters from RxBus, releases the immersion bar and passes itself to
 * AppManager.finishActivity. The class also implements IView's toast and progress-dialog methods,
 * hides the keyboard on a down touch, and pins resources to the default configuration.
 */
package com.app.common_sdk.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.common_sdk.application.AppManager;
import com.app.common_sdk.mvp.view.IView;
import com.app.common_sdk.utils.RxBus;
import com.app.common_sdk.widget.dialog.MainProgressDialog;
import com.app.nanguatv.common_sdk.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import es.dmoral.toasty.Toasty;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements IView {
    private long firstTime = 0;
    protected ImmersionBar mImmersionBar;
    private MainProgressDialog progressDialog;
    /**
     * Static, so the Toasty styling is applied once per process rather than once per activity.
     */
    static boolean initToasty = false;
    /** getContentView返回0时作为页面内容的视图 */
    protected View getView(){
        return null;
    }

    /**
     * Order matters: the window feature, orientation and immersion bar are set before
     * super.onCreate and before any content view, because requestWindowFeature throws once content
     * has been added. initView runs synchronously here, while initData is posted to the decor view
     * and runs later.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        /** 无标题栏 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /** 固定竖屏 */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        super.onCreate(savedInstanceState);

        // A subclass that returns 0 must override getView; otherwise the default null is what gets
        // passed to setContentView.
        int layoutResID = getContentView();
        if (layoutResID == 0) {
            setContentView(getView());
        } else {
            setContentView(layoutResID);
        }

        /** 加入Activity栈管理 */
        AppManager.getInstance().addActivity(this);

        /** rxBus事件注册 */
        if (registerRxBus()) {
            // onDestroy checks registerRxBus again to decide whether to unregister, so its answer
            // must not change during the activity's lifetime.
            RxBus.get().register(this);
        }

        /** ARouter参数注入 */
        if (registerARouter()) {
            ARouter.getInstance().inject(this);
        }

        initView();

        getWindow().getDecorView().post(this::initData);
    }

    /**
     * Finishes every activity tracked by AppManager, then navigates through ARouter to the splash
     * route, so the app starts over from that screen within the same process.
     */
    protected void restartApp() {
        AppManager.getInstance().finishAllActivity();
        ARouter.getInstance().build("/app/SplashActivity").navigation();
    }

    /**
     * Both registration switches default to false; subclasses opt in by overriding them.
     */
    protected boolean registerARouter() {
        return false;
    }
    protected boolean registerRxBus() {
        return false;
    }

    /** activity 初始化视图 */
    protected abstract void initView();
    /** activity 初始化数据 */
    protected abstract void initData();
    protected abstract int getContentView();

    protected boolean isStartCheckApp() {
        return true;
    }

    //========  沉浸式区域
    /**
     * 是否可以使用沉浸式
     * <p>
     * Is immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    /**
     * 状态栏是否使用深色字体
     *
     * @return boolean
     */
    protected boolean isDarkFont() {
        return true;
    }
    /**
     * get fits system windows boolean.
     *
     * @return the boolean
     */
    protected boolean getFitsSystemWindows() {
        return false;
    }
    /**
     * init immersion bar
     */
    protected void initImmersionBar() {
        // Kept in mImmersionBar so that setStatusBarColor, setFitsSystemWindows and onDestroy can
        // reuse it. It stays null when isImmersionBarEnabled is overridden to return false.
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(getFitsSystemWindows())
                .statusBarDarkFont(isDarkFont(), 0.2f);
        mImmersionBar.init();
    }

    /**
     * 设置状态栏字体是否为深色
     */
    public void setStatusBarDarkFont(boolean isFont) {
        // Uses ImmersionBar.with directly instead of mImmersionBar, so it does not depend on that
        // field being set.
        ImmersionBar.with(this).statusBarDarkFont(isFont, 0.2f).init();
    }

    /**
     * @param color
     */
    public void setStatusBarColor(int color) {
        // Requires mImmersionBar, which is null when isImmersionBarEnabled returns false; in that
        // case this call throws NullPointerException.
        mImmersionBar.statusBarColor(color).init();
    }

    /**
     * @param isFits
     */
    public void setFitsSystemWindows(boolean isFits) {
        mImmersionBar.fitsSystemWindows(isFits).init();
    }

    /**
     * get status bar height
     *
     * @return int
     */
    protected int getStatusBarHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * get navigation bar height
     *
     * @return int
     */
    protected int getNavigationBarHeight() {
        return ImmersionBar.getNavigationBarHeight(this);
    }

    /**
     * get this method to set title bar height
     *
     * @param view
     */
    protected void setTitleBarHeight(View view) {
        ImmersionBar.setTitleBar(this, view);
    }


    //========  沉浸式区域结束

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the immersion settings after a configuration change.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (registerRxBus()) {
            RxBus.get().unregister(this);
        }
        // Any Throwable thrown while releasing the immersion bar is logged so that the rest of
        // teardown still runs.
        try {
            if (mImmersionBar != null)
                mImmersionBar.destroy();
        } catch (Throwable e) {
            LogUtils.i(e);
        }
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is reached only by touches that no child view consumed. The keyboard is hidden only
        // when a focused view has a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 使用默认配置，使字体大小不随系统设置变化
     */
    @Override
    public Resources getResources() {
        // setToDefaults sets fontScale to 1 and the result is written into the shared Resources on
        // every call, so with a system font scale of 1.3, 14sp text still renders at 14dp.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtils.showShort(msg);

        // Toasty's global config (default typeface, text size 14, queued toasts) is applied only
        // on the first call in the process.
        if(!initToasty){
            Toasty.Config.getInstance()
                    .setToastTypeface(Typeface.DEFAULT)
                    .setTextSize(14)
                    .allowQueue(true)
                    .apply();
            initToasty = true;
        }
        Toasty.normal(this, msg);

    }

    @Override
    public void showShortToast(int resId) {
        // The resource-id and long variants use only ToastUtils and never touch Toasty.
        ToastUtils.showShort(resId);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void showLongToast(int resId) {
        ToastUtils.showLong(resId);
    }

    @Override
    public void showProgressDialog() {
        // Created lazily once per activity with two 150dp sizes converted to pixels, and it cannot
        // be cancelled. Calling this again while the dialog is showing does nothing.
        if (progressDialog == null) {
            progressDialog = new MainProgressDialog(this, R.style.MainProgressDialog, ConvertUtils.dp2px(150), ConvertUtils.dp2px(150));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so onDestroy can call
        // it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
