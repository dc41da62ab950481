package com.dornelio.tool.zhihuashi.callback;

/**
 * BleController implements this to receive connection events; it adds no methods.
 */
public interface ConnectionCallback extends e.a.a.a.q3.b_2 {
}
