/*
 * Login screen that pre-fills the saved account and password, asks for the phone-state permission,
 * and reports this device's push registration id to the server. The device is identified by the
 * stored device code, or by SystemUtil.getUUID() when none is stored; a successful report saves
 * the UUID as the device code. The login button checks for a non-empty account and password and a
 * ticked agreement box before posting the credentials as form fields. A response carrying a token
 * other than "disable" stores the token, the credentials and the whole login bean, then opens
 * TaskCenterActivity and closes this screen.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.base.BaseActivity;
import com.zennono.vehicledispatchterminal.bean.LoginInfoBean;
import com.zennono.vehicledispatchterminal.network.APIConstants;
import com.zennono.vehicledispatchterminal.utils.DisplayUtil;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.PreUtils;
import com.zennono.vehicledispatchterminal.utils.SystemUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.JsonUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.OkHttpManager;
import com.zennono.vehicledispatchterminal.utils.httpentry.Param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.cet_account)
    EditText cet_account;
    @BindView(R.id.cet_password)
    EditText cet_password;
    @BindView(R.id.cb_box)
    CheckBox cb_box;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_visible)
    ImageView iv_visible;

    /**
     * Starts false by Java default, so the first tap on the visibility toggle switches to the
     * masked mode.
     */
    private boolean isPasswordHidden; //密码是否为暗文显示的标识
    private final String TAG = "LoginActivty";
    /**
     * Request code sent with the READ_PHONE_STATE permission request.
     */
    private int REQUEST_READ_PHONE_STATE = 1;//允许查看手机设备信息
    /**
     * Request code used when starting the QR scan screen for a result.
     */
    public final int REQUEST_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        //使用ButterKnife框架来绑定视图等操作
        ButterKnife.bind(this);

        DisplayUtil.getScreenRelatedInformation(this);
        DisplayUtil.getRealScreenRelatedInformation(this);

        // Both default to "", so with nothing saved the fields are empty and the cursor is placed
        // at 0; login success saves them and logout clears them.
        String userName = (String) PreUtils.getParam(getApplicationContext(), "userName", "");
        String password = (String) PreUtils.getParam(getApplicationContext(), "password", "");
        cet_account.setText(userName);
        cet_account.setSelection(userName.length());
        cet_password.setText(password);

        tv_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设定文字下划线

        // The permission request is asynchronous; the registration step below runs without waiting
        // for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        }

        //保存设备唯一标识 用以推送使用
        if (!"".equals(LocalUser.getInstance().getDeviceCode()) && LocalUser.getInstance().getDeviceCode() != null) {
            // A stored device code takes priority; only when it is empty or null is the UUID from
            // SystemUtil used instead.
            String deviceCode = LocalUser.getInstance().getDeviceCode();
            String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
            // When the push registration id is empty, no server call is made.
            if (!registrationId.isEmpty()) {
                editVehicleRegistrationId(deviceCode, registrationId);
            }
        } else {
            if (!"".equals(SystemUtil.getUUID()) && SystemUtil.getUUID() != null) {
                String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
                if (!registrationId.isEmpty()) {
                    editVehicleRegistrationId(SystemUtil.getUUID(), registrationId);
                }
            }
        }
        Log.i(TAG, SystemUtil.getUUID());

    }

    //记录设备信息和极光推送的ID
    private void editVehicleRegistrationId(String deviceCode, String registrationId) {
        // Posts the device code and push registration id as JSON; status 1 saves the UUID as the
        // device code, so later starts take the stored-code branch, and any other status shows the
        // server's msg.
        final Map<String, String> param = new HashMap<String, String>();
        param.put("deviceCode", deviceCode);
        param.put("registrationId", registrationId);
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + "appapi/app/EditVehicleRegistrationId", param, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject response) {
                Log.i("TAG", response.toString());
                if (JsonUtil.isGoodJson(response.toString())) {
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (response.getIntValue("status") == 1) {
                                        LogUtils.i("推送用到的设备ID状态成功！");
                                        // Saves the current UUID, not the deviceCode argument that
                                        // was sent.
                                        LocalUser.getInstance().setDeviceCode(SystemUtil.getUUID());
                                    } else {
                                        LogUtils.i("推送用到的设备ID状态失败！");
                                        showToast(response.getString("msg"));
                                    }
                                }
                            }
                    );
                }
            }

            @Override
            public void onFailure(String message) {
                // Network failure is only logged, and the device code is left unchanged.
                LogUtils.e(message);
            }
        });
    }

    //监听按钮的点击
    @OnClick({R.id.iv_scan, R.id.fl_visible, R.id.bt_login, R.id.tv_protocol})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                startActivityForResult(new Intent(this, ScanQRCodeActivity.class), REQUEST_CODE);
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.fl_visible:
                // Each tap flips the flag, swaps the eye icon, sets the matching transformation,
                // and moves the cursor back to the end, because changing the transformation resets
                // the selection.
                if (isPasswordHidden) {
                    //如果密码是不可见的话，点击就要切换到可见的模式
                    isPasswordHidden = false;
                    iv_visible.setBackgroundResource(R.mipmap.visible);
                    // 切换明文显示
                    cet_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //移动光标
                    cet_password.setSelection(cet_password.length());
                } else {
                    //如果密码是可见的话，点击就要切换到不可见的模式
                    isPasswordHidden = true;
                    iv_visible.setBackgroundResource(R.mipmap.visible_1);
                    //切换暗文模式
                    cet_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //移动光标
                    cet_password.setSelection(cet_password.length());
                }
                break;
            case R.id.bt_login:
                // Both inputs are trimmed, so " abc " is sent as "abc" and input made only of
                // spaces counts as empty.
                String account = cet_account.getText().toString().trim();
                String password = cet_password.getText().toString().trim();
                if (account.isEmpty()) {
                    showToast("请输入账号");
                    return;
                }
                if (password.isEmpty()) {
                    showToast("请输入密码");
                    return;
                }
                // Without the agreement ticked, only a toast is shown and no request is sent.
                if (!cb_box.isChecked()) {
                    showToast("请阅读用户隐私协议");
                } else {
                    login(account, password);
                }
                break;
        }
    }

    /**
     * 获取登陆token
     *
     * @param account
     * @param password
     */
    private void login(String account, String password) {
        // Sends account and password as form parameters using post(), unlike the JSON posts
        // elsewhere, and builds the URL from the erpUrl field rather than getErpUrl().
        showLoading();
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("account", account));
        params.add(new Param("password", password));
        OkHttpManager.getInstance().post(params, APIConstants.erpUrl + "appapi/App/Login", new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                closeLoading();
                Log.i("TAG", "login response received");
                // A body that fails the JSON check shows the bad-format toast instead of the
                // credentials toast.
                if (JsonUtil.isGoodJson(response.toString())) {
                    LoginInfoBean loginBean = response.toJavaObject(LoginInfoBean.class);
                    // The raw response must contain a token key, and the token must not equal
                    // "disable"; for example {"token":"disable"} shows the wrong-credentials
                    // toast.
                    if (response.containsKey("token") && !loginBean.getToken().equals("disable")) {
                        LocalUser.getInstance().setToken(loginBean.getToken());
                        // The values are read again from the fields at response time, not from the
                        // method arguments, and are what onCreate pre-fills next time.
                        PreUtils.setParam(LoginActivity.this, "userName", cet_account.getText().toString().trim());
                        PreUtils.setParam(LoginActivity.this, "password", cet_password.getText().toString().trim());
                        PreUtils.saveObject(getApplicationContext(), "LoginBean", loginBean);
                        Intent intent = new Intent(LoginActivity.this, TaskCenterActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack.
                        finish();
                    } else {
                        showToast("账号或者密码不正确");
                    }
                } else {
                    showToast("服务器返回数据格式不正确");
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure only the loading indicator closes; no message is shown.
                closeLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
