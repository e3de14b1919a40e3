/*
 * Checks the road video screen's city and expressway lists and that a chosen video's stream
 * reaches the player. rows collects the texts of every row by building each row view from the
 * adapter. tap clicks a row and returns the next started intent, or null. Both lists are found
 * under the decor view by their widget class, which shows that the expressway list loads without
 * its tab being selected.
 */
package com.talvirio.android.yuexingzhe2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.widget.ViewGaoSuGongLu;
import com.talvirio.android.yuexingzhe2.widget.ViewGuangZhou;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLuKuangShiPinTest {

	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built from the adapter, so rows that are not laid out on screen are
			// counted too.
			out.addAll(App.texts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}

	private static Intent tap(ListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		return App.nextStarted(1000);
	}

	/** 广州 lists the city's videos and 高速公路 the expressways' (that tab loads too); a video plays its stream. */
	@Test
	public void videosOfTheCityAndTheExpresswaysPlay() {
		App.server();
		ActivityLuKuangShiPin a = App.launch(ActivityLuKuangShiPin.class);
		App.idle(1500);
		View root = a.getWindow().getDecorView();
		ListView city = (ListView) ActivityGaoSuLuKuangTest.find(root, ViewGuangZhou.class).findViewById(R.id.lvLuKuangShiPin);
		assertEquals("[广州大道中, 天河路体育中心, 内环路海珠桥]", rows(city).toString());
		ListView highway = (ListView) ActivityGaoSuLuKuangTest.find(root, ViewGaoSuGongLu.class).findViewById(R.id.lvLuKuangShiPin);
		assertEquals("[火村立交, 东莞收费站, 佛山一环]", rows(highway).toString());

		// The intent's player_url is opened with App.open, and the video view must end up with
		// that same path.
		Intent play = tap(highway, 2);
		assertEquals("rtsp://203.0.113.1:554/live/gs/g15-02.sdp", play.getStringExtra("player_url"));
		ActivityVideo video = (ActivityVideo) App.open(play);
		assertEquals("rtsp://203.0.113.1:554/live/gs/g15-02.sdp",
				shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoPath());
		// The city list gives a different stream for its row, which shows that each list carries
		// its own URLs.
		assertEquals("rtsp://203.0.113.1:554/live/gz/0002.sdp", tap(city, 1).getStringExtra("player_url"));
	}
}
