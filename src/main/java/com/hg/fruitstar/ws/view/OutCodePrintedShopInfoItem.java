/*
 * Shop header row in the printed out-code list. It shows one order's shop name, region and check
 * state, and sends two kinds of taps to the adapter's listener. A tap on the check area toggles
 * the box and reports the new state with the row position. A tap on the name area passes the order
 * model itself.
 */
package com.hg.fruitstar.ws.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.model.SaOrderListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.service.OutCodeListAdapter;

/**
 * 出码待办条目-店铺信息。
 */
public class OutCodePrintedShopInfoItem implements OutCodePrintedContent {

    private SaOrderListModel model;

    public OutCodePrintedShopInfoItem(SaOrderListModel model) {
        this.model = model;
    }

    public SaOrderListModel getModel() {
        return model;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, LayoutInflater inflater, final OutCodeListAdapter.GoOutActionListener goOutActionListener) {
        ViewHolder vh;
        // Children are found once per fresh view and cached in the tag; reused views are fully
        // rebound below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_shopping_cart, parent, false);
            vh = new ViewHolder();
            vh.shopNameLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_shop_name);
            vh.shopNameTxt = (TextView) convertView.findViewById(R.id.txt_shop_name);
            vh.chkLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_chk);
            vh.shopChk = (CheckBox) convertView.findViewById(R.id.chk_shop);
            vh.areaTv = (TextView) convertView.findViewById(R.id.id_tv_area);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The checkbox is visible only for settled shops, but the check area keeps its listener
        // either way.
        if (model.isShopSettled()) {
            vh.shopChk.setVisibility(View.VISIBLE);
        } else {
            vh.shopChk.setVisibility(View.GONE);
        }
        vh.shopChk.setChecked(model.isChecked());
        vh.shopNameTxt.setText(model.getShopName());
        final ViewHolder holder = vh;
        // Both listeners are set on every bind so they capture this row's position and model, not
        // those of the row that last used the view.
        vh.chkLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.shopChk.toggle();
                if (goOutActionListener != null) {
                    // Reports after toggling, so the boolean is the state after the tap; with a
                    // null listener only the box changes.
                    goOutActionListener.checkGroup(position, holder.shopChk.isChecked());
                }
            }
        });
        vh.shopNameLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goOutActionListener != null) {
                    // Passes the whole order model rather than the position, so the listener can
                    // act on the shop without looking it up.
                    goOutActionListener.onShopNameClicked(model);
                }
            }
        });
        vh.areaTv.setText(model.getShopRegion());
        return convertView;
    }

    @Override
    public int getViewType() {
        // Shop rows use 1, product rows 2, shop dividers 3 and product dividers 4.
        return 1;
    }

    static class ViewHolder {
        LinearLayout shopNameLLayout;
        LinearLayout chkLLayout;
        TextView shopNameTxt;
        CheckBox shopChk;
        TextView areaTv;
    }
}
