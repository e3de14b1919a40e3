/*
 * Shows one service station's details from the ServiceStationModel passed as the serializable
 * extra "ser": name, description, address, picture, phone and two lists of service entries. The
 * phone row is hidden when there is no number; otherwise the call icon dials it and reports the
 * tap. The picture is fetched by ImageDownloader when a URL is present, else a bundled background
 * is used. The service info and mobile info strings are each split on ';' and every entry adds one
 * inflated row to add_service_info, its icon and label picked by the entry's four-digit prefix.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ServiceStationModel;
import com.talvirio.android.other.util.ImageDownloader;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

public class ActivityServiceZoneStationInfo extends Activity{
	
	private ImageView btnBack;
	private  TextView tvTitle;
	private ImageView back_to_main;
	private ImageView servicePic;
	private TextView headings;//服务站名称
	private TextView service_station_phone;//电话
	private ImageView call_phone;//拨打电话按钮
    private TextView service_station_description;//服务站描述
    private TextView service_station_address;//地址
    private RelativeLayout rl_phone;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servic_zone_station_info);
		MyActivityManager.getInstance().addActivity(this);
		// The extra is required: every field shown below is read from ssm.
		ServiceStationModel ssm = (ServiceStationModel)getIntent().getSerializableExtra("ser");
		tvTitle = (TextView)findViewById(R.id.tv_header);
	 	tvTitle.setText(R.string.activity_home_fuwuqu);
	 	headings=(TextView)findViewById(R.id.headings);
	    service_station_description=(TextView)findViewById(R.id.service_station_description);
	    service_station_address=(TextView)findViewById(R.id.service_station_address);
	    service_station_phone=(TextView)findViewById(R.id.service_station_phone);
	    servicePic=(ImageView)findViewById(R.id.servicePic);
	    rl_phone = (RelativeLayout)findViewById(R.id.rl_phone);
	    back_to_main = (ImageView)findViewById(R.id.back_to_main);
	    back_to_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyActivityManager.getInstance().backToMain();
			}
		});
		call_phone = (ImageView)findViewById(R.id.call_phone);
		String phone = ssm.getTelphone();
		// A null or empty number hides both the icon and its row, and no click listener is set.
		if (phone ==null || "".equals(phone)) {
			call_phone.setVisibility(View.GONE);
			rl_phone.setVisibility(View.GONE);
		}else {
			call_phone.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
				Log.i("", "电话号码："+ssm.getTelphone());
					// The number is read again at click time; the report with code 8301904 is sent
					// after either branch.
					if("".equals(ssm.getTelphone())|| ssm.getTelphone() == null ){
						Toast.makeText(getApplicationContext(),"没有号码！",Toast.LENGTH_SHORT).show();
							}else{
							// ACTION_CALL places the call directly instead of opening the dialer,
							// which needs the call-phone permission.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ssm.getTelphone()));
							startActivity(intent);

					}
					new FunctionDeviceForWebService(ActivityServiceZoneStationInfo.this).getinfo("服务区-区域公路列表-服务区列表-服务区电话拨打","8301904");
					Log.e("服务区-区域公路列表-服务区列表-服务区电话拨打", "8301904");
				}
			});
		}
		
		btnBack = (ImageView)findViewById(R.id.tvHeaderBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityServiceZoneStationInfo.this.finish();
			}
		});
		headings.setText(ssm.getName());
		String detail = ssm.getDetail();
			service_station_description.setText(detail);
	    service_station_address.setText(ssm.getAddress());
	    String imageURL=ssm.getServicePic();
		Log.i("", "服务区图片地址－－－ "+imageURL);
	    // A null or empty URL falls back to R.drawable.bg_service_area.
	    if (imageURL != null && !imageURL.equals("")) {
		ImageDownloader imageDownLoader = new ImageDownloader();
		imageDownLoader.loadDrawable(imageURL, new ImageDownloader.ImageCallback() {
		    
		    @Override
		    public void imageLoaded(Drawable imageDrawable) {
			// The picture is set only when the callback delivers a non-null drawable; otherwise
			// servicePic keeps the background it had.
			if(imageDrawable!=null){
			    servicePic.setBackgroundDrawable(imageDrawable);
			}
		    }
		});
		
		servicePic.invalidate();
	    }else {
		servicePic.setBackgroundResource(R.drawable.bg_service_area);
	    }
		//获取服务类型
		
		LinearLayout add_service_info = (LinearLayout)findViewById(R.id.add_service_info);
		LayoutInflater mInflater = LayoutInflater.from(this);
			String serviceinfo =ssm.getServiceInfo();
	
        // Null or empty service info adds no rows.
        if ("".equals(serviceinfo) || serviceinfo == null) {
        
        }else {
          Log.i("", "服务区服务类型 : "+serviceinfo);
        
		// String.split drops trailing empty strings, so "a;b;" gives two entries. For entries
		// longer than four characters the label drops the first five characters and the last one:
		// an entry of length 10 shows characters 5 to 8 after the service name.
		String[] type =serviceinfo.split(";");
		for(String string:type){
		    // Inflated with a null parent, so each row is attached only by the addView below.
		    View convertView = mInflater.inflate(R.layout.layout_item_service_zone_station_info, null);
				//服务区服务类型的图标
				ImageView image = (ImageView)convertView.findViewById(R.id.service_icon);
				//服务区服务类型
			    TextView service_text = (TextView)convertView.findViewById(R.id.service_text);
				if(string.startsWith("1000")){
					image.setBackgroundResource(R.drawable.station01);
					if (string.length()>4) {
						service_text.setText("餐饮:"+string.substring(5, string.length()-1));
					}
				}else if(string.startsWith("1001")){
					image.setBackgroundResource(R.drawable.station03);
					if (string.length()>4) {
						service_text.setText("加油:"+string.substring(5, string.length()-1));
					}
				}else if(string.startsWith("1002")){
					image.setBackgroundResource(R.drawable.station04);
					if (string.length()>4) {
						service_text.setText("维修:"+string.substring(5, string.length()-1));
					}
				}else if(string.startsWith("1003")){
					image.setBackgroundResource(R.drawable.station02);
					if (string.length()>4) {
						service_text.setText("购物:"+string.substring(5, string.length()-1));
					}
				}else if(string.startsWith("1004")){
				    image.setBackgroundResource(R.drawable.station05);
				    if (string.length()>4) {
				    service_text.setText("粤通卡充值:"+string.substring(5, string.length()-1));
				    }
				}
					//添加视图，相当于刷新		
				add_service_info.addView(convertView);
			
                }
            }
		// Mobile service entries go into the same add_service_info container, after the service
		// rows.
		String mobile = ssm.getMobileInfo();
		Log.i("", "移动服务类型 : "+mobile);
		if ("".equals(mobile) || mobile ==null) {
			
		}else {
		// Parsed like the service info above, with prefixes 2000, 2001 and 2003 to 2006; an entry
		// with any other prefix still gets a row with the layout defaults.
		String[] strmobile =mobile.split(";");
        for(String string:strmobile){
		    View convertView = mInflater.inflate(R.layout.layout_item_service_zone_station_info, null);
			//服务区服务类型的图标
			ImageView image = (ImageView)convertView.findViewById(R.id.service_icon);
			//服务区服务类型
		    TextView service_text = (TextView)convertView.findViewById(R.id.service_text);
			if(string.startsWith("2000")){
				image.setBackgroundResource(R.drawable.station10);
				if (string.length()>4) {
					service_text.setText("预订"+":"+string.substring(5, string.length()-1));
				}
			}else if(string.startsWith("2001")){
				image.setBackgroundResource(R.drawable.station11);
				if (string.length()>4) {
					service_text.setText("信息查询:"+string.substring(5, string.length()-1));
				}
			}else if(string.startsWith("2003")){
				image.setBackgroundResource(R.drawable.station06);
				if (string.length()>4) {
					service_text.setText("充电:"+string.substring(5, string.length()-1));
				}
			}else if(string.startsWith("2004")){
				image.setBackgroundResource(R.drawable.station07);
				if (string.length()>4) {
					service_text.setText("充值:"+string.substring(5, string.length()-1));
				}
			}else if(string.startsWith("2005")){
				image.setBackgroundResource(R.drawable.station08);
				if (string.length()>4) {
					service_text.setText("悦行:"+string.substring(5, string.length()-1));
				}
			}else if(string.startsWith("2006")){
				image.setBackgroundResource(R.drawable.station09);
				if (string.length()>4) {
					service_text.setText("免费wlan:"+string.substring(5, string.length()-1));
				}
			}
				//添加视图，相当于刷新		
			add_service_info.addView(convertView);
		
            }
		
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
