/*
 * Screen that shows the bind_obd layout, registers itself with ActivityApplication, and goes back
 * when backBtn is tapped.
 */
package cn.velnorex.mobile.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.velnorex.mobile.ActivityApplication;
import cn.velnorex.mobile.R;
import cn.velnorex.mobile.element.Container;

public class BindOBDActivity extends Container {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityApplication.getInstance().addActivity(this);
        
        super.setContentView(R.layout.bind_obd);
        
        Button btn = (Button) findViewById(R.id.backBtn);
		// findViewById only finds backBtn after setContentView has run, so this lookup must stay
		// below it.
		btn.setOnClickListener(new backOnClickListener());
    }
	
	private class backOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
        	BindOBDActivity.this.onBackPressed();
        }
    }
}
