/*
 * Adds a presenter to BaseFragment and forwards the fragment lifecycle to it. onCreateView gets
 * the presenter from createPresenter and hands it the Activity. onStart, onResume, onPause, onStop
 * and onDestroy each call the presenter method of the same name after the superclass call.
 */
package com.app.common_sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.common_sdk.mvp.presenter.IPresenter;

/**
 * 描述：MVP类型Fragment基类
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends BaseFragment {

    protected P mvpPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before super.onCreateView so the presenter exists when initView and initData
        // run. A null presenter is allowed; every callback checks for it. A recreated view
        // destroys the presenter of the old one.
        if (mvpPresenter != null) {
            mvpPresenter.onDestroy();
        }
        mvpPresenter = createPresenter();
        if (mvpPresenter != null) {
            mvpPresenter.onCreate(getLifecycleActivity());
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mvpPresenter != null) {
            mvpPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so on the first resume lazyInitData has already finished
        // before the presenter's onResume.
        if (mvpPresenter != null) {
            mvpPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mvpPresenter != null) {
            mvpPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mvpPresenter != null) {
            mvpPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed only after BaseFragment has dismissed the dialog and
        // unregistered from RxBus.
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.onDestroy();
        }
    }

    /**
     * 描述：创建presenter
     */
    protected abstract P createPresenter();

    /**
     * Empty hook for subclasses to override; nothing in this class calls it.
     */
    public void refresh() {
    }
}
