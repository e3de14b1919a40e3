/*
 * Pairs an event id string with an int picture resource id. Both are fixed at construction and
 * read only through getters.
 */
package com.talvirio.android.yuexingzhe2.model;

public class ModelRoadEvent {
	private String eventId;
	private int eventPic;	//事件图片的resourceId
	
	public ModelRoadEvent(String eventId, int eventPic) {
		super();
		this.eventId = eventId;
		this.eventPic = eventPic;
	}
	
	public String getEventId() {
		return eventId;
	}
	
	public int getEventPic() {
		return eventPic;
	}

}
