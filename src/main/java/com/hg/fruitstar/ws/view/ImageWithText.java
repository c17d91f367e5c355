/*
 * Compound view: a LinearLayout that inflates item_btnwithtext into itself, then fills the child
 * TextView and ImageView from the ImageWithText styleable attributes. setText and setImage replace
 * those values later. Both constructors go through initView, so the child fields are set before
 * either setter runs.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;

/**
 * 自定义ImageView,带上下标签的按钮
 */

public class ImageWithText extends LinearLayout {

    private TextView tv;
    private ImageView img;

    public ImageWithText(Context context) {
        super(context);
        initView(context, null);
    }

    public ImageWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children straight to this
        // LinearLayout, which is why findViewById below finds them.
        View.inflate(context, R.layout.item_btnwithtext, this);

        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageWithText);
        // Index 1 supplies the label and index 0 the drawable, and these must match the positions
        // in R.styleable.ImageWithText; with null attrs, as from the one-argument constructor,
        // neither value is defined.
        String strText = (String) ta.getText(1);
        Drawable drawableImg = ta.getDrawable(0);

        tv = (TextView) findViewById(R.id.id_tv);
        img = (ImageView) findViewById(R.id.id_img);

        //设置文字和图片
        tv.setText(strText);
        img.setImageDrawable(drawableImg);

        //释放资源
        ta.recycle();
    }

    /**
     * 设置文本
     *
     * @param text
     */
    public void setText(String text) {
        tv.setText(text);
    }

    /**
     * 设置图片
     *
     * @param resid
     */
    public void setImage(int resid) {
        img.setImageResource(resid);
    }

}
