/*
 * Connects GalleryFinal's scroll listener to Glide: the base class calls pause and resume, and
 * each one acts on Glide requests for the context held by the ActionClient singleton.
 */
package com.galrilix.core.galleryfinal;

import com.bumptech.glide.Glide;
import com.galrilix.core.ActionClient;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * 相册列表滑动时暂停 Glide 加载，停止后恢复
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        Glide.with(ActionClient.getInstance().getContext()).resumeRequests();
    }

    @Override
    public void pause() {
        Glide.with(ActionClient.getInstance().getContext()).pauseRequests();
    }
}
