package com.alibaba.ha.adapter.service.tlog;

/**
 * Stand-in for the remote log's levels (Aliyun HA TLog), lowest first.
 */
public enum TLogLevel {
    DEBUG, ERROR
}
