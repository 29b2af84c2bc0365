/*
 * Reads a QR code with the camera, checks it with the server, and leads to binding or unbinding a
 * vehicle, returning the code to the caller. The camera runs between onStart and onStop, and
 * ZBarView calls back into onScanQRCodeSuccess. That method filters the code and passes the
 * extracted part to checkVehicleXDQR_Code. An unbound vehicle opens BindingVehicleActivity with
 * isBind "false". A bound one stores its id, plate and company in preferences and shows a dialog
 * to unbind or return. A non-empty "result" coming back from BindingVehicleActivity is passed on
 * to the caller, and this screen closes.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.fastjson.JSONObject;
import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.base.BaseActivity;
import com.zennono.vehicledispatchterminal.bean.CheckVehicleBean;
import com.zennono.vehicledispatchterminal.dialog.MyDialog;
import com.zennono.vehicledispatchterminal.network.APIConstants;
import com.zennono.vehicledispatchterminal.network.HttpUrls;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.PreUtils;
import com.zennono.vehicledispatchterminal.utils.httpentry.JsonUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

public class ScanQRCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private static final String TAG = ScanQRCodeActivity.class.getSimpleName();
    /**
     * The same value serves as the request code for BindingVehicleActivity and as the result code
     * this screen returns to its caller.
     */
    public final int REQUEST_CODE = 2;
    @BindView(R.id.zbarview)
    ZBarView mZBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_scan_qrcode);
        ButterKnife.bind(this);
        // Without the delegate, no scan or brightness callbacks reach this activity.
        mZBarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera();
        // Recognition starts with the scan box shown. It is paired with stopCamera in onStop, so
        // the camera is released whenever the screen is hidden.
        mZBarView.startSpotAndShowRect();

    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The view's own teardown runs before the activity's.
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // The title shows the raw result, before trimming.
        setTitle("扫描结果为：" + result);
        result = result.trim();
        vibrate();
        // A code must contain "xfrQRcode" and a part after the first ':'. That part is sent, and
        // anything after a second ':' is dropped, e.g. "xfrQRcode:ABC:1" sends "ABC".
        String[] qrcode = result.split(":");
        // For example, "other:ABC" fails the contains test, and "xfrQRcode" alone splits to one
        // part. Both show the toast and close the screen.
        if (!result.isEmpty() && result.contains("xfrQRcode") && qrcode.length > 1) {
            checkVehicleXDQR_Code(qrcode[1]);
        } else {
            showToast("不是车载的二维码");
            finish();
        }
    }


    private void checkVehicleXDQR_Code(String qrcode) {
        showLoading();

        Map<String, Object> param = new HashMap<>();
        param.put("token", LocalUser.getInstance().getToken());
        param.put("code", qrcode);

        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.CheckVehicleXDQR_Code, param, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CheckVehicleBean checkVehicleBean = jsonObject.toJavaObject(CheckVehicleBean.class);
                            // If parsing gives null, the raw "msg" is shown. A non-null bean whose
                            // status is not 1 does nothing, and the scanner stays stopped on that
                            // code.
                            if (checkVehicleBean != null) {

                                if (checkVehicleBean.getStatus() == 1) {
                                    if (!checkVehicleBean.getIsBind()) {
                                        Intent intent = new Intent(ScanQRCodeActivity.this, BindingVehicleActivity.class);
                                        intent.putExtra("qrCode", qrcode);
                                        intent.putExtra("isBind", "false");
                                        // The result returns through onActivityResult under
                                        // REQUEST_CODE.
                                        startActivityForResult(intent, REQUEST_CODE);
                                    } else {
                                        /***二维码绑定的车牌号***/
                                        PreUtils.setParam(ScanQRCodeActivity.this, "vehicleId", checkVehicleBean.getVehicleId());
                                        PreUtils.setParam(ScanQRCodeActivity.this, "licensePlate", checkVehicleBean.getLicensePlate());
                                        PreUtils.setParam(ScanQRCodeActivity.this, "companyName", checkVehicleBean.getCompanyName());
                                        // The preferences are written before the dialog opens, so
                                        // they stay set even if the user then cancels.
                                        showBindDialog(checkVehicleBean.getLicensePlate(), qrcode);
                                    }
                                }
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                closeLoading();

            }
        });

    }

    public void showBindDialog(String plateNumber, final String qrcode) {
        View view = getLayoutInflater().inflate(R.layout.popwindow_qr_code, null);

        final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText("已绑定车牌号：" + plateNumber + "\n是否确定去解绑？");
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hands the scanned code back to the caller unchanged, without going to the
                // unbind screen.
                mMyDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("result", qrcode);
                setResult(REQUEST_CODE, intent);
                finish();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps this activity open beneath BindingVehicleActivity, so its reply
                // still arrives in onActivityResult.
                mMyDialog.dismiss();
                //解绑
                Intent intent = new Intent(ScanQRCodeActivity.this, BindingVehicleActivity.class);
                intent.putExtra("qrCode", qrcode);
                intent.putExtra("isBind", "true");
                startActivityForResult(intent, REQUEST_CODE);

            }
        });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The tip is appended only if absent, so repeated dark callbacks add a single copy.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // When the light returns, the tip is cut at the first copy of the suffix,
                // restoring the original text.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan box is shown again on every return, whatever the request code, so a rejected
        // bind leaves the scanner visible.
        mZBarView.showScanRect();
        if (requestCode == REQUEST_CODE) {
            // Null data or a missing or empty "result" keeps this screen open, so the user can
            // scan again.
            if (data != null && data.getStringExtra("result") != null && !data.getStringExtra("result").isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("result", data.getStringExtra("result"));
                setResult(REQUEST_CODE, intent);
                finish();
            }
        }
    }
}
