/*
 * Robolectric test that opens the collection screen and checks that its heading and three section
 * labels are shown, and that each of its three list views has an adapter holding no rows.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.talvirio.android.yuexingzhe2.R;

import harness.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMyCollectionTest {

	/** 我的收藏: the three lists, which the screen gives no data. */
	@Test
	public void showsThreeEmptyLists() {
		ActivityMyCollection c = App.launch(ActivityMyCollection.class);
		List<String> texts = App.texts(c);
		assertTrue(texts.toString(), texts.contains("我的收藏") && texts.contains("路况频道") && texts.contains("自驾游") && texts.contains("爱车助手"));
		// getAdapter is dereferenced directly, so each list must have an adapter set even when
		// empty, or the test fails with a NullPointerException.
		assertEquals(0, ((ListView) c.findViewById(R.id.mycollection_roadchannle)).getAdapter().getCount());
		assertEquals(0, ((ListView) c.findViewById(R.id.mycollection_selfdriving)).getAdapter().getCount());
		assertEquals(0, ((ListView) c.findViewById(R.id.mycollection_lovecarhelper)).getAdapter().getCount());
	}
}
