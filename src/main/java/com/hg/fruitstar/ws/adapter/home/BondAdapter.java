/*
 * Lists shop types as checkboxes whose checked state comes from each model's isChecked flag. The
 * adapter never changes that flag itself. A tap reports the row position and the whole item list
 * to the registered OnClickListener, so keeping the models in step and refreshing the list is left
 * to that listener.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.galrilix.model.ShopTypeModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

import java.util.List;

public class BondAdapter extends YBaseAdapter<ShopTypeModel> {

    public interface OnClickListener {
        /**
         * posi is the tapped row; shopTypesModel is the adapter's own item list, not a copy.
         */
        void click(int posi, List<ShopTypeModel> shopTypesModel);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BondAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bond, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ckb = (CheckBox) convertView.findViewById(R.id.id_ckb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopTypeModel shopTypeModel = itemList.get(position);

        viewHolder.ckb.setText(shopTypeModel.getName());
        // Because the checked state is reapplied from the model on every bind, any toggle the
        // CheckBox made on click is overwritten the next time the row is rebound.
        viewHolder.ckb.setChecked(shopTypeModel.isChecked());
        viewHolder.ckb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap only toggles the checkbox on screen, and the
                // model keeps its old value.
                if (onClickListener != null) {
                    onClickListener.click(position, itemList);
                }
            }
        });


        return convertView;
    }

    static class ViewHolder {

        CheckBox ckb;

    }
}
