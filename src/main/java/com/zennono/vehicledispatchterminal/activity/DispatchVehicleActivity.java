/*
 * Shows a vehicle grid backed by DispatchVehicleAdapter over vehicleBeanList, which starts empty,
 * and a switch that opens TaskCenterActivity when the user flips it.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.adapter.DispatchVehicleAdapter;
import com.zennono.vehicledispatchterminal.base.BaseActivity;
import com.zennono.vehicledispatchterminal.bean.DispatchVehicleBean;

import java.util.ArrayList;
import java.util.List;

public class DispatchVehicleActivity extends BaseActivity {
    @BindView(R.id.gv_examine)
    GridView gv_examine;
    @BindView(R.id.sw_dispatch)
    Switch sw_dispatch;
    private DispatchVehicleAdapter vehicleAdapter;
    private List<DispatchVehicleBean> vehicleBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dispatch_vehicle);
        ButterKnife.bind(this);
        vehicleAdapter = new DispatchVehicleAdapter(this);
        // The list is handed to the adapter before the grid is given the adapter.
        vehicleAdapter.setDataList(vehicleBeanList);
        gv_examine.setAdapter(vehicleAdapter);
        sw_dispatch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {//如果按钮不是被按下处于关闭状态，则不处理操作
                    return;
                }
                // The checked state is not read: turning the switch on or off by hand both open
                // the task center. A change made in code is skipped by the press check above.
                startActivity(new Intent(DispatchVehicleActivity.this, TaskCenterActivity.class));
            }
        });
    }
}
