/*
 * Lazily creates one shared, memberless instance. Double-checked locking on a volatile field makes
 * it visible, fully built, to every thread.
 */
package com.bralevo.news.util;

/**
 * 单例，目前不含任何成员
 */
public class InstanceHolder {
    private static volatile InstanceHolder holder;

    private InstanceHolder() {
    }

    public static InstanceHolder getInstance() {
        if (holder == null) {
            synchronized (InstanceHolder.class) {
                if (holder == null) {
                    holder = new InstanceHolder();
                }
            }
        }
        return holder;
    }
}
