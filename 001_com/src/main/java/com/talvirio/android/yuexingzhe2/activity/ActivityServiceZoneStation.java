/*
 * Lists the service stations of one road. onCreate wires the header buttons and the list, then, if
 * the network is up, queryRaodSegment posts a JSON query built from the "roadCode" intent extra.
 * The network callbacks only post a Message to mHandler, whose handleMessage parses the reply into
 * RoadSegmentList, installs an AdapterServiceZoneStation and shows the count. Tapping a row reads
 * the ServiceStationModel stored as that row view's tag and passes it as the serializable extra
 * "ser" to ActivityServiceZoneStationInfo.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterServiceZoneStation;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ServiceStationModel;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 用途：服务区
 */
public class ActivityServiceZoneStation extends Activity {
    /**
     * Parsed reply from the last successful query; null until a GET_ILLEGA_SUCESS message arrives,
     * and replaced by a new list on each one.
     */
    List<ServiceStationModel> RoadSegmentList;
    
    private ImageView back_to_main;
    
    private ImageView btnBack;
    
    private ProgressDialog progress;
    
    private TextView tvTitle;
    
    /** ListView对象 */
    private ListView listView_roadSegment;
    
    private TextView erviceStation_count;
    
    /**
     * Message codes for mHandler: onFail posts GET_ILLEGA_ERROR, onSuccess posts
     * GET_ILLEGA_SUCESS, and handleMessage switches on these two.
     */
    private final int GET_ILLEGA_ERROR = 1;
    
    private final int GET_ILLEGA_SUCESS = 2;
    
    private final int GET_VIOLATE_SUCESS = 3;
    
    private final int CANCEL_SUCESS = 4;
    
    private final int PAYMENT_SUCESS = 5;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servic_zone_station);
        // Registers this screen with the shared MyActivityManager, the same instance whose
        // backToMain the home button below calls.
        MyActivityManager.getInstance().addActivity(this);
        listView_roadSegment = (ListView)findViewById(R.id.listView_serviceStation);
        tvTitle = (TextView)findViewById(R.id.tv_header);
        tvTitle.setText(R.string.activity_home_fuwuqu);
        erviceStation_count = (TextView)findViewById(R.id.serviceStation_count);
        back_to_main = (ImageView)findViewById(R.id.back_to_main);
        back_to_main.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                MyActivityManager.getInstance().backToMain();
            }
        });
        listView_roadSegment.setOnItemClickListener(new ActivityServiceZoneStation.OnServiceStationItemClickListener());
        listView_roadSegment.setDividerHeight(0);
        btnBack = (ImageView)findViewById(R.id.tvHeaderBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a network only a toast is shown and no query is made, so the list stays empty
        // and RoadSegmentList stays null.
        if (!UtilNetwork.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.network_invalid), Toast.LENGTH_SHORT).show();
        } else {
            queryRaodSegment();
        }
    }
    
    public void queryRaodSegment() {
        progress = new ProgressDialog(this);
        progress.setMessage("正在获取数据，请稍候...");
        try {
            // pageIndex 1 with pageSize 10000 asks for one large page; the keyword is empty and
            // roadCode comes from the intent that started this screen.
            JSONObject json = new JSONObject();
            json.put("CLWID", 12);
            json.put("pageIndex", 1);
            json.put("pageSize", 10000);
            json.put("keyword", "");
            json.put("roadCode", getIntent().getStringExtra("roadCode"));
            Log.i("", "公路编码:" + json);
            // The callbacks touch no views; they hand the reply or the error text to mHandler as
            // message.obj, so all UI work happens in handleMessage.
            UtilNetwork.getInstance().request("http://service.example/api-service-json/fetchData", json, new UtilNetwork.OnReceive() {
                
                @Override
                public void onSuccess(String json) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_ILLEGA_SUCESS;
                    message.obj = json;
                    Log.i("", "高速公路服务站－－－"+json);
                    mHandler.sendMessage(message);
                }
                
                @Override
                public void onFail(String errorMsg) {
                    Message message = mHandler.obtainMessage();
                    message.what = GET_ILLEGA_ERROR;
                    message.obj = errorMsg;
                    mHandler.sendMessage(message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Created during construction on the main thread, so this Handler delivers to the main looper
     * and handleMessage may update views whatever thread the callbacks ran on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int state = msg.what;
            switch (state) {
                case GET_ILLEGA_ERROR: {
                    Toast.makeText(getApplicationContext(), "查询数据失败！", Toast.LENGTH_SHORT).show();
                    break;
                }
                case GET_ILLEGA_SUCESS: {
                    progress.dismiss();
                    // msg.obj is the raw JSON reply; the parsed list feeds both the adapter and
                    // the count, e.g. 7 stations show 共有:7个信息.
                    RoadSegmentList = ServiceStationModel.paserIllegal(msg.obj.toString());
                    AdapterServiceZoneStation adapter = new AdapterServiceZoneStation(RoadSegmentList,
                        ActivityServiceZoneStation.this);
                    listView_roadSegment.setAdapter(adapter);
                    erviceStation_count.setText("共有:" + RoadSegmentList.size() + "个信息");
                    break;
                }
            }
        }
    };
    
    /**
     * Takes the model from the tapped row view's tag rather than from position or id, which are
     * not read.
     */
    public class OnServiceStationItemClickListener implements AdapterView.OnItemClickListener {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ServiceStationModel rsm = (ServiceStationModel)view.getTag();
            Intent intent = new Intent(ActivityServiceZoneStation.this, ActivityServiceZoneStationInfo.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("ser", rsm);
            intent.putExtras(mBundle);
            ActivityServiceZoneStation.this.startActivity(intent);
            // After the detail screen is started, calls getinfo with a label and the code 8301903.
            new FunctionDeviceForWebService(ActivityServiceZoneStation.this).getinfo("服务区-区域公路列表-服务区列表-服务区信息","8301903");
            Log.e("服务区-区域公路列表-服务区列表-服务区信息", "服务区-区域公路列表-服务区列表-服务区信息");
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // MobileAgent is told of each resume here and of each pause in onPause.
        MobileAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(this);
    }
}
