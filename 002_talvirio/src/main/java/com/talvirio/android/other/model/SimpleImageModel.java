/*
 * Holds one image record of string fields plus a Long id. parseSimleImage turns an already-parsed
 * org.json value into a list of these records through GsonUtil, treating an array and a single
 * object alike.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.other.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleImageModel {
	/**
	 * Boxed Long: an absent id stays null, not 0.
	 */
	private Long id;
	private String imageid;
	private String imagename;
	private String imagepathfull;
	private String imagepathsimple;
	private String modified;

	/**
	 * Null input, or a value that is neither JSONArray nor JSONObject, returns the empty list made
	 * here.
	 */
	public static List<SimpleImageModel> parseSimleImage(Object obj) {
		List<SimpleImageModel> modelList = new ArrayList<SimpleImageModel>();
		if (obj == null)
			return modelList;
		if (obj instanceof JSONArray) {
			// The array's text is converted in one call, and the TypeToken gives the generic
			// element type.
			modelList = GsonUtil
					.getInstance()
					.convertJsonStringToList(
							obj.toString(),
							new com.google.gson.reflect.TypeToken<List<SimpleImageModel>>() {
							}.getType());
		} else if (obj instanceof JSONObject) {
			// One object is converted and wrapped, so callers handle a list either way; a null
			// result is skipped.
			SimpleImageModel model = GsonUtil.getInstance()
					.convertJsonStringToObject(obj.toString(), SimpleImageModel.class);
			if (model != null)
				modelList.add(model);
		}
		return modelList;
	}
	
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getImageid() {
		return imageid;
	}

	public void setImageid(String imageid) {
		this.imageid = imageid;
	}

	public String getImagename() {
		return imagename;
	}

	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	public String getImagepathfull() {
		return imagepathfull;
	}

	public void setImagepathfull(String imagepathfull) {
		this.imagepathfull = imagepathfull;
	}

	public String getImagepathsimple() {
		return imagepathsimple;
	}

	public void setImagepathsimple(String imagepathsimple) {
		this.imagepathsimple = imagepathsimple;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	

}
