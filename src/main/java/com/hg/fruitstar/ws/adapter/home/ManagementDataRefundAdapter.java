/*
 * Binds refund orders into list rows, one order per row, showing the order code, the order time
 * and the weight-difference refund total. Each row also holds a nested ListView that gets a fresh
 * ManagementDataRefundDetailAdapter filled with that order's items. getView inflates the row once
 * and caches its views in a ViewHolder stored as the view tag. It then rebinds every field for the
 * position on each call, so a recycled row is fully overwritten.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.SaOrderListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ManagementDataRefundAdapter extends YBaseAdapter<SaOrderListModel> {

    public ManagementDataRefundAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. Otherwise the ViewHolder tagged
        // at inflation is reused, so findViewById runs only once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_management_data_refund, parent, false);
            viewHolder = new ViewHolder();

            // 横线
            viewHolder.line = convertView.findViewById(R.id.line);

            // 订单号
            viewHolder.orderIdTv = (TextView) convertView.findViewById(R.id.id_tv_order_id);

            // 下单时间
            viewHolder.orderTimeTv = (TextView) convertView.findViewById(R.id.id_tv_order_time);

            // 退款总额
            viewHolder.totalMoneyTv = (TextView) convertView.findViewById(R.id.id_tv_total_money);

            // 列表
            viewHolder.lv = (ListView) convertView.findViewById(R.id.id_lv);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SaOrderListModel model = itemList.get(position);

        // 去掉第一个的横线
        if (position == 0) {
            // Visibility is set in both branches because a recycled view may still carry another
            // position's state; only row 0 hides its divider.
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        // A new detail adapter is made on every bind, so a recycled row never shows the previous
        // order's items in its nested list.
        ManagementDataRefundDetailAdapter adapter = new ManagementDataRefundDetailAdapter(context);
        viewHolder.lv.setAdapter(adapter);

        viewHolder.orderIdTv.setText("订单编号：" + model.getCode());
        viewHolder.orderTimeTv.setText("下单时间：" + model.getOrderTime());
        viewHolder.totalMoneyTv.setText("非标退款总额：" + NumberUtil.formatMoney(model.getWeightDiffMoney()) + "元");
        adapter.setItems(model.getItems());
        return convertView;
    }

    static class ViewHolder {
        // 订单号
        TextView orderIdTv;

        // 下单时间
        TextView orderTimeTv;
        // 退款总额
        TextView totalMoneyTv;


        // 横线
        View line;
        // 列表
        ListView lv;
    }

}
