/*
 * Stand-in for the wheel picker library (com.taro.wheel), which no registry serves: the rows a
 * wheel shows.
 */
package com.taro.wheel.widget.adapters;

public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
