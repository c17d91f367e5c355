/*
 * Edits the contact name. The field is prefilled from the "pname" intent extra, and on save a
 * non-blank trimmed name goes to the shop action's updateLinkMan. On success a MessageEvent tagged
 * "name" carrying the new name is posted on the default EventBus, the activity finishes, a toast
 * is shown and the name is stored locally. On failure only the server message is shown and the
 * screen stays open.
 */
package com.hg.fruitstar.ws.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.ClearEditText;
import com.galrilix.core.util.MessageEvent;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class PersonNameActivity extends YBaseActivity{
    private static final String TAG=PersonNameActivity.class.getSimpleName();
    private ClearEditText nameEdt;
    private Button okBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_modify_name);
        initView();
    }

    private void initView() {
        initTitleBar("联系人");
        nameEdt= (ClearEditText) findViewById(R.id.id_edt_name);
        okBtn= (Button) findViewById(R.id.btn_keep);
        // The extras bundle is read directly, so this screen expects an intent that carries
        // extras; "pname" holds the current name shown for editing.
        nameEdt.setText(getIntent().getExtras().getString("pname"));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyName();
            }
        });


    }

    private void modifyName() {

        // Trimming turns space-only input into an empty string, which the check below rejects, so
        // no request is sent and no message is shown.
        final String name=nameEdt.getText().toString().trim();
        if(!StringUtil.isEmpty(name)){
            actionClient.getWsShopAction().updateLinkMan(name, new ActionCallbackListener<String>() {


                @Override
                public void onSuccess(String data) {

                    // Subscribers to the "name" tag receive the saved value and can refresh the
                    // calling screen without reloading.
                    EventBus.getDefault().post(new MessageEvent("name",name));
                    PersonNameActivity.this.finish();
                    T.showShort(context,"修改成功");
                    // The new name is also kept locally under the "PERSON_NAME" key.
                    SPUtil.put(context,"PERSON_NAME",name);

                }

                @Override
                public void onFailure(String code, String message) {
                    T.showShort(context,message);
                }


            });

        }

    }


}
