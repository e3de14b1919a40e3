/*
 * Backs a driver list with a list of DriverInformation, building one row per entry that shows the
 * driver's photo, name, star rating and labelled details. getView fills each row from the entry at
 * its position. getImage starts an asynchronous photo load and sets the image when the callback
 * fires. setStartView turns a rating into a row of full, half and empty star images.
 */
package com.talvirio.android.yuexingzhe2.afterwinedrive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.afterwinedrive.model.DriverInformation;
import com.talvirio.android.other.util.ImageDownloader;

import java.util.ArrayList;

public class AdapterDriverList extends BaseAdapter {
	private Context mComtext;
	private ArrayList<DriverInformation> list;
	private ImageDownloader mDownloader;
	/**
	 * Bitmap from the most recent image callback; all rows share it, and each load overwrites it.
	 */
	private Bitmap bitmap;

	public AdapterDriverList(ArrayList<DriverInformation> list, Context context) {
		this.list = list;
		this.mComtext = context;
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
		// Ids are the positions themselves, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mComtext).inflate(R.layout.item_driver,
				null);
		ImageView image_head = (ImageView) view.findViewById(R.id.image_head);
		getImage(list.get(position).getPictureSmall(), image_head);
		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(list.get(position).getName());
		LinearLayout ll_drive_grade1 = (LinearLayout) view.findViewById(R.id.ll_drive_grade1);
		// Doubling the level puts it on a scale where a full star counts 2 and a half star counts
		// 1, so level 3.5 becomes grade 7.0.
		setStartView(list.get(position).getNewLevel()*2.0, ll_drive_grade1);
		TextView area = (TextView) view.findViewById(R.id.area);
		area.setText("籍贯："+ list.get(position).getDomicile());
		TextView year = (TextView) view.findViewById(R.id.year);
		year.setText("驾龄：" + list.get(position).getYear());
		TextView time = (TextView) view.findViewById(R.id.time);
		time.setText("代驾：" + list.get(position).getServiceTimes());
		TextView distance = (TextView) view.findViewById(R.id.distance);
		distance.setText("距离：" + list.get(position).getDistance());
		return view;
	}

	/**
	 * Does nothing for a null or empty URL. Otherwise it makes a new downloader for each call, and
	 * the view is set only if a non-null drawable comes back.
	 */
	public void getImage(String imageUrl, final ImageView iv) {
		// 判断imageUrl不为空且不为空字符串,再加载图片
		if (imageUrl != null && !"".equals(imageUrl)) {
			mDownloader = new ImageDownloader();
			mDownloader.loadDrawable(imageUrl, new ImageDownloader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable) {
							if (imageDrawable != null) {
								BitmapDrawable bd = (BitmapDrawable) imageDrawable;
								bitmap = bd.getBitmap();
								iv.setImageBitmap(bitmap);
							}
						}
					});
		}
	}
	
	
	
	/**
	 * Appends star images to the given layout: grade/2 full stars, one half star when the grade is
	 * odd and not 10, then (10 - grade)/2 empty stars. Grade 7.0 gives 3 full and 1 half, and
	 * temp2 is 3, which gives 1 empty, five stars in all. Grade 8.0 gives 4 full and 1 empty.
	 */
	void setStartView(Double grade,LinearLayout ll_drive_grade1)
	{
		int tag = (int) (grade/2);
		int temp2 = (int) (10 - grade);
		for (int i = 0;i < tag;i ++){
			ImageView imageView = new ImageView(mComtext);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundResource(R.drawable.youhui_image_start1);
			ll_drive_grade1.addView(imageView);
		}
		if(grade != 10 && grade%2 != 0 )
		{
			ImageView imageView = new ImageView(mComtext);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundResource(R.drawable.youhui_image_start2);
			ll_drive_grade1.addView(imageView);
		}
		// Below 2 no empty star fits; grade 9, for example, leaves temp2 at 1.
		if(temp2 >=2){
			for (int i = 0;i < temp2/2;i ++){
				ImageView imageView = new ImageView(mComtext);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				imageView.setBackgroundResource(R.drawable.youhui_image_start3);
				ll_drive_grade1.addView(imageView);
			}
		}
	}
	
}
