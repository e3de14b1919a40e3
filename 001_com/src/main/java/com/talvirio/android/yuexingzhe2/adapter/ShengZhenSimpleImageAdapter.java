/*
 * Fills grid cells with a name and a picture for each ShengZhenSimpleImageModel entry. A null list
 * counts as empty, so the grid shows nothing. getView reuses cells through a holder kept in the
 * view tag, sets the name, and starts an AsyncImageLoader that sets the loaded drawable as the
 * icon's background. The holder field is shared by all calls and is reassigned on each one.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ShengZhenSimpleImageModel;
import com.talvirio.android.other.util.AsyncImageLoader;

import java.util.List;

/**
 * 配件维修简单图片 Adapter
 */
@SuppressLint("ResourceAsColor")
public class ShengZhenSimpleImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<ShengZhenSimpleImageModel> simpleImageList =null;
	/**
	 * Holds only the holder of the cell built last; each getView call overwrites it.
	 */
	private holderView holder;
	private OnClickCallback myCallback;

	public ShengZhenSimpleImageAdapter(Context context,
			List<ShengZhenSimpleImageModel> myMessage) {

		this.mContext = context;
		this.simpleImageList = myMessage;
	}

	@Override
	public int getCount() {
		// A null list gives a count of 0, so getView is never asked for a position.
		return (simpleImageList!=null)?simpleImageList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list; otherwise an out-of-range position throws.
		return (simpleImageList!=null)?simpleImageList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			holder = new holderView();
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.simple_image_grid_item, null);
			
			holder.ImageText = (TextView) convertView.findViewById(R.id.collect_text);
			holder.ImageIcon = (ImageView) convertView.findViewById(R.id.collect_icon);
			
			convertView.setTag(holder);
		} else {
			holder = (holderView) convertView.getTag();
		}

		// A null entry skips both the text and the image, so a reused cell keeps what it showed
		// before.
		if (simpleImageList!=null && simpleImageList.get(position)!=null) {
			holder.ImageText.setText(simpleImageList.get(position).getDiagramName());
			// A new loader is created for each call; its callback gets both the drawable and the
			// ImageView it was started for.
			new AsyncImageLoader().loadDrawable(simpleImageList.get(position).getDiagramSubUrl(),holder.ImageIcon, new AsyncImageLoader.ILoadImageCallback() {

						@Override
						public void onObtainDrawable(Drawable drawable,ImageView imageView) {
							// The drawable is applied as the background, not the image source, and
							// a null drawable leaves the background unchanged.
							if (drawable != null) imageView.setBackgroundDrawable(drawable);
						}
					});
		}

		return convertView;
	}

	/**
	 * Caches the two child views of one cell so findViewById runs only when the cell is inflated.
	 */
	private class holderView {
		private TextView ImageText;
		private ImageView ImageIcon;
	}

	public interface OnClickCallback {
		public void loadFullImageOnClick(int Num);
	}
}
