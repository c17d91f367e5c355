package com.alibaba.ha.adapter;

/**
 * Stand-in for the crash/log reporting SDK's plugins (Aliyun HA): crash reports, performance,
 * remote log.
 */
public enum Plugin {
    crashreporter, apm, tlog
}
