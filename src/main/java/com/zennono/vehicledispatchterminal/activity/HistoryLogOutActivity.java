/*
 * Shows the signed-in driver's name, licence plate and company from stored preferences, loads the
 * vehicle's task history from the server, and offers a logout button. onCreate stores the saved
 * vehicleId in a field before calling getDd_TaskHistory, because that method posts the field's
 * value as its only parameter. The response callback moves to the UI thread, fills the totals
 * labels and, when rows exist, attaches the adapter to the list. Logout wipes the token, user
 * info, saved credentials and the cached level list, then opens LoginActivity and finishes this
 * screen.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.zennono.vehicledispatchapp.bean.TaskHistoryBean;
import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.adapter.HistoryListAdapter;
import com.zennono.vehicledispatchterminal.base.BaseActivity;
import com.zennono.vehicledispatchterminal.network.APIConstants;
import com.zennono.vehicledispatchterminal.network.HttpUrls;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.PreUtils;
import com.zennono.vehicledispatchterminal.utils.httpentry.JsonUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.OkHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryLogOutActivity extends BaseActivity {

    @BindView(R.id.tv_driver)
    TextView tv_driver;
    @BindView(R.id.tv_employee)
    TextView tv_employee;
    @BindView(R.id.tv_licence_plate)
    TextView tv_licence_plate;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_totaltask_count)
    TextView tv_totaltask_count;
    @BindView(R.id.tv_date_diff)
    TextView tv_date_diff;
    @BindView(R.id.tv_total_weight)
    TextView tv_total_weight;
    @BindView(R.id.lv_history)
    ListView lv_history;
    @BindView(R.id.ll_log_out)
    LinearLayout ll_log_out;
    private static final String TAG="HistoryLogOutActivity";

    private HistoryListAdapter historyListAdapter;
    /**
     * Starts empty and is replaced as a whole by the server's list; it is never merged with
     * earlier rows.
     */
    private List<TaskHistoryBean.ListBean>taskHistoryList=new ArrayList<>();
    /**
     * Stays "" when no vehicle was saved, in which case the history request posts an empty
     * vehicleId.
     */
    private String vehicleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_history_logout);
        ButterKnife.bind(this);
        // The adapter is created here but given to lv_history only after a non-empty result
        // arrives, so the list stays blank until then.
        historyListAdapter=new HistoryListAdapter(this);
        // Must be read before getDd_TaskHistory runs, since that call reads this field.
        vehicleId = (String) PreUtils.getParam(getApplicationContext(),"vehicleId","");
        String userName = (String) PreUtils.getParam(getApplicationContext(),"userName","");
        String licensePlate = (String) PreUtils.getParam(getApplicationContext(),"licensePlate","");
        String companyName = (String) PreUtils.getParam(getApplicationContext(),"companyName","");
        tv_driver.setText(userName);
        tv_licence_plate.setText(licensePlate);
        tv_company.setText(companyName);
        getDd_TaskHistory();
        ll_log_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the in-memory session first and then the stored copies, so neither can
                // restore the login.
                LocalUser.getInstance().removeToken();
                LocalUser.getInstance().removeCurrentUserInfo();
                // The stored user info is overwritten with an empty string rather than deleted.
                PreUtils.saveObject(getApplicationContext(),"userInfo","");

                PreUtils.setParam(getApplicationContext(),"userName",  "");
                // Clearing the saved password and userName also empties the fields LoginActivity
                // pre-fills on its next start.
                PreUtils.setParam(getApplicationContext(), "password", "");
                PreUtils.setParam(getApplicationContext(), "vehicleId", "");
                PreUtils.setParam(getApplicationContext(), "licensePlate", "");
                PreUtils.setParam(getApplicationContext(), "companyName", "");

                PreUtils.delCacheFile(getApplicationContext(),"levelList");

                Intent it =new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(it);

                // Finishing means Back from the login screen cannot return to this signed-out
                // view.
                finish();
            }
        });
    }
    /**
     * Posts {"vehicleId": vehicleId} as JSON to the task-history endpoint and shows a loading
     * indicator until either callback closes it.
     */
    private  void getDd_TaskHistory(){
        showLoading();
        final Map<String, String> param = new HashMap<>();
        param.put("vehicleId", vehicleId);
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl()+ HttpUrls.GetDd_TaskHistory, param, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i(TAG, "[GetDd_TaskHistory]"+jsonObject.toString());
                // A body that fails the JSON check is ignored; only the loading indicator is
                // closed.
                if(JsonUtil.isGoodJson(jsonObject.toString())){
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    TaskHistoryBean taskHistoryBean = jsonObject.toJavaObject(TaskHistoryBean.class);
                                    // Only status 1 updates the screen; any other status, or a
                                    // failed conversion, leaves the labels and list as they were.
                                    if(taskHistoryBean!=null && taskHistoryBean.getStatus()==1){
                                        tv_totaltask_count.setText(taskHistoryBean.getTotalTaskCount());
                                        tv_date_diff.setText(taskHistoryBean.getDateDiff());
                                        // The weight gets a "kg" suffix, so a total of 1500 is
                                        // shown as "1500kg".
                                        tv_total_weight.setText(taskHistoryBean.getTotalWeight()+"kg");
                                        if(taskHistoryBean.getList()!=null){
                                            // An empty list leaves the ListView without an
                                            // adapter, so no rows appear.
                                            if(taskHistoryBean.getList().size()>0){
                                                taskHistoryList = taskHistoryBean.getList();
                                                historyListAdapter.setDataList(taskHistoryList);
                                                lv_history.setAdapter(historyListAdapter);
                                            }
                                        }
                                    }
                                }
                            }
                    );
                }
            }

            @Override
            public void onFailure(String message) {
                closeLoading();
            }
        });
    }
}
