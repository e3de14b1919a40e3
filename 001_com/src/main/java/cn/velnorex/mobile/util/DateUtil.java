package cn.velnorex.mobile.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期处理工具类
 * @ClassName: DateUtil 
 * @Description: 日期处理工具类
 *
 */
public class DateUtil {

	/**
	 * 根据传入的 java.util.Date 类型日期 ,将其转换为 yyyy-MM-dd HH:mm:ss  格式的日期字符串
	 * 如果date参数转换失败，则直接返回date.toString()。
	 * @param date
	 * @return
	 */
	public final static String dateToString(Date date) {
		return DateUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 根据当前系统时间,将其转换为 yyyy-MM-dd HH:mm:ss 格式的日期字符串
	 * @return String
	 */
	public final static String dateToString() {
		return DateUtil.dateToString(new Date());
	}
	
	/**
	 * 根据传入的 java.util.Date 类型日期 ,将其转换为指定格式的日期字符串
	 * 如果date参数转换失败，则直接返回date.toString()。
	 * @return String
	 */
	public final static String dateToString(Date date,String pattern) {
		String result = null;
		try {
			// A new SimpleDateFormat is built on every call because the class is not thread-safe
			// and cannot be shared across threads.
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			result = sdf.format(date);
		}catch(Exception e) {
			Log.i("DateUtil", "dateToString-->", e);
			// A null date or a bad pattern makes the code above throw, so this returns
			// date.toString(), or null when the date is null.
			result = (date != null) ? date.toString() : null;
		}
		return result;
	}
}
