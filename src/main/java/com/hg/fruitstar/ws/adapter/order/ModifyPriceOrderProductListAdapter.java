/*
 * Binds order items into rows where a seller edits each item's package price with minus and plus
 * buttons or by typing, and reports every change through the Listener. Each row's EditText has one
 * ModifyPriceTextWatcher that is created with the row and pointed at the current position on every
 * bind. The watcher reports typed values, toggles the minus button and restores the model's price
 * when focus leaves the field. The adapter never writes a new price into a model, so what a row
 * shows after editing depends on what the Listener does with OnPackagePriceChanged.
 */
package com.hg.fruitstar.ws.adapter.order;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.SaOrderListItemModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

/**
 * 订单产品列表
 */

public class ModifyPriceOrderProductListAdapter extends YBaseAdapter<SaOrderListItemModel> {
    /**
     * Optional; while it is null, product taps are ignored and the text watcher skips both
     * reporting and the minus-button toggle.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Last value parsed or stepped by any row. It is shared by all rows and the watcher and is
     * meaningful only within a single handler call.
     */
    private double num;

    public interface Listener {
        void OnPackagePriceChanged(SaOrderListItemModel model, double modifyCount);

        void OnItemClick(SaOrderListItemModel model);

    }

    public ModifyPriceOrderProductListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_order_product_modify_price, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.productLLayout = (LinearLayout) convertView.findViewById(R.id.llayout_product);
            viewHolder.productThumbnailImg = (ImageView) convertView.findViewById(R.id.img_product_thumbnail);
            viewHolder.productNameTxt = (TextView) convertView.findViewById(R.id.txt_product_name);
            viewHolder.productPackageWeightTxt = (TextView) convertView.findViewById(R.id.txt_product_packageweight);
            viewHolder.productPriceTxt = (TextView) convertView.findViewById(R.id.txt_product_price);
            viewHolder.productCountTxt = (TextView) convertView.findViewById(R.id.txt_product_count);
            viewHolder.statusDescTxt = (TextView) convertView.findViewById(R.id.txt_status_desc);
            viewHolder.reduceBtn = (ImageButton) convertView.findViewById(R.id.btn_reduce);
            viewHolder.numEdt = (EditText) convertView.findViewById(R.id.edt_num);
            viewHolder.plusBtn = (ImageButton) convertView.findViewById(R.id.btn_plus);
            // One watcher per inflated row acts as both text and focus listener. Because rows are
            // recycled it cannot keep a fixed position, so getView updates it on each bind.
            viewHolder.modifyPriceTextWatcher = new ModifyPriceTextWatcher(viewHolder);
            viewHolder.numEdt.addTextChangedListener(viewHolder.modifyPriceTextWatcher);
            viewHolder.numEdt.setOnFocusChangeListener(viewHolder.modifyPriceTextWatcher);
            viewHolder.goodImg = (ImageView) convertView.findViewById(R.id.id_img_good);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SaOrderListItemModel model = itemList.get(position);

        viewHolder.productLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.OnItemClick(model);
            }
        });

        // A final copy is needed because viewHolder is reassigned above and the anonymous
        // listeners below can only capture final locals.
        final ViewHolder itemHolder = viewHolder;

        viewHolder.reduceBtn.setOnClickListener(new View.OnClickListener() {       //点击减按钮
            @Override
            public void onClick(View v) {
                String numStr = itemHolder.numEdt.getText().toString();
                if (TextUtils.isEmpty(numStr)) {
                    numStr = "0";
                }
                // Empty text counts as 0. For text "2" the value becomes 1 and the minus button is
                // disabled, while "3" gives 2 and leaves it enabled. The setText below also runs
                // the watcher's afterTextChanged, so the listener hears the new value from there
                // as well.
                num = Double.valueOf(numStr);
                num--;
                if (num <= 1) {
                    itemHolder.reduceBtn.setEnabled(false);
                }
                itemHolder.numEdt.setText(NumberUtil.formatMoney(num));
                if (listener != null) {
                    listener.OnPackagePriceChanged(model, num);
                }
            }
        });
        viewHolder.plusBtn.setOnClickListener(new View.OnClickListener() {      //点击加按钮
            @Override
            public void onClick(View v) {
                String numStr = itemHolder.numEdt.getText().toString();
                if (TextUtils.isEmpty(numStr)) {
                    numStr = "0";
                }
                // Stepping from 1 to 2 re-enables the minus button. This path writes
                // String.valueOf rather than formatMoney, so 2 appears as "2.0".
                num = Double.valueOf(numStr);
                num++;
                if (num > 1) {
                    itemHolder.reduceBtn.setEnabled(true);
                }
                itemHolder.numEdt.setText(String.valueOf(num));
                if (listener != null) {
                    listener.OnPackagePriceChanged(model, num);
                }
            }
        });


        String imgUrl = model.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            LoadImgUtil.loadimg(imgUrl, viewHolder.productThumbnailImg);

        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's picture
            // when this item has no URL.
            viewHolder.productThumbnailImg.setImageDrawable(null);
        }
        // This must run before the price setText below. That setText fires the watcher, which
        // looks up the model by this position and reports its price to the listener.
        viewHolder.modifyPriceTextWatcher.updatePosition(position);
        viewHolder.productNameTxt.setText(model.getTitle());
        // Bulk items show the bulk label instead of a per-box weight.
        if (model.getPackageType() == PackageTypeEnum.散装) {
            viewHolder.productPackageWeightTxt.setText("散装");
        } else {
            viewHolder.productPackageWeightTxt.setText(model.getPackageWeight() + "公斤/箱");
        }

        viewHolder.productPriceTxt.setText(NumberUtil.formatMoney(model.getPackagePrice()));
        viewHolder.productCountTxt.setText(String.valueOf(model.getCount()));
        if (!TextUtils.isEmpty(model.getStatusDesc())) {
            viewHolder.statusDescTxt.setText(model.getStatusDesc());
            viewHolder.statusDescTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.statusDescTxt.setVisibility(View.GONE);
        }
        viewHolder.numEdt.setText(String.valueOf(model.getModifyPrice()));

        if (model.getSpecial()) {
            viewHolder.goodImg.setVisibility(View.VISIBLE);
        }else {
            viewHolder.goodImg.setVisibility(View.GONE);

        }


        return convertView;
    }


    static class ViewHolder {
        LinearLayout productLLayout;
        ImageView productThumbnailImg;
        TextView productNameTxt;
        TextView productPackageWeightTxt;
        TextView productPriceTxt;
        TextView productCountTxt;
        ImageButton reduceBtn;
        EditText numEdt;
        ImageButton plusBtn;
        TextView statusDescTxt;
        ModifyPriceTextWatcher modifyPriceTextWatcher;
        ImageView goodImg;

    }


    class ModifyPriceTextWatcher implements TextWatcher, View.OnFocusChangeListener {
        private ViewHolder holder;
        private int position;

        public ModifyPriceTextWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            NumberUtil.formatMoney(s, holder.numEdt);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is parsed with NumberUtil.parse. A value of 1 or less disables the minus
            // button and anything above enables it; typing 5, for example, enables it.
            if (listener != null) {
                num = NumberUtil.parse(s.toString()).doubleValue();
                if (num <= 1) {
                    holder.reduceBtn.setEnabled(false);
                } else {
                    holder.reduceBtn.setEnabled(true);
                }
                SaOrderListItemModel model = itemList.get(position);
                listener.OnPackagePriceChanged(model, num);
            }
        }

        /**
         * When the field loses focus, its text is reset to the model's modify price. A typed value
         * therefore stays visible only if the model was updated meanwhile, and the reset fires
         * afterTextChanged once more.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                SaOrderListItemModel model = itemList.get(position);
                holder.numEdt.setText(String.valueOf(model.getModifyPrice()));
            }
        }
    }



}
