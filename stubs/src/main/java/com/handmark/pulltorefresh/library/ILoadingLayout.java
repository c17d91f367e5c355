package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's header texts (handmark PullToRefresh).
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
