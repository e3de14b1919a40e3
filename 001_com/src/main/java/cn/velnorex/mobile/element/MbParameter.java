/*
 * Serializable pair of a parameter name and value; the fixed serialVersionUID keeps its stream
 * form compatible while the fields stay the same.
 */
package cn.velnorex.mobile.element;

import java.io.Serializable;

/**
 * 请求参数：名称与值
 */
public class MbParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;

	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
