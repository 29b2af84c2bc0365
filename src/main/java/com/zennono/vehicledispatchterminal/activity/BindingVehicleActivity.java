/*
 * Lets the user pick a vehicle to bind to a scanned QR code, or unbind a code already on a
 * vehicle. onCreate reads qrCode and isBind from the intent, wires pull-to-refresh and loads page
 * 1 through getVehicleList, which posts the keyword and page and fills the RecyclerView via
 * initData, refresh or addLoadMore. A row tap goes to onItemClick, which opens the unbind or the
 * bind dialog; their confirm buttons call deleteVehicleXDQR_Code or saveVehicleXDQR_Code. A
 * successful bind, or the back key, returns result code 2 with a code in the result extra.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.adapter.BindingVehicleAdapter;
import com.zennono.vehicledispatchterminal.base.BaseActivity;
import com.zennono.vehicledispatchterminal.bean.VehicleBean;
import com.zennono.vehicledispatchterminal.dialog.MyDialog;
import com.zennono.vehicledispatchterminal.network.APIConstants;
import com.zennono.vehicledispatchterminal.network.HttpUrls;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.httpentry.JsonUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.OkHttpManager;
import com.zennono.vehicledispatchterminal.view.CustomEditText;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindingVehicleActivity extends BaseActivity implements BindingVehicleAdapter.OnItemClickListener {

    @BindView(R.id.et_keyword)
    CustomEditText et_keyword;
    @BindView(R.id.rv_result)
    RecyclerView rv_result;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Created in onCreate but attached to rv_result only by initData or by the empty-first-page
     * branch.
     */
    private BindingVehicleAdapter resultAdapter;
    private List<VehicleBean.ListBean> resultList = new ArrayList<>();
    /**
     * Last page shown at the list's end. Search, pull-to-refresh and a successful unbind reset it
     * to 1; load-more raises it.
     */
    private int page = 1;
    /**
     * False until the adapter is first attached. It decides whether a reply builds the list or
     * updates it.
     */
    private boolean isAdapterSet = false;

    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    private String locationAddress="暂无地址";

    private double longitude=0.0d;
    private double latitude = 0.0d;

    /**
     * 二维码
     */
    private String qrCode = "";
    /**
     * Intent extra kept as text. Only the exact value false triggers the notice in onCreate; any
     * other value, including null, skips it.
     */
    private String isBind = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_binding_vehicle);
        // Must follow setContentView, because the bound views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        resultAdapter = new BindingVehicleAdapter(this, this);
        // May be null when the extra is absent. onItemClick then finds no matching row and opens
        // the bind dialog with a null code.
        qrCode = getIntent().getStringExtra("qrCode");
        isBind = getIntent().getStringExtra("isBind");
        //刷新

        setPullRefresher();
        if ("false".equals(isBind)) {
            showDialogMsg("该二维码没有绑定\n请选择车辆绑定");
        }
        // The page field is still 1 here, so this first reply takes the initial-setup path.
        getVehicleList(page);
    }



    /**
     * 下拉刷新，上拉加载更多
     */
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that the reply replaces the list instead of
                // appending to it.
                page = 1;
                getVehicleList(page);
                // Closes the indicator after 1000 ms, whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request, and steps back if it fails. Page 2 asks for
                // items 11 to 20, since pageSize is 10.
                page++;
                getVehicleList(page);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }


    /**
     * Informational dialog whose single OK button only dismisses it.
     */
    public void showDialogMsg(String str) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_bind_vehicle, null);
        //在当前的界面弹出一个对话框的提示框,第一个参数是上下文，第二个是弹出框的高，第三个参数是弹出框的宽，第四个参数是弹出的view，第五个是样式
        MyDialog mMyDialog = new MyDialog(this, 0, 0, dialogView, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView tvMsg = dialogView.findViewById(R.id.tv_name);
        tvMsg.setText(str);
        dialogView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
    }


    @OnClick({R.id.ll_search})
    protected void onClick(View view) {
        // A new search restarts from page 1 so that its results replace the current list rather
        // than extend it.
        if (view.getId() == R.id.ll_search) {
            page = 1;
            getVehicleList(page);
        }
    }

    /**
     * 查询车辆
     */
    private void getVehicleList(int page) {
        showLoading();
        // The parameter page shadows the field. The callbacks below therefore see the page this
        // request asked for, even if the field moves meanwhile.
        Map<String, Object> params = new HashMap<>();
        params.put("token", LocalUser.getInstance().getToken());
        params.put("keyword", et_keyword.getText().toString().trim());
        // pageIndex is sent as a number, while pageSize is sent as text.
        params.put("pageIndex", page);
        params.put("pageSize", "10");
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.GetVehicleList, params, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                // Replies that fail this check are dropped after the loading indicator closes,
                // leaving the list untouched.
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    BindingVehicleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            VehicleBean bean = jsonObject.toJavaObject(VehicleBean.class);
                            if (bean.getStatus() == 1) {
                                if (null != bean.getList()) {
                                    // Here page is the requested page. A non-empty batch, or any
                                    // first page even when empty, becomes the new resultList.
                                    if (bean.getList().size() > 0 || page == 1) {
                                        resultList = bean.getList();
                                        // For the first reply that reaches this point, initData
                                        // attaches the adapter with this batch, whatever its page
                                        // number.
                                        if (!isAdapterSet) {
                                            initData(resultList);
                                        } else {
                                            // Page 1 replaces the adapter's data; later pages are
                                            // appended to it.
                                            if (page == 1) {
                                                resultAdapter.refresh(resultList);
                                            } else {
                                                resultAdapter.addLoadMore(resultList);
                                            }
                                            isAdapterSet = true;
                                        }
                                    } else {
                                        // An empty later page with status 1 leaves the shown items
                                        // as they were. An empty first page replaces them above.
                                        resultAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A null list on page 1 empties resultList and reattaches the
                                    // adapter to it, so an older result does not remain on screen.
                                    if (page == 1) {
                                       resultList.clear();
                                        LinearLayoutManager manager = new LinearLayoutManager(BindingVehicleActivity.this);
                                        rv_result.setLayoutManager(manager);
                                        resultAdapter.setDataList(resultList);
                                        rv_result.setAdapter(resultAdapter);
                                    } else {
                                        // A null list on a later page keeps the shown items and
                                        // tells the user there is nothing more.
                                        resultAdapter.notifyDataSetChanged();
                                        showToast("没有更多数据啦");
                                    }
                                }
                            } else {
                                // Any status other than 1 shows the reply's message and leaves the
                                // list as it is.
                                showToast(bean.getMsg());
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(String msg) {
                closeLoading();
                // The next load-more asks for the failed page again.
                if (BindingVehicleActivity.this.page == page) {
                    // Only stepped back while the field still equals this request's page, so a
                    // refresh that set it to 1 meanwhile is kept. Example: load-more raises the
                    // field from 2 to 3, request 3 fails, the field returns to 2, and the next
                    // load-more asks for 3 again.
                    BindingVehicleActivity.this.page--;
                }
            }
        });
    }

    /**
     * First-time setup of the layout manager and adapter. It sets isAdapterSet so later responses
     * go through refresh or addLoadMore instead.
     */
    private void initData(List<VehicleBean.ListBean> list) {
        isAdapterSet = true;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_result.setLayoutManager(manager);
        resultAdapter.setDataList(list);
        rv_result.setAdapter(resultAdapter);

    }

    @Override
    public void onItemClick(int position, List<VehicleBean.ListBean> list) {
        // A row with a non-empty No already has a code bound, so the offer is to unbind that code.
        if (list.get(position).getNo() != null && !list.get(position).getNo().isEmpty()) {
            showUnBindDialog(list.get(position).getLicensePlate(), list.get(position).getNo());
        } else {
            String qrCodeBind = "";
            // Searches only the rows loaded so far. If any row's No equals the scanned qrCode,
            // that code is already on another vehicle. Example: with qrCode A and rows whose No
            // values are empty and A, tapping the first row finds A and shows the toast instead of
            // binding.
            for (int i = 0; i < list.size(); i++) {
                if (qrCode != null && qrCode.equals(list.get(i).getNo())) {
                    qrCodeBind = list.get(i).getNo();
                }
            }
            if (qrCodeBind.isEmpty()) {
                // The vehicle id is turned into text before being passed along.
                showBindDialog(String.valueOf(list.get(position).getVehicleId()), qrCode, list.get(position).getLicensePlate());
            } else {
                showToast("该二维码已绑定其他车辆，请先解绑");
            }
        }
    }


    public void showUnBindDialog(String licensePlate, String code) {
        View dialogView = getLayoutInflater().inflate(R.layout.popwindow_qr_code, null);
        //在当前的界面弹出一个对话框的提示框,第一个参数是上下文，第二个是弹出框的高，第三个参数是弹出框的宽，第四个参数是弹出的view，第五个是样式
        MyDialog mMyDialog = new MyDialog(BindingVehicleActivity.this, 0, 0, dialogView, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView tvName = dialogView.findViewById(R.id.tv_name);
        tvName.setText("该二维码已绑定车辆：" + licensePlate + "\n是否删除绑定？");
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
                // Confirming removes the binding of the tapped item's own No, which may differ
                // from the scanned qrCode.
                deleteVehicleXDQR_Code(code);
            }
        });
    }

    /**
     * 删除解绑扫码设备
     */
    private void deleteVehicleXDQR_Code(String code) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", LocalUser.getInstance().getToken());
        params.put("code", code);
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.DeleteVehicleXDQR_Code, params, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    BindingVehicleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the list is reloaded from page 1, so the unbound row
                            // shows without its code.
                            if (jsonObject.getIntValue("status") == 1) {
                                showToast("解绑成功");
                                page = 1;
                                getVehicleList(page);
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed unbind only closes the loading indicator; no message is shown.
                closeLoading();
            }
        });
    }


    public void showBindDialog(String vehicleId, String qrCode, String licensePlate) {
        View dialogView = getLayoutInflater().inflate(R.layout.popwindow_qr_code, null);
        //在当前的界面弹出一个对话框的提示框,第一个参数是上下文，第二个是弹出框的高，第三个参数是弹出框的宽，第四个参数是弹出的view，第五个是样式
        MyDialog mMyDialog = new MyDialog(BindingVehicleActivity.this, 0, 0, dialogView, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView tvName = dialogView.findViewById(R.id.tv_name);
        tvName.setText("是否确定绑定" + licensePlate + "？");
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
                // Uses the code handed to the dialog, which onItemClick took from the qrCode
                // field.
                saveVehicleXDQR_Code(vehicleId, qrCode);
            }
        });
    }

    /**
     * 保存车辆绑定扫码设备
     */
    private void saveVehicleXDQR_Code(String vehicleId, String code) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", LocalUser.getInstance().getToken());
        params.put("vehicleId", vehicleId);
        // The code is sent under xdqr_Code, together with the vehicle id and this device's code
        // from LocalUser.
        params.put("xdqr_Code", code);
        params.put("deviceCode", LocalUser.getInstance().getDeviceCode());
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.SaveVehicleXDQR_Code, params, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    BindingVehicleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonObject.getIntValue("status") == 1) {
                                showToast("绑定成功");

                                Intent intent = new Intent();
                                intent.putExtra("result", code);
                                // Uses the same result code 2 and result extra as the back-key
                                // path, here carrying the newly bound code.
                                setResult(2, intent);
                                finish();
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                closeLoading();
            }
        });
    }


    //响应KEYCODE_BACK回退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回标志符
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always returns code 2 with the scanned qrCode, even when nothing was bound.
            Intent intent = new Intent();
            intent.putExtra("result", qrCode);
            setResult(2, intent);
            finish();
        }
        // super still runs after finish, so the default back handling also receives the key.
        return super.onKeyDown(keyCode, event);
    }
}
