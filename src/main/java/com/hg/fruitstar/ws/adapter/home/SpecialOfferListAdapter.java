/*
 * Lists special-offer products as rows showing status, name, box weight, stock and box price, and
 * lets a seller change the stock of items on sale. A row's button opens a ModifyStockCountDialog
 * seeded with the current stock, and the value it returns goes to the shop product action of the
 * ActionClient given at construction. Success is announced only by a "modifyCount" MessageEvent on
 * the default EventBus, so refreshing the list is left to its subscribers; a failure shows the
 * server message as a short toast.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.ActionClient;
import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.T;
import com.galrilix.model.SpMyShopProductListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;
import com.hg.fruitstar.ws.view.ModifyStockCountDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 特价专区商品列表
 */
public class SpecialOfferListAdapter extends YBaseAdapter<SpMyShopProductListModel> {
    /**
     * Used only in modifyCount, so it must be non-null before any modify button is tapped.
     */
    private ActionClient actionClient;

    public SpecialOfferListAdapter(Context context, ActionClient actionClient) {
        super(context);
        this.actionClient = actionClient;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_special_offer_list, parent, false);
            holder = new ViewHolder();
            holder.timeTv = (TextView) convertView.findViewById(R.id.id_tv_time);
            holder.stateTv = (TextView) convertView.findViewById(R.id.id_tv_state);
            holder.headImg = (ImageView) convertView.findViewById(R.id.id_img_head);
            holder.nameTv = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.guigeTv = (TextView) convertView.findViewById(R.id.id_tv_guige);
            holder.numbTv = (TextView) convertView.findViewById(R.id.id_tv_numb);
            holder.unitTv = (TextView) convertView.findViewById(R.id.id_tv_unit_price);
            holder.modifyBtn = (Button) convertView.findViewById(R.id.id_btn_modify_kucun);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final SpMyShopProductListModel model = (SpMyShopProductListModel) getItem(position);
        String status = model.getStatusDesc();
        holder.stateTv.setText(status);
        holder.nameTv.setText(model.getTitle());
        holder.guigeTv.setText("规格：" + model.getPackageWeight() + "公斤/箱");
        holder.numbTv.setText("数量：" + model.getStockCount() + "箱");
        holder.unitTv.setText("￥" + model.getPakcagePrice() + "元/箱");

        // Only the exact status text "出售中" shows the button; any other status hides it with GONE,
        // which also frees its space.
        if (status.equals("出售中")) {
            holder.modifyBtn.setVisibility(View.VISIBLE);
        } else {
            holder.modifyBtn.setVisibility(View.GONE);
        }

        LoadImgUtil.loadimg(model.getImgUrl(), holder.headImg);
        // The listener is replaced on every bind so that a recycled row's button acts on the item
        // it now shows.
        holder.modifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(model.getId(), model.getStockCount());
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView timeTv;
        private TextView stateTv;
        private ImageView headImg;
        private TextView nameTv;
        private TextView guigeTv;
        private TextView numbTv;
        private TextView unitTv;
        private Button modifyBtn;
    }

    /**
     * The dialog starts from the float stock as text, e.g. 12 becomes "12.0". The string it
     * reports is passed on with the product id.
     */
    private void showDialog(final int id, final float stockCount) {
        ModifyStockCountDialog modifyDialog = new ModifyStockCountDialog(context, String.valueOf(stockCount));
        modifyDialog.builder().show();
        modifyDialog.setOnClickPosition(new ModifyStockCountDialog.OnGetCount() {
            @Override
            public void getPosition(String position) {
                modifyCount(id, position);
            }
        });
    }

    /**
     * 提交要修改的数量
     *
     * @param id
     */
    private void modifyCount(int id, String count) {
        // The count goes through Float.valueOf, so it must be a parsable number; the outcome
        // arrives later through this callback.
        actionClient.getWsShopProductAction().modifySpecialStock(id, Float.valueOf(count), new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // No local item changes here; this event, with an empty payload, is the only
                // signal that the stock was saved.
                EventBus.getDefault().post(new MessageEvent("modifyCount", ""));

            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }
}
