/*
 * Binds pre-sale orders into rows showing the end time, status, title, original and current
 * prices, and a product image loaded through LoadImgUtil. The quantity and spec lines depend on
 * package type: bulk items show the count and spec in kilograms. Every other type shows the count
 * in boxes and the spec in kilograms per box. Views are cached in a ViewHolder kept as the row
 * tag, and every field is rewritten on each bind.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.model.PackageTypeEnum;
import com.galrilix.model.SpPreOrderWsListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class PreSaleListAdapter extends YBaseAdapter<SpPreOrderWsListModel> {

    public PreSaleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_pre_sale_list,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.id_tv_time); //时间
            viewHolder.stateTv = (TextView) convertView.findViewById(R.id.id_tv_state); //状态
            viewHolder.headImg = (ImageView) convertView.findViewById(R.id.id_img_head); //头像
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.id_tv_name); //水果名称
            viewHolder.price1 = (TextView) convertView.findViewById(R.id.id_tv_price1); //原价
            viewHolder.price2 = (TextView) convertView.findViewById(R.id.id_tv_price2); //现价
            viewHolder.guigeTv = (TextView) convertView.findViewById(R.id.id_tv_guige); //规格
            viewHolder.numbTv = (TextView) convertView.findViewById(R.id.id_tv_numb); //数量
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SpPreOrderWsListModel model = itemList.get(position);
        viewHolder.timeTv.setText(model.getEndTime());
        // The status label is the enum constant's toString, so its text follows that enum's
        // naming.
        viewHolder.stateTv.setText(model.getStatusEnum().toString());
        viewHolder.nameTv.setText(model.getTitle());
        viewHolder.price1.setText(model.getPrice1());
        viewHolder.price2.setText(model.getPrice2());
        LoadImgUtil.loadimg(model.getImgUrl(), viewHolder.headImg);
        // Only 散装 uses kilograms for the count; any other package type, null included, gets box
        // wording. With count 20 and weight 15, bulk shows "数量:20公斤" and "规格:15公斤", while boxed
        // shows "数量:20箱" and "规格:15公斤/箱".
        if (model.getPackageType() == PackageTypeEnum.散装){

            viewHolder.numbTv.setText("数量:"+model.getCount()+"公斤");
            viewHolder.guigeTv.setText("规格:"+model.getPackageWeight()+"公斤");
        }else {
            viewHolder.numbTv.setText("数量:"+model.getCount()+"箱");
            viewHolder.guigeTv.setText("规格:"+model.getPackageWeight()+"公斤/箱");
        }

        return convertView;
    }

    /**
     * Holds one row's eight views; created once per inflated row.
     */
    private class ViewHolder{
        private TextView timeTv; //时间
        private TextView stateTv; //状态
        private ImageView headImg; //头像
        private TextView nameTv; //水果名称
        private TextView price1; //原价
        private TextView price2; //现价
        private TextView guigeTv; //规格
        private TextView numbTv; //数量
    }
}
