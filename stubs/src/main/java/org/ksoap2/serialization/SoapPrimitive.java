/* Stand-in for ksoap2's SoapPrimitive: a text-only element of a SOAP response; toString() gives the text. */
package org.ksoap2.serialization;

public class SoapPrimitive {

	String namespace;
	String name;
	String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
