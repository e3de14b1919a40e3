/*
 * Lists snapshot favourites in a grid, each cell showing a diagram name and a thumbnail fetched
 * from its sub URL. getView inflates a new cell and tags it with a holderView, while a recycled
 * cell reuses its tag. Each bind hands the URL and image view to a new AsyncImageLoader, whose
 * callback sets a non-null drawable as the view's background. A null list gives zero cells.
 */
package com.talvirio.android.other.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.other.model.ShengZhenSimpleImageModel;
import com.talvirio.android.other.util.AsyncImageLoader;
import com.talvirio.cityinfo.R;

import java.util.List;

/**
 * @ClassName ShengZhenSimpleImageAdapter
 * @Description 适配器：适用快照收藏
 */
public class ShengZhenSimpleImageAdapter extends BaseAdapter {
	// 列表数据：快照收藏
	private List<ShengZhenSimpleImageModel> simpleImageList = null;

	private OnClickCallback myCallback;

	private Context mContext;
	/**
	 * Reassigned in each getView call before use, so it holds the holder of the cell being bound
	 * at that moment.
	 */
	private holderView holder;

	public ShengZhenSimpleImageAdapter(Context context, List<ShengZhenSimpleImageModel> myMessage) {
		this.mContext = context;
		this.simpleImageList = myMessage;
	}

	@Override
	public int getCount() {
		return simpleImageList != null ? simpleImageList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return simpleImageList != null ? simpleImageList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new holderView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.simple_image_grid_item_shiqu_lib, null);
			// 快照名称
			holder.ImageText = (TextView) convertView.findViewById(R.id.collect_text);
			// 快照缩略图
			holder.ImageIcon = (ImageView) convertView.findViewById(R.id.collect_icon);
			convertView.setTag(holder);
		} else {
			holder = (holderView) convertView.getTag();
		}
		if(simpleImageList != null && simpleImageList.get(position)!=null){
			holder.ImageText.setText(simpleImageList.get(position).getDiagramName());
			// 处理图片缩略图
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
			// The loader receives the target view with the request and passes it back to the
			// callback, which puts the drawable on that same view.
			asyncImageLoader.loadDrawable(simpleImageList.get(position).getDiagramSubUrl(),
								   		  holder.ImageIcon,
					   					  new AsyncImageLoader.ILoadImageCallback(){
											@Override
											public void onObtainDrawable(
													Drawable drawable,
													ImageView imageView) {
												// A null drawable leaves the view's existing
												// background as it was.
												if(drawable != null){
													imageView.setBackgroundDrawable(drawable);
												}
											}
					   					  });
		}
		return convertView;
	}
	/**
	 * Callback type for loading the full image of the cell at a given position.
	 */
	public interface OnClickCallback {
		void loadFullImageOnClick(int position);
	}
	private class holderView {
		private TextView ImageText;
		private ImageView ImageIcon;
	}
}
