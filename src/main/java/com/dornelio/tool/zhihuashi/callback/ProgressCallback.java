/*
 * Callback pair marking the start and completion of some operation.
 */
package com.dornelio.tool.zhihuashi.callback;

public interface ProgressCallback {
    void onStart();
    void onComplete();
}
