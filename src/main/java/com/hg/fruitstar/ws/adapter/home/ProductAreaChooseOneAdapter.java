/*
 * Drives the first column of a region picker, one row per province. Each bind sets the checkbox
 * from the province's checked flag, paints the row at selectPosition white and the others grey,
 * and shows the check marker only when checkStatus is 1. Clicks go to an optional Listener
 * together with the row position. A checkbox tap reports the box's new checked state, while a name
 * tap reports the province's stored checked flag.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;
import com.hg.fruitstar.ws.entity.ProvinceModel;

public class ProductAreaChooseOneAdapter extends YBaseAdapter<ProvinceModel>{
    /**
     * Optional; clicks are dropped while it is null.
     */
    private Listener listener;

    /**
     * -1 highlights no row. setSelectPosition does not refresh the list, so a new highlight
     * appears only when rows are bound again.
     */
    private int selectPosition = -1;

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ProductAreaChooseOneAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_product_area_choose_one,parent,false);
            viewHolder = new ViewHolder();

            viewHolder.mainLl = (LinearLayout) convertView.findViewById(R.id.ll_main); //主布局
            viewHolder.cbxImg = (ImageView) convertView.findViewById(R.id.img_checked); //选中的标识
            viewHolder.cbx = (CheckBox) convertView.findViewById(R.id.cbx); //checkBox
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name); //名字

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProvinceModel model = itemList.get(position);
        // Set in both branches so a recycled row drops the previous province's checked state.
        if (model.getProvince().isChecked()){
            viewHolder.cbx.setChecked(true);
        }else {
            viewHolder.cbx.setChecked(false);
        }

        if (selectPosition == position){
            viewHolder.mainLl.setBackgroundColor(Color.parseColor("#ffffff")); //设置选中item背景为白色
        }else {
            viewHolder.mainLl.setBackgroundColor(Color.parseColor("#f3f3f3")); //设置未选中item的背景色为灰色
        }

        viewHolder.nameTv.setText(model.getProvince().getName());
        if (model.getCheckStatus() == 1){
            viewHolder.cbxImg.setVisibility(View.VISIBLE);
        }else {
            viewHolder.cbxImg.setVisibility(View.GONE);
        }

        // A click fires after the CheckBox has toggled itself, so isChecked() reports the new
        // state. The listener is attached again on every bind, so a recycled row reports its
        // current position.
        viewHolder.cbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.checkListener(position,viewHolder.cbx.isChecked());
                }
            }
        });


        viewHolder.cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        viewHolder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Reads itemList at click time, so the flag reflects any change made after the
                    // row was bound.
                    listener.contentListener(position,itemList.get(position).getProvince().isChecked());
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's views; stored as the row tag.
     */
    static class ViewHolder{
        LinearLayout mainLl; //主布局
        ImageView cbxImg; //选中的标识
        CheckBox cbx; // 是否选中
        TextView nameTv; // 省份名
    }

    /**
     * Host callbacks: checkListener receives the toggled checkbox state, and contentListener
     * receives the province's stored flag.
     */
    public interface Listener{

        void checkListener(int position,boolean isCheck);
        void contentListener(int position,boolean isCheck);
    }
}
