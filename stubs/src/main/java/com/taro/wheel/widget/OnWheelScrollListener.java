/*
 * Stand-in for the wheel picker library (com.taro.wheel), which no registry serves: told when the
 * user starts turning a wheel and when the wheel comes to rest.
 */
package com.taro.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
