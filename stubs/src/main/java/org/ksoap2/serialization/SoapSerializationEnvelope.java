/* Stand-in for ksoap2's SoapSerializationEnvelope: holds the request body and hands back the parsed response (getResponse). */
package org.ksoap2.serialization;

import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** Kept for the callers; the request is written the same way either way. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** Responses are read by element name into SoapObjects, so a type mapping changes nothing here. */
	public void addMapping(String namespace, String name, Class<?> clazz) {
	}

	/**
	 * The content of the response element: null when it is empty, the single child (SoapPrimitive
	 * for text, SoapObject for a structure) when there is one, a Vector of the children when there
	 * are several. A fault in the body is thrown.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (bodyIn == null) {
			return null;
		}
		SoapObject body = (SoapObject) bodyIn;
		int count = body.getPropertyCount();
		if (count == 0) {
			return null;
		}
		if (count == 1) {
			return body.getProperty(0);
		}
		Vector<Object> all = new Vector<Object>();
		for (int i = 0; i < count; i++) {
			all.add(body.getProperty(i));
		}
		return all;
	}
}
