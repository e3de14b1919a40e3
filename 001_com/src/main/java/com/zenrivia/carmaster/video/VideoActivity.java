/*
 * Shows a paged list of promotional videos and plays a chosen one with whatever app handles a
 * video view intent. A PageController drives the paging: it calls queryPagedData with a page index
 * and size, which asks VideoService for that page and hands the outcome back through the
 * PageQueryListener. VideoAdapter fills each row with the title, the duration and a screenshot
 * loaded by BitmapUtils.
 */
package com.zenrivia.carmaster.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.video.model.PropagandaVideoInfo;
import com.zenrivia.carmaster.video.model.PropagandaVideoInfoListResultBody;
import com.zenrivia.carmaster.video.service.VideoService;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.framework.page.PageController;
import com.zenrivia.framework.page.PageQueryListener;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保视频：分页列出宣传视频，点一行用系统播放器播放。
 */
public class VideoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView videoListView;

	private VideoAdapter videoAdapter;

	private VideoService videoService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmaster_video_activity);
		videoListView = (ListView) findView(R.id.video_lvvideo);
		videoService = new VideoService();
		videoAdapter = new VideoAdapter();
		PageController<PropagandaVideoInfo> pageController = new PageController<PropagandaVideoInfo>(this,
				videoAdapter, videoListView) {
			@Override
			public void queryPagedData(int pageIndex, int pageSize,
					final PageQueryListener<PropagandaVideoInfo> listener, Object... params) {
				// Kept because inside the anonymous listener below, this would mean the listener,
				// not the controller.
				final PageController<PropagandaVideoInfo> controller = this;
				videoService.queryVideoList(getContext(), pageIndex, pageSize, new OnResponseListener() {
					@Override
					public void onResponse(Object result) {
						PropagandaVideoInfoListResultBody body = (PropagandaVideoInfoListResultBody) result;
						// Stays null, which tells the listener the page failed, unless the body
						// carries returnCode "0".
						List<PropagandaVideoInfo> videos = null;
						if (body != null && body.getReturnInfo() != null
								&& "0".equals(body.getReturnInfo().getReturnCode())) {
							// A successful answer with no list becomes an empty list, so a success
							// with no rows is told apart from a failure.
							videos = body.getVideoList() == null ? new ArrayList<PropagandaVideoInfo>()
									: body.getVideoList();
						}
						listener.onPageDataQueryOver(videos, controller);
					}

					@Override
					public void onFinished() {
					}
				});
			}
		};
		videoListView.setOnItemClickListener(this);
		// Requests the first page; the click listener is already set, so rows are clickable as
		// soon as they appear.
		pageController.queryData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PropagandaVideoInfo video = videoAdapter.getItem(position);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(video.getVideoUrl()), "video/*");
		startActivity(intent);
	}

	private class VideoAdapter extends ArrayBeanAdapter<PropagandaVideoInfo> {
		private BitmapUtils bitmapUtils;

		VideoAdapter() {
			super(VideoActivity.this, R.layout.carmaster_video_item_view);
			bitmapUtils = new BitmapUtils(VideoActivity.this);
			// Image shown when a screenshot cannot be loaded.
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.carmaster_video_videoshot);
			isAutoSeparate = false;
		}

		@Override
		public void createViewValue(int position, View view, ViewGroup parent, PropagandaVideoInfo item) {
			setTextViewValue(R.id.videotitle_tv, item.getTitle(), view);
			setTextViewValue(R.id.videotime_tv, item.getVideoTime(), view);
			// Loads the item's screenshot URL into the row's image view, falling back to the
			// load-failed image configured above.
			bitmapUtils.display((ImageView) findViewById(R.id.videoshot_iv, view), item.getImageUrl());
		}
	}
}
