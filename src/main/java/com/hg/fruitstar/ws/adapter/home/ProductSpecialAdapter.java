package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.model.CodeNameModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

/**
 * Same row layout and divider rule as ProductChoiceAdapter, bound to code/name items.
 */
public class ProductSpecialAdapter extends YBaseAdapter<CodeNameModel> {

    public ProductSpecialAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_choice, parent, false);
            vh = new ViewHolder();
            vh.nameTv = (TextView) convertView.findViewById(R.id.id_tv);
            vh.line = (View) convertView.findViewById(R.id.id_line);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            // A recycled row may have been the last one, with its divider hidden, so visibility is
            // reset first.
            vh.line.setVisibility(View.VISIBLE);
        }
        CodeNameModel model = (CodeNameModel) getItem(position);
        vh.nameTv.setText(model.getName());
        // Only the last row hides its divider.
        if (getCount() == position + 1) {
            vh.line.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView nameTv;
        private View line;
    }
}
