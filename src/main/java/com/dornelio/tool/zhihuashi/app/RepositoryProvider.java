/*
 * Assembles the DataRepository from a MockDataSource, built on the object HttpManager creates for
 * MockConfig, and the LocalStore singleton, going through DataRepository.getInstance on each call.
 */
package com.dornelio.tool.zhihuashi.app;

import com.dornelio.tool.zhihuashi.connect.HttpManager;
import com.dornelio.tool.zhihuashi.data.DataRepository;
import com.dornelio.tool.zhihuashi.data.source.mock.MockDataSource;
import com.dornelio.tool.zhihuashi.data.source.mock.config.MockConfig;
import com.dornelio.tool.zhihuashi.data.source.local.LocalStore;

public class RepositoryProvider {

    public static DataRepository createRepository() {
        return DataRepository.getInstance(
                MockDataSource.getInstance(HttpManager.getInstance().create(MockConfig.class)),
                LocalStore.getInstance());
    }
}
