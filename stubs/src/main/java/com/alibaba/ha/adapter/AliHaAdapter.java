package com.alibaba.ha.adapter;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the crash/log reporting SDK (Aliyun HA). There is no reporting server here: it
 * keeps the settings, the plugins and the user's nick; the log lines stay in TLogService.
 */
public class AliHaAdapter {

    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    private final Set<Plugin> plugins = new LinkedHashSet<>();
    private AliHaConfig config;
    private String userNick;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public void start(AliHaConfig config) {
        this.config = config;
        this.userNick = config.userNick;
    }

    public void updateUserNick(String userNick) {
        this.userNick = userNick;
    }
}
