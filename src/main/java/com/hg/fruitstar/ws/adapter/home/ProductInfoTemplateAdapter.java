/*
 * Shows IdAndNameModel entries as rows with a name and a check box, and keeps a single choice.
 * Tapping a row's container marks that entry checked and every other entry unchecked, redraws the
 * list, and then hands the tapped model to an optional callback. The check box is drawn only from
 * each model's checked flag, so the item list holds the selection.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrilix.model.IdAndNameModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ProductInfoTemplateAdapter extends YBaseAdapter<IdAndNameModel> {
    /**
     * Optional; when it is null, taps still move the selection but nobody is told.
     */
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public ProductInfoTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_info_template, parent, false);
            vh = new ViewHolder();
            vh.tempRl = (RelativeLayout) convertView.findViewById(R.id.rl_temp);
            vh.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            vh.ckb = (CheckBox) convertView.findViewById(R.id.ckb);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final IdAndNameModel model = itemList.get(position);
        vh.nameTv.setText(model.getName());
        vh.ckb.setChecked(model.isChecked());
        // A new listener bound to this position's model replaces the one a recycled row carried,
        // so a tap acts on the item the row now shows.
        vh.tempRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData(model);
                if (listener != null) {
                    listener.callback(model);
                }
            }
        });
        return convertView;
    }

    /**
     * Walks the whole list so that at most the entries whose id matches stay checked, e.g. tapping
     * id 7 among ids 3, 7 and 9 leaves only 7 set, then redraws every visible box.
     */
    private void refreshData(IdAndNameModel model) {
        for (IdAndNameModel imodel : itemList) {
            if (imodel.getId() == model.getId()) {
                imodel.setChecked(true);
            } else {
                imodel.setChecked(false);
            }
        }
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        RelativeLayout tempRl;
        TextView nameTv;
        CheckBox ckb;
    }


    public interface OnClickListener {
        void callback(IdAndNameModel model);
    }

}
