/*
 * Contract for sources that deliver data as an RxJava Observable.
 */
package com.dornelio.tool.zhihuashi.data.source;

import io.reactivex.Observable;

public interface DataSource {
    Observable<Object> load();
}
