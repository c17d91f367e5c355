/*
 * Shows a full-screen popup with three linked wheels for picking a product's place of origin, and
 * reports the pick through the GetAddress callback. The first wheel holds two fixed entries. Each
 * choice there loads the second wheel from the tb_place table in db_fruit.db, and the second
 * wheel's choice then loads the third. Each level keeps parallel name and code lists, indexed by
 * the positions that the change listeners record, and these are copied into array adapters after
 * every reload. The constructor shows the popup, opens the database and loads the data before
 * wiring the views, so the lists are filled before any adapter is built.
 */
package com.hg.fruitstar.ws.view;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.hg.fruitstar.ws.R;
import com.taro.wheel.widget.OnWheelChangedListener;
import com.taro.wheel.widget.WheelView;
import com.taro.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 产品产地选择弹窗
 */
public class ProductPlaceSelectorPopupWindow extends PopupWindow {

    private Button okBtn, cancelBtn;
    private WheelView wheel1, wheel2, wheel3;
    protected GetAddress mGetAddress;

    /**
     * Parallel lists: index i of each name list matches index i of its code list, and the wheel
     * positions index both, so every reload clears and refills the pair together.
     */
    ArrayList<String> ProvinceStr = new ArrayList<>();
    ArrayList<String> ProvinceCode = new ArrayList<>();
    ArrayList<String> CityStr = new ArrayList<>();
    ArrayList<String> CityCode = new ArrayList<>();
    ArrayList<String> CountryStr = new ArrayList<>();
    ArrayList<String> CountryCode = new ArrayList<>();

    /**
     * Last positions reported by the change listeners; the OK handler reads these, and a change on
     * a parent wheel resets its children to 0.
     */
    private int wheel1Position = 0;
    private int wheel2Position = 0;
    private int wheel3Position = 0;
    /**
     * Opened in the constructor; the only close is in the wrapper installed by
     * setOnDismissListener.
     */
    private SQLiteDatabase db;
    private Context mContext;

    /**
     * Builds the popup and shows it at once at the bottom of parent, then opens the database and
     * fills all three wheels. Once a dismiss listener is set, dismissing closes the database.
     */
    public ProductPlaceSelectorPopupWindow(final Context context, final View parent) {
        this.mContext = context;
        View view = View.inflate(context, R.layout.popupwindow_address, null);
        final LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.id_ll_pop);
        popLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_bottom_in));
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#4c000000"));
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The popup is shown from inside the constructor, so parent must already be attached to a
        // window when the object is created.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        this.update();

        // Consumes every touch on the root view. Only a finger lifted above the options panel's
        // top edge dismisses the popup; touches inside the panel do nothing here.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = popLayout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // getData queries tb_place immediately, so the table must exist with name, code and
        // countryCode columns.
        db = context.openOrCreateDatabase("db_fruit.db", Context.MODE_PRIVATE, null);
        this.getData();
        this.initView(view);
    }

    /**
     * Receives the final pick: the chosen code and name, and as third argument the first wheel's
     * index (0 or 1), not its code string.
     */
    public interface GetAddress {

        public void Address(String cityCode, String city, int provinceId);
    }

    /**
     * Must be set before OK is tapped, because the OK handler calls the callback without a null
     * check.
     */
    public void setAddress(GetAddress getAdress) {
        this.mGetAddress = getAdress;
    }

    /**
     * Loads all three levels for the initial positions of 0. The first second-level query must
     * return at least one row, because CityCode.get(0) is read for the third level.
     */
    private void getData() {
        getWheel1Date();
        getWheel2Date(ProvinceCode.get(wheel1Position));
        getWheel3Date(CityCode.get(wheel2Position));
    }

    /**
     * Fixed first level: code 1 pairs with the first label and code 2 with the second, and
     * getWheel2Date turns the code into the countryCode filter.
     */
    private void getWheel1Date() {
        ProvinceCode.add("1");//进口
        ProvinceCode.add("2");//国产
        ProvinceStr.add("进口");
        ProvinceStr.add("国产");
    }

    /** 从数据库获取二级水果地点 */
    private void getWheel2Date(String provinceid) {
        // In LIKE, '__' matches codes of exactly two characters, so only top-level places of the
        // chosen origin are read. Any provinceid other than "1" falls into the countryCode '2'
        // query.
        CityStr.clear();
        CityCode.clear();
        Cursor rawQuery;
        if (provinceid.equals("1")) {
            rawQuery = db.rawQuery("select name,code from tb_place where code like '__' and countryCode='1'", null);
        } else {
            rawQuery = db.rawQuery("select name,code from tb_place where code like '__' and countryCode='2'", null);
        }
        // Rows are added in the order the query returns them, and that order becomes the wheel
        // order.
        while (rawQuery.moveToNext()) {
            String name = rawQuery.getString(rawQuery.getColumnIndex("name"));
            String code = rawQuery.getString(rawQuery.getColumnIndex("code"));
            CityStr.add(name);
            CityCode.add(code);
        }
        rawQuery.close();
    }

    /**
     * 获取第三次水果地点数据
     *
     * @param cityId
     *         cityId
     */
    private void getWheel3Date(String cityId) {
        CountryStr.clear();
        CountryCode.clear();
        // Each underscore matches one character. For a city code such as 12 the pattern is 12__,
        // which selects only four-character codes starting with 12; the prefix alone limits the
        // rows to that city.
        String sql = "select name,code from tb_place where code like ?";
        Cursor rawQuery = db.rawQuery(sql, new String[]{cityId + "__"});
        while (rawQuery.moveToNext()) {
            String name = rawQuery.getString(rawQuery.getColumnIndex("name"));
            String code = rawQuery.getString(rawQuery.getColumnIndex("code"));
            CountryStr.add(name);
            CountryCode.add(code);
        }
        rawQuery.close();
    }

    private void initView(View view) {
        okBtn = (Button) view.findViewById(R.id.id_btn_ok);
        cancelBtn = (Button) view.findViewById(R.id.id_btn_cancle);

        wheel1 = (WheelView) view.findViewById(R.id.id_province);
        wheel1.setWheelForeground(R.drawable.wheel_val_holo);
        wheel1.setShadowColor(0xB3FFFFFF, 0xB3FFFFFF, 0xB3FFFFFF);

        wheel2 = (WheelView) view.findViewById(R.id.id_city);
        wheel2.setWheelForeground(R.drawable.wheel_val_holo);
        wheel2.setShadowColor(0xB3FFFFFF, 0xB3FFFFFF, 0xB3FFFFFF);

        wheel3 = (WheelView) view.findViewById(R.id.id_country);
        wheel3.setWheelForeground(R.drawable.wheel_val_holo);
        wheel3.setShadowColor(0xB3FFFFFF, 0xB3FFFFFF, 0xB3FFFFFF);

        wheel1.setVisibleItems(7);
        wheel2.setVisibleItems(7);
        wheel3.setVisibleItems(7);

        updataProvinceStrData();// 加载省份数据
        updataCityStrData();// 加载城市数据
        updataCountryStrData();// 加载国家数据

        initListener();
    }

    /**
     * Copies the list into a new array for the adapter, so later changes to the list reach the
     * wheel only when the adapter is rebuilt.
     */
    private void updataProvinceStrData() {
        String strEler[] = new String[ProvinceStr.size()];
        for (int i = 0; i < ProvinceStr.size(); i++) {
            strEler[i] = ProvinceStr.get(i);
        }
        wheel1.setViewAdapter(new ArrayWheelAdapter<>(mContext, strEler));
    }

    private void updataCityStrData() {
        String strEler[] = new String[CityStr.size()];
        for (int i = 0; i < CityStr.size(); i++) {
            strEler[i] = CityStr.get(i);
        }
        wheel2.setViewAdapter(new ArrayWheelAdapter<>(mContext, strEler));
    }

    private void updataCountryStrData() {
        String strEler[] = new String[CountryStr.size()];
        // With no third-level rows, the wheel gets one blank item so it still shows a row.
        // CountryCode stays empty, and the OK handler checks exactly that to fall back to the
        // second-level pick.
        if (CountryStr.size() > 0) {
            for (int i = 0; i < CountryStr.size(); i++) {
                strEler[i] = CountryStr.get(i);
            }
            wheel3.setViewAdapter(new ArrayWheelAdapter<>(mContext, strEler));
        } else {
            String strlerr[] = new String[1];
            strlerr[0] = "";
            wheel3.setViewAdapter(new ArrayWheelAdapter<>(mContext, strlerr));
        }
    }

    private void initListener() {
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: a second-level place with no children leaves CountryCode empty, so the
                // callback gets that place's code and name. Otherwise it gets the third-level
                // entry at wheel3Position. The popup is dismissed after the callback returns.
                if (CountryCode.size() > 0) {
                    mGetAddress.Address(CountryCode.get(wheel3Position), CountryStr.get(wheel3Position), wheel1Position);
                } else {
                    mGetAddress.Address(CityCode.get(wheel2Position), CityStr.get(wheel2Position), wheel1Position);
                }
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        wheel1.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Both child wheels and their stored positions go back to 0 before reloading,
                // because the new lists may be shorter than the old index. The second level is
                // then reloaded for the new origin, and the third level for the second level's
                // first entry.
                wheel1Position = newValue;
                wheel2.setCurrentItem(0);
                wheel3.setCurrentItem(0);
                wheel2Position = 0;
                wheel3Position = 0;
                getWheel2Date(ProvinceCode.get(wheel1Position));
                getWheel3Date(CityCode.get(wheel2Position));
                updataCityStrData();
                updataCountryStrData();
            }
        });

        wheel2.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the third level depends on this wheel, so only it is reset and reloaded.
                wheel2Position = newValue;
                wheel3.setCurrentItem(0);
                wheel3Position = 0;
                getWheel3Date(CityCode.get(wheel2Position));
                updataCountryStrData();
            }
        });

        wheel3.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheel3Position = newValue;
            }
        });

    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Wraps the caller's listener so that any dismissal (OK, cancel or a tap above the panel)
        // first closes the database and then calls the listener if one was given. Passing null
        // still installs the closing wrapper.
        final OnDismissListener listener = onDismissListener;
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                db.close();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }
}
