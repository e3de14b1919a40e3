/*
 * Reads the car series introduction reply from a ksoap2 SoapObject into a tree of these objects.
 * findAdInfos builds the top-level result, getReturnInfo fills its return information, and
 * convertSoapObjectToAdInfo turns each matching child into an entry of list holding id, title and
 * content. The same class serves as both container and entry, so entries have a null list and an
 * unfilled returnInfo.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 车系介绍界面相关信息
 * 
 */
public class ModelCarSeriesContent implements Serializable {

	private static final long serialVersionUID = -2245813807169801619L;

	public int id;

	public String title;

	public String content;

	public List<ModelCarSeriesContent> list;

	/**
	 * Created with every instance, so getReturnInfo can call its setters straight away.
	 */
	private ModelReturnInfo returnInfo = new ModelReturnInfo();

	public static ModelCarSeriesContent findAdInfos(SoapObject object) {
		ModelCarSeriesContent ads = null;

		// A null reply, or one with no properties, gives null instead of an empty result.
		if (object == null)
			return ads;

		if (object.getPropertyCount() <= 0)
			return ads;

		ads = new ModelCarSeriesContent();

		SoapObject listsso = null;
		if (object.hasProperty("returnInfo")) {
			listsso = (SoapObject) object.getProperty("returnInfo");
		}
		if (listsso != null && listsso.getPropertyCount() > 0) {
			// Replaces the object created above with one carrying the return code, time, userSdn
			// and message. When returnInfo is absent or empty, the plain object is kept.
			ads = getReturnInfo(listsso);
		}

		List<ModelCarSeriesContent> listads = new ArrayList<ModelCarSeriesContent>();

		int count = object.getPropertyCount();

		if (object.hasProperty("carSeriesContentList")) {
			// Used only as a template: its property count and its property names, in order, decide
			// which top-level properties become list entries.
			SoapObject properstycon = (SoapObject) object.getProperty("carSeriesContentList");

			// keep only the properties whose field names match the list template
			for (int i = 0; i < count; ++i) {
				// Every top-level property is cast to SoapObject, including returnInfo and the
				// template itself. The template always matches itself, so it is also converted
				// into an entry.
				SoapObject tmpsso = (SoapObject) object.getProperty(i);

				if (properstycon.getPropertyCount() != tmpsso.getPropertyCount())
					continue;

				// Stays 0 while the names agree, and is set to -1 on the first mismatch or on any
				// exception while reading the infos. For example, a template with id, title,
				// content matches a child with those three names in that order, but not one
				// listing title, id, content.
				int bAdd = 0;
				for (int index = 0; index < properstycon.getPropertyCount(); ++index) {
					boolean bok = true;

					try {
						PropertyInfo pi1 = new PropertyInfo();
						properstycon.getPropertyInfo(index, pi1);

						PropertyInfo pi2 = new PropertyInfo();
						tmpsso.getPropertyInfo(index, pi2);

						bok = pi1.getName().equals(pi2.getName());
					} catch (Exception ex) {
						bAdd = -1;
						break;
					}

					if (!bok) {
						bAdd = -1;
						break;
					}
				}

				if (bAdd != 0)
					continue;

				SoapObject so = (SoapObject) object.getProperty(i);
				listads.add(convertSoapObjectToAdInfo(so));
			}
		}

		ads.list = listads;

		return ads;
	}

	public static ModelCarSeriesContent getReturnInfo(SoapObject object) {
		ModelCarSeriesContent ads = null;

		if (object == null)
			return ads;
		if (object.getPropertyCount() <= 0)
			return ads;

		ads = new ModelCarSeriesContent();

		// Each of the four values falls back to "" when its key is missing.
		ads.returnInfo.setReturnCode(object.hasProperty("returnCode") ?
				object.getPropertyAsString("returnCode") : "");
		ads.returnInfo.setReturnTime(object.hasProperty("returnTime") ?
				object.getPropertyAsString("returnTime") : "");
		ads.returnInfo.setUserSdn(object.hasProperty("userSdn") ?
				object.getPropertyAsString("userSdn") : "");
		ads.returnInfo.setReturnMsg(object.hasProperty("returnMsg") ?
				object.getPropertyAsString("returnMsg") : "");
		return ads;
	}

	private static ModelCarSeriesContent convertSoapObjectToAdInfo(SoapObject object) {
		ModelCarSeriesContent ad = null;

		if (object != null) {
			// A child with no properties returns null, and findAdInfos adds that null to the list
			// unchanged.
			if (object.getPropertyCount() <= 0)
				return ad;

			ad = new ModelCarSeriesContent();

			ad.content = object.hasProperty("content") ? object
					.getPropertyAsString("content") : "";
			ad.title = object.hasProperty("title") ? object
					.getPropertyAsString("title") : "";
			// A missing id gives 0, while an id whose text is not a number throws
			// NumberFormatException out of findAdInfos.
			ad.id = object.hasProperty("id") ? Integer
					.parseInt(object.getPropertyAsString("id")) : 0;
		}
		return ad;
	}
}
