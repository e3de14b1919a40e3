/*
 * Parses collection entries from JSON in two ways: parseArray hands an org.json value to the
 * shared Gson helper, while parseArray1 reads a response whose "body" array is walked field by
 * field. Both start from an empty list, so input they do not recognize yields no entries.
 */
package com.talvirio.android.yuexingzhe2.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionInfo implements Serializable{

	private static final long serialVersionUID = 452672781445387463L;
	
	private String id;
	private String favorites_type;
	private String content;
	private String title;
	private String img_url;
	
	/**
	 * A null argument, or one that is neither a JSONArray nor a JSONObject, gives an empty list; a
	 * single object becomes a one-element list.
	 */
	public static List<CollectionInfo> parseArray(Object obj) {
		List<CollectionInfo> collectList = new ArrayList<CollectionInfo>();
		if (obj != null) {
			if (obj instanceof JSONArray) {
				collectList = (List<CollectionInfo>) GsonUtil.getInstance().convertJsonStringToList(obj.toString(), new TypeToken<List<CollectionInfo>>() {
				}.getType());
			} else if (obj instanceof JSONObject) {
				CollectionInfo model = GsonUtil.getInstance().convertJsonStringToObject(obj.toString(), CollectionInfo.class);
				// A null conversion result is dropped rather than added.
				if (model != null) {
					collectList.add(model);
				}
			}
		}
		return collectList;
	}
	
	/**
	 * For {"body":[{"id":"1","favorites_type":"2","title":"t","img_url":"u"}]} this yields one
	 * entry with content left null.
	 */
	public static List<CollectionInfo> parseArray1(String jsonStr) {
		List<CollectionInfo> collectList = new ArrayList<CollectionInfo>();
		try {
			JSONObject objectList = new JSONObject(jsonStr);
			if (objectList.has("body")) {
				JSONArray jsonArray = objectList.getJSONArray("body");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = (JSONObject) jsonArray.opt(i);
					CollectionInfo push = new CollectionInfo();

					// getString throws when id, favorites_type, title or img_url is missing, which
					// ends the loop; entries already added are still returned, and content is the
					// one optional key.
					push.setId(object.getString("id"));
					push.setFavorites_type(object.getString("favorites_type"));
					if (object.has("content")) {
						push.setContent(object.getString("content"));
					}
					push.setTitle(object.getString("title"));
					push.setImg_url(object.getString("img_url"));

					collectList.add(push);
				}
			}
		} catch (JSONException e) {
			// Malformed text or a missing required key lands here; the error is logged and the
			// partial list is returned.
			Log.e("com.talvirio.trafficpolice", e.toString());
		}
		return collectList;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getFavorites_type() {
		return favorites_type;
	}
	public void setFavorites_type(String favorites_type) {
		this.favorites_type = favorites_type;
	}
}
