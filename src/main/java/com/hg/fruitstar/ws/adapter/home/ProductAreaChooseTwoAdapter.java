/*
 * Shows second-level areas as rows, each with a name and a checkbox that mirrors the model's
 * checked flag. Views are cached in a ViewHolder kept as the row tag. The checkbox is set in both
 * branches, so a recycled row never keeps another area's state. No click handling is attached
 * here.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrilix.model.CodeNameModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ProductAreaChooseTwoAdapter extends YBaseAdapter<CodeNameModel>{

    public ProductAreaChooseTwoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // One branch always assigns viewHolder, so the null start value is never used past this
        // point.
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_product_area_choose_two,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name); //地名
            viewHolder.cbx = (CheckBox) convertView.findViewById(R.id.cbx);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CodeNameModel model = itemList.get(position);
        if (model.isChecked()){
            viewHolder.cbx.setChecked(true);
        }else {
            viewHolder.cbx.setChecked(false);
        }
        viewHolder.nameTv.setText(model.getName());

        return convertView;
    }

    /**
     * One instance per inflated row, holding its name text and checkbox.
     */
    static class ViewHolder{
        TextView nameTv; //地名
        CheckBox cbx; //选中标识
    }
}
