/*
 * Base fragment that builds its view in onCreateView. It may register with RxBus and run ARouter
 * injection, then calls the subclass hooks initView and initData in that order. A one-shot
 * lazyInitData runs on the first onResume and again only after onDestroy has reset isLoaded. The
 * class also implements the IView toast and progress-dialog calls and guards each
 * Activity-dependent call against a detached fragment. On destroy it dismisses the dialog and, if
 * it registered, unregisters from RxBus.
 */
package com.app.common_sdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.common_sdk.mvp.view.IView;
import com.app.common_sdk.utils.RxBus;
import com.app.common_sdk.widget.dialog.MainProgressDialog;
import com.app.nanguatv.common_sdk.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 描述：Fragment基类
 */
abstract class BaseFragment extends Fragment implements IView {

    /**
     * Root view of this fragment, set in onCreateView and returned to the framework; findViewById
     * searches inside it.
     */
    protected View view;
    /**
     * Guards lazyInitData so it runs once. This class resets the flag only in onDestroy, so a view
     * recreated without onDestroy does not trigger lazyInitData again.
     */
    protected boolean isLoaded = false;

    private MainProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //获取到布局文件
        int layoutId = getContentView();
        // A layout ID of 0 means the subclass supplies a ready View through getLayoutView. That
        // method returns null by default, so such a subclass must override it or view stays null.
        if (layoutId == 0) {
            view = getLayoutView();
        } else {
            // Inflated with no parent, so the container argument passed to onCreateView is not
            // used here.
            view = View.inflate(getLifecycleActivity(), layoutId, null);
        }
        // Registration comes before initView and initData so handlers are in place for events
        // those steps cause. onDestroy asks registerRxBus again, so an override must return the
        // same value both times or registering and unregistering get out of step.
        if (registerRxBus()){
            //注册
            RxBus.get().register(this);
        }
        // Injection runs before initView and initData so that injected fields are already set when
        // those hooks read them.
        if (registerARouter()) {
            //注册ARouter
            ARouter.getInstance().inject(this);
        }
        //初始化布局
        initView();
        //初始化数据
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //解决重复触发懒加载数据问题
        if (!isLoaded) {
            //懒加载数据
            lazyInitData();
            // Set only after lazyInitData returns, so if lazyInitData throws, the flag stays
            // false.
            isLoaded = true;
        }
    }

    @Override
    public void onDestroy() {
        isLoaded = false;
        //销毁ProgressDialog
        dismissProgressDialog();
        if (registerRxBus()){
            //注销
            RxBus.get().unregister(this);
        }
        super.onDestroy();
    }

    public <V extends View> V findViewById(int id) {
        // Returns null until onCreateView has assigned view. The result type is inferred at the
        // call site, so asking for the wrong view type fails with a ClassCastException there.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    public FragmentActivity getLifecycleActivity() {
        // Null while the fragment is not attached; the helpers below check for this before using
        // it.
        return getActivity();
    }

    protected void setTitleBarHeight(View view) {
        if (getLifecycleActivity() == null) {
            return;
        }
        ImmersionBar.setTitleBar(getLifecycleActivity(), view);
    }

    protected int getStatusBarHeight() {
        // Returns 0 when detached, which a caller cannot tell apart from a real height of 0.
        if (getLifecycleActivity() == null) {
            return 0;
        }
        return ImmersionBar.getStatusBarHeight(getLifecycleActivity());
    }

    protected int getNavigationBarHeight() {
        if (getLifecycleActivity() == null) {
            return 0;
        }
        return ImmersionBar.getNavigationBarHeight(getLifecycleActivity());
    }

    @Override
    public void showShortToast(String text) {
        // Null or empty text shows no toast at all.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtils.showShort(text);
    }

    @Override
    public void showShortToast(@StringRes int textId) {
        ToastUtils.showShort(textId);
    }

    @Override
    public void showLongToast(String text) {
        ToastUtils.showLong(text);
    }

    @Override
    public void showLongToast(@StringRes int textId) {
        ToastUtils.showLong(textId);
    }

    @Override
    public void showProgressDialog() {
        if (getLifecycleActivity() == null) {
            return;
        }
        // A subclass that returns false from showProgressDialogFlag never gets the dialog, and
        // dismissProgressDialog then finds nothing to close.
        if (!showProgressDialogFlag()) {
            return;
        }
        // Created once, with the Activity of the first call, and reused afterwards. It cannot be
        // cancelled by a touch outside or the back key, so it stays up until dismissProgressDialog
        // closes it.
        if (progressDialog == null) {
            //创建ProgressDialog
            progressDialog = new MainProgressDialog(getLifecycleActivity(),  R.style.MainProgressDialog,ConvertUtils.dp2px(150), ConvertUtils.dp2px(150));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        //显示ProgressDialog
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            //关闭ProgressDialog
            progressDialog.dismiss();
        }
    }

    /**
     * 描述：获取布局layout的资源id
     *      如果无资源id，则返回0，并重写方法{@link #getLayoutView()}返回布局View
     */
    protected abstract int getContentView();

    /**
     * 描述：返回布局View
     *      该方法在{@link #getContentView()}返回的值为0时才会调用（注意：该方法会默认返回null）
     */
    protected View getLayoutView() {
        return null;
    }

    /**
     * 描述：是否注册事件分发
     */
    protected boolean registerRxBus() {
        return false;
    }

    /**
     * 描述：是否注册ARouter
     */
    protected boolean registerARouter() {
        return false;
    }

    /**
     * 描述：是否显示ProgressDialog，请看{@link #showProgressDialog()}和{@link #dismissProgressDialog()}
     */
    protected boolean showProgressDialogFlag() {
        return true;
    }

    /**
     * 描述：初始化布局
     */
    protected abstract void initView();

    /**
     * 描述：初始化数据
     */
    protected abstract void initData();

    /**
     * 描述：懒加载数据
     * Fragment第一次onResume时执行该方法，启动数据初始化
     */
    protected void lazyInitData() {
    }

}
