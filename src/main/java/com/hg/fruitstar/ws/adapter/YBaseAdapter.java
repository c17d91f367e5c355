/*
 * Base list adapter holding a context, a LayoutInflater and the item list, and answering getCount,
 * getItem and getItemId from that list; subclasses supply getView.
 */
package com.hg.fruitstar.ws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter的基类
 * 子类只需实现getView，用inflater加载行布局，从itemList取数据。
 */
public abstract class YBaseAdapter<T> extends BaseAdapter {

    protected Context context;

    protected LayoutInflater inflater;

    /**
     * 当前显示的数据。setItems保存的是调用者传入的列表本身，
     * 调用者之后对该列表的增删在notifyDataSetChanged后即可显示。
     */
    protected List<T> itemList = new ArrayList<T>();

    public YBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据并刷新，null视为空列表。之前显示的列表不会被清空。
     */
    public void setItems(List<T> items) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        // Stored by reference, so addItems later appends into the caller's own list, or into a
        // fresh one when null was passed.
        this.itemList = items;
        notifyDataSetChanged();
    }

    /**
     * 设置数据并刷新，之前显示的列表（可能是别的数据对象的列表）保持不变
     */
    public void setItemsWithoutClear(List<T> items) {
        setItems(items);
    }

    /**
     * 追加数据（分页加载）并刷新
     */
    public void addItems(List<T> items) {
        if (items != null) {
            this.itemList.addAll(items);
        }
        // Refreshes even when items is null.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Position must be within 0 to getCount() - 1, or the list's get throws.
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }
}
