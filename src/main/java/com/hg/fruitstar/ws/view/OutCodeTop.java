/*
 * Binds a shop header row in an order list from one SaOrderListModel: shop name, region, and a
 * checkbox shown only for settled shops, whose checked state comes from the model. Views are
 * created once and reused through a ViewHolder tag. Taps go out through the listener, which may be
 * null: the checkbox area toggles the box and reports the row position with the new state, and the
 * name area passes the model itself.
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
import com.hg.fruitstar.ws.adapter.service.OutCodeAdapter;

public class OutCodeTop implements OutCodeContent {
    private SaOrderListModel model;

    public OutCodeTop(SaOrderListModel model) {
        this.model = model;
    }

    public SaOrderListModel getModel() {
        return model;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent,
                        LayoutInflater layoutInflater, OutCodeAdapter.GoOutActionListener listener) {
        final ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_list_shopping_cart, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.shopNameLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_shop_name);

            viewHolder.shopNameTxt = (TextView) convertView.findViewById(R.id.txt_shop_name);
            viewHolder.chkLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_chk);
            viewHolder.shopChk = (CheckBox) convertView.findViewById(R.id.chk_shop);
            viewHolder.areaTv = (TextView) convertView.findViewById(R.id.id_tv_area);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled view may still carry the previous
        // shop's setting.
        if (model.isShopSettled()) {
            viewHolder.shopChk.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shopChk.setVisibility(View.GONE);
        }
        // Checked state is read from the model on each bind, so a toggle made by the click handler
        // survives rebinding only if it is also stored in the model.
        viewHolder.shopChk.setChecked(model.isChecked());

        viewHolder.shopNameTxt.setText(model.getShopName());
        // Listeners are set again on every bind so the captured position and model belong to this
        // row, not to the row a recycled view showed before.
        viewHolder.chkLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling first means checkGroup receives the state after the tap.
                viewHolder.shopChk.toggle();
                if (listener != null) {
                    listener.checkGroup(position, viewHolder.shopChk.isChecked());
                }
            }
        });
        viewHolder.shopNameLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShopNameClicked(model);
                }
            }
        });
        viewHolder.areaTv.setText(model.getShopRegion());
        return convertView;
    }

    static class ViewHolder {
        LinearLayout shopNameLLayout;
        TextView shopNameTxt;
        LinearLayout chkLLayout;
        CheckBox shopChk;
        TextView areaTv;
    }
}
