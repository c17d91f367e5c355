/*
 * Shows the current phone number passed in the "phone" extra and opens
 * PersonPhoneChangeCodeActivity with that same number. It stays registered on the default EventBus
 * for its whole lifetime, so a "phone" MessageEvent posted after a later screen saves a new number
 * closes this screen too; onDestroy unregisters it.
 */
package com.hg.fruitstar.ws.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrilix.core.util.MessageEvent;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonPhoneActivity extends YBaseActivity{
    private static final String TAG=PersonPhoneActivity.class.getSimpleName();
    private TextView phoneTv;
    private Button toChangeBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_phone);
        initView();
        EventBus.getDefault().register(this);

    }

    private void initView() {
        initTitleBar("手机号");
        phoneTv= (TextView) findViewById(R.id.id_tv_phone);
        toChangeBtn= (Button) findViewById(R.id.btn_change);
        // Declared final so the click listener can capture it and forward it unchanged.
        final String phone=getIntent().getExtras().getString("phone");

        phoneTv.setText(phone);
        toChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PersonPhoneActivity.this,PersonPhoneChangeCodeActivity.class);
                intent.putExtra("phone",phone);
               startActivity(intent);
            }
        });


    }



    //手机号修改成功后关闭本页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(MessageEvent message) {
        // Events with other tags, such as "name" or "qq", are ignored here.
        if(message.event.equals("phone")){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding or calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
