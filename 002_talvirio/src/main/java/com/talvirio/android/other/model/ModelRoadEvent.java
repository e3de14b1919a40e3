/*
 * Immutable pair of an event id string and an int picture value, both fixed by the constructor.
 */
package com.talvirio.android.other.model;

public class ModelRoadEvent {
	private String eventId;
	private int eventPic;

	public ModelRoadEvent(String eventId, int eventPic) {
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
