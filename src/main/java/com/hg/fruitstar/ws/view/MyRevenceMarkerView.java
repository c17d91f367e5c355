/*
 * Bubble shown over a tapped chart bar. refreshContent takes the highlight's x as an index into
 * list and shows that entry's amount formatted as money. Both offset methods then place the bubble
 * from that same stored index, so refreshContent must run before them.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.widget.TextView;

import com.galrilix.core.util.NumberUtil;
import com.galrilix.model.StaUnitModel;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.hg.fruitstar.ws.R;

import java.util.List;

/**
 * 柱状图上设置提示气泡
 */

public class MyRevenceMarkerView extends MarkerView {

    private TextView tv;
    private Context context;
    private List<StaUnitModel> list;
    private int position;

    public MyRevenceMarkerView(Context context, int layoutResource, List<StaUnitModel> list) {
        super(context, layoutResource);
        this.context = context;
        this.list = list;
        tv = (TextView) findViewById(R.id.id_tv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is used as a list index, so bars have to sit at x 0, 1, 2… in list order; a fractional
        // x is truncated by the cast.
        this.position = (int) highlight.getX();
        tv.setText(NumberUtil.formatMoney(list.get(position).getAmout()));
    }

    @Override
    public int getXOffset(float xpos) {

        int xOffset = 0;
        // Index 0 keeps the bubble to the right of the point, and index 6 moves it fully to the
        // left. A bubble 120 px wide gets offset 0, −120, or −60 for any other bar.
        if (this.position == 0) {
            xOffset = 0;
        } else if (this.position == 6) {
            xOffset = -(getWidth());
        } else {
            xOffset = -(getWidth() / 2);
        }
        return xOffset;
    }

    @Override
    public int getYOffset(float ypos) {

        int yOffset = 0;
        // Index 0 lifts the bubble by its whole height; every other index lifts it by half.
        if (this.position == 0) {
            yOffset = -getHeight();
        } else {
            yOffset = -(getHeight() / 2);
        }
        return yOffset;
    }
}
