/*
 * Keeps one LocalStore, built on the first getInstance call under a class lock. clearInstance
 * drops it, so the next getInstance call builds a new one.
 */
package com.dornelio.tool.zhihuashi.data.source.local;

import com.dornelio.tool.zhihuashi.data.source.Source;

public class LocalStore implements Source {
    private static volatile LocalStore instance = null;

    private LocalStore() {
    }

    public static void clearInstance() {
        instance = null;
    }

    public static LocalStore getInstance() {
        if (instance == null) {
            synchronized (LocalStore.class) {
                if (instance == null) {
                    instance = new LocalStore();
                }
            }
        }
        return instance;
    }
}
