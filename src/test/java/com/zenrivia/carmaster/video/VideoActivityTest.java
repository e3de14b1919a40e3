/*
 * Tests the maintenance-video list: titles are taken from the PropagandaVideoInfo rows, row 3 is
 * the footer with its end-of-data text, and clicking a row starts a view intent for that video.
 */
package com.zenrivia.carmaster.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.video.model.PropagandaVideoInfo;

import harness.App;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	/** 维保视频: the published videos, newest first (a withdrawn one is not listed); a row plays its video. */
	@Test
	public void listsPublishedVideosAndPlaysOne() {
		App.server();
		VideoActivity videos = App.launch(VideoActivity.class);
		App.idle(1000);
		ListView list = (ListView) videos.findViewById(R.id.video_lvvideo);
		List<String> titles = new ArrayList<String>();
		// Only PropagandaVideoInfo rows are kept, so the footer is not read as a title.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof PropagandaVideoInfo) {
				titles.add(((PropagandaVideoInfo) list.getItemAtPosition(i)).getTitle());
			}
		}
		assertEquals("[如何检查机油液位, 更换空调滤芯, 轮胎换位的时机]", titles.toString());
		// Row 3 comes right after the three videos and is the footer row.
		assertEquals("没有更多数据了", App.texts(list.getAdapter().getView(3, null, list)).get(0));

		// Position 1 is the second video, whose URL ends in 2.mp4.
		list.performItemClick(null, 1, 1);
		Intent play = App.nextStarted(1000);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://api.carservice.example/video/2.mp4", play.getDataString());
		assertEquals("video/*", play.getType());
	}
}
