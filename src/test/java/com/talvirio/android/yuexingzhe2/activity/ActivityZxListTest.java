package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.CarInfoTitle;
import com.talvirio.android.yuexingzhe2.widget.xlistview.XListView;

import harness.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityZxListTest {

	private XListView open() {
		App.server();
		Intent it = new Intent(App.app(), ActivityZxList.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ActivityZxList list = App.launch(ActivityZxList.class, it);
		App.idle(2000);
		return (XListView) list.findViewById(R.id.lv_obd_car_life);
	}

	/** The footer text of the list (header and footer wrap one TextView each). */
	private static TextView footer(XListView lv) {
		return (TextView) ((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0);
	}

	/** Ten items a page; "查看更多" pages on; an item opens its article. */
	@Test
	public void listPagesOnAndOpensArticle() {
		XListView lv = open();
		assertEquals(10 + 2, lv.getCount()); // header, ten items, footer
		assertEquals("新款紧凑型SUV上市，配置全面升级", ((CarInfoTitle) lv.getItemAtPosition(1)).getZxbt());

		footer(lv).performClick();
		App.idle(2000);
		assertEquals(14 + 2, lv.getCount());
		assertEquals("年审预约流程说明", ((CarInfoTitle) lv.getItemAtPosition(14)).getZxbt());

		lv.performItemClick(null, 12, 12);
		Intent detail = App.nextStarted(1000);
		assertEquals(ActivityZxDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("1005", detail.getStringExtra("zxbh"));
	}

	/**
	 * Past the last page the list keeps its items and says there is no more; header and footer open nothing;
	 * pulling the list down starts again from the first page.
	 */
	@Test
	public void pastTheLastPageSaysNoMoreAndPullStartsOver() {
		XListView lv = open();
		footer(lv).performClick();
		App.idle(2000);
		footer(lv).performClick();
		App.idle(2000);
		assertEquals(14 + 2, lv.getCount());
		assertEquals("没有更多数据了", footer(lv).getText().toString());
		assertEquals(View.VISIBLE, footer(lv).getVisibility());

		footer(lv).performClick(); // no further request
		App.idle(1000);
		assertEquals("没有更多数据了", footer(lv).getText().toString());
		lv.performItemClick(null, 0, 0);
		lv.performItemClick(null, 15, 15);
		assertEquals(null, App.nextStarted(300));

		float[] ys = { 10, 200, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			lv.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 100, ys[i], 0));
		}
		App.idle(1500);
		assertEquals(10 + 2, lv.getCount());
		assertEquals("查看更多", footer(lv).getText().toString());
	}
}
