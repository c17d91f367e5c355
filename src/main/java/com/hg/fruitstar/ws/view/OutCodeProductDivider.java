/*
 * Supplies a plain divider row between products with view type 3; it binds no data, so a recycled
 * view is returned as is and the layout is inflated only when none is given.
 */
package com.hg.fruitstar.ws.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.service.OutCodeAdapter;

public class OutCodeProductDivider implements OutCodeContent {

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater layoutInflater, OutCodeAdapter.GoOutActionListener listener) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_list_shopping_cart_product_divider, parent, false);
        }
        return convertView;
    }
}
