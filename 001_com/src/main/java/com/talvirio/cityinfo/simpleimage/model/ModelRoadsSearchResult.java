/*
 * Serializable value holder for ten fields of mixed text and numeric types, each read and written
 * through a plain getter and setter with no validation or derived values.
 */
package com.talvirio.cityinfo.simpleimage.model;

import java.io.Serializable;

public class ModelRoadsSearchResult implements Serializable {
	/**
	 * Held constant at 1; Java serialization compares it when reading, so stored objects are read
	 * back only while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Numeric fields use wrapper types, so each can be null when left unset, and unboxing such a
	 * getter result into a primitive throws NullPointerException.
	 */
	private Integer total;
	private Integer course_id;
	private String roadsegmentName;
	private String roasegmentCode;
	private Double seq_code;
	private Double length;
	private String speed;
	private String trastatue;
	private Integer startid;
	private Integer endid;

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public Integer getCourse_id() {
		return course_id;
	}

	public void setCourse_id(Integer course_id) {
		this.course_id = course_id;
	}

	public String getRoadsegmentName() {
		return roadsegmentName;
	}

	public void setRoadsegmentName(String roadsegmentName) {
		this.roadsegmentName = roadsegmentName;
	}

	public String getRoasegmentCode() {
		return roasegmentCode;
	}

	public void setRoasegmentCode(String roasegmentCode) {
		this.roasegmentCode = roasegmentCode;
	}

	public Double getSeq_code() {
		return seq_code;
	}

	public void setSeq_code(Double seq_code) {
		this.seq_code = seq_code;
	}

	public Double getLength() {
		return length;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getTrastatue() {
		return trastatue;
	}

	public void setTrastatue(String trastatue) {
		this.trastatue = trastatue;
	}

	public Integer getStartid() {
		return startid;
	}

	public void setStartid(Integer startid) {
		this.startid = startid;
	}

	public Integer getEndid() {
		return endid;
	}

	public void setEndid(Integer endid) {
		this.endid = endid;
	}
}
