/*
 * Renders orders for the management data screens. Each row holds the order code, order time, total
 * and a nested ListView of the order's line items. Every bind builds a new
 * ManagementDataOrderDetailAdapter, attaches it to the nested list and then hands it the order's
 * items. As a result, a recycled row never shows the items of the order it showed before.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.model.StartWsOrderListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ManagementDataOrderAdapter extends YBaseAdapter<StartWsOrderListModel> {
    public ManagementDataOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_management_data_order, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.orderIdTv = (TextView) convertView.findViewById(R.id.id_tv_order_id);
            viewHolder.orderTimeTv = (TextView) convertView.findViewById(R.id.id_tv_order_time);
            viewHolder.totalMoneyTv = (TextView) convertView.findViewById(R.id.id_tv_total_money);
            viewHolder.lv = (ListView) convertView.findViewById(R.id.id_lv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StartWsOrderListModel entity = (StartWsOrderListModel) getItem(position);
        // A child adapter is created on every bind, even for a recycled row; the holder keeps only
        // the ListView, not the adapter.
        ManagementDataOrderDetailAdapter adapter = new ManagementDataOrderDetailAdapter(context);
        viewHolder.lv.setAdapter(adapter);
        viewHolder.orderIdTv.setText("订单编号：" + entity.getOrderCode());
        viewHolder.orderTimeTv.setText("下单时间：" + entity.getOrderTime());
        // The product money is appended as it is, without the NumberUtil.formatMoney used in the
        // detail and product adapters.
        viewHolder.totalMoneyTv.setText("订单总额：" + entity.getProductMoney() + "元");
        // The items are handed over after the adapter is attached to the nested list.
        adapter.setItems(entity.getItems());
        return convertView;
    }

    static class ViewHolder {
        TextView orderIdTv;
        TextView orderTimeTv;
        TextView totalMoneyTv;
        ListView lv;
    }

}
