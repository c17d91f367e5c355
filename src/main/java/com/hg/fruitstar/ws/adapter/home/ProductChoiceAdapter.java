/*
 * Renders a plain list of product type names, one PmProductTypeListModel per row, and keeps a
 * holder in each row's tag so recycled rows skip the view lookups; a divider line shows under
 * every row except the last.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilix.model.PmProductTypeListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

public class ProductChoiceAdapter extends YBaseAdapter<PmProductTypeListModel> {
    public ProductChoiceAdapter(Context context) {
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
            // A recycled row may have shown the last item before and had its line hidden, so the
            // line is restored before the last-row check runs.
            vh.line.setVisibility(View.VISIBLE);
        }
        PmProductTypeListModel model = (PmProductTypeListModel) getItem(position);
        vh.nameTv.setText(model.getName());
        // With 4 items only position 3 meets 4 == 3 + 1, so only that row hides its divider.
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
