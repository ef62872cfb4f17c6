/*
 * Keeps a process-wide set of registered subscriber objects. Registering the same object twice
 * still leaves one entry.
 */
package com.app.common_sdk.utils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** 事件总线：保存已注册的订阅者直到注销 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * A copy-on-write set lets threads register and iterate without locking, at the cost of
     * copying the array on each add or remove.
     */
    private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
