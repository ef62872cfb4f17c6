/*
 * Adapts the RxJava error consumer to a subclass hook, so every error the subscription receives
 * goes to onError.
 */
package com.app.common_sdk.api;

import io.reactivex.functions.Consumer;

public abstract class HttpRequestError implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

    protected abstract void onError(Throwable throwable);
}
