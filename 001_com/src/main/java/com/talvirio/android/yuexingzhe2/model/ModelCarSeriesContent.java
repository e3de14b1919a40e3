/*
 * Builds car series content entries from a ksoap2 SOAP response: findAdInfos reads the returnInfo
 * node through getReturnInfo, then converts each top-level child shaped like carSeriesContentList
 * through convertSoapObjectToAdInfo. The same class serves both as the result holder, whose list
 * carries the entries, and as the entry type with content, id and title.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 车系车型实体类
 */
public class ModelCarSeriesContent implements Serializable {

	private static final long serialVersionUID = -2245813807169801619L;
	
	public String content;
	public int id;
	public String title;
	public List<ModelCarSeriesContent> list;
	
	/**
	 * Created with each instance so getReturnInfo can fill it directly.
	 */
	private ModelReturnInfo returnInfo = new ModelReturnInfo();
	
	public static ModelCarSeriesContent findAdInfos(SoapObject obj) {
		ModelCarSeriesContent returnInfo = null;
		if (obj == null) {
			return null;
		} else if (obj.getPropertyCount() <= 0) { // 检查obj中是否包含属性
			return null;
		} else {
			returnInfo = new ModelCarSeriesContent();
			
			SoapObject so = null;
			if (obj.hasProperty("returnInfo")) {
				so = (SoapObject) obj.getProperty("returnInfo");
			}
			if (so != null && so.getPropertyCount() > 0) {
				// When returnInfo has properties, the holder is replaced by the one getReturnInfo
				// builds, which carries the parsed codes; otherwise its returnInfo keeps empty
				// defaults.
				returnInfo = ModelCarSeriesContent.getReturnInfo(so);
			}
			
			List<ModelCarSeriesContent> ss = new ArrayList<ModelCarSeriesContent>();
			int count = obj.getPropertyCount();
			if (obj.hasProperty("carSeriesContentList")) {
				// The child returned for this name serves as a template: each top-level child is
				// kept only if it has the same property count and the same property names in the
				// same order.
				SoapObject s = (SoapObject) obj.getProperty("carSeriesContentList");
				// For example, a returnInfo child with four properties is skipped against a
				// three-property template of content, id and title, while each matching entry, the
				// template included, is converted.
				for (int i = 0; i < count; i++) {
					SoapObject s1 = (SoapObject) obj.getProperty(i);
					if (s.getPropertyCount() != s1.getPropertyCount()) {
						continue;
					}
					int flag = 0;
					for (int j = 0; j < s.getPropertyCount(); j++) {
						try {
							PropertyInfo propertyInfo1 = new PropertyInfo();
							s.getPropertyInfo(j, propertyInfo1);
							PropertyInfo propertyInfo2 = new PropertyInfo();
							s1.getPropertyInfo(j, propertyInfo2);
							if (!propertyInfo1.getName().equals(propertyInfo2.getName())) {
								flag = -1;
								break;
							}
						} catch (Exception e) {
							// Any error while reading property info counts as a mismatch and skips
							// that child.
							flag = -1;
							break;
						}
					}
					if (flag == 0) {
						ss.add(ModelCarSeriesContent.convertSoapObjectToAdInfo((SoapObject) obj.getProperty(i)));
					}
				}
			}
			returnInfo.list = ss;
		}
		return returnInfo;
	}


	public static ModelCarSeriesContent getReturnInfo(SoapObject obj) {
		ModelCarSeriesContent returnInfo = null;
		if (obj == null || obj.getPropertyCount() <= 0) { // 检查obj中是否包含属性
			return null;
		} else {
			returnInfo = new ModelCarSeriesContent();

			returnInfo.returnInfo.setReturnCode(obj.hasProperty("returnCode") ? obj.getPropertyAsString("returnCode") : "");
			returnInfo.returnInfo.setReturnTime(obj.hasProperty("returnTime") ? obj.getPropertyAsString("returnTime") : "");
			returnInfo.returnInfo.setUserSdn(obj.hasProperty("userSdn") ? obj.getPropertyAsString("userSdn") : "");
			returnInfo.returnInfo.setReturnMsg(obj.hasProperty("returnMsg") ? obj.getPropertyAsString("returnMsg") : "");
		}
		return returnInfo;

	}

	
	private static ModelCarSeriesContent convertSoapObjectToAdInfo(SoapObject obj) {
		ModelCarSeriesContent notice = null;
		if (obj == null || obj.getPropertyCount() <= 0) { // 检查obj中是否包含属性
			return null;
		} else {
			notice = new ModelCarSeriesContent();
			
			notice.content = obj.hasProperty("content") ? obj.getPropertyAsString("content") : "";
			notice.title = obj.hasProperty("title") ? obj.getPropertyAsString("title") : "";
			// A non-numeric id throws NumberFormatException, which neither this method nor
			// findAdInfos catches; a missing id gives 0.
			notice.id = obj.hasProperty("id") ? Integer.parseInt(obj.getPropertyAsString("id")) : 0;
			
		}
		return notice;
	}
	
}
