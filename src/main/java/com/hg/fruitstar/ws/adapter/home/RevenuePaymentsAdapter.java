/*
 * Binds balance records to rows that show the record type, the operation time and the signed
 * amount. Spending and income each get their own sign and color.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.model.BalanceListModel;
import com.galrilix.model.SaRecordFlowTypeEnum;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class RevenuePaymentsAdapter extends YBaseAdapter<BalanceListModel> {
    public RevenuePaymentsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_payments, parent, false);
            vh = new ViewHolder();
            vh.nameTv = (TextView) convertView.findViewById(R.id.id_tv_name);
            vh.timeTv = (TextView) convertView.findViewById(R.id.id_tv_time);
            vh.moneyTv = (TextView) convertView.findViewById(R.id.id_tv_money);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BalanceListModel model = (BalanceListModel) getItem(position);
        vh.nameTv.setText(model.getType());
        vh.timeTv.setText(model.getOpTime());
        // An outflow is shown as "-" plus the amount and an inflow as "+" plus the amount, so an
        // income of 50 reads "+50". A record with any other flow type keeps the text and color
        // left over from the recycled view.
        if (model.getFlowType().equals(SaRecordFlowTypeEnum.支出)) {
            vh.moneyTv.setText("-" + model.getMoney());
            vh.moneyTv.setTextColor(Color.parseColor("#333333"));
        } else if (model.getFlowType().equals(SaRecordFlowTypeEnum.收入)) {
            vh.moneyTv.setText("+" + model.getMoney());
            vh.moneyTv.setTextColor(Color.parseColor("#46c10e"));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView nameTv;
        private TextView timeTv;
        private TextView moneyTv;
    }
}
