/*
 * Changes the login password and then forces a fresh login. On submit, modifyPwd disables the
 * button and validates the three fields with surePwd. If they pass, it sends the old and new
 * passwords to the password action. A failure shows the server message in an alert and re-enables
 * the button. On success a toast is shown and loginOut runs. loginOut calls the logout action and
 * ends the local session whether logout succeeds or fails: it finishes the collected activities,
 * unbinds the push account, writes LOGIN_IN as false and opens the login screen. The failure
 * branch also shows the error message.
 */
package com.hg.fruitstar.ws.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.control.ClearEditText;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.T;
import com.hg.fruitstar.ws.ActivityCollector;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.activity.LoginActivity;
import com.hg.fruitstar.ws.activity.YBaseActivity;
import com.hg.fruitstar.ws.util.CloudPushUtil;

public class ModifyPasswordActivity extends YBaseActivity 
	 {
	
	private static final String TAG = ModifyPasswordActivity.class.getSimpleName();
	
	private ClearEditText oldEdt, newEdt, querenEdt;
	private Button submitBtn;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initView();
        initListener();
    }

    private void initView() {
    	initTitleBar("修改密码");
    	oldEdt = (ClearEditText) findViewById(R.id.id_edt_oldpwd);
    	newEdt = (ClearEditText) findViewById(R.id.id_edt_newpwd);
    	querenEdt = (ClearEditText) findViewById(R.id.id_edt_queren);
		submitBtn = (Button) findViewById(R.id.id_btn_submit);
	}
    
    private void initListener() {
    	submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				modifyPwd();
			}
		});
	}

	private void modifyPwd() {
		String oldPwd = oldEdt.getText().toString();
		String newPwd = newEdt.getText().toString();
		String querenPwd = querenEdt.getText().toString();
		
		// The button is disabled before validation. Every false path in surePwd re-enables it, so
		// any new check added there must do the same, or the button stays disabled.
		submitBtn.setEnabled(false);
		if (!surePwd(oldPwd, newPwd ,querenPwd)) {
			return;
		}
		
        // Only the old and new passwords are sent; the confirmation field is checked locally and
        // never leaves the screen.
        actionClient.getPersonInfoAction().modifyPwd(oldPwd, newPwd, new ActionCallbackListener<String>() {

			@Override
			public void onSuccess(String data) {
				Toast.makeText(context, "修改密码成功", Toast.LENGTH_SHORT).show();
				// 修改密码成功，退出登录
				loginOut();
			}

			@Override
			public void onFailure(String errorEvent, String message) {
				new AlertDialog(ModifyPasswordActivity.this).builder()
			    .setTitle("修改密码失败")
			    .setMsg(message)
			    .setPositiveButton("确定", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					}
				})
				.show();
				// The button is re-enabled only after the failure alert is shown, so the user can
				// correct the fields and resubmit.
				submitBtn.setEnabled(true);
			}
		});
        
	}
	
	/**
	 * Runs only after a successful password change. Both callbacks lead to the login screen.
	 */
	private void loginOut() {
		dialogUtil.showProgressDialog(); // 显示加载进度条
        actionClient.getUserAction().loginOut( new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
            	dialogUtil.dismissProgressDialog(); // 隐藏加载进度条
            	ActivityCollector.finishAll();
            	// 退出程序的时候（账号注销，退出等），解绑账号
				CloudPushUtil.unBindAccount();
            	SPUtil.put(context, "LOGIN_IN", false);
            	startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void onFailure(String errorEvent, String message) {
            	dialogUtil.dismissProgressDialog(); // 隐藏加载进度条
                // Even when the logout request fails, the local session is cleared the same way as
                // on success, so the user still ends up at the login screen.
                T.showShort(context, message);
            	ActivityCollector.finishAll();
				CloudPushUtil.unBindAccount();
            	SPUtil.put(context, "LOGIN_IN", false);
            	startActivity(new Intent(context, LoginActivity.class));
            }
        });
		
	}
	
	/**
	 * The checks run in a fixed order: old password empty, new password empty, confirmation empty,
	 * then new equals confirmation. Only the first failing check is reported. For example, old
	 * "a", new "b", confirmation "c" passes the three empty checks and fails the last one. No
	 * length rule and no comparison of the new password with the old one is applied here.
	 */
	private boolean surePwd(String oldP, String newP, String querenP) {
		if (TextUtils.isEmpty(oldP)) {
			new AlertDialog(this).builder()
			.setMsg("原密码为空")
			.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			})
			.show();
			submitBtn.setEnabled(true);
			return false;
        }

        if (TextUtils.isEmpty(newP)) {
        	new AlertDialog(this).builder()
			.setMsg("新密码为空")
			.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			})
			.show();
        	submitBtn.setEnabled(true);
            return false;
        }
        
        if (TextUtils.isEmpty(querenP)) {
        	new AlertDialog(this).builder()
			.setMsg("确认密码未填写")
			.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			})
			.show();
        	submitBtn.setEnabled(true);
            return false;
        } 
        // equals is an exact, case-sensitive comparison, so "abc" and "abc " (with a trailing
        // space) do not match.
        if (newP.equals(querenP)) {
    		return true;
    	} else {
    		new AlertDialog(this).builder()
    		.setMsg("请确认两次密码输入相同后重试")
			.setPositiveButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			})
			.show();
    		submitBtn.setEnabled(true);
    		return false;
    	}
		
	}
	
}
