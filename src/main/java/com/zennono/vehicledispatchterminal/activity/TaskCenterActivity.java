/*
 * Runs a vehicle terminal's main screen, which checks whether the device is bound to a vehicle,
 * polls the server for that vehicle's tasks, shows them in a list and as map markers, and moves
 * the current task forward when the vehicle enters a circular geofence. A confirmed bind comes
 * either from checkVehicleXDQR_Code or from the vehicle-selection screen's result, and it starts a
 * polling runnable that calls getDd_TaskList every two minutes. A non-empty list response replaces
 * taskList, takes the first task whose state is not 4 as currentTask, redraws markers and rebuilds
 * the fence around the current target. Fence entry broadcasts reach mGeoFenceReceiver, which posts
 * the next state through updateDd_Task, and a successful update fetches the list again. Push
 * messages arrive through MessageReceiver, are spoken with TextToSpeech and may also trigger a
 * refresh. Location fixes keep startLat and startAddress current for the camera button and for
 * navigation start points.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.apkfuns.logutils.LogUtils;
import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.adapter.TaskListRecyclerAdapter;
import com.zennono.vehicledispatchterminal.base.BaseActivity;
import com.zennono.vehicledispatchterminal.bean.CheckVehicleBean;
import com.zennono.vehicledispatchterminal.bean.TaskListBean;
import com.zennono.vehicledispatchterminal.dialog.MyDialog;
import com.zennono.vehicledispatchterminal.network.APIConstants;
import com.zennono.vehicledispatchterminal.network.HttpUrls;
import com.zennono.vehicledispatchterminal.utils.LocalUser;
import com.zennono.vehicledispatchterminal.utils.PreUtils;
import com.zennono.vehicledispatchterminal.utils.SystemUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.JsonUtil;
import com.zennono.vehicledispatchterminal.utils.httpentry.OkHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own location listener, map location source, list click listener, fence creation
 * listener and permission callback target, so all of these callbacks run on this one instance and
 * share its fields.
 */
public class TaskCenterActivity extends BaseActivity implements AMapLocationListener, LocationSource, TaskListRecyclerAdapter.OnItemClickListener,
        GeoFenceListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "TaskCenterActivity";
    /**
     * The map view needs this activity's onCreate, onResume, onPause, onSaveInstanceState and
     * onDestroy calls, and the matching lifecycle methods below forward each of them.
     */
    @BindView(R.id.map)
    TextureMapView mapView;

    @BindView(R.id.tv_vehicle_name)
    TextView tv_vehicle_name;
    @BindView(R.id.tv_driver)
    TextView tv_driver;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.rv_recycler)
    RecyclerView rv_recycler;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rl_expand)
    RelativeLayout rl_expand;
    @BindView(R.id.tv_expand_icon)
    TextView tv_expand_icon;
    @BindView(R.id.iv_expand_icon)
    ImageView iv_expand_icon;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_employee)
    TextView tv_employee;
    @BindView(R.id.ll_next)
    LinearLayout ll_next;
    @BindView(R.id.tv_next_name)
    TextView tv_next_name;
    /**
     * Its label and its click action both follow isBind: it shows the unbind text while bound, and
     * a click opens the vehicle picker or the unbind dialog.
     */
    @BindView(R.id.bt_isBind)
    Button bt_isBind;

    /**
     * Created once in onCreate. It is attached to the RecyclerView only when list data arrives,
     * and it is reattached after every setDataList call with mode 0 or 1.
     */
    private TaskListRecyclerAdapter recyclerAdapter;
    /**
     * A successful list response replaces the reference rather than filling the old list, and
     * onItemClick indexes into whatever list is current, so positions must match the list last
     * handed to the adapter.
     */
    private List<TaskListBean.ListBean> taskList = new ArrayList<>();
    /**
     * Tracks whether the bottom detail panel is open; the rl_expand click handler flips it and
     * sets the label, icon and panel visibility from the new value.
     */
    private boolean mIsExpand = false;
    /**
     * False means the left panel is 350 px wide with adapter mode 0; true means 600 px with mode
     * 1.
     */
    private boolean isRightExpanded = false;
    private AMapLocationClient mLocationClient = null;
    //位置设置
    public AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;
    /**
     * Makes the camera jump to the device position on the first successful fix only, so later
     * fixes do not pull the map away from where the user panned.
     */
    private boolean isFirstLoc = true;
    /**
     * Stays null until the first successful fix. The location button checks for null before moving
     * the camera, and navigationDialog uses it as the route start.
     */
    public LatLng startLat;
    /**
     * Address text from the latest successful fix, used as the start point's name when navigation
     * opens.
     */
    public String startAddress = "";
    private AMap aMap;
    /**
     * String form of currentTask's id, sent as "id" by updateDd_Task. It stays empty until a list
     * response contains a task whose state is not 4.
     */
    private String currentTaskId = "";
    /**
     * Time in milliseconds of the last back press that showed the exit toast; onKeyDown compares
     * against it.
     */
    private long mExitTime = 0;
    /**
     * Links the fence client to the receiver: createPendingIntent in addGeoFence and the filter in
     * initGeoFenceReceiver both use this string.
     */
    private final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";
    /**
     * Null until the first addGeoFence call, which creates a new client every time; the null
     * checks elsewhere stand for "a fence has been set up before".
     */
    private GeoFenceClient mGeoFenceClient;
    /**
     * Holds the markers returned by the last addMarkers call, and the marker click handler
     * compares a clicked marker against these entries.
     */
    private List<Marker> mMarkerList = new ArrayList<Marker>();
    /**
     * Starts as a fresh bean so that code reading it before the first list response has an object.
     * A later response with every task in state 4 does not replace it, so it keeps the previous
     * task.
     */
    private TaskListBean.ListBean currentTask = new TaskListBean.ListBean();
    /**
     * Assigned in addGeoFence. That method runs before any fence exists that could report an
     * entry, and the entry branch of mGeoFenceReceiver is what vibrates.
     */
    private Vibrator vibrator;
    /**
     * Action that MessageReceiver is registered for; code that forwards push messages broadcasts
     * this public constant locally with a "content" extra.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.zennono.vehicledispatchterminal.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static, so other classes can read it: true between onResume and onPause of the most recent
     * instance, false otherwise.
     */
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;
    private IntentFilter intentFilter;
    /**
     * The drawn fence circle. It is removed before a new fence is made, so the map shows one fence
     * outline at a time.
     */
    private Circle circle;
    /**
     * Request code for the vehicle-selection screen; onActivityResult acts only on results
     * carrying it.
     */
    public final int REQUEST_CODE = 2;
    /**
     * Set to true when the server check or the selection screen confirms a vehicle, and to false
     * after a successful unbind.
     */
    private boolean isBind;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    /**
     * Plate number from the bind check; it is shown in the header and in the unbind confirmation
     * text.
     */
    private String licensePlate = "";

    /**
     * Built while the activity is constructed on the main thread, so the posted runnable runs on
     * the main thread and may touch views.
     */
    private Handler handler = new Handler();
    // 每2分钟刷新一次任务列表
    private Runnable runnable = new Runnable() {
        // Posts itself again after each run, so polling continues until removeCallbacks. Both
        // places that start polling remove pending callbacks first, which keeps it to a single
        // chain.
        public void run() {
            getDd_TaskList();
            // 2 * 60 * 1000 = 120000 ms between list fetches.
            handler.postDelayed(this, 2 * 60 * 1000);
        }
    };
    /**
     * Created in initTTS and released in onDestroy; speak writes to it whenever a fence entry or a
     * push message arrives.
     */
    private TextToSpeech textToSpeech = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_task_center);
        // Binds the @BindView fields and the @OnClick method; every view access below depends on
        // this running right after setContentView.
        ButterKnife.bind(this);
        //注册广播
        registerMessageReceiver();
        // Registered before any fence exists, so the first fence event created later always finds
        // a receiver.
        initGeoFenceReceiver();
        //6.0 权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The app is asked for all five permissions together whenever any one of them is
            // missing, and onCreate carries on without waiting for the answer.
            String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
            int readPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int locationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int FineLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int mReadPhoneState = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            // Uses request code 1, the same value as REQUEST_CODE_QRCODE_PERMISSIONS.
            if (readPermission != PackageManager.PERMISSION_GRANTED ||
                    writePermission != PackageManager.PERMISSION_GRANTED ||
                    locationPermission != PackageManager.PERMISSION_GRANTED ||
                    FineLocationPermission != PackageManager.PERMISSION_GRANTED ||
                    mReadPhoneState != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions( this, mPermissionList, 1);
            }
        }
        // The engine starts up asynchronously, and its onInit callback reports whether setup
        // succeeded.
        initTTS();

        // Must run before getMap, because the map view has to be created first.
        mapView.onCreate(savedInstanceState);
        //定位
        if (aMap == null) {
            // aMap is always null in onCreate, so this block runs once per activity instance: it
            // hides the built-in location button and enables the location layer.
            aMap = mapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            aMap.setTrafficEnabled(false);
        }
        // Starts continuous location updates, so onLocationChanged begins firing every 2000 ms
        // while this activity lives.
        initLocation();

        //list
        recyclerAdapter = new TaskListRecyclerAdapter(this, this);
        // The adapter is not attached here; the first list response or a left-panel toggle
        // attaches it.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_recycler.setLayoutManager(manager);
        rl_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the state first, so the label, icon and panel visibility that follow all
                // read the new value.
                setIsExpand(!mIsExpand);
                tv_expand_icon.setText(mIsExpand ? "出车详情" : "出车详情/收车");
                iv_expand_icon.setBackgroundResource(mIsExpand ? R.mipmap.btn_collapse_up : R.mipmap.btn_car_info);
                ll_show.setVisibility(mIsExpand ? View.VISIBLE : View.GONE);
            }
        });

        //查询车辆是否绑定扫描二维码
        if (!"".equals(LocalUser.getInstance().getDeviceCode()) && LocalUser.getInstance().getDeviceCode() != null) {
            // A stored device code means the push registration step already succeeded earlier, so
            // the screen goes straight to asking the server whether this code is bound to a
            // vehicle.
            checkVehicleXDQR_Code();
        } else {
            //推送服务绑定别名deviceId（排除重复）
            if (!"".equals(SystemUtil.getUUID()) && SystemUtil.getUUID() != null) {
                // The push registration id is empty until the push service has registered, and in
                // that case nothing is uploaded on this launch.
                String mRegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
                if (!mRegistrationID.isEmpty()) {
                    // The UUID is sent as the device code. On success it is stored as the device
                    // code, so the next onCreate takes the bind-check branch instead.
                    editVehicleRegistrationId(SystemUtil.getUUID(), mRegistrationID);
                }
            }
        }
    }

    /**
     * 车辆是否绑定
     */
    private void checkVehicleXDQR_Code() {
        // Every showLoading in this class's request methods is paired with a closeLoading in both
        // the success and the failure callbacks.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("token", LocalUser.getInstance().getToken());
        map.put("code", LocalUser.getInstance().getDeviceCode());
        // The response handler switches to the UI thread with runOnUiThread before touching views
        // or fields shared with the UI.
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.CheckVehicleXDQR_Code, map, new OkHttpManager.HttpCallBack() {

            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                // Responses that are not well-formed JSON are dropped without any message.
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    TaskCenterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                           final CheckVehicleBean bean = jsonObject.toJavaObject(CheckVehicleBean.class);
                            if (bean != null) {
                                // When the status is 1 and the device is not bound, the view keeps
                                // its unbound defaults and polling is not started.
                                if (bean.getStatus() == 1) {
                                    if(bean.getIsBind() == false){
                                        isBind = false;
                                    } else {
                                        // Bound: the header, the button and the stored vehicle
                                        // details are filled from the response, and list loading
                                        // begins.
                                        isBind = true;
                                        bt_isBind.setText("解除绑定");
                                        licensePlate = bean.getLicensePlate();
                                        String userName = (String) PreUtils.getParam(getApplicationContext(),"userName","");
                                        tv_driver.setText(userName);
                                        tv_company.setText(bean.getCompanyName());
                                        tv_vehicle_name.setText(licensePlate);
                                        // Saved through PreUtils so that other screens can read
                                        // the bound vehicle's id, plate and company.
                                        PreUtils.setParam(TaskCenterActivity.this,"vehicleId",bean.getVehicleId());//已出车车辆ID
                                        PreUtils.setParam(TaskCenterActivity.this,"licensePlate",licensePlate);//出车车牌
                                        PreUtils.setParam(TaskCenterActivity.this,"companyName",bean.getCompanyName());//车辆所属公司
                                        //加载当前任务列表并启动轮询
                                        getDd_TaskList();
                                        // Loads the list immediately and also schedules the
                                        // runnable 3 s later, so fetches happen at t=0, t=3 s,
                                        // t=123 s, t=243 s and so on.
                                        handler.removeCallbacks(runnable);
                                        handler.postDelayed(runnable, 3 * 1000);
                                    }
                                }
                            } else {
                                showToast(bean.getMsg());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the loading indicator goes away; isBind and the views keep their
                // previous state.
                closeLoading();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set here and cleared in onPause, so it is true only while this screen is in the
        // foreground.
        isForeground = true;
        mapView.onResume();
    }

    /*
     * 获取当前车辆任务列表gps位置
     * */
    private void getDd_TaskList() {
        // Called from several places (polling, bind, unbind, status updates, push messages), so a
        // new response may replace the one an earlier call produced.
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The server selects tasks by the stored device code alone, without the token.
        map.put("deviceCode", LocalUser.getInstance().getDeviceCode());
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.GetDd_TaskList, map, new OkHttpManager.HttpCallBack() {

            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i(TAG, "[GetDd_TaskList]" + jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    TaskCenterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // The field is emptied before parsing. A non-1 status or an empty list
                            // therefore leaves the adapter showing nothing, and the map is
                            // cleared. The fence goes too; only a current task fences again.
                            taskList.clear();
                            if (mGeoFenceClient != null) {
                                mGeoFenceClient.removeGeoFence();
                            }
                            // The parsed bean holds the status and the task list.
                            final TaskListBean bean = jsonObject.toJavaObject(TaskListBean.class);
                            if (bean != null) {
                                if (bean.getStatus() == 1) {
                                    if(bean.getList() != null && bean.getList().size() > 0){
                                        // The adapter gets the freshly parsed list; setDataList is
                                        // given mode 0, the collapsed-panel layout.
                                        taskList = bean.getList();
                                        //出车列表数据
                                        recyclerAdapter.setDataList(taskList, 0);
                                        rv_recycler.setAdapter(recyclerAdapter);
                                        //当前执行任务
                                        for (int i = 0; i < taskList.size(); i++) {
                                            // The first task not in state 4 becomes current. For
                                            // states [4, 4, 2, 0] the task at index 2 is picked.
                                            // If every task is in state 4, currentTask and
                                            // currentTaskId keep the values from an earlier
                                            // response.
                                            if(taskList.get(i).getState() != 4){
                                                currentTask = taskList.get(i);
                                                currentTaskId = String.valueOf(currentTask.getId());
                                                break;
                                            }
                                        }
                                        //多个任务坐标点
                                        List<TaskListBean.ListBean> markerBeans = new ArrayList<>();
                                        // Collects every task not in state 4, in list order, as
                                        // marker input; finished tasks appear in the list but not
                                        // on the map.
                                        for (int i = 0; i < taskList.size(); i++) {
                                            if(taskList.get(i).getState() != 4) {
                                                // A new bean carries only the fields that marker
                                                // placement and the fence need, so the map code
                                                // never holds the adapter's objects.
                                                TaskListBean.ListBean markerBean = new TaskListBean.ListBean();
                                                markerBean.setId(taskList.get(i).getId());
                                                markerBean.setRefuseCompreId(taskList.get(i).getRefuseCompreId());
                                                markerBean.setRefuseCompreName(taskList.get(i).getRefuseCompreName());
                                                markerBean.setLongitude(taskList.get(i).getLongitude());
                                                markerBean.setLatitude(taskList.get(i).getLatitude());
                                                markerBean.setState(taskList.get(i).getState());
                                                markerBean.setCominTime(taskList.get(i).getCominTime());
                                                markerBean.setTransferTime(taskList.get(i).getTransferTime());
                                                markerBean.setOutTime(taskList.get(i).getOutTime());
                                                markerBean.setTransferStationName(taskList.get(i).getTransferStationName());
                                                markerBean.setT_Longitude(taskList.get(i).getT_Longitude());
                                                markerBean.setT_Latitude(taskList.get(i).getT_Latitude());
                                                markerBeans.add(markerBean);
                                            }
                                        }
                                        //地图打点位置
                                        aMap.clear(true);
                                        // clear(true) wipes the previous markers and circle but
                                        // keeps the location layer, so each refresh redraws the
                                        // map from scratch.
                                        addMarkersToMap(markerBeans);
                                    } else {
                                        //出车列表数据
                                        recyclerAdapter.setDataList(taskList, 0);
                                        // taskList was emptied above, so the adapter receives an
                                        // empty list and the map is cleared without new markers.
                                        rv_recycler.setAdapter(recyclerAdapter);
                                        aMap.clear(true);
                                    }
                                } else {
                                    //出车列表数据
                                    recyclerAdapter.setDataList(taskList, 0);
                                    // A status other than 1 is handled the same way as an empty
                                    // list: both the list and the map end up empty.
                                    rv_recycler.setAdapter(recyclerAdapter);
                                    aMap.clear(true);
                                }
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

    /*
     * 于地图添加任务点
     * */
    private void addMarkersToMap(List<TaskListBean.ListBean> markerBeans) {
        // An empty input adds no markers or fence, but the marker click listener below is still
        // installed.
        if (markerBeans.size() > 0) {
            ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
            for (int i = 0; i < markerBeans.size(); i++) {
                final TaskListBean.ListBean bean = markerBeans.get(i);
                // Tasks whose latitude or longitude is empty are left off the map but still count
                // when the dialog index is taken.
                if (!TextUtils.isEmpty(bean.getLatitude()) && !TextUtils.isEmpty(bean.getLongitude())) {
                    // The anchor at 0.5, 0.5 centres the icon on the point, and the title becomes
                    // the destination name in the navigation dialog.
                    MarkerOptions markerOption = new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()))).title(bean.getRefuseCompreName())
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.xyz_marker)).draggable(false)
                            .visible(true).setFlat(true).anchor(0.5f, 0.5f);
                    markerOptionlst.add(markerOption);
                }
            }
            //中转站位置
            if (!TextUtils.isEmpty(currentTask.getT_Latitude()) && !TextUtils.isEmpty(currentTask.getT_Longitude())) {
                // Only the current task's transfer station gets a marker, even when other
                // unfinished tasks name different stations.
                MarkerOptions stationMarkerOption = new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(currentTask.getT_Latitude()), Double.parseDouble(currentTask.getT_Longitude()))).title(currentTask.getTransferStationName())
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.zzz_marker)).draggable(false)
                        .visible(true).setFlat(true).anchor(0.5f, 0.5f);
                markerOptionlst.add(stationMarkerOption);
            }

            // States 0, 1 and 3 put the fence on the task's own point, and state 2 puts it on the
            // transfer station. The current task is also in markerBeans, so this marker is drawn
            // with its own icon on top of the generic one at the same spot.
            if (currentTask.getState() == 0 || currentTask.getState() == 1|| currentTask.getState() == 3) {
                if (!TextUtils.isEmpty(currentTask.getLatitude()) && !TextUtils.isEmpty(currentTask.getLongitude())) {
                    MarkerOptions currentMarkerOption = new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(currentTask.getLatitude()), Double.parseDouble(currentTask.getLongitude()))).title(currentTask.getRefuseCompreName())
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.xyzone_marker)).draggable(false)
                            .visible(true).setFlat(true).anchor(0.5f, 0.5f);
                    markerOptionlst.add(currentMarkerOption);
                    // The previous fence and its circle are removed before addGeoFence replaces
                    // them, so a single fence is active after each refresh.
                    if (mGeoFenceClient != null) {
                        mGeoFenceClient.removeGeoFence();
                        circle.remove();
                    }
                    addGeoFence(currentTask.getLatitude(), currentTask.getLongitude());
                }
            } else if (currentTask.getState() == 2) {
                // State 2 moves the fence to the transfer station. Together with the receiver's
                // table this gives the cycle: task point with states 0, 1 and 3, then the station
                // with state 2.
                if (currentTask.getT_Latitude() != null && currentTask.getT_Longitude() != null) {
                    if (!TextUtils.isEmpty(currentTask.getT_Latitude()) && !TextUtils.isEmpty(currentTask.getT_Longitude())) {
                        if (mGeoFenceClient != null) {
                            mGeoFenceClient.removeGeoFence();
                            circle.remove();
                        }
                        addGeoFence(currentTask.getT_Latitude(), currentTask.getT_Longitude());


                    }
                }
            }
            // Passing true to addMarkers moves the camera to fit the new markers, so every
            // successful refresh re-frames the map around the tasks.
            if (markerOptionlst.size() > 0) {
                //在地图上添加标记点
                mMarkerList = aMap.addMarkers(markerOptionlst, true);
            }

        }
        //叠加点的点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // Installed again on each call. Setting a click listener replaces the previous one, so
            // only the latest handler runs.
            @Override
            public boolean onMarkerClick(final Marker marker) {
                //marker对象被点击时回调的接口
                //返回 true 则表示接口已响应事件，否则返回false
                marker.showInfoWindow();
                //导航
                if (isInstallApp(TaskCenterActivity.this, "com.autonavi.minimap")) {
                    // A marker is matched by identity against mMarkerList, and the dialog opens only
                    // for a marker added by this class.
                    for (int i = 0; i < mMarkerList.size(); i++) {
                        // Markers that are not in mMarkerList fall through the loop without any
                        // dialog.
                        if (marker.equals(mMarkerList.get(i))) {
                            if (aMap != null) {
                                navigationDialog(marker, i);
                            }
                        }
                    }
                } else {
                    showToast("请安装高德地图应用");
                }
                // Returning true consumes the click, so the map's default marker handling does not
                // run after the info window is shown.
                return true;

            }
        });
    }

    /*
     * 围栏
     * */
    private void addGeoFence(String latitude, String longitude) {
        // Null or empty coordinates create no fence and draw no circle.
        if (latitude != null && longitude != null) {
            if (!latitude.isEmpty() && !longitude.isEmpty()) {
                double lat = Double.parseDouble(latitude);
                double lng = Double.parseDouble(longitude);
                DPoint centerPoint = new DPoint();
                centerPoint.setLatitude(lat);
                centerPoint.setLongitude(lng);

                // A new client is created for every fence. The caller has already removed the
                // previous client's fence, and the field now points at the new client.
                mGeoFenceClient = new GeoFenceClient(getApplicationContext());
                // The fence is armed for entry, exit and stay events; mGeoFenceReceiver acts on
                // entry only and logs the other two.
                mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
                // The fence radius is in metres. The circle below is drawn with the same radius, so
                // it shows exactly the area whose entry triggers a state change.
                float radius = 80;
                String customId = "1";
                // Creates one circular fence of 80 m around the centre point, tagged with custom
                // id "1".
                mGeoFenceClient.addGeoFence(centerPoint, radius, customId);

                // Creation success or failure is reported to onGeoFenceCreateFinished, which only
                // logs it.
                mGeoFenceClient.setGeoFenceListener(this);
                // Fence events arrive as broadcasts carrying this action. They reach
                // mGeoFenceReceiver, which initGeoFenceReceiver registers for the same string.
                mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
                // Set here so that the entry handler in mGeoFenceReceiver has a vibrator.
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                /*在地图上画出围栏范围 */
                LatLng centerLatLng = new LatLng(lat, lng);
                // Alpha 127 of 255 makes the fill and the outline roughly half transparent in the
                // same blue, so the map stays visible under the fence.
                int fillColor = Color.argb(127, 65, 105, 225);//填充颜色
                int strokeColor = Color.argb(127, 65, 105, 225);//边框颜色
                // The returned circle is kept so that the next refresh can remove it before
                // drawing a new one.
                circle = aMap.addCircle(new CircleOptions().center(centerLatLng)
                        .radius(radius).strokeWidth(2F)
                        .strokeColor(strokeColor).fillColor(fillColor));
            }
        }


    }

    /**
     * 按钮点击处理
     */
    private void handleClick(View view) {
        // Called from the ButterKnife-bound onClick for the six ids listed there; each case
        // handles one button.
        switch (view.getId()) {
            case R.id.bt_isBind://单击绑定/解绑设备
                // When unbound, the vehicle picker opens and its answer comes back through
                // onActivityResult with REQUEST_CODE; when bound, the user confirms unbinding
                // first.
                if(isBind == false){
                    Intent intent = new Intent(TaskCenterActivity.this, SelectVehicleActivity.class);
                    startActivityForResult(intent,REQUEST_CODE);
                } else {
                    showUnBindDialog();
                }
                break;
            // The collect action does not use the cached list; checkDd_TaskList fetches a fresh
            // one before deciding.
            case R.id.bt_collect://单击收车
                //判断当前任务状态，是否已完成收车
                checkDd_TaskList();
                break;
            case R.id.bt_voice://服务电话
                // The permission request is asynchronous, and callPhone runs right away whatever
                // the answer.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};
                    ActivityCompat.requestPermissions(this, mPermissionList, 1);
                }
                callPhone("12345678901");
                break;
            case R.id.bt_repairs://近期维修
                startActivity(new Intent(this, RemoteServiceActivity.class));
                break;
            case R.id.bt_location:
                // Before the first fix there is no position to centre on.
                if (startLat != null) {
                    // Zoom level 17 is the same close view that the first location fix uses.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLat, 17));
                }
                break;
            case R.id.ll_left://展开
                // Expanding sets the width to 600 raw pixels and switches the adapter to mode 1;
                // the flag records which layout is current.
                if (isRightExpanded == false) {
                    ViewGroup.LayoutParams layoutParams = ll_left.getLayoutParams();
                    layoutParams.width = 600;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ll_left.setLayoutParams(layoutParams);
                    iv_image.setBackgroundResource(R.mipmap.btn_collapse_right);
                    recyclerAdapter.setDataList(taskList, 1);
                    rv_recycler.setAdapter(recyclerAdapter);
                    isRightExpanded = true;
                } else {
                    // Collapsing restores 350 px and adapter mode 0, the same mode every list
                    // refresh uses.
                    ViewGroup.LayoutParams layoutParams = ll_left.getLayoutParams();
                    layoutParams.width = 350;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ll_left.setLayoutParams(layoutParams);
                    iv_image.setBackgroundResource(R.mipmap.btn_task_details);
                    recyclerAdapter.setDataList(taskList, 0);
                    rv_recycler.setAdapter(recyclerAdapter);
                    isRightExpanded = false;
                }
                break;
        }
    }

    /**
     * ButterKnife routes clicks on these six views here, which depends on ButterKnife.bind in
     * onCreate.
     */
    @OnClick({R.id.bt_isBind, R.id.bt_collect, R.id.bt_voice, R.id.bt_repairs, R.id.bt_location, R.id.ll_left})
    public void onClick(View view) {
        handleClick(view);
    }

    /*
     * 提示：该设备已绑定车辆，是否删除绑定？
     * */
    public void showUnBindDialog() {
        // The layout is inflated without a parent and handed to MyDialog, which shows it as the
        // dialog's content.
        View view = getLayoutInflater().inflate(R.layout.popwindow_qr_code, null);

        final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        
        TextView tv_name = view.findViewById(R.id.tv_name);
        // Shows the plate saved from the bind check; it is empty if no bound vehicle was reported.
        tv_name.setText("该设备已绑定车辆：" + licensePlate + "\n是否删除绑定？");

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and the unbind request runs only after the user
                // confirms.
                mMyDialog.dismiss();
                //解除绑定设备
                deleteVehicleXDQR_Code();
            }
        });

    }

    /**
     * 点击解除绑定设备
     */
    private void deleteVehicleXDQR_Code() {
        // Sends the same token and device code as the bind check, but to the delete endpoint.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("token", LocalUser.getInstance().getToken());
        map.put("code", LocalUser.getInstance().getDeviceCode());
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.DeleteVehicleXDQR_Code, map, new OkHttpManager.HttpCallBack() {

            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    TaskCenterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // Status 1 resets the bind state and button label, then fetches the
                            // list again for this device code.
                            if(jsonObject.getIntValue("status") == 1) {
                                showToast("解绑成功");
                                isBind = false;
                                bt_isBind.setText("请选择车辆");
                                getDd_TaskList();
                            } else {
                                // The server's message is shown as is when unbinding is refused.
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


    /*
     * 查询是否收车
     * */
    private void checkDd_TaskList() {
        // Uses the same endpoint as getDd_TaskList but only decides whether collection may go
        // ahead; it does not touch the adapter, the markers or the fence.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("deviceCode", LocalUser.getInstance().getDeviceCode());
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.GetDd_TaskList, map, new OkHttpManager.HttpCallBack() {

            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i(TAG, "[GetDd_TaskList]" + jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    TaskCenterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            taskList.clear();
                            TaskListBean bean = jsonObject.toJavaObject(TaskListBean.class);
                            if (bean != null) {
                                if (bean.getStatus() == 1) {
                                    if (bean.getList() != null && bean.getList().size() > 0) {
                                        taskList = bean.getList();
                                        for (int i = 0; i < taskList.size(); i++) {
                                            // States 0 to 3 count as unfinished; the first one
                                            // found shows the warning and ends the handler. For
                                            // [4, 4] the history screen opens, for [4, 3] the
                                            // warning appears, and an empty list with status 1
                                            // also opens history.
                                            if(taskList.get(i).getState() == 0 || taskList.get(i).getState() == 1 || taskList.get(i).getState() == 2 || taskList.get(i).getState() == 3){
                                                //未完成所有任务
                                                showCollectWarningDialog();
                                                return;
                                            }
                                        }
                                    }
                                    //所有任务已完成，进入历史归档页
                                    startActivity(new Intent(TaskCenterActivity.this, HistoryLogOutActivity.class));
                                    // Closing this screen after opening history ends its polling,
                                    // because onDestroy removes the runnable.
                                    finish();
                                }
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
    /**
     * 初始化TTS..
     */
    private void initTTS() {
        // The listener runs once the engine is ready. A failed setup shows a toast, and speaking
        // is then not expected to produce audio.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setPitch(1.0f);// 1.调整语调 -- 0.0-2.0f之间
                    textToSpeech.setSpeechRate(1.0f);// 2.调整语速 --
                    // 0.0-2.0f之间
                    int isUsa = textToSpeech.setLanguage(Locale.US);
                    // Both languages are set in turn and the second call wins, so Chinese is
                    // active when the engine supports it. The log prints true for each language
                    // that is missing or unsupported.
                    int isCN = textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                    String log = "US支持否？--》" + ((isUsa == TextToSpeech.LANG_MISSING_DATA || isUsa == TextToSpeech.LANG_NOT_SUPPORTED)) + "\nzh-CN支持否》--》" + ((isCN == TextToSpeech.LANG_MISSING_DATA
                            || isCN == TextToSpeech.LANG_NOT_SUPPORTED));
                    Log.i("zhh_tts", log);
                } else {
                    showToast("数据丢失或不支持");
                }
            }
        });
    }
    /**
     * Every utterance uses pitch 1.5, overriding the 1.0 set in initTTS.
     */
    private void speak(String content) {
        textToSpeech.setPitch(1.5f);// 1.调整语调 -- 0.0-2.0f之间
        textToSpeech.setSpeechRate(1.0f);// 2.调整语速 -- 0.0-2.0f之间
        textToSpeech.speak(content,// 3.朗读的内容
                TextToSpeech.QUEUE_FLUSH,// 4.打断当前朗读队列，立即朗读
                null);
    }

    /*
     * 拨打电话
     * */
    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /*
     * 对话框:前往xxx
     * */
    private void navigationDialog(final Marker marker, int i) {

        // Reuses the collect dialog layout: the tv_vehicle view serves as the confirm button and
        // is relabelled here.
        View view = getLayoutInflater().inflate(R.layout.dialog_collect_vehicle, null);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        iv_image.setBackgroundResource(R.mipmap.icon_question);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_vehicle = view.findViewById(R.id.tv_vehicle);
        tv_vehicle.setText("确认");
        tv_name.setText("是否前往" + marker.getTitle());
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        view.findViewById(R.id.tv_vehicle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route starts at the latest location fix and ends at the tapped marker's
                // title and position.
                mMyDialog.dismiss();
                //自动导航
                final Poi start = new Poi(startAddress, startLat, "");
                final Poi end = new Poi(marker.getTitle(), marker.getPosition(), "");
                // Driving mode with no waypoint. Inner voice and multi-route mode are switched on,
                // and the drive manager is released when navigation exits.
                AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                params.setUseInnerVoice(true);
                params.setMultipleRouteNaviMode(true);
                params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, null);

            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });

    }

    //判断应用是否已安装
    public static boolean isInstallApp(Context mContext, String pkgName) {
        // Walks the installed package list with a case-insensitive name match; the cost grows with
        // the number of installed apps, and the walk runs on the UI thread during a marker click.
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(pkgName))
                return true;
        }
        return false;
    }

    /**
     * Both buttons close the dialog, and the confirm button still opens the history screen and
     * finishes, so the warning can be overridden.
     */
    private void showCollectWarningDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_collect_vehicle, null);
        ImageView iv_image = view.findViewById(R.id.iv_image);
        iv_image.setBackgroundResource(R.mipmap.icon_warning);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText("箱体在车上无法收车");
        final MyDialog mMyDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        view.findViewById(R.id.tv_vehicle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                startActivity(new Intent(TaskCenterActivity.this,HistoryLogOutActivity.class));
                finish();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();

            }
        });

    }

    /**
     * Settings: high-accuracy mode, addresses included, continuous updates every 2000 ms, active
     * Wi-Fi scans, and mock locations accepted.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(true);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        // Fixes are delivered to onLocationChanged because this activity was set as the listener
        // above.
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a usable fix. Any other code is logged and leaves startLat,
        // startAddress and the camera unchanged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // The style is rebuilt on every fix. Its transparent accuracy circle hides the
                // ring, and the follow-no-centre type moves the dot without recentring the map.
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.position1));
                myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色的方法。
                myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的填充颜色的方法。
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.setMyLocationEnabled(true);//初始化定位
                //定位成功回调信息，设置相关消息
                startLat = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Overwritten on each good fix, so navigation always starts from the latest known
                // address.
                startAddress = aMapLocation.getAddress();
                if (isFirstLoc) {
                    //第一次定位完成后移动地位经纬度
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLat, 17));
                    isFirstLoc = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String s) {
        // Only logs; a failed fence leaves the drawn circle in place, and no state change follows
        // from it.
        if (errorCode == 0) {
            Log.i(TAG, "创建围栏成功");

        } else {
            Log.e(TAG, "创建围栏失敗");
        }
    }

    /**
     * Registered once in onCreate and unregistered in onDestroy. RECEIVER_NOT_EXPORTED limits
     * delivery to broadcasts from this app.
     */
    private void initGeoFenceReceiver() {
        // The filter also admits connectivity changes, but onReceive acts only on the fence
        // action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        ContextCompat.registerReceiver(this, mGeoFenceReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * 接收进入围栏的反馈
     */
    BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断广播是否是GeoFence广播
            if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                // The custom id, fence id and fence object are read from the extras, but only the
                // status value decides what happens next.
                Bundle bundle = intent.getExtras();
                //获取自定义的围栏标识
                String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                String fenceId = bundle.getString(GeoFence.BUNDLE_KEY_FENCEID);
                GeoFence fence = bundle.getParcelable(GeoFence.BUNDLE_KEY_FENCE);
                int event = bundle.getInt(GeoFence.BUNDLE_KEY_LOCSTATUS);

                // Only entry changes task state; failure shows a toast, and exit and stay are only
                // logged.
                switch (event) {
                    case GeoFence.STATUS_LOCFAIL:
                        showToast("定位失败");

                        break;
                    case GeoFence.STATUS_IN:
                        Log.i(TAG, "[STATUS_IN]进入地理围栏");

                        /*震动提示 */
                        vibrator.vibrate(3000);
                        // On entry: 0 or 1 posts 2, 2 posts 3 and 3 posts 4; other states do
                        // nothing. For a task in state 2 at the station fence, entry posts 3, and
                        // the refresh then moves the fence back to the task's own point.
                        speak("您已进入地理围栏");
                        //根据当前任务状态更新为下一状态
                        switch (currentTask.getState()) {
                            case 0:
                            case 1:
                                updateDd_Task(2);
                                break;
                            case 2:
                                updateDd_Task(3);
                                break;
                            case 3:
                                updateDd_Task(4);
                                break;
                        }
                        break;
                    case GeoFence.STATUS_OUT:
                        Log.i(TAG, "[STATUS_OUT]离开地理围栏");
                        break;
                    case GeoFence.STATUS_STAYED:
                        Log.i(TAG, "[STATUS_STAYED]停留在围栏内10分钟");
                        break;

                    default:
                        break;
                }
            }
        }
    };


    /*
     * 状态更新
     * */
    private void updateDd_Task(final int type) {
        // Sends currentTaskId together with the target state; the new state takes effect locally
        // only through the list refresh after a success.
        Map<String, Object> map = new HashMap<>();
        map.put("id", currentTaskId);
        map.put("type", type);
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + HttpUrls.UpdateDd_Task, map, new OkHttpManager.HttpCallBack() {

            @Override
            public void onResponse(final JSONObject jsonObject) {
                closeLoading();
                Log.i("TAG", jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    TaskCenterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // Success triggers getDd_TaskList, which recomputes currentTask and
                            // rebuilds the fence for the new state; a failure is only logged.
                            if (jsonObject.getIntValue("status") == 1) {
                                LogUtils.i("修改成功");
                                //修改成功刷新任务列表
                                getDd_TaskList();
                            } else {
                                LogUtils.i("修改失败！");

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

    /**
     * Stores the panel state; the click handler in onCreate reads it right after setting it.
     */
    public void setIsExpand(boolean isExpand) {
        mIsExpand = isExpand;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here, while polling and the receivers stay active in the background until
        // onDestroy.
        isForeground = false;
        mapView.onPause();
    }

    /*
     * 推送服务绑定别名
     * */
    private void editVehicleRegistrationId(String deviceCode,String registrationID) {
        // Reports the pairing of the device UUID and the push registration id to the server.
        Map<String, String> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        map.put("registrationId", registrationID);
        OkHttpManager.getInstance().postJson(APIConstants.getErpUrl() + "appapi/app/EditVehicleRegistrationId", map, new OkHttpManager.HttpCallBack() {

            @Override
            public void onResponse(final JSONObject jsonObject) {
                Log.i("TAG", jsonObject.toString());
                if (JsonUtil.isGoodJson(jsonObject.toString())) {
                    TaskCenterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // After a success the UUID becomes the stored device code, which every
                            // later request uses to identify this terminal.
                            if (jsonObject.getIntValue("status") == 1) {
                                LogUtils.i("推送用到的设备ID状态成功！");
                                //里面用到的设备唯一id代替
                                LocalUser.getInstance().setDeviceCode(SystemUtil.getUUID());
                            } else {
                                LogUtils.i("推送用到的设备ID状态失败！");
                                showToast(jsonObject.getString("msg"));
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure is only logged; with no device code stored, the next onCreate tries
                // the registration again.
                LogUtils.e(msg);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A bind counts only when the returned intent has a non-empty "result" extra. Polling is
        // then reset to start in 3 s and the list is fetched right away.
        if (requestCode == REQUEST_CODE) {
            if (data != null && data.getStringExtra("result") != null && !data.getStringExtra("result").isEmpty()) {
                isBind = true;
                bt_isBind.setText("解除绑定");
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 3 * 1000);
                getDd_TaskList();
            }
        }
    }


    /**
     * Messages containing a weight unit (kilogram or tonne) are only spoken. Any other message is
     * shown in the next-task banner, spoken, and followed by a list refresh.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the intent has no "content" extra, the contains call throws and the catch drops
            // the broadcast without effect.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    if (intent.getStringExtra("content").contains("公斤") || intent.getStringExtra("content").contains("吨")) {
                        speak(intent.getStringExtra("content"));
                    } else {
                        tv_next_name.setText(intent.getStringExtra("content"));
                        speak(intent.getStringExtra("content"));
                        //播放提示音后,就出现文字提示
                        ll_next.setVisibility(View.VISIBLE);
                        //播放新任务提示音后，重新加载出车列表
                        getDd_TaskList();
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * LocalBroadcastManager delivers broadcasts sent inside this app's process only; onDestroy
     * unregisters the receiver.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }


    @Override
    public void deactivate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }


    @Override
    public void onItemClick(int position,boolean isSelected) {
        // isSelected is the row's current state, and the row is set to the opposite value and
        // redrawn through notifyItemChanged.
        if(isSelected == false){
            taskList.get(position).setVisibility(true);
            recyclerAdapter.notifyItemChanged(position);
        } else {
            taskList.get(position).setVisibility(false);
            recyclerAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Tears down in a fixed order: receivers are unregistered, the fence removed, the map
        // destroyed, location stopped, speech shut down and polling cancelled, so no callback
        // keeps running against a destroyed screen.
        super.onDestroy();
        //取消注册广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        unregisterReceiver(mGeoFenceReceiver);
        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
        }
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
        //在activity执行onDestroy时执行mLocationClient.stopLocation()，停止定位
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        textToSpeech.stop();// 不管是否正在朗读TTS都被打断
        textToSpeech.shutdown();// 关闭，释放资源
        //停止轮询
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map view saves its own state into the same bundle, and mapView.onCreate reads it
        // back.
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so a missing camera or storage permission is requested again each
        // time the screen becomes visible.
        super.onStart();
        requestCodeQRCodePermissions();
    }

    /**
     * 二维码权限
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // Does nothing when both permissions are already held; EasyPermissions calls this method
        // again after the user grants them.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 2秒内连按两次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms end the process. A press at t=0 shows the toast, one at
        // t=1.5 s exits, and one at t=2.5 s would show the toast again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
