/*
 * Runs the settings screen: findViews makes this activity the click listener for the about,
 * version, product-use guide, personal-info and member-info rows, and onClick dispatches on the
 * view id. The version check first tests the network, then runs NewManagerUpdate.checkUpdate with
 * callbacks whose bodies are empty. Personal info opens ActivityInformation or
 * UpgradeMemberInfoActivity depending on the stored "user_has_info" flag, but only when a
 * "phone_number" preference is set.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.business.NewManagerUpdate;
import com.talvirio.android.yuexingzhe2.model.VersionEnum;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

public class ActivitySetting extends Activity implements View.OnClickListener {
	
    /** 检查新版本点击 */
    private RelativeLayout llVersion;
    private RelativeLayout ll_product_ues_info;
    /** 关于点击 */
    private RelativeLayout llAbout;
    private RelativeLayout llMessage;
    
    private TextView tvHeader;
    
    private ProgressDialog progressDialog;
    
    private ImageView btnReturn;
    private RelativeLayout ll_person_info;
    private RelativeLayout ll_member_info;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        MyActivityManager.getInstance().addActivity(this);
        // Built once with the check-new-version message and kept in progressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.check_new_version));
        findViews();
    }
	
    public void findViews() {
        llVersion = (RelativeLayout) findViewById(R.id.llSettingVersion);
        llAbout = (RelativeLayout) findViewById(R.id.llSettingAbout);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        llVersion.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        tvHeader.setText(getTitle());
        btnReturn = (ImageView) findViewById(R.id.tvHeaderBack);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_person_info = (RelativeLayout)findViewById(R.id.ll_person_info);
        ll_person_info.setOnClickListener(this);
        ll_member_info = (RelativeLayout)findViewById(R.id.ll_member_info);
        ll_member_info.setOnClickListener(this);
        ll_product_ues_info = (RelativeLayout) findViewById(R.id.ll_product_ues_info);
        ll_product_ues_info.setOnClickListener(this);
    }
	
    /**
     * Receives clicks from the five rows registered in findViews; the back button has its own
     * listener and never reaches this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.llSettingAbout: // 关于点击

                startActivity(new Intent(this, ActivityAbout.class));

            break;
        case R.id.llSettingVersion: // 检查新版本点击
        	checkVersion();
        	
            break;

        case R.id.ll_product_ues_info:
        	// The guide is opened with goSetting and isBack set to true, and finish() takes
        	// Settings off the back stack.
        	Intent intent = new Intent(this, ActivityGuide.class);
        	intent.putExtra("goSetting", true);
        	intent.putExtra("isBack", true);
        	startActivity(intent);
        	finish();
          
            break;
        case R.id.ll_person_info:			
        	
        		// With no stored phone number, null or empty, the tap does nothing.
        		if (UtilPreference.getStringValue(this,"phone_number") == null || "".equals(UtilPreference.getStringValue(this,"phone_number")))
        		{
        			
        		}else {
        			// If user_has_info is true the detail screen opens; if false,
        			// UpgradeMemberInfoActivity opens with isHasInfo set to true.
        			if (UtilPreference.getBooleanValue(this, "user_has_info")) {
					
					//用户个人信息详细界面
					Intent intent1 = new Intent(ActivitySetting.this, ActivityInformation.class);
					startActivity(intent1);
        			}else {
        			    Intent intent2 = new Intent(ActivitySetting.this,UpgradeMemberInfoActivity.class);
        			    intent2.putExtra("isHasInfo", true);
        			    startActivity(intent2);
				}
        		}
		
        	break;
        // Member info is registered for clicks, but its case does nothing.
        case R.id.ll_member_info:
            
            break;
        default:
            break;
        }
    }
    
    /** 版本检测 */
    private void checkVersion() {
        // Without a network only a toast is shown and no NewManagerUpdate is created.
        if (!UtilNetwork.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.network_invalid), Toast.LENGTH_SHORT).show();
        } else {
            // VersionEnum.VERSION_CHECK selects the mode; every callback body below is empty, so
            // this screen does nothing with the result.
            NewManagerUpdate update = new NewManagerUpdate(this, VersionEnum.VERSION_CHECK);
            update.checkUpdate(new NewManagerUpdate.OnUpdateCheckFinished() {
		
                @Override
                public void noNewVersion() {
                }
		
                @Override
                public void exitClick() {
		
                }
		
                @Override
                public void hasNewVersion(String newVersionCode, String newVersionDesc) {
		
                }
		
                @Override
                public void checkError(String errorMsg) {

                }

                @Override
                public void cancelClick() {
                }
            });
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
