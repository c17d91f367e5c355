/*
 * Binds the user's saved bank accounts to rows that can slide to show a delete button on the
 * right. Each row shows the bank name, the card's last digits, the account type and an
 * invalid-status label. Deleting does not change the list here: after the user confirms, the row
 * position is posted on the EventBus as a "BankCardDel" message, and a subscriber does the
 * removal.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.model.BankAccountListModel;
import com.galrilix.model.CardTypeEnum;
import com.hg.fruitstar.ws.R;
import com.taro.slidelistview.SlideBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RevenueChoiceBankCardAdapter extends SlideBaseAdapter {
    /**
     * The caller's list is kept as given and not copied. getCount and getView read it directly, so
     * any change the caller makes to it shows on the next refresh.
     */
    private List<BankAccountListModel> lists;

    public RevenueChoiceBankCardAdapter(Context context, List<BankAccountListModel> lists) {
        super(context);
        this.lists = lists;
    }


    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // The row comes from the base class's createConvertView instead of a plain inflate,
            // and the delete button is looked up inside that row by R.id.delete.
            convertView = createConvertView(position);
            vh = new ViewHolder();
            vh.icon = (ImageView) convertView.findViewById(R.id.id_img_icon);
            vh.name = (TextView) convertView.findViewById(R.id.id_tv_name);
            vh.extra = (TextView) convertView.findViewById(R.id.id_tv_extra);
            vh.type = (TextView) convertView.findViewById(R.id.id_tv_type);
            vh.statue = (TextView) convertView.findViewById(R.id.id_tv_statue);
            vh.line = convertView.findViewById(R.id.id_line);
            vh.delBtn = (Button) convertView.findViewById(R.id.delete);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (position == getCount() - 1) {
            vh.line.setVisibility(View.GONE);
        } else {
            vh.line.setVisibility(View.VISIBLE);
        }
        BankAccountListModel model = lists.get(position);
        String name = model.getBankName();
        vh.name.setText(name);
        // For the 支付宝 account the last-number field is shown as it is, and any other bank gets the
        // 尾号 prefix.
        if (name.equals("支付宝")) {
            vh.extra.setText(model.getLastNum());
        } else {
            vh.extra.setText("尾号" + model.getLastNum());
        }
        LoadImgUtil.loadListImg(model.getImgUrl(), vh.icon);
        // A card type that matches neither enum value gets empty text, which clears any label left
        // from a recycled row.
        if (model.getCartType().equals(CardTypeEnum.个人账号)) {
            vh.type.setText("个人账号");
        } else if (model.getCartType().equals(CardTypeEnum.公司账号)) {
            vh.type.setText("公司账号");
        } else {
            vh.type.setText("");
        }
        // The status label is shown only for accounts that are not valid.
        if (model.isValid()) {
            vh.statue.setVisibility(View.GONE);
        } else {
            vh.statue.setVisibility(View.VISIBLE);
        }
        vh.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog(mContext)
                        .builder()
                        .setMsg("确定要删除该银行卡吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除银行卡
                                EventBus.getDefault().post(new MessageEvent("BankCardDel", position + ""));
                            }
                        });
                alertDialog.show();
            }
        });
        return convertView;
    }

    /**
     * These overrides give the slide base class its layouts: the front row, no left back view (0),
     * and a right back view that holds the delete button.
     */
    @Override
    public int getFrontViewId(int position) {
        return R.layout.item_revenue_choice_bank_card;
    }

    @Override
    public int getLeftBackViewId(int position) {
        return 0;
    }

    @Override
    public int getRightBackViewId(int position) {
        return R.layout.row_right_back_view;
    }


    private class ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView extra;
        private TextView type;
        private TextView statue;
        private View line;
        private Button delBtn;
    }
}
