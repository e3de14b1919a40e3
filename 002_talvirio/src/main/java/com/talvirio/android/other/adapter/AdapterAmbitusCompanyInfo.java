/*
 * Shows nearby companies in a list, pairing each company in data with the distance text at the
 * same index in dataDistance. getView inflates a row only for a new view, keeps its widgets in a
 * ViewHolder stored as the view's tag, and then fills in the name, address and distance. Each
 * row's phone button dials the company through ACTION_CALL, unless the telephone equals a fixed
 * no-record text. Each row's location area opens ActivityGuangZhouLuKuang2 with both full lists
 * and the row index. dataDistance needs an entry for every index of data.
 */
package com.talvirio.android.other.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* @ClassName: AdapterAmbitusCompanyInfo
* @Description: 周边商家信息  适配器 
 */
public class AdapterAmbitusCompanyInfo extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private ImageView shipphone;
	private LinearLayout ll_location;
	private List<ModelCompanyInfo> data= new ArrayList<ModelCompanyInfo>();
	private List<String > dataDistance=new ArrayList<String>();

	/**
	 * Keeps the caller's lists themselves, not copies; a null myMessage gives zero rows.
	 */
	public AdapterAmbitusCompanyInfo(Context mContext,List<ModelCompanyInfo> myMessage, List<String > DataDistance) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.data = myMessage;
		this.dataDistance=DataDistance;
	}

	@Override
	public int getCount() {
		return ((data == null) ? 0 : data.size());
	}

	@Override
	public Object getItem(int position) {
		return ((data == null) ? null : data.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	

	private class ViewHolder {
		private TextView nameView;
		private TextView addressView;
		private TextView distanceView;
		private ImageView shipphone;
		private LinearLayout ll_location;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Only a fresh row is inflated and searched for its widgets; a recycled row reuses the
		// holder cached in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.items_ambitus_companyinfo_shiqu_lib, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.deit_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.deit_address);
			holder.distanceView = (TextView) convertView.findViewById(R.id.deit_distance);
			holder.shipphone = (ImageView)convertView.findViewById(R.id.shipphone);
			holder.ll_location=(LinearLayout)convertView.findViewById(R.id.ll_location);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (data != null) {
			if (data.get(position) != null) {
				holder.nameView.setText(data.get(position).getName());
				holder.addressView.setText(data.get(position).getAddress());
				// A distance of "1.5" shows as 1.5 followed by the kilometre unit; a null entry
				// shows the word null before the unit.
				holder.distanceView.setText(String.valueOf(dataDistance.get(position))+"公里");
				
				// Calling equals on the constant means a null telephone does not throw; a null
				// telephone takes the else branch and shows the button.
				if("没有找到商家电话记录".equals(data.get(position).getTelephone())){
					holder.shipphone.setVisibility(View.GONE);
				}else{
					// recycled rows may have hidden the button
					holder.shipphone.setVisibility(View.VISIBLE);
					// The listener is replaced on every bind, so a tap reads the telephone at this
					// row's current position when it happens.
					holder.shipphone.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String phone = data.get(position).getTelephone();
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:"+ phone));
							mContext.startActivity(intent);
						}
					});
				}
				holder.ll_location.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(mContext,ActivityGuangZhouLuKuang2.class);
						// Both lists are cast to Serializable for the intent extras, so a list
						// type that is not Serializable throws here when tapped.
						intent.putExtra("companyInfoList",(Serializable)data);
						intent.putExtra("companyDistanceList",(Serializable)dataDistance);
						// The index is sent as text, so row 3 sends "3".
						intent.putExtra("detailposition", position+"");
						intent.putExtra("gone", true);
						intent.putExtra("location", true);
						mContext.startActivity(intent);
					}
				});
			}
		}
		return convertView;
	}
}
