/*
 * Divider placed between shops in the printed out-code list. It inflates a fixed layout once per
 * recycled view, binds no data, and reports view type 3.
 */
package com.hg.fruitstar.ws.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.service.OutCodeListAdapter;

/**
 * 店铺分隔线.
 */
public class OutCodePrintedShopDivider implements OutCodePrintedContent {

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater, OutCodeListAdapter.GoOutActionListener goOutActionListener) {
        // A recycled view needs no rebinding, so it is returned unchanged and position and
        // listener go unused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_shopping_cart_shop_divider, parent, false);
        }
        return convertView;
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
