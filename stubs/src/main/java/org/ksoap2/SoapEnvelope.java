/* Stand-in for ksoap2's SoapEnvelope: the version constants and the outgoing/incoming body that HttpTransportSE writes and fills. */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER10 = 100;
	public static final int VER11 = 110;

	/** Body read from the response: a SoapObject, or a SoapFault. */
	public Object bodyIn;
	/** Body to send: the request SoapObject. */
	public Object bodyOut;

	/** VER10 and VER11 both go out as a SOAP 1.1 envelope. */
	public SoapEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
