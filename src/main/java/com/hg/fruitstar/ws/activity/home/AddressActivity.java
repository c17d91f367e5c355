/*
 * Edits a shop's pickup (delivery) address. On create it loads the saved address from the server
 * into the form and the six region fields. Tapping the address field opens a region picker seeded
 * with the current codes, and the picker's result replaces both the shown text and the stored
 * names and codes. Saving packs the text fields and the stored region into an SpShopDeliveryModel,
 * sends it, and closes the screen on success.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.KeyBoardUtil;
import com.galrilix.core.util.T;
import com.galrilix.core.view.AddressSelectorPopupWindow;
import com.galrilix.model.SpShopDeliveryModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

public class AddressActivity extends YBaseActivity {

    private static final String TAG = AddressActivity.class.getSimpleName();
    private EditText nameEdt;
    private EditText numPhoneEdt;
    private EditText detailAddressEdt;
    private EditText msgPhoneEdt;
    private TextView addressTv;
    private Button okBtn;
    /**
     * Kept as a field because the region picker is anchored to this view.
     */
    private View rootView = null;

    /**
     * Names and codes of the chosen province, city and county. They are filled by initData or by
     * the picker and sent by updateAddress; they stay null until one of those two runs.
     */
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String countyName;
    private String countyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand so the root view can be kept for the popup.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_address, null);
        setContentView(rootView);
        initView();
        initData();
    }

    private void initView() {
        initTitleBar("提货地址");
        nameEdt = (EditText) findViewById(R.id.id_edt_name);
        numPhoneEdt = (EditText) findViewById(R.id.id_edt_phone_num);
        addressTv = (TextView) findViewById(R.id.id_tv_address);
        detailAddressEdt = (EditText) findViewById(R.id.id_edt_address_detail);
        msgPhoneEdt = (EditText) findViewById(R.id.id_edt_msg_phone);
        okBtn = (Button) findViewById(R.id.btn_save);

        initListener();
    }

    private void initListener() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddress();
            }
        });
        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard so it does not cover the picker.
                KeyBoardUtil.hideSoftKeybord(AddressActivity.this);
                AddressSelectorPopupWindow addressSelectorPopupWindow = new AddressSelectorPopupWindow(context, rootView);
                // Seeds the picker with the current codes so it opens on the region already
                // chosen; these may be null before any data has loaded.
                addressSelectorPopupWindow.setCurrentPlace(provinceCode, cityCode, countyCode);
                addressSelectorPopupWindow.setAddress(new AddressSelectorPopupWindow.GetAddress() {
                    @Override
                    public void Address(String province, String provinceCode, String city, String cityCode, String County, String countyCode) {
                        // For these two city values the city is left out of the shown text, so
                        // only province plus county appear; the stored cityName still keeps the
                        // value.
                        if (city.equals("市辖区") || city.equals("县")) {
                            addressTv.setText(province + County);
                        } else {
                            addressTv.setText(province + city + County);
                        }
                        AddressActivity.this.provinceName = province;
                        AddressActivity.this.provinceCode = provinceCode;
                        AddressActivity.this.cityName = city;
                        AddressActivity.this.cityCode = cityCode;
                        AddressActivity.this.countyName = County;
                        AddressActivity.this.countyCode = countyCode;
                    }
                });
            }
        });
    }

    /**
     * Sends all fields as they are: no field is checked, and the region fields may be null if
     * nothing has loaded or been picked yet.
     */
    private void updateAddress() {
        SpShopDeliveryModel model = new SpShopDeliveryModel();
        model.setLinkMan(nameEdt.getText().toString());
        model.setOffciePhone(numPhoneEdt.getText().toString());
        model.setProvinceCode(provinceCode);
        model.setProvinceName(provinceName);
        model.setCityCode(cityCode);
        model.setCityName(cityName);
        model.setCountyCode(countyCode);
        model.setCountyName(countyName);
        model.setAddress(detailAddressEdt.getText().toString());
        model.setMobilePh(msgPhoneEdt.getText().toString());
        actionClient.getWsShopAction().updateInfo(model, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String result) {
                T.showShort(context, "修改成功");
                // Closes the screen only after the server accepts the change; on failure the form
                // stays open with the entered values.
                finish();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    private void initData() {
        // Runs once on create. A null result leaves the form empty and the region fields null.
        actionClient.getWsShopAction().findDeliverInfo(new ActionCallbackListener<SpShopDeliveryModel>() {
            @Override
            public void onSuccess(SpShopDeliveryModel data) {
                if (data != null) {
                    nameEdt.setText(data.getLinkMan());
                    numPhoneEdt.setText(data.getOffciePhone());
                    // Each null part becomes an empty string, so a missing level does not show the
                    // text "null".
                    addressTv.setText((data.getProvinceName() == null ? "" : data.getProvinceName()) + (data.getCityName() == null ? "" : data.getCityName()) + (data.getCountyName() == null ? "" : data.getCountyName()));
                    detailAddressEdt.setText(data.getAddress());
                    msgPhoneEdt.setText(data.getMobilePh());

                    // Copies the region into the fields so that an unchanged save sends back the
                    // loaded values and the picker opens on them.
                    provinceName = data.getProvinceName();
                    provinceCode = data.getProvinceCode();
                    cityName = data.getCityName();
                    cityCode = data.getCityCode();
                    countyName = data.getCountyName();
                    countyCode = data.getCountyCode();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                T.showShort(context, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
