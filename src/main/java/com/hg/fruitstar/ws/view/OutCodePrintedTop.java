/*
 * Binds the header row of a printed exit-order list. It inflates the layout only when no recycled
 * view is given and caches the two text views in a ViewHolder stored as the view's tag. On every
 * call it writes the model's code, after a fixed label, and its generation time.
 */
package com.hg.fruitstar.ws.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.model.GoOutAndOrderListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.service.OutCodeListAdapter;

public class OutCodePrintedTop implements OutCodePrintedContent {

    private GoOutAndOrderListModel model;

    public OutCodePrintedTop(GoOutAndOrderListModel model) {
        this.model = model;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, LayoutInflater layoutInflater,
                        OutCodeListAdapter.GoOutActionListener listener) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_list_out_code_printed_top, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.outCode = (TextView) convertView.findViewById(R.id.id_tv_code_numb);
            viewHolder.time = (TextView) convertView.findViewById(R.id.id_tv_time);
            convertView.setTag(viewHolder);
        } else {
            // The cast assumes any recycled view passed in was inflated by this class with a
            // ViewHolder tag; a view from another row type would throw ClassCastException.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.outCode.setText("出门单："+model.getCode());
        viewHolder.time.setText(model.getGenerateTime());

        return convertView;
    }

    static class ViewHolder {
        TextView outCode;
        TextView time;
    }
}
