/*
 * Extends BaseActivity with a presenter that is created before super.onCreate and receives each
 * lifecycle callback. Every forwarding call is skipped when createPresenter returned null.
 */
package com.app.common_sdk.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.common_sdk.mvp.presenter.IPresenter;

/** 持有presenter并向其分发生命周期的Activity基类 */
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate so that initView, which runs inside it, can already use
        // the presenter. The presenter's own onCreate runs only afterwards.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
        if (mvpPresenter != null) {
            mvpPresenter.onCreate(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mvpPresenter != null) {
            mvpPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mvpPresenter != null) {
            mvpPresenter.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mvpPresenter != null) {
            mvpPresenter.onReStart();
        }
    }

    @Override
    protected void onPause() {
        // Catching here guarantees that super.onPause is reached; without that call Android throws
        // for a missing super call.
        try {
            if (mvpPresenter != null) {
                mvpPresenter.onPause();
            }
        } catch (Exception e) {
            // 忽略暂停时的异常
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mvpPresenter != null) {
            mvpPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is notified only after BaseActivity's teardown, including the AppManager
        // call, has run.
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.onDestroy();
        }
    }

}
