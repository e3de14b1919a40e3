/*
 * Fills a list with road-segment search results, one row per item, showing the segment name and a
 * status swatch plus label chosen from the item's traffic status code. The adapter keeps the list
 * it is given, so count, items and rows follow whatever that list holds when the list view asks.
 */
package com.talvirio.cityinfo.simpleimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.simpleimage.model.ModelRoadsSearchResult;

import java.util.List;

public class AdapterRoasSearchResult extends BaseAdapter {
	private List<ModelRoadsSearchResult> list;
	private Context mComtext;
	private ImageView iv_roads_status;
	private TextView tv_roads_name;
	private TextView tv_roads_information;
	
	public AdapterRoasSearchResult(List<ModelRoadsSearchResult> list,
			Context mComtext) {
		super();
		this.list = list;
		this.mComtext = mComtext;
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
		// The row position doubles as its id; the items carry no id of their own here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row from the layout, so no color or text from an earlier
		// position can carry over into this one.
		View view = LayoutInflater.from(mComtext).inflate(
				R.layout.layout_roads_search_item, null);
		iv_roads_status = (ImageView) view.findViewById(R.id.iv_roads_status);
		tv_roads_name = (TextView) view.findViewById(R.id.tv_roads_name);
		tv_roads_name.setText(list.get(position).getRoadsegmentName());
		tv_roads_information = (TextView) view
				.findViewById(R.id.tv_roads_information);
		// Status "2" gives a yellow swatch and "1" a red one, each with its own label. Any other
		// value, including null, sets the third label and leaves the swatch at the layout's own
		// background. Calling equals on the literal means a null status does not throw.
		if ("2".equals(list.get(position).getTrastatue())){
			iv_roads_status.setBackgroundColor(mComtext.getResources().getColor(R.color.roads_search_yellow));
			tv_roads_information.setText("缓慢");
		}else if ("1".equals(list.get(position).getTrastatue())){
			iv_roads_status.setBackgroundColor(mComtext.getResources().getColor(R.color.roads_search_red));
			tv_roads_information.setText("拥堵");
		}else{
			tv_roads_information.setText("畅通");
		}
		return view;
	}

}
