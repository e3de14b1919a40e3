/*
 * Checks the article screen in one test: the title and content extras land in tv_header and
 * tv_cotent, and the back header finishes the activity.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityCarSeriesContextTitleInfoTest {

	/** An article of the car school: its title and text; 返回 closes it. */
	@Test
	public void showsTitleAndContent() {
		ActivityCarSeriesContextTitleInfo a = App.launch(ActivityCarSeriesContextTitleInfo.class,
				new Intent(App.app(), ActivityCarSeriesContextTitleInfo.class).putExtra("title", "新车磨合期注意事项")
						.putExtra("content", "磨合期内车速不宜过高，避免急加速和急刹车。"));
		assertEquals("新车磨合期注意事项", ((TextView) a.findViewById(R.id.tv_header)).getText().toString());
		assertEquals("磨合期内车速不宜过高，避免急加速和急刹车。", ((TextView) a.findViewById(R.id.tv_cotent)).getText().toString());
		a.findViewById(R.id.tvHeaderBack).performClick();
		// isFinishing is true right after the click, so the screen closes itself.
		assertTrue(a.isFinishing());
	}
}
