/*
 * Mock DataSource kept as a single lazy instance. Each load emits one placeholder Object after a
 * three-second delay.
 */
package com.dornelio.tool.zhihuashi.data.source.mock;

import io.reactivex.Observable;

import com.dornelio.tool.zhihuashi.data.source.DataSource;
import com.dornelio.tool.zhihuashi.data.source.mock.config.MockConfig;

import java.util.concurrent.TimeUnit;

/**
 * Description: 假数据实现类
 */

public class MockDataSource implements DataSource {
    private static volatile MockDataSource instance = null;
    private MockConfig config;

    private MockDataSource(MockConfig config) {
        this.config = config;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Only the first call's config is stored; later calls return the existing instance until
     * clearInstance runs.
     */
    public static MockDataSource getInstance(MockConfig config) {
        if (instance == null) {
            synchronized (MockDataSource.class) {
                if (instance == null) {
                    instance = new MockDataSource(config);
                }
            }
        }
        return instance;
    }


    @Override
    public Observable<Object> load() {
        // delay without a scheduler argument emits on RxJava's computation scheduler, so
        // subscribers get the value off the calling thread.
        return Observable.just(new Object())
                .delay(3, TimeUnit.SECONDS);
    }
}
