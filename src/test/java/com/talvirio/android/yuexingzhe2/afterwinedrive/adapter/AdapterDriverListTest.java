/*
 * Builds one row of the driver list adapter directly, without a list view, and checks its texts
 * and the five star images that show the driver's grade.
 */
package com.talvirio.android.yuexingzhe2.afterwinedrive.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.afterwinedrive.model.DriverInformation;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterDriverListTest {

	/** A driver's row: name, home, years, trips, distance, and a five-star grade (3.5 = three, a half, one empty). */
	@Test
	public void rowShowsDriverAndGrade() {
		DriverInformation d = new DriverInformation();
		d.setName("陈师傅");
		d.setDomicile("广东广州");
		d.setYear(8);
		d.setServiceTimes(126);
		d.setDistance("1.2公里");
		d.setNewLevel(3.5);
		ArrayList<DriverInformation> list = new ArrayList<DriverInformation>();
		list.add(d);
		// getView gets no convert view and no parent, so the adapter must build the row by itself.
		View row = new AdapterDriverList(list, App.app()).getView(0, null, null);
		List<String> texts = App.texts(row);
		assertTrue(texts.toString(), texts.contains("陈师傅") && texts.contains("籍贯：广东广州") && texts.contains("驾龄：8")
				&& texts.contains("代驾：126") && texts.contains("距离：1.2公里"));
		// Grade 3.5 becomes three full stars, one half star and one empty star, read from each
		// star's background resource.
		LinearLayout stars = (LinearLayout) row.findViewById(R.id.ll_drive_grade1);
		List<Integer> kinds = new ArrayList<Integer>();
		for (int i = 0; i < stars.getChildCount(); i++) {
			kinds.add(shadowOf(stars.getChildAt(i).getBackground()).getCreatedFromResId());
		}
		int full = R.drawable.youhui_image_start1, half = R.drawable.youhui_image_start2, empty = R.drawable.youhui_image_start3;
		assertEquals(java.util.Arrays.asList(full, full, full, half, empty), kinds);
	}
}
