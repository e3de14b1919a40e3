/*
 * Fills a list of 4S stores grouped by the pinyin of each store's first brand.
 * doQueryDataForShop4s starts a Car4sService query with this adapter as listener. onResponse
 * derives a logo name and sort letter for each store, drops stores rejected by BrandHelper, sorts
 * the rest with PinyinComparator and loads them. onFinished passes completion on to the caller's
 * ResposeReceive. createViewValue draws each row, resolving the logo from a drawable name and
 * showing a letter header on the first row of each letter group, found through the SectionIndexer
 * methods.
 */
package com.zenrivia.carmaster.shop4s.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.common.PinyinComparator;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;
import com.zenrivia.carmaster.shop4s.model.Car4SInfoResult;
import com.zenrivia.carmaster.shop4s.service.Car4sService;
import com.zenrivia.carmaster.webservice.BrandHelper;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carservice.common.util.CharacterParser;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.zenrivia.framework.utils.CommonViewUtils;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.lidroid.xutils.BitmapUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Car4SInfo 的adapter
 * */

public class Car4SListAdapter extends ArrayBeanAdapter<Car4SInfo> implements OnResponseListener, SectionIndexer{
	private BitmapUtils bitmapUtils = null;
	ImageView shopImgUrl=null;
	private List<Car4SInfo> car4SInfoList = null;
	private Context context ;
	
	private Car4sService car4sService;
	//查询 4S 店接口的监听事件
	private ResposeReceive receive;
	
	//排序
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	
	public Car4SListAdapter(Context context, List<Car4SInfo> item,ResposeReceive resposeReceive) {
		super(context, R.layout.car4s_shop_item_view, item);	
		this.car4SInfoList = item;
		bitmapUtils = new BitmapUtils(context);
		this.context = context;
		//设置默认图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.carmaster_shop4s_default_logo);
		isAutoSeparate = false;
		car4sService = new Car4sService(getContext());
		receive = resposeReceive;
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
	}
	
	@Override
	public void createViewValue(int position, View view, ViewGroup parent,
			Car4SInfo item) {
		
		//设置 4S 店的LOGO 把参数转为图片 
		shopImgUrl = (ImageView) findViewById(R.id.car4s_banner_tv, view);
		// brandLogo here is the pinyin stored by onResponse, resolved as a drawable resource name.
		shopImgUrl.setImageBitmap(paraStrToImg(item.getBrandLogo()));
		
		//设置4s 店名称
		setTextViewValue(R.id.car4s_shop_name_tv, item.getCar4sName(),view);
		//4s名字字体加粗
		CommonViewUtils.boldText((TextView)findViewById(R.id.car4s_shop_name_tv,view));
		
		//设置电话
		setTextViewValue(R.id.car4s_address_tv, "电话:"+(item.getTelephone()==null?"":item.getTelephone()), view);
		
		//设置 4S 店的首字母
		int section = getSectionForPosition(position);
		TextView iv = (TextView)  findViewById(R.id.car4s_catalog_tv, view);
		// A row gets the header only when it is the first row with its letter, so equal letters
		// must sit together as onResponse sorts them; e.g. rows B, B, D show headers on rows 0 and
		// 2.
		if(position == getPositionForSection(section)){ 
            iv.setVisibility(View.VISIBLE); 
            // Shows just the first character: sortLetter BENCHI gives B, and # stays #.
            setTextViewValue(R.id.car4s_catalog_tv, item.getSortLetter().toUpperCase().substring(0,1), view);
        }else{ 
            iv.setVisibility(View.GONE); 
        } 
	}
	
	//通过反射获取资源
	private Bitmap paraStrToImg(String brandLogo) {
	     Bitmap bitmap = null;
	     	// Removes every unknown substring and lowercases to match drawable field names, e.g.
	     	// BENCHI becomes benchi.
	     	String name = brandLogo.replaceAll("unknown", "").toLowerCase();
	     	System.out.println("替换后的名字"+name);
	     	try {
				Class clazz = com.zenrivia.carmaster.R.drawable.class;
				// Looks up a public static field of R.drawable by that name; a missing field
				// throws and is handled below.
				Field tempField =clazz.getField(name);
				// The field is static, so the R.drawable instance passed to getInt is ignored.
				int id = tempField.getInt(new R.drawable());
				bitmap = BitmapFactory.decodeResource(this.context.getResources(), id);
			} catch (Exception e) {
				 	System.out.println("加载图片资源出错 "+name);
					// Any failure in lookup or decoding falls back to the default 4S logo.
					bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.carmaster_shop4s_default_logo);
			}
	     	return bitmap;
	  }
	
	/**
	 * 根据查询的条件查询数据,
	 * */
	public void doQueryDataForShop4s(int flag,int brandId){
		// Passes this adapter as the listener, so results arrive in onResponse and completion in
		// onFinished; flag and brandId go to the service unchanged.
		car4sService.queryAll4sInfos(getContext(), flag, brandId, this);
	}
	@Override
	public void onResponse(Object response) {
		
		Car4SInfoResult result = (Car4SInfoResult)response;
		// Empties the list and refreshes before rebuilding, so old rows are gone even when the
		// response carries no stores.
		clear();
		notifyDataSetChanged();
		if (result.getCar4SInfos() != null) {
			List<Car4SInfo> infos = result.getCar4SInfos();
			//这里只需要添加第一个品牌,因为不可能同时出现多品牌的地方
			List<Car4SInfo> tempList = new ArrayList<Car4SInfo>();
			for (Iterator<Car4SInfo> i=infos.iterator();i.hasNext();) {
					Car4SInfo car4sInfo = i.next();
					//设置排序的拼音
					String sortString = "#";
					String pinyin;
					String brandName = null;
					boolean hasBrand = false;
					try {
						// Only the first brand is used; if reading it fails, hasBrand stays false
						// and pinyin becomes #, while a failing pinyin conversion leaves hasBrand
						// already true.
						brandName = car4sInfo.getBrandList().getBrandInfos().get(0).getBrandName();
						hasBrand = true;
						pinyin = characterParser.getSelling(brandName);
						sortString = pinyin.toUpperCase();
					} catch (Exception e) {
						pinyin = "#";
					}
					System.out.println("测试---->"+pinyin);
					// Stores the pinyin as the logo name that paraStrToImg reads later.
					car4sInfo.setBrandLogo(pinyin.replaceAll("unknown", ""));
					// Keeps the whole uppercase pinyin only if it is all A to Z, e.g. BENCHI;
					// anything else, including #, becomes #.
					if (sortString.matches("[A-Z]+")) {
						car4sInfo.setSortLetter(sortString.toUpperCase());
					}else {
						car4sInfo.setSortLetter("#");
					}
					//过滤掉指定的
					 if (filteList(car4sInfo.getCar4sName())&&(!hasBrand||BrandHelper.filterBrand(brandName))) {
						 tempList.add(car4sInfo);
					}
				System.out.println("排序的拼音是----->"+sortString);
			}
			// Sorting before addAll keeps each letter group contiguous, which the header logic in
			// createViewValue needs.
			Collections.sort(tempList, pinyinComparator);
			addAll(tempList);
		} else {
			ToastHelper.toast(getContext(), "数据为空");
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 结束后通知回调
	 * */
	@Override
	public void onFinished() {
		// Forwards completion to the ResposeReceive given in the constructor.
		receive.onFinished();
	}

	/**
	 * 按名称过滤4S店信息
	 * */
	private boolean filteList(String s){
		return BrandHelper.fileter4sInfo(s);
	}
	
	//回调接口
	public  interface ResposeReceive{
		void onFinished();
	}
	
	
	@Override
	public int getSectionForPosition(int position) {
		// The section is the character code of the first sort letter, e.g. B gives 66.
		return car4SInfoList.get(position).getSortLetter().charAt(0);
	}
	@Override
	public int getPositionForSection(int section) {
		// Scans from the top for the first row whose uppercased first letter equals the section
		// code.
		for (int i = 0; i < getCount(); i++) {  
            String sortStr = car4SInfoList.get(i).getSortLetter();  
            char firstChar = sortStr.toUpperCase().charAt(0);  
            if (firstChar == section) {  
                return i;  
            }  
        }  
        // Returned when no row has that letter.
        return -1;
	}
	@Override
	public Object[] getSections() {
	 // No section labels are supplied; sections exist only as character codes.
	 return null;
	}
}
