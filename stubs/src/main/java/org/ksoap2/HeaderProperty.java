/* Stand-in for ksoap2's HeaderProperty: one HTTP request header, a key and its value, that HttpTransportSE.call sets. */
package org.ksoap2;

public class HeaderProperty {

	private final String key;
	private final String value;

	public HeaderProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
