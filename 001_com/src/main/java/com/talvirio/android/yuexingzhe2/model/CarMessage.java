/*
 * Serializable message record keyed by car4sId, with a title, a type code and the type's display
 * name. All four fields are strings with plain accessors. type and typeName are separate fields,
 * so nothing keeps the name in step with the code.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class CarMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String car4sId;
	private String title;
	private String type;
	private String typeName;

	public String getCar4sId() {
		return car4sId;
	}

	public void setCar4sId(String car4sId) {
		this.car4sId = car4sId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
