/*
 * Creates or edits an area template, which is a name plus a list of region items. An areaId extra
 * other than 0 loads the existing template. The region row opens ProductAreaChooseActivity with
 * the current items, and the chosen regions come back through the EventBus "getAreaModel" event,
 * where getModel turns them into items. Saving sends the template through modify, posts
 * "area_saved" and closes.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.model.CodeNameModel;
import com.galrilix.model.SpSaleAreaDetailModel;
import com.galrilix.model.SpSaleAreaItemListModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.entity.ProvinceModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductAreaModelCreateActivity extends YBaseActivity implements View.OnClickListener {

    private RelativeLayout areaChooseRl;
    private EditText modelNameTv;
    private TextView areaTv;
    private Button saveBtn;
    private SpSaleAreaDetailModel model;
    /**
     * 0 means a new template; any other value is the id of the template being edited.
     */
    private int areaID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_area_model_create);
        // Registered here so the chooser's "getAreaModel" result is received; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        initTitleBar("创建区域模板");
        areaID = getIntent().getIntExtra("areaId", 0);
        modelNameTv = (EditText) findViewById(R.id.edt_model_name);
        areaChooseRl = (RelativeLayout) findViewById(R.id.rl_area_choose);
        areaTv = (TextView) findViewById(R.id.tv_area);
        saveBtn = (Button) findViewById(R.id.btn_save);

        areaChooseRl.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        // Starts with an empty detail model so choosing and saving work without a load; for edits,
        // a successful fetch replaces it.
        model = new SpSaleAreaDetailModel();
        if (areaID != 0) initData();
    }

    private void initData() {
        actionClient.getWsSaleAreaAction().findDetailById(areaID, new ActionCallbackListener<SpSaleAreaDetailModel>() {
            @Override
            public void onSuccess(SpSaleAreaDetailModel data) {
                model = data;
                setData();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void setData() {
        modelNameTv.setText(model.getName());
        areaTv.setText("已设置");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_area_choose:
                Intent intent = new Intent(this, ProductAreaChooseActivity.class);
                // Passes the current items so the chooser can restore them; the cast lets the list
                // travel as a serializable intent extra.
                intent.putExtra("area_list", (Serializable) model.getItemList());
                startActivity(intent);
                break;
            case R.id.btn_save:
                saveClick();
                break;

        }
    }

    private void saveClick() {
        // Only an edit carries an id into modify; a new template keeps whatever id the fresh model
        // has.
        if (areaID != 0) model.setId(areaID);
        model.setName(modelNameTv.getText().toString().trim());
        actionClient.getWsSaleAreaAction().modify(model, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new MessageEvent("area_saved", ""));
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Converts chooser statuses into items, skipping index 0, the nationwide entry. A full
     * province (2) becomes one item with its code and true. A partial one (1) becomes its code
     * with false, followed by one false item per checked city. Example: province 11 partial with
     * city 1101 checked yields (11, false), (1101, false), the shape ProductAreaChooseActivity
     * reads back. Unselected provinces add nothing.
     */
    private void getModel(List<ProvinceModel> models) {
        List<SpSaleAreaItemListModel> itemListModels = new ArrayList<>();
        for (int i = 1; i < models.size(); i++) {
            ProvinceModel model1 = models.get(i);
            if (model1.getCheckStatus() == 2) {
                itemListModels.add(new SpSaleAreaItemListModel(model1.getProvince().getCode(), true));

            } else if (model1.getCheckStatus() == 1) {
                itemListModels.add(new SpSaleAreaItemListModel(model1.getProvince().getCode(), false));
                for (CodeNameModel codeNameModel : model1.getCityList().getCities()) {
                    if (codeNameModel.isChecked()) {
                        itemListModels.add(new SpSaleAreaItemListModel(codeNameModel.getCode(), false));
                    }
                }
            }
        }
        // An empty result leaves the previous item list and label untouched.
        if (itemListModels.size() > 0) {
            this.model.setItemList(itemListModels);
            areaTv.setText("已设置");
        }

    }

    /**
     * Delivered on the main thread because getModel updates areaTv.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        //编辑中判断数据组合拼接
        if (message.event.equals("getAreaModel")) {
            List<ProvinceModel> models = (List<ProvinceModel>) message.msgs;
            getModel(models);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
