/*
 * Shows a bottom popup with three linked wheels for picking a province, a city and a district,
 * read from tb_address through db.rawQuery, and hands the chosen names and codes to a GetAddress
 * callback. Codes nest by prefix: a two-character code is a province, and each lower level adds
 * two characters to its parent's code. The constructor loads all provinces, plus the cities and
 * districts under the first entries, builds the wheels and already shows the popup. The wheel
 * listeners keep the lists and the three positions in step as the user scrolls, and
 * setCurrentPlace or setToZJ can preselect entries afterwards.
 */
package com.galrilix.core.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galrilix.core.R;
import com.galrilix.core.util.DB;
import com.galrilix.core.util.L;
import com.taro.wheel.widget.OnWheelChangedListener;
import com.taro.wheel.widget.WheelView;
import com.taro.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 地址选择器
 */
public class AddressSelectorPopupWindow extends PopupWindow {

    private Context mContext;
    private View rootView;          //对话框View
    private DB db;
    protected GetAddress mGetAddress;
    private Button okBtn, cancelBtn;
    private WheelView provinceWheel, cityWheel, countyWheel;//省，市， 区选择器

    private View parentView;

    /**
     * Parallel lists: index i of a name list and of its code list describe the same row, and the
     * three position fields index into them.
     */
    ArrayList<String> provinceName = new ArrayList<String>();
    ArrayList<String> provinceCode = new ArrayList<String>();
    ArrayList<String> cityName = new ArrayList<String>();
    ArrayList<String> cityCode = new ArrayList<String>();
    ArrayList<String> countryName = new ArrayList<String>();
    ArrayList<String> countryCode = new ArrayList<String>();

    private String province, city, country;       //省， 市，区

    /**
     * Start at 0 to match the lists loaded by getData; the wheel listeners update them and the OK
     * handler reads them.
     */
    private int provincePosition = 0, cityPosition = 0, countryPosition = 0; //省，市，区的位置

    /**
     * Receives the name and code at each level when OK is pressed.
     */
    public interface GetAddress {
        void Address(String province_name, String province_code, String city_name, String city_code, String country_name, String country_code);
    }

    public void setAddress(GetAddress mGetAddress) {
        this.mGetAddress = mGetAddress;
    }

    /**
     * Construction runs the queries and shows the popup at the bottom of parentView, so parentView
     * must already be attached to a window; at least one province and one city must exist, or the
     * get calls in getData throw.
     */
    public AddressSelectorPopupWindow(Context context, View parentView) {
        super();
        this.mContext = context;
        this.parentView = parentView;
        rootView = View.inflate(mContext, R.layout.popupwindow_address, null);
        LinearLayout ll_pop = (LinearLayout) rootView.findViewById(R.id.id_ll_pop);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_bottom_in);
        ll_pop.setAnimation(animation);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4c000000")));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(rootView);
        update();

        // The popup fills the screen, so taps on the area around the panel land on rootView. A
        // release above the top of ll_pop dismisses the popup, and returning true consumes every
        // touch on rootView.
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = ll_pop.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // db must be set before initData, which queries it.
        db = DB.getInstance(mContext);
        initData();

    }

    /**
     * 弹出式对话框
     **/
    public void show() {
        this.showAtLocation(parentView,
                Gravity.BOTTOM, 0, 0);
    }

    private void initData() {

        // Data must load before initView, which builds the wheel adapters from these lists.
        getData();
        initView(rootView);
    }

    /**
     * 初始化省，市，地区选择页面
     */
    private void getData() {
        getProvinceData();
        // Starts from position 0 at each level, so each list must be non-empty here.
        getCityData(provinceCode.get(provincePosition));
        getCountryData(cityCode.get(cityPosition));
    }

    /**
     * 查询省级菜单
     */
    private void getProvinceData() {
        // In LIKE each _ matches exactly one character, so only two-character codes, the
        // provinces, are returned.
        String sql = "select name,code from tb_address where code like '__'";
        Cursor c = db.rawQuery(sql);

        while (c.moveToNext()) {
            provinceName.add(c.getString(c.getColumnIndex("name")));
            provinceCode.add(c.getString(c.getColumnIndex("code")));
        }
        L.i("getProvinceData-->" + provinceName.toString());
        // provinceName and provinceCode are appended to without clearing, which holds because this
        // runs only once, from getData.
        c.close();
    }

    /**
     * 跟据省菜单(provinceCode)查询市级菜单
     *
     * @param pcode 省菜单的代码
     */
    private void getCityData(String pcode) {
        // Cleared first because these lists are reused whenever the province changes.
        cityName.clear();
        cityCode.clear();
        // Matches codes exactly two characters longer than pcode that start with it, so a
        // two-character province code yields the four-character codes of its cities.
        String sql = "select name,code from tb_address where code like '" + pcode + "__'";
        Cursor c = db.rawQuery(sql);

        while (c.moveToNext()) {
            cityName.add(c.getString(c.getColumnIndex("name")));
            cityCode.add(c.getString(c.getColumnIndex("code")));
        }
        L.i("getCityData-->" + cityName.toString());
        c.close();
    }

    /**
     * 根据市级菜单(cityCode)查询区级菜单
     *
     * @param cityCode 市菜单的代码
     */
    private void getCountryData(String cityCode) {
        countryName.clear();
        countryCode.clear();
        // Same prefix rule one level down: only codes made of cityCode plus two characters match.
        String sql = "select name,code from tb_address where code like '" + cityCode + "__'";
        Cursor c = db.rawQuery(sql);

        while (c.moveToNext()) {
            countryName.add(c.getString(c.getColumnIndex("name")));
            countryCode.add(c.getString(c.getColumnIndex("code")));
        }
        L.i("getCountryData-->" + countryName.toString());
        c.close();
    }


    private void initView(View convertView) {
        okBtn = (Button) convertView.findViewById(R.id.id_btn_ok);

        cancelBtn = (Button) convertView.findViewById(R.id.id_btn_cancle);

        provinceWheel = (WheelView) convertView.findViewById(R.id.id_province);
        provinceWheel.setWheelForeground(R.drawable.wheel_val_holo);
        provinceWheel.setShadowColor(0xB3FFFFFF, 0xB3FFFFFF, 0xB3FFFFFF);

        cityWheel = (WheelView) convertView.findViewById(R.id.id_city);
        cityWheel.setWheelForeground(R.drawable.wheel_val_holo);
        cityWheel.setShadowColor(0xB3FFFFFF, 0xB3FFFFFF, 0xB3FFFFFF);

        countyWheel = (WheelView) convertView.findViewById(R.id.id_country);
        countyWheel.setWheelForeground(R.drawable.wheel_val_holo);
        countyWheel.setShadowColor(0xB3FFFFFF, 0xB3FFFFFF, 0xB3FFFFFF);

        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        countyWheel.setVisibleItems(7);

        updateProvinceStrData();
        updateCityStrData();
        updateCountryStrData();

        // Listeners are attached after the first adapters, and the popup is then shown as part of
        // construction.
        initListener();
        show();
    }


    /**
     * 更新省
     */
    private void updateProvinceStrData() {


        // Names are copied into an array because ArrayWheelAdapter is built from one; every call
        // replaces the wheel's adapter.
        String CityDate[] = new String[provinceName.size()];

        for (int i = 0; i < provinceName.size(); i++) {
            CityDate[i] = provinceName.get(i);
        }

        ArrayWheelAdapter<String> aAdapter = new ArrayWheelAdapter<>(
                mContext, CityDate);
        provinceWheel.setViewAdapter(aAdapter);
    }

    /**
     * 跟新市
     */
    private void updateCityStrData() {

        // Must run after every change to cityName, since the wheel shows only the array it was
        // given.
        String CityDate[] = new String[cityName.size()];

        for (int i = 0; i < cityName.size(); i++) {
            CityDate[i] = cityName.get(i);
        }
        ArrayWheelAdapter<String> aAdapter = new ArrayWheelAdapter<>(
                mContext, CityDate);
        cityWheel.setViewAdapter(aAdapter);
    }

    /**
     * 更新地区
     */
    private void updateCountryStrData() {

        // Rebuilt after every reload of countryName, for the same reason as the city wheel.
        String CityDate[] = new String[countryName.size()];

        for (int i = 0; i < countryName.size(); i++) {
            CityDate[i] = countryName.get(i);
        }
        ArrayWheelAdapter<String> aAdapter = new ArrayWheelAdapter<>(
                mContext, CityDate);
        countyWheel.setViewAdapter(aAdapter);
    }


    private void initListener() {
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mGetAddress is used without a check, so setAddress must be called before OK can
                // be pressed; each list must also hold an entry at the current position, or get
                // throws.
                mGetAddress.Address(provinceName.get(provincePosition), provinceCode.get(provincePosition),
                        cityName.get(cityPosition), cityCode.get(cityPosition),
                        countryName.get(countryPosition), countryCode.get(countryPosition));
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        provinceWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // A new province invalidates the lower levels, so both lower wheels and their
                // positions return to 0 before the lists are reloaded.
                provincePosition = newValue;
                cityWheel.setCurrentItem(0);
                countyWheel.setCurrentItem(0);

                cityPosition = 0;
                countryPosition = 0;
                if (provinceCode.size() != 0)
                    getCityData(provinceCode.get(provincePosition));
                else {
                    cityName.clear();
                    cityCode.clear();
                }
                // Loads the districts of the first city of the new province, or empties them if
                // that province has no cities.
                if (cityCode.size() != 0)
                    getCountryData(cityCode.get(cityPosition));
                else {
                    countryName.clear();
                    countryCode.clear();
                }
                // Adapters are rebuilt last, so the wheels show the freshly loaded lists.
                updateCityStrData();
                updateCountryStrData();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the district level depends on the city, so the province state is left
                // alone.
                cityPosition = newValue;
                countyWheel.setCurrentItem(0);
                countryPosition = 0;

                if (cityCode.size() != 0)
                    getCountryData(cityCode.get(cityPosition));
                else {
                    countryName.clear();
                    countryCode.clear();
                }
                updateCountryStrData();
            }
        });

        countyWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Lowest level: nothing depends on it, so only the position is stored.
                countryPosition = newValue;
            }
        });
    }


    /**
     * 设定当前地址
     *
     * @param pcode 省代码
     * @param ccode 市代码
     * @param dcode 区代码
     */
    public void setCurrentPlace(String pcode, String ccode, String dcode) {

        // Without a province code, setToZJ picks a province by name instead, and ccode and dcode
        // are ignored.
        if (TextUtils.isEmpty(pcode)) {
            setToZJ();
            return;
        }

        // Each level is matched after the level above has reloaded its children, so ccode is
        // searched among the cities of pcode and dcode among the districts of ccode; a code that
        // is not found leaves that wheel unchanged.
        for (int i = 0; i < provinceCode.size(); i++) {
            if (provinceCode.get(i).equals(pcode)) {
                provinceWheel.setCurrentItem(i);
                getCityData(provinceCode.get(i));
                provincePosition = i;
            }
        }

        for (int i = 0; i < cityCode.size(); i++) {
            if (cityCode.get(i).equals(ccode)) {
                cityWheel.setCurrentItem(i);
                getCountryData(cityCode.get(i));
                cityPosition = i;
            }
        }

        for (int i = 0; i < countryCode.size(); i++) {
            if (countryCode.get(i).equals(dcode)) {
                countyWheel.setCurrentItem(i);
                countryPosition = i;
            }
        }

    }


    /**
     * Selects the province whose name equals the literal below and loads its cities into cityName;
     * cityPosition and countryPosition keep their old values.
     */
    public void setToZJ() {

        for (int i = 0; i < provinceName.size(); i++) {
            if (provinceName.get(i).equals("浙江省")) {
                provinceWheel.setCurrentItem(i);
                getCityData(provinceCode.get(i));
                provincePosition = i;
            }
        }
    }


    /**
     * Setting a dismiss listener also calls DB.close() at that moment, not when the popup is later
     * dismissed.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        DB.close();
    }

}
