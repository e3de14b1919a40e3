/* Stand-in for ksoap2's SoapObject: an element with ordered named properties, used for the request method element and for structured parts of a response. */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	protected String namespace;
	protected String name;
	protected List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo info = new PropertyInfo();
		info.name = name;
		info.type = value == null ? null : value.getClass();
		info.value = value;
		return addProperty(info);
	}

	public SoapObject addProperty(PropertyInfo propertyInfo) {
		properties.add(propertyInfo);
		return this;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	/** The first property of that name; an unknown name throws, as callers test hasProperty first. */
	public Object getProperty(String name) {
		int index = indexOf(name);
		if (index < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return getProperty(index);
	}

	public String getPropertyAsString(String name) {
		return getProperty(name).toString();
	}

	public boolean hasProperty(String name) {
		return indexOf(name) >= 0;
	}

	public void getPropertyInfo(int index, PropertyInfo propertyInfo) {
		PropertyInfo p = properties.get(index);
		propertyInfo.name = p.name;
		propertyInfo.type = p.type;
		propertyInfo.value = p.value;
	}

	private int indexOf(String name) {
		for (int i = 0; i < properties.size(); i++) {
			if (name.equals(properties.get(i).name)) {
				return i;
			}
		}
		return -1;
	}

	/** e.g. anyType{returnCode=1; returnMsg=ok; } */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(name).append('{');
		for (PropertyInfo p : properties) {
			sb.append(p.name).append('=').append(p.value).append("; ");
		}
		sb.append('}');
		return sb.toString();
	}
}
