/*
 * Lists named entries with change and delete buttons and forwards taps to an optional Listener.
 * Each bind sets the name and attaches three new click listeners, on the change button, the delete
 * button and the whole row. These pass this position's model to modifyClick, deleteClick or
 * itemClick. Attaching them again on every bind keeps recycled rows from reporting the model they
 * showed before; with no listener set, taps do nothing.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.model.IdAndNameModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ProductAreaModelAdapter extends YBaseAdapter<IdAndNameModel>{
    private Listener listener;
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ProductAreaModelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if (convertView == null){
            // The holder is created before inflation, but its fields are filled only after the row
            // view exists.
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_product_area_model,parent,false);

            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name); //名称
            viewHolder.changeBtn = (Button) convertView.findViewById(R.id.btn_change); //修改
            viewHolder.deleteBtn = (Button) convertView.findViewById(R.id.btn_delete); //删除
            viewHolder.mainLl = (LinearLayout) convertView.findViewById(R.id.ll_main); //主布局

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the anonymous listeners can capture it. They hold the model object
        // rather than an index, so a later list change doesn't alter which entry a row reports
        // until it is rebound.
        final IdAndNameModel model = itemList.get(position);
        viewHolder.nameTv.setText(model.getName());

        viewHolder.changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.modifyClick(model);
                }
            }
        });

        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.deleteClick(model);
                }
            }
        });

        viewHolder.mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.itemClick(model);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's four views; stored as the row tag.
     */
    static class ViewHolder{
        TextView nameTv; //名称
        Button changeBtn; //修改
        Button deleteBtn; //删除
        LinearLayout mainLl; //主布局
    }


    /**
     * Callbacks receive the tapped model itself rather than a position.
     */
    public interface Listener{
        void modifyClick(IdAndNameModel model);
        void deleteClick(IdAndNameModel model);
        void itemClick(IdAndNameModel model);
    }

}
