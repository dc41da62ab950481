/*
 * Empty marker interface for the config passed to MockDataSource.getInstance.
 */
package com.dornelio.tool.zhihuashi.data.source.mock.config;

public interface MockConfig {
}
