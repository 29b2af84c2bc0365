/*
 * Shows the vehicle diagnosis items fetched from the server in a three-column grid and posts their
 * ids as a remote repair request. onCreate binds the views and fills the driver, escort, company
 * and vehicle labels from the stored "userInfo" object, then starts the fetch. The fetch callback
 * stores the result in remoteList and hands it to RemoteServiceAdapter. The submit button gathers
 * ids from remoteList and from RemoteServiceChildAdapter's static map into checkIdsList, which
 * saveCheck posts. A reply with status 1 closes the screen.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.adapter.RemoteServiceAdapter;
import com.zennono.vehicledispatchterminal.adapter.RemoteServiceChildAdapter;
import com.zennono.vehicledispatchterminal.adapter.RemoteServiceExListAdapter;
import com.zennono.vehicledispatchterminal.base.BaseActivity;
import com.zennono.vehicledispatchterminal.bean.CxbUnusualBean;
import com.zennono.vehicledispatchterminal.bean.UserInfoBean;
import com.zennono.vehicledispatchterminal.network.APIConstants;
import com.zennono.vehicledispatchterminal.network.HttpUrls;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.SharePreUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.JsonUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.OkHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  车辆诊断：远程报修
 */
public class RemoteServiceActivity extends BaseActivity implements RemoteServiceAdapter.OnItemClickListener {


    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.tv_employee)
    TextView tv_employee;
    @BindView(R.id.tv_driver)
    TextView tv_driver;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_vehicle_name)
    TextView tv_vehicle_name;
    @BindView(R.id.rc_examine)
    RecyclerView rc_examine;
    @BindView(R.id.bt_remote)
    Button bt_remote;

    /**
     * The fetch callback replaces this list rather than filling it, and passes the same object to
     * the adapter, so the submit loop reads what the grid shows. Until the fetch succeeds it is
     * empty.
     */
    private List<CxbUnusualBean.ListBean> remoteList = new ArrayList<>();
    /**
     * This is a field because saveCheck reads it to build the request, where it is sent under
     * "checkIds".
     */
    private List<Integer> checkIdsList = new ArrayList<>();
    private RemoteServiceAdapter serviceAdapter;
    private RemoteServiceExListAdapter serviceExListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_remote_service);
        ButterKnife.bind(this);

        // The adapter is created before the fetch so the callback only has to call setDataList.
        // Passing this as the listener routes grid taps to onItemClick.
        serviceAdapter = new RemoteServiceAdapter(RemoteServiceActivity.this, this);
        // If no "userInfo" object is stored, the four labels keep their layout text.
        UserInfoBean.DataBean userInfo = (UserInfoBean.DataBean) SharePreUtil.getObject(getApplicationContext(), "userInfo");

        if (userInfo != null){
            tv_driver.setText(userInfo.getDriverName()); //司机
            tv_employee.setText(userInfo.getEmployeeName());  //押运员
            tv_company.setText(userInfo.getCompanyName()); //所属公司
            tv_vehicle_name.setText(userInfo.getVehicleName()); //所属车辆
        }
        // The fetch is asynchronous, so a tap on the button before it returns works from the empty
        // remoteList and sends only the map's keys.
        getCxbUnusualList();
        bt_remote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap builds the list afresh, so a repeated submit sends every id once.
                checkIdsList.clear();
                // Every fetched item adds its id, since no check state is read here.
                for (int i=0; i<remoteList.size(); i++){
                    checkIdsList.add(remoteList.get(i).getId());
                }
                // The map value is printed but not tested, so every key is added, including keys
                // whose value is false.
                for (Map.Entry<Integer, Boolean> pair : RemoteServiceChildAdapter.getMapList().entrySet()){
                    Integer key = pair.getKey();
                    Boolean value = pair.getValue();
                    System.out.println(key +" "+ value);
                    checkIdsList.add(key);
                }
                Log.i("TAG", String.valueOf(checkIdsList));
                    // The list is empty only when both remoteList and the child adapter's map are
                    // empty.
                    if(checkIdsList.size()>0){
                        saveCheck();
                    }else{
                        showToast("请选择需要报修的项");
                    }


            }
        });
    }

    //根据车辆Id获取车辆诊断大小项列表
    private void getCxbUnusualList() {
        // Both callbacks close this loading indicator, so it also ends on a network failure.
        showLoading();

        Map<String, Object> param = new HashMap<>();
        param.put("token", LocalUser.getInstance().getToken());
        param.put("type", "2");

        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.GetCxbUnusualList, param, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                // A body that JsonUtil.isGoodJson rejects is dropped: no grid and no toast.
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    // The views are updated inside runOnUiThread because Android views must be
                    // touched on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        @SuppressLint("WrongConstant")
                        public void run() {
                            CxbUnusualBean unusualBean = jsonObject.toJavaObject(CxbUnusualBean.class);
                            if (unusualBean != null && unusualBean.getStatus() == 1) {
                                remoteList = unusualBean.getList(); //获取List数据

                                // The grid uses three columns and scrolls vertically. The layout
                                // manager and adapter are set again on each successful response.
                                GridLayoutManager manager = new GridLayoutManager(RemoteServiceActivity.this, 3);
                                manager.setOrientation(GridLayoutManager.VERTICAL);
                                rc_examine.setLayoutManager(manager);
                                serviceAdapter.setDataList(remoteList);
                                rc_examine.setAdapter(serviceAdapter);
                            } else {
                                // Any status other than 1 shows the server's message instead of
                                // the grid.
                                showToast(unusualBean.getMsg());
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


    //远程报修
    private void saveCheck() {
        showLoading();

        Map<String, Object> param = new HashMap<>();
        param.put("token", LocalUser.getInstance().getToken());
        param.put("truckId", "");
        param.put("checkIds", checkIdsList);

        // Only status 1 acts, with a toast and finish. Any other status or a failure leaves the
        // screen open, and the next tap rebuilds checkIdsList.
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.SaveCheck, param, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            int status = jsonObject.getIntValue("status");
                            if (status == 1) {
                                showToast("提交成功");
                                finish();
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

    //选择多选框
    @Override
    public void onItemClick(int position, int flag) {
        // Other flag values are ignored. For flag 1, the type of every second-level item under the
        // tapped row is set to 0, so position must index remoteList.
        if (flag == 1){  //CheckBox选择

            for (int i=0; i<remoteList.get(position).getUnusualTwoList().size(); i++){
                remoteList.get(position).getUnusualTwoList().get(i).type = 0;
            }
        }
    }
}
