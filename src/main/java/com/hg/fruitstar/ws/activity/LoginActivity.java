/*
 * Login screen that forwards straight to MainActivity when the saved LOGIN_IN flag is true;
 * otherwise it builds the form, shows the agreement popup if not yet accepted, and checks for an
 * app update. Logging in needs the agreement box ticked, then calls the login service. The
 * returned shop list feeds a local database initialisation, after which one shop is selected
 * automatically and any other count opens the shop chooser. SHOW_PROTOCOL, LAST_LOGIN_USER and
 * loginphone preferences are written here, while LOGIN_IN is only read. Agreement, privacy and
 * password-recovery links open CommonWebViewActivity or ForgetPasswordActivity.
 */
package com.hg.fruitstar.ws.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.InitDBTask;
import com.galrilix.core.control.AlertDialog;
import com.galrilix.core.util.PermissionUtil;
import com.galrilix.core.util.SPUtil;
import com.galrilix.core.util.StringUtil;
import com.galrilix.model.ShopList4LoginModel;
import com.galrilix.model.UpdateVersionModel;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.UpdateService;
import com.hg.fruitstar.ws.YApplication;
import com.hg.fruitstar.ws.activity.setting.ShopChooseActivity;
import com.hg.fruitstar.ws.util.CloudPushUtil;
import com.hg.fruitstar.ws.view.ProtocolPopupWindow;

import java.io.Serializable;
import java.util.List;

public class LoginActivity extends YBaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private static final int SHOP_NUM = 0x01;

    private EditText phoneEdt;
    private EditText passwordEdt;
    private Button loginBtn;
    private ImageButton showPasswordBtn;
    private CheckBox protocolChk;
    private TextView agreementTv;
    private TextView privacyPolicyTxt;

    /**
     * Copy of the SHOW_PROTOCOL preference taken in onCreate. It is not updated when the user
     * agrees, so it only decides whether the popup appears on this launch.
     */
    private boolean showProtocolPop;
    private ProtocolPopupWindow mProtocolPopupWindow;
    /**
     * Built on the first refusal and reused for later ones.
     */
    private SweetAlertDialog mSweetAlertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // When LOGIN_IN is stored as true, the activity hands off to MainActivity. It returns
        // before any view, listener, push unbinding or update check is set up.
        if (SPUtil.contains(context, "LOGIN_IN")) {
            boolean loginIn = (boolean)SPUtil.get(context, "LOGIN_IN", false);
            if (loginIn) {
                toMain();
                return;
            }
        }

        // Must be read before initView, which calls showProtocolPop and depends on this flag; a
        // missing key means the popup is shown.
        this.showProtocolPop = (boolean)SPUtil.get(context, "SHOW_PROTOCOL", true);
        initView();
        initListener();
        // Reached only when no active session was found, since the early return above skips it.
        CloudPushUtil.unBindAccount();
        checkVersion();
    }

    private void initView() {
        showProtocolPop();

        phoneEdt = findViewById(R.id.edt_account);
        passwordEdt = findViewById(R.id.edt_password);
        // Prefills the phone field with the last account that logged in successfully, or empty
        // text when none was saved.
        String loginPhone = (String) SPUtil.get(context, "LAST_LOGIN_USER", "");
        phoneEdt.setText(loginPhone);
        loginBtn = findViewById(R.id.btn_login);
        showPasswordBtn = findViewById(R.id.btn_show_password);
        protocolChk = findViewById(R.id.chk_protocol);
        agreementTv = findViewById(R.id.id_tv_user_agreement);
        privacyPolicyTxt = findViewById(R.id.txt_privacy_policy);
    }

    /**
     * 展示用户协议和隐私政策
     */
    private void showProtocolPop() {
        // Each call creates a new popup, so reopening it from the refusal dialog gives a fresh
        // window.
        if (showProtocolPop) {
            mProtocolPopupWindow = new ProtocolPopupWindow(this);
            mProtocolPopupWindow.setOnClickListener(new ProtocolPopupWindow.OnClickListener() {
                @Override
                public void onRefuse() {
                    mProtocolPopupWindow.dismiss();
                    showAlertDialog();
                }

                @Override
                public void onAgree() {
                    // Agreeing stores SHOW_PROTOCOL as false so later launches skip the popup. It
                    // also initialises the application's SDKs through YApplication.
                    SPUtil.put(LoginActivity.this, "SHOW_PROTOCOL", false);
                    ((YApplication) YApplication.app).initSDK();
                    mProtocolPopupWindow.dismiss();
                }
            });
            mProtocolPopupWindow.showPopupWindow(getWindow().getDecorView());
        }
    }

    /**
     * show 退出应用 提示框
     */
    private void showAlertDialog() {
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            // Not cancelable, so the user must either reopen the agreement or leave the app.
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.setTitleText("若您不同意，将无法继续为您提供服务");
            mSweetAlertDialog.setContentText("建议同意本隐私正常，继续使用");
            mSweetAlertDialog.setConfirmText("查看协议");
            mSweetAlertDialog.setCancelText("退出App");

            mSweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    finish();
                }
            });

            mSweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // The confirm button, labelled to view the agreement, closes this dialog and
                    // shows the agreement popup again. Refusing and reopening can repeat until the
                    // user agrees or exits.
                    mSweetAlertDialog.dismiss();
                    showProtocolPop();
                }
            });
        }

        mSweetAlertDialog.show();
    }

    private void initListener() {
        //设置密码可见或隐藏
        showPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // 0x90 is the visible-password variation and 0x81 the masked text-password type.
                // Any other starting type counts as masked, so the first tap reveals the password,
                // and the cursor is then moved to the end.
                if (passwordEdt.getInputType() == 0x90) {
                    showPasswordBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_input_hide));
                    passwordEdt.setInputType(0x81);
                } else {
                    showPasswordBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_input_show));
                    passwordEdt.setInputType(0x90);
                }
                Editable etext = passwordEdt.getText();
                if (etext instanceof Spannable) {
                    Selection.setSelection((Spannable) etext, etext.length());
                }
            }
        });

        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", "https://portal.example/NoticeView/Notice?id=6");
                startActivity(intent);
            }
        });

        privacyPolicyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", "https://portal.example/Privacy");
                startActivity(intent);
            }
        });
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // The check address comes from a string resource. A null result is ignored and a failure
        // only shows a toast, so login stays usable either way.
        actionClient.getUpdateAction().checkVersion(getResources().getString(R.string.check_update_url), new ActionCallbackListener<UpdateVersionModel>() {
            @Override
            public void onSuccess(final UpdateVersionModel data) {
                if (data != null) {
                    if (StringUtil.isNewVersion(context, data.getVersion())) {

                        AlertDialog dialog = new AlertDialog(LoginActivity.this).builder();
                        dialog.setTitle("新版更新")
                                .setMsg(Html.fromHtml(data.getUpdates()).toString())
                                .setCancelable(false)
                                .setPositiveButton("马上升级", new View.OnClickListener() {
                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void onClick(View v) {
                                        // With storage permission already granted the download
                                        // service starts at once; otherwise the same start is
                                        // deferred to the callback handed to
                                        // applyStoragePermission.
                                        if (!PermissionUtil.hasStoragePermission(context)) {
                                            //没有SD卡读写权限，则申请权限
                                            PermissionUtil.applyStoragePermission(context, new PermissionUtil.PromiseListener() {
                                                @Override
                                                public void then() {
                                                    Intent intent = new Intent(context,
                                                            UpdateService.class);
                                                    // The APK address is the update_url resource with
                                                    // the server's file name appended; it goes to
                                                    // UpdateService with the expected file length.
                                                    intent.putExtra("apkUrl", getResources().getString(R.string.update_url) + data.getFileName());
                                                    intent.putExtra("fileLength", data.getLength());
                                                    startService(intent);
                                                }
                                            });
                                        } else {
                                            //有SD卡读写权限
                                            Intent intent = new Intent(context,
                                                    UpdateService.class);
                                            intent.putExtra("apkUrl", getResources().getString(R.string.update_url) + data.getFileName());
                                            intent.putExtra("fileLength", data.getLength());
                                            startService(intent);
                                        }
                                    }
                                });

                        // The later button is added only when isNewVersion returns false for
                        // minVersion. Otherwise the non-cancelable dialog offers nothing but
                        // upgrading.
                        if (!StringUtil.isNewVersion(context, data.getMinVersion())) {
                            dialog.setNegativeButton("以后再说", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                        //显示对话框
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Finishing after the start keeps the login screen off the back stack behind the main screen.
     */
    private void toMain() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 登录
     *
     * @param view
     */
    public void toLogin(View view) {
        // An unticked agreement box stops the login before any input is read or saved.
        if (!protocolChk.isChecked()) {
            new AlertDialog(this).builder().setMsg("请先阅读并同意《果星云商家服务协议》和《隐私声明》")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
            return;
        }
        final String loginName = phoneEdt.getText().toString();
        String password = passwordEdt.getText().toString();
        // Saved under loginphone before the request, so it holds the attempted account even when
        // login fails; LAST_LOGIN_USER is written only on success.
        SPUtil.put(context, "loginphone", loginName);
        dialogUtil.showProgressDialog("正在登录...");
        actionClient.getUserAction().loginInWs(loginName, password, new ActionCallbackListener<List<ShopList4LoginModel>>() {
            @Override
            public void onSuccess(final List<ShopList4LoginModel> data) {
                SPUtil.put(context, "LAST_LOGIN_USER", loginName);
                // The login progress dialog is not dismissed here; initDB shows its own progress
                // text and its callbacks do the dismissing.
                initDB(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissProgressDialog();
                new AlertDialog(LoginActivity.this).builder()
                        .setTitle("登录失败").setMsg(message)
                        .setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("找回密码", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ForgetPasswordActivity.class);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        });
    }

    //初始化数据库
    private void initDB(final List<ShopList4LoginModel> data) {
        dialogUtil.showProgressDialog("正在初始化数据...");
        InitDBTask initDBTask = new InitDBTask(actionClient, new ActionCallbackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

                dialogUtil.dismissProgressDialog();
                // Any count other than one, including an empty list, opens ShopChooseActivity with
                // the whole list; e.g. three shops go to the chooser, while exactly one goes to
                // switchShop with its shop id.
                if (data.size() != 1) {
                    //跳转到选择店铺页面
                    Intent intent = new Intent(context, ShopChooseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) data);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();

                } else {
                    final ShopList4LoginModel drop_model = data.get(0);
                    //自动选择店铺
                    switchShop(drop_model.getShopId());
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dialogUtil.dismissProgressDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
        // Nothing runs until Start is called; both callbacks dismiss the progress dialog shown
        // above.
        initDBTask.Start();
    }

    /**
     * 注册
     *
     * @param view
     */
    public void toRegister(View view) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * 找回密码
     *
     * @param view
     */
    public void toForgetPassword(View view) {
        // Asks for confirmation first in a dialog marked non-cancelable; only the 找回密码 button
        // opens ForgetPasswordActivity, and this screen stays open behind it.
        new AlertDialog(LoginActivity.this).builder().setMsg("亲，你忘记密码了么？").setCancelable(false)
                .setNegativeButton("我没忘", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("找回密码", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ForgetPasswordActivity.class);
                        startActivity(intent);
                    }
                }).show();
    }

}
