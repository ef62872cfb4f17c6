/*
 * Base presenter that holds a view and a model, runs work off the main thread and collects every
 * subscription so onDestroy can cancel them all. createModel is called from this constructor
 * before any subclass field initializers run, so it must not rely on subclass fields.
 */
package com.app.common_sdk.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.app.common_sdk.api.HttpRequestError;
import com.app.common_sdk.api.HttpRequestSuccess;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/** presenter基类：持有view与model，页面销毁时取消订阅 */
public abstract class BasePresenter<M, V> implements IPresenter {
    /**
     * Assigned in onCreate, so it stays null until that hook is called.
     */
    protected Context context;
    protected V mvpView;
    protected M mvpModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        mvpView = view;
        mvpModel = createModel();
    }

    protected abstract M createModel();

    /** 后台执行doOnIOThread，结果或异常回到主线程 */
    public <T> void doTask(Task<T> task) {
        // fromCallable runs doOnIOThread on the io scheduler. A thrown exception, or a null result
        // (which RxJava 2 rejects), reaches doError on the main thread.
        disposables.add(Observable.fromCallable(task::doOnIOThread)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task::doOnUIThread, task::doError));
    }

    public <T> void toSubscribe(Observable<T> observable, HttpRequestSuccess<T> success, HttpRequestError error) {
        // Subscribes immediately. Both callbacks run on the main thread, and the subscription is
        // cancelled by onDestroy.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error));
    }

    @Override
    public void onCreate(Activity activity) {
        context = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onReStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending task and request but leaves the container usable, so later
        // doTask or toSubscribe calls still run.
        disposables.clear();
    }

    public interface Task<T> {
        void doOnUIThread(T result);

        T doOnIOThread();

        void doError(Throwable e);
    }
}
