/*
 * Binds offline order records into rows showing the flow number, title, price, package count and
 * money. Each numeric value goes through NumberUtil.formatMoney and then format, so an empty or
 * null result shows as "--". Views are cached in a ViewHolder kept as the row tag, and all five
 * fields are rewritten on every bind.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.OffStaOrderListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class OfflineOrderAdapter extends YBaseAdapter<OffStaOrderListModel> {
    public OfflineOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_offline_order, parent, false);
            holder = new ViewHolder();
            holder.flowNoTxt = (TextView) convertView.findViewById(R.id.txt_flowNo);
            holder.titleTxt = (TextView) convertView.findViewById(R.id.txt_title);
            holder.priceTxt = (TextView) convertView.findViewById(R.id.txt_price);
            holder.pacageCountTxt = (TextView) convertView.findViewById(R.id.txt_pacageCount);
            holder.moneyTxt = (TextView) convertView.findViewById(R.id.txt_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast is needed because getItem is used here with an Object return, so it must be
        // narrowed back to the model type.
        OffStaOrderListModel m = (OffStaOrderListModel) getItem(position);
        holder.flowNoTxt.setText(format(m.getFlowNo()));
        holder.titleTxt.setText(format(m.getTitle()));
        holder.priceTxt.setText(format(NumberUtil.formatMoney(m.getPrice())));
        holder.pacageCountTxt.setText(format(NumberUtil.formatMoney(m.getPacageCount())));
        holder.moneyTxt.setText(format(NumberUtil.formatMoney(m.getMoney())));
        return convertView;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either becomes "--". Any other string,
     * including whitespace, is returned unchanged.
     */
    private String format(String text) {
        return TextUtils.isEmpty(text)?"--":text;
    }

    /**
     * Caches the five text views of one row; stored as the row's tag.
     */
    static class ViewHolder {
        TextView flowNoTxt;
        TextView titleTxt;
        TextView priceTxt;
        TextView pacageCountTxt;
        TextView moneyTxt;
    }
}
