/*
 * Login screen. The login button checks that phone and password are not empty, shows a loading
 * dialog and hands both values to UserLoginUtils.LoginUser, along with fresh LastLoginUtils and
 * MySocketUtils objects. The listener then takes one of three paths: the identity check, the main
 * HomeActivity, or an error message; every path first dismisses the loading dialog. An
 * open_splash_tab extra received here is passed on to HomeActivity only when it is not empty.
 */
package com.ixriren.healthcare.wjk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.entity.LoginResultEntity;
import com.ixriren.healthcare.wjk.listener.LoginResultListener;
import com.ixriren.healthcare.wjk.message.MySocketUtils;
import com.ixriren.healthcare.wjk.utils.CMethod;
import com.ixriren.healthcare.wjk.utils.LastLoginUtils;
import com.ixriren.healthcare.wjk.utils.LoadingDialog;
import com.ixriren.healthcare.wjk.utils.T;
import com.ixriren.healthcare.wjk.utils.UserLoginUtils;

/**
 * 登录界面: HomeActivity sends a user without a saved login here.
 */
public class HomePageActivity extends BaseWatchOrderActivity implements View.OnClickListener {
    private EditText et_phone;
    private EditText et_password;
    private Button btn_login;
    private LoadingDialog loadingDialog;
    private String openTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // May be null when the starter sent no such extra; toAgedList then skips forwarding it.
        openTab = getIntent().getStringExtra("open_splash_tab");
        loadingDialog = new LoadingDialog(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        // Both inputs are trimmed, so "  138 " becomes "138" and a password made only of spaces
        // counts as empty.
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (CMethod.isEmpty(phone)) {
            T.s("请输入手机号");
            return;
        }
        if (CMethod.isEmpty(password)) {
            T.s("请输入密码");
            return;
        }
        loadingDialog.show("正在登录...");
        UserLoginUtils.LoginUser(phone, password, new LastLoginUtils(this), new MySocketUtils(this),
                new LoginResultListener() {
                    @Override
                    public void toCheckID(LoginResultEntity entity) {
                        loadingDialog.dismiss();
                        Intent intent = new Intent(HomePageActivity.this, CheckIDCardActivity.class);
                        intent.putExtra("key_user_id", entity.getUser_id());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void toAgedList(String userID) {
                        loadingDialog.dismiss();
                        Intent intent = new Intent(HomePageActivity.this, HomeActivity.class);
                        if (!CMethod.isEmpty(openTab)) {
                            intent.putExtra("open_splash_tab", openTab);
                        }
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        loadingDialog.dismiss();
                        if (CMethod.isEmpty(error)) {
                            T.s("网络不给力，请检查网络后重试");
                        } else {
                            T.s(error);
                        }
                    }
                });
    }
}
