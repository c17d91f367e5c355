/*
 * A compound row view that inflates item_shop_manager into itself. It sets the left label and the
 * icon from XML attributes, and its right-hand text can be set later from code.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hg.fruitstar.ws.R;

public class ShopManagerView extends RelativeLayout {

    private TextView leftTv;

    private TextView rightTv;

    private ImageView img;

    private String leftTxt;
    private String rightTxt;
    private Drawable drawable;
    private TypedArray typedArray;

    public ShopManagerView(Context context) {
        super(context);
        initView(context, null);
    }
    /**
     * Each constructor inflates the layout and reads attributes, so the child views are set
     * before setRightText is called.
     */
    public ShopManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    public ShopManagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        View.inflate(context, R.layout.item_shop_manager, this);
        // With the one-argument constructor, attrs is null, so no attribute values are found.
        // getString then returns null and the label shows no text.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShopManagerView);
        // Indices 1 and 0 are positions in the R.styleable.ShopManagerView array, so they depend
        // on the order of the attributes in that declaration.
        leftTxt = typedArray.getString(1);
        drawable = typedArray.getDrawable(0);
        leftTv = (TextView) findViewById(R.id.id_tv);
        rightTv = (TextView) findViewById(R.id.id_tv_extra);
        img = (ImageView) findViewById(R.id.id_img);
        leftTv.setText(leftTxt);
        img.setImageDrawable(drawable);
        // The TypedArray is recycled once both values are read. The field still refers to it, but
        // it must not be read again.
        typedArray.recycle();
    }

    public void setRightText(String text){
        rightTv.setText(text);
    }
}
