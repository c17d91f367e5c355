/*
 * Sizes a ListView to the full height of all its rows so it can sit inside a scrolling parent.
 * Call it after the adapter is set, and again when the rows change.
 */
package com.galrilix.core.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 布局计算
 */
public class CacLayoutUtil {

	private CacLayoutUtil() {
	}

	/**
	 * 按所有行的高度设置 ListView 的高度（嵌在 ScrollView 中时全部展开）
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		// Each row is built fresh with a null convertView and measured without limits to get its
		// natural height. For example, three 50 px rows with a 2 px divider give 150 + 2 × 2 =
		// 154.
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}
}
