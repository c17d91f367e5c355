package com.galrilix.core.slidedetails;

/**
 * 打开、关闭 SlideDetailsLayout 详情页的回调
 */
public interface ISlideCallback {

    /**
     * 打开详情页
     *
     * @param isSmooth 是否平滑滑动
     */
    void openDetails(boolean isSmooth);

    /**
     * 关闭详情页
     *
     * @param isSmooth 是否平滑滑动
     */
    void closeDetails(boolean isSmooth);
}
