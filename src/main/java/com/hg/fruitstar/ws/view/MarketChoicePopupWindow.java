/*
 * Full-screen popup that lists market names. The constructor inflates the layout, slides its inner
 * panel in, shows itself at the bottom of the anchor's window, and fills a ListView from datas.
 * Tapping a row reports its index through OnSelectorPoint and closes the popup; the cancel icon or
 * a tap above the panel closes it without reporting. A listener must be registered through
 * setOnSelectorPosition before a row can be tapped, since the item click calls it directly.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;

import java.util.ArrayList;

/**
 * 选择市场popupwindow
 */
public class MarketChoicePopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * The adapter reads size and items straight from this list each time it draws rows.
     */
    private ArrayList<String> datas;
    private View view;
    /**
     * Set by setOnSelectorPosition and called with the tapped row's index.
     */
    public OnSelectorPoint mOnSelectorPoint;

    /**
     * 选择市场接口
     */
    public interface OnSelectorPoint {
        void setOnSelectorPosition(int position);
    }

    public void setOnSelectorPosition(OnSelectorPoint mOnSelectorPoint) {
        this.mOnSelectorPoint = mOnSelectorPoint;
    }

    /**
     * The view argument only anchors showAtLocation; the field of the same name is reassigned to
     * the inflated content.
     */
    public MarketChoicePopupWindow(Context mContext, View view, ArrayList<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.view = View.inflate(mContext, R.layout.popupwindow_where_shop, null);

        // Only this inner panel animates, so the translucent backdrop appears at once while the
        // panel slides in.
        final LinearLayout popLayout = (LinearLayout) this.view.findViewById(R.id.id_ll_pop);//获取popupwindow界面的linearlayout组件用于执行动画效果

        //动画执行执行效果
        Animation popInAnim = AnimationUtils.loadAnimation(mContext, R.anim.pop_bottom_in);
        popLayout.startAnimation(popInAnim);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);//设置popupwindow界面大小用于修改弹出界面大小
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);//设置popupwindow界面大小用于修改弹出界面大小
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4c000000")));//设置窗口背景
        setFocusable(true);//设置窗口是否可获取焦点
        setOutsideTouchable(true);//触摸popupwindow外部，popupwindow窗口消失
        setContentView(this.view);//为此PopupWindow设置内容视图
        // Shown from the constructor, so creating an instance displays it; the anchor must already
        // be attached to a window.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);//设置popupwindow弹出在屏幕布局位置
        update();
        // Because the content fills the window, taps on the dimmed area reach this listener. An
        // ACTION_UP above the panel's top dismisses, e.g. y 300 with top 800. Returning true
        // consumes every event that reaches the content view itself.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                int top = popLayout.getTop();
                int y = (int) ev.getY();
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Runs after show; the list is bound once here from datas.
        initView(this.view);

    }

    private void initView(View view) {
        ImageView cancelImg = (ImageView) view.findViewById(R.id.id_cancel);
        ListView listView = (ListView) view.findViewById(R.id.id_lv);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // New rows are inflated from item_tv only when convertView is null, and the TextView is
        // cached in the tag so reused rows skip findViewById.
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Object getItem(int position) {
                return datas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_tv, parent, false);
                    holder = new ViewHolder();
                    holder.tv = (TextView) convertView.findViewById(R.id.id_tv);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv.setText(datas.get(position));
                return convertView;
            }

            class ViewHolder {
                private TextView tv;
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the index into datas, not the text, so the caller resolves the name from
                // its own list.
                mOnSelectorPoint.setOnSelectorPosition(position);
                dismiss();
            }
        });

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
