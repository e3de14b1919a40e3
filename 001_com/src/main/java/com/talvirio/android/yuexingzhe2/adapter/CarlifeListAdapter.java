/*
 * Fills each list row with the title, the summary and a remotely loaded picture of one
 * CarInfoTitle entry. getView reuses recycled rows through a holder kept in the view tag, then
 * hands the image URL to DealData. DealData percent-encodes the last path segment of the URL, tags
 * the ImageView with the final URL and queues a Volley ImageRequest on the caller's RequestQueue.
 * The tag check in the response keeps a recycled row from showing a bitmap that was requested for
 * an earlier position.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.CarInfoTitle;

import java.net.URLEncoder;
import java.util.List;

/**
 * 车生活
 */
public class CarlifeListAdapter extends BaseAdapter {

	private Context context;
	private List<CarInfoTitle> list;
	/**
	 * Supplied by the caller and shared with its other requests; each getView call adds one image
	 * request to it.
	 */
	private RequestQueue mRequestQueue;
	
	public CarlifeListAdapter(Context context, List<CarInfoTitle> list,RequestQueue mRequestQueue) {
		this.context = context;
		this.list = list;
		this.mRequestQueue = mRequestQueue;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CarlifeHolder holder = null;
		// A null convertView means a fresh row, so it is inflated and its holder is cached in the
		// tag; otherwise the cached holder is read back.
		if (convertView == null) {
			holder = new CarlifeHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.car_manager_info_list_header, null);
			holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_car_manager_info_list_header);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_car_manager_info_list_header_title);
			holder.tvContent = (TextView) convertView.findViewById(R.id.tv_car_manager_info_list_header_content);
			// Set only when the row is inflated, so a reused row keeps the underline without
			// setting it again.
			holder.tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (CarlifeHolder) convertView.getTag();
		}
		CarInfoTitle carInfoTitle  = list.get(position);
		String urlString = carInfoTitle.getZxtp();
		holder.tvTitle.setText(carInfoTitle.getZxbt());
		holder.tvContent.setText(carInfoTitle.getZxjj());
		DealData(holder, position, urlString);
		return convertView;
	}
	/**
	 * Rebuilds the URL with only the part after the last '/' encoded as UTF-8; for example
	 * ".../img/图.jpg" keeps ".../img/" and encodes "图.jpg" (URLEncoder also turns spaces into
	 * '+'). With no '/', x is -1, the prefix is empty and the whole string is encoded. A null URL
	 * or an encoding failure lands in the catch, so no request is made for that row.
	 */
	private void DealData(final CarlifeHolder holder,final int position,String urlString) {
		// 拿到中文图片部分，转换utf8格式，然后拼回去
		try {
			int x = urlString.lastIndexOf("/");
			String zwzs = urlString.substring(x + 1);
			String frontStr = urlString.substring(0, x + 1);
			StringBuilder sb = new StringBuilder(frontStr);
			sb.append(URLEncoder.encode(zwzs, "utf-8"));
			urlString = sb.toString();
			final String requestUrl = urlString;
			// The tag is set before the request is queued, so the response can tell whether this
			// ImageView still belongs to the same URL.
			holder.ivImage.setTag(requestUrl);
			// Clears the picture a recycled row showed before, so it is not seen while the new one
			// loads.
			holder.ivImage.setImageDrawable(null);
			// Max width and height of 0 make Volley decode at full size; RGB_565 uses two bytes
			// per pixel and has no alpha.
			ImageRequest imageRequest = new ImageRequest(urlString,
					new Response.Listener<Bitmap>() {
						@Override
						public void onResponse(Bitmap bitmap) {
							// A row scrolled off and reused has a newer URL in its tag by now, so
							// a late bitmap for the old URL is dropped.
							if (requestUrl.equals(holder.ivImage.getTag())) {
								holder.ivImage.setImageBitmap(bitmap);
							}
						}
					}, 0, 0, Config.RGB_565, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
						}
					});
			mRequestQueue.add(imageRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class CarlifeHolder {
		public ImageView ivImage;
		public TextView tvTitle;
		public TextView tvContent;
	}
}
