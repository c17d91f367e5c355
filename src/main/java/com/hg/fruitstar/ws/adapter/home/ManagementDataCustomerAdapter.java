/*
 * Binds per-customer management statistics: name, phone, ordered box count, ordered money and
 * refund total. Money values go through NumberUtil.formatMoney. The isApp flag, true by default
 * and changed through setApp, decides whether the phone number is shown or blanked. A change to it
 * applies only to rows bound afterwards.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.StartWsCustomItemList;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ManagementDataCustomerAdapter extends YBaseAdapter<StartWsCustomItemList> {
    /**
     * Defaults to true, so phone numbers stay visible unless setApp(false) is called.
     */
    private boolean isApp = true;

    public ManagementDataCustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_management_data_customer, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.id_tv_customer_name);
            viewHolder.phoneTv = (TextView) convertView.findViewById(R.id.id_tv_customer_phone);
            viewHolder.oneTv = (TextView) convertView.findViewById(R.id.id_tv_customer_value_one);
            viewHolder.twoTv = (TextView) convertView.findViewById(R.id.id_tv_customer_value_two);
            viewHolder.threeTv = (TextView) convertView.findViewById(R.id.id_tv_customer_value_three);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StartWsCustomItemList entity = (StartWsCustomItemList) getItem(position);
        viewHolder.nameTv.setText(entity.getName());
        if (isApp) {
            viewHolder.phoneTv.setText(entity.getMobilePh());
        } else {
            // The phone text is cleared rather than left alone because a recycled row could still
            // show the previous customer's number.
            viewHolder.phoneTv.setText("");
        }
        viewHolder.oneTv.setText("下单总箱数：" + entity.getOrderedPackageCount() + "箱");
        // Unlike the other two value lines, this one has no label, only the formatted amount and
        // the yuan unit.
        viewHolder.twoTv.setText(NumberUtil.formatMoney(entity.getOrderedMoney()) + "元");
        viewHolder.threeTv.setText("退款总额：" + NumberUtil.formatMoney(entity.getRefundMoney()) + "元");
        return convertView;
    }

    public class ViewHolder {
        private TextView nameTv;
        private TextView phoneTv;
        private TextView oneTv;
        private TextView twoTv;
        private TextView threeTv;
    }

    /**
     * Rows already on screen keep their phone text until the list binds them again.
     */
    public void setApp(boolean isApp) {
        this.isApp = isApp;
    }
}
