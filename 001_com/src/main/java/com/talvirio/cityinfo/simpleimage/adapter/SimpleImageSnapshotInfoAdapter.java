/*
 * Supplies grid cells for a list of snapshot records, each showing the record's camera text and an
 * image fetched by URL through AsyncImageLoader. Cells are reused through a holder kept as the
 * view's tag. Each bind gives the holder a fresh token, so an image arriving late for an earlier
 * bind is not drawn into a recycled cell. The adapter holds the caller's list directly.
 */
package com.talvirio.cityinfo.simpleimage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvirio.android.other.model.SnapshotInfo;
import com.talvirio.android.other.util.AsyncImageLoader;
import com.talvirio.android.other.util.ImageDownloader;
import com.talvirio.cityinfo.R;

import java.util.List;

public class SimpleImageSnapshotInfoAdapter extends BaseAdapter {
	private Context mContext;
	private List<SnapshotInfo> SnapshotInfo = null;
	private ImageView camera_icon;
	private holderView holder;
	private View view;
	private TextView tv;
	private PopupWindow wfPopupWindow;
	private ImageDownloader mDownloader;
	
	public SimpleImageSnapshotInfoAdapter(Context context,
			List<SnapshotInfo> myMessage) {
		mContext = context;
		SnapshotInfo = myMessage;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells, so the grid shows nothing rather than failing.
		return SnapshotInfo != null ? SnapshotInfo.size() : 0;
	}

	public void clearData(){
		// Empties the shared list in place; the grid only redraws once the adapter is notified of
		// the change.
		SnapshotInfo.clear();
	}
	@Override
	public Object getItem(int position) {
		return SnapshotInfo != null ? SnapshotInfo.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell and holder are built only when there is no view to reuse; otherwise the
		// holder is read back from the tag.
		if (convertView == null) {
			holder = new holderView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.simple_image_grid_item_shiqu_lib, null);
			holder.ImageText = (TextView) convertView.findViewById(R.id.collect_text);
            holder.ImageIcon = (ImageView) convertView
                    .findViewById(R.id.collect_icon);
			convertView.setTag(holder);
		} else {
			holder = (holderView) convertView.getTag();
		}
		holder.ImageText.setText(SnapshotInfo.get(position).getCamera());
		if (SnapshotInfo!=null&&SnapshotInfo.get(position)!=null) {
			// 异步加载图片
			AsyncImageLoader imageLoader = new AsyncImageLoader();
			final holderView rowHolder = holder;
			// Each bind replaces the token. If the cell is rebound before an earlier load
			// finishes, that earlier callback sees a different token and drops its drawable.
			final Object token = new Object();
			rowHolder.loadToken = token;
			// Clearing the background first stops a reused cell from showing its previous image
			// while the new one loads.
			rowHolder.ImageIcon.setBackgroundDrawable(null);
			imageLoader.loadDrawable(SnapshotInfo.get(position).getUrl(),
					holder.ImageIcon, new AsyncImageLoader.ILoadImageCallback() {
						@Override
						public void onObtainDrawable(Drawable drawable,
								ImageView mImageView) {
							// A null drawable leaves the cell blank.
							if (drawable != null && rowHolder.loadToken == token) {
								mImageView.setBackgroundDrawable(drawable);
							}
						}
					});
		}
		return convertView;
	}

	/**
	 * loadToken marks the most recent image request made for this cell.
	 */
	private class holderView {
        private ImageView ImageIcon;
        private TextView ImageText;
        private Object loadToken;
    }

}
