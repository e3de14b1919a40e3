package com.zenrivia.framework.app.ArrayBeanAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：每一行用同一个布局，子类在createViewValue里把数据填到行上。
 * 数据就存放在传入的List里（clear/addAll改的也是它）。
 */
public abstract class ArrayBeanAdapter<T> extends ArrayAdapter<T> {

	/**
	 * Kept for the subclasses that switch it off; rows are drawn the same way either way.
	 */
	protected boolean isAutoSeparate = true;

	private final int layoutId;
	private final LayoutInflater inflater;

	public ArrayBeanAdapter(Context context, int layoutId) {
		this(context, layoutId, new ArrayList<T>());
	}

	public ArrayBeanAdapter(Context context, int layoutId, List<T> objects) {
		super(context, layoutId, objects);
		this.layoutId = layoutId;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(layoutId, parent, false);
		}
		createViewValue(position, view, parent, getItem(position));
		return view;
	}

	/**
	 * Fills the row view (a new or a recycled one) with the item at position.
	 */
	public abstract void createViewValue(int position, View view, ViewGroup parent, T item);

	public View findViewById(int id, View parent) {
		return parent.findViewById(id);
	}

	public void setTextViewValue(int id, CharSequence text, View parent) {
		View view = findViewById(id, parent);
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}
}
