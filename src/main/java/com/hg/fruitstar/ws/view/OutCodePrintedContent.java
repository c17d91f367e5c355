/*
 * Row contract for the printed out-code list adapter: each row type builds or rebinds its view and
 * reports a view-type number used to match recycled views.
 */
package com.hg.fruitstar.ws.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hg.fruitstar.ws.adapter.service.OutCodeListAdapter;

/**
 * 出码待办表格项接口.
 */

public interface OutCodePrintedContent {

    public abstract View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, OutCodeListAdapter.GoOutActionListener goOutActionListener);
    public int getViewType();
}
