/*
 * Base type for every report: decode applies one raw byte, reset clears the decoded state, and
 * close ends use.
 */
package com.dornelio.tool.zhihuashi.ble.model;

public abstract class DecodedReport {

    public abstract void reset();

    public abstract void close();
    public abstract void decode(byte value);
}
