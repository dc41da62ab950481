/*
 * Keeps one process-wide repository that holds a DataSource and a local Source, created lazily
 * with double-checked locking. The first getInstance call must pass both sources. Later calls
 * return the existing instance and ignore their arguments until clearInstance resets it.
 */
package com.dornelio.tool.zhihuashi.data;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.dornelio.tool.zhihuashi.data.source.DataSource;
import com.dornelio.tool.zhihuashi.data.source.Source;

import me.goldze.mvvmhabit.base.BaseModel;

public class DataRepository extends BaseModel{
    /**
     * volatile so a thread that skips the lock never sees a half-built instance.
     */
    private static volatile DataRepository instance = null;
    private final DataSource dataSource;
    private final Source localSource;


    private DataRepository(@NonNull DataSource dataSource, @NonNull Source localSource) {
        this.dataSource = dataSource;
        this.localSource = localSource;
    }

    @VisibleForTesting
    public static void clearInstance() {
        instance = null;
    }

    public static DataRepository getInstance(DataSource dataSource, Source localSource) {
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository(dataSource, localSource);
                }
            }
        }
        return instance;
    }
}
