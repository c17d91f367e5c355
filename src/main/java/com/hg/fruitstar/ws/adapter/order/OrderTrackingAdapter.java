/*
 * Renders tracking entries as a vertical timeline in which each row is a dot between an upper and
 * a lower line, with content text and time. Rows reuse views through a holder stored in the tag.
 * The style depends only on position: the first entry is highlighted as the current step, and all
 * later entries share a muted style.
 */
package com.hg.fruitstar.ws.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.model.TraceModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

/**
 * 订单跟踪的Adapter
 */
public class OrderTrackingAdapter extends YBaseAdapter<TraceModel>{

    public OrderTrackingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for new rows, and recycled rows read the holder
        // from the tag.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_logistics,parent,false);
            holder = new ViewHolder();
            holder.upLine = convertView.findViewById(R.id.line_up);
            holder.bot = convertView.findViewById(R.id.dot);
            holder.bottomLine = convertView.findViewById(R.id.line_bottom);
            holder.contentTv = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets line visibility, both text colors and the dot drawable, because a
        // recycled row would otherwise keep the styling of the row it last showed. With a single
        // entry, position 0 is also the last, and the first branch wins, so that entry is
        // highlighted and has no upper line.
        if(position==0){
            //第一个物流信息的正在进行状态样式
            holder.upLine.setVisibility(View.INVISIBLE);
            holder.contentTv.setTextColor(Color.parseColor("#CF3F3F"));
            holder.timeTv.setTextColor(Color.parseColor("#CF3F3F"));
            holder.bot.setBackgroundResource(R.drawable.shape_logistics_dot_ing);
        }else if(position==getCount()-1){
            //最后一个物流信息的结束状态样式
            holder.upLine.setVisibility(View.VISIBLE);
            holder.contentTv.setTextColor(Color.parseColor("#333333"));
            holder.timeTv.setTextColor(Color.parseColor("#999999"));
            holder.bot.setBackgroundResource(R.drawable.shape_logistics_dot);
        }else{
            //已经结束的物流信息样式
            holder.upLine.setVisibility(View.VISIBLE);
            holder.contentTv.setTextColor(Color.parseColor("#333333"));
            holder.timeTv.setTextColor(Color.parseColor("#999999"));
            holder.bot.setBackgroundResource(R.drawable.shape_logistics_dot);
        }

        TraceModel model = itemList.get(position);
        holder.contentTv.setText(model.getAcceptStation());
        holder.timeTv.setText(model.getAcceptTime());

        return convertView;
    }

    static class ViewHolder {
        View upLine;//上面的线条
        View bot;//中间的点
        View bottomLine;//下面的线条
        TextView contentTv;
        TextView timeTv;
    }
}
