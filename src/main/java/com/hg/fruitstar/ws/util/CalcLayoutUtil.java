/*
 * Sets a RecyclerView's height to fit a four-column grid of the list's items, with one row per
 * four items and 10dp gaps between rows.
 */
package com.hg.fruitstar.ws.util;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galrilix.core.util.DensityUtil;

import java.util.List;

public class CalcLayoutUtil {
    public static void calcViewHeight(RecyclerView view, List<String> list){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Requires at least one laid-out child; its height is used as every row's height.
        int height = view.getChildAt(0).getHeight();
        int mv=DensityUtil.dip2px(view.getContext(), 10);
        int size = list.size()%4;
        int h=list.size()/4;//行数
        size=size>0?h+1:h;
        // For example, 9 items give 3 rows, so the height is 3*height plus 2 gaps.
        int heightl=size*height+(size-1)*mv;
        params.height = heightl;
        view.setLayoutParams(params);
    }
}
