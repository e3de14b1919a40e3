/*
 * Keeps four city names and their code strings, plus two parallel tables of district names and
 * district codes, and the label, screen and icon arrays for the three main tabs.
 */
package com.zenrivia.carservice.common;

import com.zenrivia.carservice.information.InformationMainActivity;
import com.zenrivia.carservice.peccancy.PeccancyQueryActivity;
import com.zenrivia.carservice.revenue.RevenueMainActivity;

public class Constant {
	public static final String GUANGZHOU="广州";
	public static final String DONGGUAN="东莞";
	public static final String SHENZHEN="深圳";
	public static final String FOSHAN="佛山";
	public static final String GUANGZHOU_CODE="440100";
	public static final String DONGGUAN_CODE="441900";
	public static final String FOSHAN_CODE="440600";
	public static final String SHENGZHEN_CODE="440300";

	/**
	 * Row 0 holds only a placeholder prompt and rows 1 to 4 are cities in this row order. Column 0
	 * of each city row is the "all districts" entry.
	 */
	public static String[][] areasName = {
		{"请选择区"},
		{"全部区","增城市","从化市","荔湾区","越秀区","海珠区","花都区","白云区","黄埔区","番禺区","萝岗区","南沙区","天河区"},// 广州
		{"全部区", "福田区", "龙岗区", "宝安区", "罗湖区", "盐田区", "南山区" },// 深圳
		{"全部区", "东城区", "南城区", "万江区", "莞城区", "石碣镇","石龙镇", "茶山镇", "石排镇", "企石镇", "横沥镇","桥头镇", "谢岗镇","东坑镇", "常平镇", "寮步镇", "樟木头镇","大朗镇", "黄江镇", "清溪镇", "塘厦镇", "凤岗镇","大岭山镇", "长安镇", "虎门镇", "厚街镇", "沙田镇","道滘镇", "洪梅镇", "麻涌镇", "望牛墩镇", "中堂镇", "高埗镇" },// 东莞
		{"全部区", "禅城区", "南海区", "顺德区", "三水区", "高明区" }};// 佛山

	/**
	 * Parallel to areasName: each row has the same length as the matching name row, so
	 * areasName[i][j] pairs with areasCode[i][j]. Column 0 is an empty code, matching the "all
	 * districts" or placeholder entry.
	 */
	public static String[][] areasCode = {
		{""},
		{"",	"440183",	"440184",	"440103",	"440104",	"440105",	"440114",	"440111",	"440112",	"440113",	"440116",	"440115",	"440106"},
		{"", "440304",	"440307",	"440306",	"440303",	"440308",	"440305"},
		{"", "441902",	 "441903", "441904", "441905", "441906", "441907", "441908", "441909",
			"441910", "441911", "441912", "441913", "441914",	 "441915", "441916", "441917", "441918",
			"441919", "441920", "441921", "441922", "441923",	 "441924", "441925", "441926", "441927",
			"441928", "441929", "441930", "441931", "441932",	 "441933"},
		{"", "440604", "440605", "440606","440607", "440608" }};// 佛山

	public static final class ConValue{


	    /**
	     * 主tab界面的label
	     */
	    public static String[] mTextviewArray = {"违章服务","年票车船票","车务资讯"};
	    /**
	     * Index i here matches index i of mTextviewArray and mImageViewArray, so each of the three
	     * tabs takes its label, activity class and icon from the same index.
	     */
	    public static Class[] mTabClassArray = {PeccancyQueryActivity.class, RevenueMainActivity.class, InformationMainActivity.class};
	    /**
	     * 主tab界面图片的资源
	     */
	    public static int[] mImageViewArray = {
	    	com.zenrivia.carservice.R.drawable.bottom_peccancy_icon,
	    	com.zenrivia.carservice.R.drawable.bottom_revenue_icon,
	    	com.zenrivia.carservice.R.drawable.bottom_information_icon
	    	};

	}
}
