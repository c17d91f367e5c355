/*
 * Stand-in for the wheel picker library (com.taro.wheel), which no registry serves: told when a
 * wheel's current item changes.
 */
package com.taro.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
