/*
 * Binds lists of objects to Android Spinners and reads back the selected item's display name and
 * value. BaseSpinnerAdapter shows each item through a getName supplied by a subclass, and
 * SpinnerItem holds a plain name/value pair. The setAdapter overloads build SpinnerItem lists from
 * a given list or from one or two string-array resources. getSpinnerName and getSpinnerValue
 * resolve the selection by trying SpinnerItem first, then the adapter's getName or getValue, then
 * toString.
 */
package com.zenrivia.carcalculator.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrivia.carcalculator.model.BrandInfo;
import com.zenrivia.carcalculator.model.CarPart;
import com.zenrivia.carcalculator.model.CarPartType;
import com.zenrivia.carcalculator.model.CarSeries;

import java.util.ArrayList;
import java.util.List;

public class SpinnerHelper {


    /**
     * Returns "" when the spinner or its selection is null. Otherwise a SpinnerItem gives its
     * name, an item under a BaseSpinnerAdapter gives getName, and anything else gives its
     * toString.
     */
    public static String getSpinnerName(Spinner spinner) {
        String s = "";
        if (spinner == null || spinner.getSelectedItem() == null) {
            return s;
        }
        Object obj = spinner.getSelectedItem();
        if (obj instanceof SpinnerHelper.SpinnerItem) {           //instanceof是java中判断一个类是否实现了某个接口，判断某个对象是否属于某个类
            System.out.println("选中项目的值是: " + ((SpinnerItem) obj).name);
            s = ((SpinnerItem) obj).name;
        } else if (spinner.getAdapter() instanceof BaseSpinnerAdapter) {
            // The selected item comes from this same adapter, so it has the type that getName
            // expects despite the cast to Object.
            s = ((BaseSpinnerAdapter<Object>) spinner.getAdapter()).getName(obj);
        } else {
            System.out.println("选中项目的值是1: " + obj);
            s = obj.toString();
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    public static String getSpinnerValue(Spinner spinner) {
        String s = "";
        if (spinner == null || spinner.getSelectedItem() == null) {
            return s;
        }
        Object obj = spinner.getSelectedItem();
        if (obj instanceof SpinnerHelper.SpinnerItem) {           //instanceof是java中判断一个类是否实现了某个接口，判断某个对象是否属于某个类
            s = ((SpinnerItem) obj).value;
        } else if (spinner.getAdapter() instanceof BaseSpinnerAdapter) {
            // String.valueOf turns the default getValue (the item itself) into its toString, and a
            // null value into "null".
            s = String.valueOf(((BaseSpinnerAdapter<Object>) spinner.getAdapter()).getValue(obj));
        } else {
            s = obj.toString();
        }
        return s;
    }

    public static void setAdapter(Spinner spinner, List<SpinnerItem> items) {
        setAdapter(spinner, items, null);
    }

    /**
     * Throws if the spinner or the items are null. The listener is set only when one is supplied,
     * so passing null keeps any listener the spinner already has.
     */
    public static void setAdapter(Spinner spinner, List<SpinnerItem> items,
                                  AdapterView.OnItemSelectedListener onItemSelectedListener) {
        if (spinner == null || items == null)
            throw new IllegalArgumentException("未传入参数");

        Context ctx = spinner.getContext();
        BaseSpinnerAdapter<SpinnerItem> adapter = new BaseSpinnerAdapter<SpinnerItem>(
                ctx, items) {
            @Override
            protected String getName(SpinnerItem obj) {
                return obj.getName();
            }
        };
        spinner.setAdapter(adapter);
        if (onItemSelectedListener != null)
            spinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * A single array serves as both names and values, so each item's value equals its shown text.
     */
    public static void setAdapter(Spinner spinner, int arrayId) {
        setAdapter(spinner, arrayId, null);
    }

    public static void setAdapter(Spinner spinner, int arrayId,
                                  AdapterView.OnItemSelectedListener onItemSelectedListener) {
        setAdapter(spinner, arrayId, arrayId, onItemSelectedListener);
    }

    public static void setAdapter(Spinner spinner, int arrayNameId,
                                  int arrayValueId) {
        setAdapter(spinner, arrayNameId, arrayValueId, null);
    }

    /**
     * Pairs entries by index and keeps the shorter length: 3 names and 2 values give two items and
     * drop the third name. Either array being empty throws IllegalStateException.
     */
    public static void setAdapter(Spinner spinner, int arrayNameId,
                                  int arrayValueId,
                                  AdapterView.OnItemSelectedListener onItemSelectedListener) {
        if (spinner == null || arrayNameId == 0 || arrayValueId == 0)
            throw new IllegalArgumentException("未传入参数");
        Context ctx = spinner.getContext();
        String[] namearrs = ctx.getResources().getStringArray(arrayNameId);
        String[] valuearrs = ctx.getResources()
                .getStringArray(arrayValueId);
        if (namearrs == null || namearrs.length == 0 || valuearrs == null
                || valuearrs.length == 0)
            throw new IllegalStateException("获取资源失败");
        int length = Math.min(namearrs.length, valuearrs.length);
        List<SpinnerHelper.SpinnerItem> list = new ArrayList<SpinnerHelper.SpinnerItem>(
                length);
        for (int i = 0; i < length; i++) {
            list.add(new SpinnerItem(namearrs[i], valuearrs[i]));
        }
        setAdapter(spinner, list, onItemSelectedListener);
    }


    /**
     * An ArrayAdapter that shows each item through getName instead of toString, using the
     * platform's simple spinner layouts; the list passed in stays the adapter's backing list.
     */
    public abstract static class BaseSpinnerAdapter<T> extends
            ArrayAdapter<T> {
        public BaseSpinnerAdapter(Context context, List<T> objects) {
            super(context, android.R.layout.simple_spinner_item, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            // Reuses a recycled dropdown row when one is given and inflates the platform dropdown
            // layout only otherwise.
            if (convertView == null)// 如果空,实例化View
                convertView = LayoutHelper
                        .getLayoutInflater(getContext()).inflate(
                                android.R.layout.simple_spinner_dropdown_item, null);
            bindView(convertView, position);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ArrayAdapter builds the view of the closed spinner, then bindView overwrites its
            // text.
            convertView = super.getView(position, convertView, parent);
            bindView(convertView, position);
            return convertView;
        }

        /**
         * Finds android.R.id.text1 in the row, truncates long text at the end and sets it to
         * getName. Items of the four model types whose name field is null show an empty string
         * instead, without calling getName.
         */
        private void bindView(View convertView, int position) {
            T obj = this.getItem(position);
            TextView text = (TextView) convertView
                    .findViewById(android.R.id.text1);
            text.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            if (text != null) {
                if (obj instanceof CarPartType && ((CarPartType) obj).getTypeName() == null) {
                    text.setText("");
                } else if (obj instanceof BrandInfo && ((BrandInfo) obj).getBrandName() == null) {
                    text.setText("");
                } else if (obj instanceof CarSeries && ((CarSeries) obj).getCarSeriesName() == null) {
                    text.setText("");
                } else if (obj instanceof CarPart && ((CarPart) obj).getCarPartName() == null) {
                    text.setText("");
                } else {
                    text.setText(getName(obj));
                }
            }
        }

        protected abstract String getName(T obj);

        /**
         * What getSpinnerValue gives for an item that is not a SpinnerItem: the item itself unless
         * a subclass says otherwise.
         */
        protected Object getValue(T obj) {
            return obj;
        }
    }


    /**
     * A name/value pair: the name is shown in the spinner, and the value is what getSpinnerValue
     * returns.
     */
    public static class SpinnerItem {
        private String name;
        private String value;

        public SpinnerItem(String name, String value) {
            super();
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
