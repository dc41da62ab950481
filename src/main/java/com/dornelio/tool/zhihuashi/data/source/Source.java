package com.dornelio.tool.zhihuashi.data.source;

/**
 * Description:接口定义
 */

public interface Source {
}
