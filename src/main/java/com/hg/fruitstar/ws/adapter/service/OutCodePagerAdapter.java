/*
 * Pages through a list of image views that is held by reference. Each page's view is added to the
 * container when the page is shown and removed when it is destroyed.
 */
package com.hg.fruitstar.ws.adapter.service;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class OutCodePagerAdapter extends PagerAdapter{

    private List<ImageView> views;

    public OutCodePagerAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //有数据时每次刷新都重建页面
        if(getCount()>0){
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index 0 puts the page first among the container's children. The view itself is the page
        // key, which isViewFromObject compares by identity.
        container.addView(views.get(position),0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
