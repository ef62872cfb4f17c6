/*
 * Adapts the RxJava value consumer to a subclass hook that receives each emitted value.
 */
package com.app.common_sdk.api;

import io.reactivex.functions.Consumer;

public abstract class HttpRequestSuccess<T> implements Consumer<T> {

    @Override
    public void accept(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T data);
}
