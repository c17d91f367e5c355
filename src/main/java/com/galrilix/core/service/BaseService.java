/*
 * Returns null from onBind, so bindService cannot connect to any subclass; subclasses are run
 * through startService.
 */
package com.galrilix.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台服务基类：只通过 startService 启动，不提供绑定
 */
public abstract class BaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
