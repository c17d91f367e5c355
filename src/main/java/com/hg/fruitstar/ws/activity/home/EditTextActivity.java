/*
 * Lets the user edit one named text value and hands it back to the screen that launched it. show
 * starts this screen for a result with a field label and its current value, and initView fills the
 * label, the editor and the title from those extras. The save button returns the trimmed text
 * under "result" with RESULT_OK, while a blank entry only raises a toast and keeps the screen
 * open.
 */
package com.hg.fruitstar.ws.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilix.core.control.ClearEditText;
import com.galrilix.core.util.KeyBoardUtil;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.YBaseActivity;

/**
 * 编辑字段值的activity
 */
public class EditTextActivity extends YBaseActivity {

    /**
     * Request code given to startActivityForResult in show, so the caller can match this screen's
     * reply in onActivityResult.
     */
    public static final int RV_RESULT = 1;

    private TextView fieldNameTxt;
    private ClearEditText fieldValueEdt;
    private Button saveBtn;

    private String fieldName;
    private String defaultValue;


    public static void show(Activity context, String fieldName, String defaultValue) {
        Intent intent = new Intent(context, EditTextActivity.class);
        intent.putExtra("fieldName",fieldName);
        intent.putExtra("defaultValue",defaultValue);
        context.startActivityForResult(intent, RV_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        initView();
        initListener();
    }


    private void initView() {

        fieldNameTxt= (TextView) findViewById(R.id.txt_field_name);
        fieldValueEdt= (ClearEditText) findViewById(R.id.edt_field_value);
        saveBtn= (Button) findViewById(R.id.btn_save);

        // These extra keys must match the ones written in show.
        fieldName=getIntent().getStringExtra("fieldName");
        defaultValue=getIntent().getStringExtra("defaultValue");

        fieldNameTxt.setText(fieldName);
        fieldValueEdt.setText(defaultValue);
        // Puts the cursor after the last character of the prefilled value, so typing appends to
        // it; for "abc" the index is 3.
        fieldValueEdt.setSelection(defaultValue.length());
        initTitleBar(fieldName);
    }

    private void initListener() {


        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed before the emptiness check, so "  " is rejected like "" and
                // " abc " comes back as "abc".
                String fieldValue =fieldValueEdt.getText().toString().trim();
                if(TextUtils.isEmpty(fieldValue)){
                    Toast.makeText(EditTextActivity.this,"请输入字段值",Toast.LENGTH_SHORT).show();
                    return;
                }


                Intent intent=new Intent();
                intent.putExtra("result",fieldValue);
                setResult(Activity.RESULT_OK,intent);
                // The soft keyboard is hidden before finish so it does not stay open over the
                // previous screen.
                KeyBoardUtil.hideSoftKeybord(EditTextActivity.this);
                finish();
            }
        });

    }
}
