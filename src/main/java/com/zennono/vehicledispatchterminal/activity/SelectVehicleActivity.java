/*
 * Lets the user search a paged list of vehicles and bind this terminal's device code to one of
 * them. onCreate binds the views, installs the pull-down and load-more listeners and requests page
 * 1. The search button, pull-down and load-more all go through getVehicleList, which posts the
 * token, keyword and page, then installs, replaces or extends the adapter's rows on the UI thread.
 * Tapping a vehicle with no device code opens a confirm dialog; confirming posts the bind request,
 * and on success the activity returns result code 2 and finishes. The page field and isAdapterSet
 * are shared state between these callbacks.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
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

public class SelectVehicleActivity extends BaseActivity implements BindingVehicleAdapter.OnItemClickListener {

    @BindView(R.id.et_keyword)
    CustomEditText et_keyword;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rv_result)
    RecyclerView rv_result;

    private BindingVehicleAdapter resultAdapter;
    /**
     * Holds only the latest accepted page, not all rows shown so far: each accepted response
     * replaces this reference.
     */
    private List<VehicleBean.ListBean> resultList = new ArrayList<>();

    /**
     * One-based number of the page last requested. Search and pull-down reset it to 1, load-more
     * raises it, and a matching failed request lowers it again.
     */
    private int page = 1;
    /**
     * False until initData installs the layout manager and adapter; after that, responses go
     * through refresh or addLoadMore. The null-list branch installs the adapter without setting
     * it.
     */
    private boolean isAdapterSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_binding_vehicle);
        // Must follow setContentView, because the bound fields and the ll_search click are looked
        // up in the inflated layout.
        ButterKnife.bind(this);
        // The activity is passed both as context and as the row click listener that receives
        // onItemClick.
        resultAdapter = new BindingVehicleAdapter(this, this);

        setPullRefresher();
        getVehicleList(page);
    }

    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getVehicleList(page);
                // finishRefresh(1000) ends the pull animation after a fixed 1000 ms delay, whether
                // or not the request has returned.
                refreshlayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, and stepped back only if the request fails.
                page++;
                getVehicleList(page);
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    @OnClick({R.id.ll_search})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // A search starts over at page 1 with the current keyword, so its response
                // replaces the list instead of appending to it.
                page = 1;
                getVehicleList(page);
                break;
            default:
                break;
        }
    }

    /**
     * 获取车辆列表
     */
    private void getVehicleList(int page) {
        // The page parameter shadows the field. The callbacks capture this requested value, and
        // onFailure compares it with the field to tell whether a newer request has changed it.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", LocalUser.getInstance().getToken());
        // The keyword is trimmed, so a box holding only spaces sends an empty keyword.
        map.put("keyword", et_keyword.getText().toString().trim());
        map.put("pageIndex", page);
        // Each page asks for 10 rows; pageIndex is sent as a number but pageSize as a string.
        map.put("pageSize", "10");
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.GetVehicleList, map, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                // A response that fails this JSON check is dropped after the loading view closes,
                // and the list stays as it was.
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    // Parsing and adapter changes are posted to the main thread, since Android
                    // views may only be changed there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            VehicleBean bean = jsonObject.toJavaObject(VehicleBean.class);
                            if (bean.getStatus() == 1) {
                                if (bean.getList() != null) {
                                    // Example: page 3 with 4 rows passes and is appended, while
                                    // page 3 with 0 rows goes to the else branch. Page 1 with 0
                                    // rows passes and reaches initData or refresh as an empty
                                    // list.
                                    if (bean.getList().size() > 0 || page == 1) {
                                        resultList = bean.getList();
                                        // The first page, or first non-empty one, sets up the list.
                                        // Later ones go through refresh or append.
                                        if (!isAdapterSet) {
                                            initData(resultList);
                                        } else {
                                            if (page == 1) {
                                                resultAdapter.refresh(resultList);
                                            } else {
                                                resultAdapter.addLoadMore(resultList);
                                            }
                                            isAdapterSet = true;
                                        }
                                    } else {
                                        // An empty later page leaves the rows already shown in
                                        // place. An empty first page replaces them above.
                                        resultAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A null list on page 1 installs the layout manager and
                                    // adapter with the cleared list but leaves isAdapterSet
                                    // unchanged.
                                    if (page == 1) {
                                        resultList.clear();
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(SelectVehicleActivity.this);
                                        rv_result.setLayoutManager(layoutManager);
                                        resultAdapter.setDataList(resultList);
                                        rv_result.setAdapter(resultAdapter);
                                    } else {
                                        // A null list on a later page keeps the shown rows and the
                                        // advanced page counter, and tells the user there is no
                                        // more data.
                                        resultAdapter.notifyDataSetChanged();
                                        showToast("没有更多数据啦");
                                    }
                                }
                            } else {
                                // Any status other than 1 shows the server's msg and leaves the
                                // list untouched.
                                showToast(bean.getMsg());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                // The loading view is closed and no message is shown. The page counter steps back,
                // so the next load-more asks for the failed page again.
                closeLoading();
                // Example: load-more raises page from 2 to 3 and the request fails; the field
                // still equals 3, so it drops back to 2. If a search reset it to 1 in the
                // meantime, it is left alone. A failed page-1 request leaves it at 0, so the next
                // load-more asks for page 1.
                if (SelectVehicleActivity.this.page == page) {
                    SelectVehicleActivity.this.page--;
                }
            }
        });
    }

    /**
     * Installs the layout manager and adapter once and sets isAdapterSet, so later pages refresh
     * or append instead.
     */
    private void initData(List<VehicleBean.ListBean> resultList) {
        isAdapterSet = true;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_result.setLayoutManager(layoutManager);
        resultAdapter.setDataList(resultList);
        rv_result.setAdapter(resultAdapter);
    }

    @Override
    public void onItemClick(int position, List<VehicleBean.ListBean> list) {
        // Only vehicles whose deviceCode is null or empty can be bound; any other row just gets a
        // toast.
        if (list.get(position).getDeviceCode() == null || list.get(position).getDeviceCode().isEmpty()) {
            showBindDialog(list.get(position).getVehicleId(), list.get(position).getLicensePlate());
        } else {
            showToast("该车辆已绑定，请选择其他车辆");
        }
    }

    public void showBindDialog(final String vehicleId, String licensePlate) {
        // The layout is inflated without a parent, and the prompt and buttons are looked up in it
        // after show().
        View dialogView = getLayoutInflater().inflate(R.layout.popwindow_qr_code, null);
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, dialogView, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        tv_name.setText("是否确定绑定" + licensePlate + "？");

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so a failed bind leaves the user
                // back on the list.
                mMyDialog.dismiss();
                saveVehicleXDQR_Code(vehicleId);
            }
        });
    }

    /**
     * 将当前设备绑定到车辆
     */
    private void saveVehicleXDQR_Code(String vehicleId) {
        // Sends the token, the chosen vehicle id and this terminal's device code from LocalUser.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", LocalUser.getInstance().getToken());
        map.put("vehicleId", vehicleId);
        map.put("xdqr_Code", "");
        map.put("deviceCode", LocalUser.getInstance().getDeviceCode());
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.SaveVehicleXDQR_Code, map, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (jsonObject.getIntValue("status") == 1) {
                                showToast("绑定成功");
                                Intent intent = new Intent();
                                intent.putExtra("result", "isBind");
                                // On success the caller receives result code 2 with the extra
                                // result set to isBind, and the activity closes.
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
            public void onFailure(String message) {
                // A network failure only closes the loading view; no message is shown and the
                // activity stays open.
                closeLoading();
            }
        });
    }

}
