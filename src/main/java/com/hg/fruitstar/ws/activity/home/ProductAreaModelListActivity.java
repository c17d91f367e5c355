/*
 * Lists the saved area templates and routes the actions on each one. initData fetches them and
 * switches between the list and the empty layout. Edit opens ProductAreaModelCreateActivity with
 * the template id, and delete calls the server and reloads. Tapping a row posts the chosen
 * template as "area_id" over EventBus and closes. The create screen's "area_saved" event triggers
 * a reload, so the activity stays registered on EventBus until onDestroy.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.model.IdAndNameModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.adapter.home.ProductAreaModelAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductAreaModelListActivity extends YBaseActivity implements View.OnClickListener {

    private LinearLayout emptyLl;
    private Button emptyCreateBtn;
    private ListView listView;
    private Button createBtn;
    private ProductAreaModelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_area_model_list);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        adapter.setListener(new ProductAreaModelAdapter.Listener() {
            @Override
            public void modifyClick(IdAndNameModel model) {
                modify(model);
            }

            @Override
            public void deleteClick(IdAndNameModel model) {
                delete(model);
            }

            @Override
            public void itemClick(IdAndNameModel model) {
                // The screen waiting for a selection receives the whole IdAndNameModel, not just
                // its id.
                EventBus.getDefault().post(new MessageEvent("area_id", model));
                finish();
            }
        });
    }

    private void modify(IdAndNameModel model) {
        Intent intent = new Intent(this, ProductAreaModelCreateActivity.class);
        // The id is passed as areaId, which the create screen treats as an edit whenever it is not
        // 0.
        intent.putExtra("areaId", model.getId());
        startActivity(intent);
    }

    private void delete(IdAndNameModel model) {
        actionClient.getWsSaleAreaAction().delete(model.getId(), new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Reloads the full list instead of removing the row locally, so the shown list
                // follows the server after each delete.
                initData();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initData() {
        actionClient.getWsSaleAreaAction().findAll(new ActionCallbackListener<List<IdAndNameModel>>() {
            @Override
            public void onSuccess(List<IdAndNameModel> data) {
                // With results the empty layout is hidden, with none it is shown; the adapter
                // receives the list in both branches, including an empty one after the last
                // template is deleted.
                if (data.size() > 0) {
                    if (emptyLl.getVisibility() == View.VISIBLE)
                        emptyLl.setVisibility(View.GONE);
                    adapter.setItems(data);
                } else {
                    emptyLl.setVisibility(View.VISIBLE);
                    adapter.setItems(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initView() {
        initTitleBar("区域模板列表");
        emptyLl = (LinearLayout) findViewById(R.id.llayout_list_empty);
        emptyCreateBtn = (Button) findViewById(R.id.btn_create_empty);
        listView = (ListView) findViewById(R.id.list_view);
        createBtn = (Button) findViewById(R.id.btn_create);
        adapter = new ProductAreaModelAdapter(context);
        listView.setAdapter(adapter);
        emptyCreateBtn.setOnClickListener(this);
        createBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_empty:
            // Both create buttons open the screen without an areaId, so it starts a new template.
            case R.id.btn_create:
                startActivity(new Intent(this, ProductAreaModelCreateActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        // A save on the create screen, new or edited, reloads the list.
        if (message.event.equals("area_saved")) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
