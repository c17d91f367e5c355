/*
 * Builds its child views in code: a left text view that can carry an icon, a vertical centre block
 * with the title and a hidden subtitle, a horizontal right block that grows as actions are added,
 * and a bottom divider. Sizes are given in dp and converted through dip2px. The setters only
 * change these children. setActionTextColor stores its colour, so later addAction calls use it
 * too.
 */
package com.galrilix.core.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回按钮，中间标题（可带副标题），右边若干操作按钮，底部一条分隔线。
 * setTitle 的文字里如有换行，换行后的部分作为副标题显示在标题下面。
 */
public class TitleBar extends RelativeLayout {

    /**
     * Height of the left, centre and right sections.
     */
    private static final int BAR_HEIGHT_DP = 48;
    private static final int PADDING_DP = 12;

    private TextView mLeftText;
    private TextView mTitleText;
    private TextView mSubTitleText;
    private LinearLayout mRightLayout;
    private View mDividerView;
    /**
     * Default colour for text actions until setActionTextColor changes it.
     */
    private int mActionTextColor = 0xFF333333;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int barHeight = dip2px(BAR_HEIGHT_DP);
        int padding = dip2px(PADDING_DP);

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(padding, 0, padding, 0);
        // The left view takes the full section height, so the whole strip is clickable even when
        // it shows only an icon.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftText, leftParams);

        LinearLayout centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        // Centre gravity keeps the title vertically centred while the subtitle is hidden.
        centerLayout.setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleText.setSingleLine();
        centerLayout.addView(mTitleText);
        mSubTitleText = new TextView(context);
        mSubTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubTitleText.setSingleLine();
        mSubTitleText.setVisibility(GONE);
        centerLayout.addView(mSubTitleText);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        // Centred on the whole bar, regardless of how wide the side blocks are.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerLayout, centerParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightLayout, rightParams);

        mDividerView = new View(context);
        // A height of 1 is in raw pixels, not dp.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mDividerView, dividerParams);
    }

    public void setLeftImageResource(int resId) {
        // The drawable is shown left of the text at its intrinsic size; resId 0 removes it.
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftClickListener(OnClickListener l) {
        mLeftText.setOnClickListener(l);
    }

    public void setLeftVisible(boolean visible) {
        mLeftText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence title) {
        String text = title == null ? "" : title.toString();
        // Only the first newline splits: "A\nB\nC" gives title A and the subtitle "B\nC" on one
        // line, while a null title gives empty text and hides the subtitle.
        int index = text.indexOf('\n');
        if (index >= 0) {
            mTitleText.setText(text.substring(0, index));
            mSubTitleText.setText(text.substring(index + 1));
            mSubTitleText.setVisibility(VISIBLE);
        } else {
            mTitleText.setText(text);
            mSubTitleText.setVisibility(GONE);
        }
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    public void setSubTitleColor(int color) {
        mSubTitleText.setTextColor(color);
    }

    public void setDividerColor(int color) {
        mDividerView.setBackgroundColor(color);
    }

    /**
     * 操作按钮的文字颜色，已添加的和之后添加的都用这个颜色
     */
    public void setActionTextColor(int color) {
        mActionTextColor = color;
        // Only TextView children are recoloured; image actions are left unchanged.
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View view = mRightLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
    }

    /**
     * 在右边添加一个操作按钮：getDrawable() 不为 0 时是图片按钮（ImageView），否则是文字按钮（TextView）。
     * 返回添加的按钮，点击时调用 action.performAction。
     */
    public View addAction(final Action action) {
        View view;
        // A non-zero drawable wins even if getText returns text, and that text is then ignored.
        if (action.getDrawable() != 0) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(action.getDrawable());
            view = img;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(mActionTextColor);
            view = text;
        }
        int padding = dip2px(PADDING_DP);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // Each new action is added at the right end of the block, so actions appear left to right
        // in the order they were added.
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dip2px(int dp) {
        // Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 标题栏右边的操作
     */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * 只有文字的操作
     */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
