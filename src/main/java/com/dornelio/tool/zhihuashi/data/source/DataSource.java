package com.dornelio.tool.zhihuashi.data.source;

import b.a.b0;

/**
 * Source of loadable data, held by DataRepository next to a local Source.
 */
public interface DataSource {
    b0<Object> load();
}
