/* Stand-in for ksoap2's HttpTransportSE: writes the envelope as SOAP 1.1 XML, POSTs it with HttpURLConnection and parses the answer into SoapObject/SoapPrimitive (or a SoapFault). */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Sends a SOAP request and reads the answer. call writes envelope.bodyOut as SOAP 1.1 XML, with
 * writeEnvelope, writeChildren and writeElement recursing through SoapObject and KvmSerializable
 * values, and POSTs it with HttpURLConnection. parseEnvelope then walks Envelope and Body with a
 * pull parser, and readElement builds the SoapObject and SoapPrimitive tree, or parseFault a
 * SoapFault, which goes into envelope.bodyIn. An error status whose body fails to parse, or yields
 * no response, becomes an IOException.
 */
public class HttpTransportSE {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private final String url;
	private final int timeout;

	/** Kept for the callers; nothing more is recorded when it is set. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this(url, 20000);
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/** Sends envelope.bodyOut and puts the response element (or the fault) in envelope.bodyIn. */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		call(soapAction, envelope, null);
	}

	/** As call(soapAction, envelope), with each of headers (when given) set on the request. */
	public void call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
			throws IOException, XmlPullParserException {
		envelope.bodyIn = null;
		byte[] request = writeEnvelope(envelope.bodyOut).getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		conn.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
		if (headers != null) {
			for (HeaderProperty header : headers) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		conn.setFixedLengthStreamingMode(request.length);
		OutputStream out = conn.getOutputStream();
		out.write(request);
		out.close();

		int status = conn.getResponseCode();
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (in == null) {
			throw new IOException("HTTP request failed, HTTP status: " + status);
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		in.close();
		conn.disconnect();

		try {
			envelope.bodyIn = parseEnvelope(buf.toByteArray());
		} catch (XmlPullParserException e) {
			if (status >= 400) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			throw e;
		}
		if (envelope.bodyIn == null && status >= 400) {
			throw new IOException("HTTP request failed, HTTP status: " + status);
		}
	}

	// ---- request ----

	private static String writeEnvelope(Object body) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soapenv:Envelope xmlns:soapenv=\"").append(ENV).append("\" xmlns:xsi=\"").append(XSI).append("\">");
		sb.append("<soapenv:Body>");
		if (body instanceof SoapObject) {
			SoapObject method = (SoapObject) body;
			String ns = method.getNamespace();
			String tag = ns == null || ns.length() == 0 ? method.getName() : "n0:" + method.getName();
			sb.append('<').append(tag);
			if (ns != null && ns.length() > 0) {
				sb.append(" xmlns:n0=\"").append(escape(ns)).append('"');
			}
			sb.append('>');
			writeChildren(sb, method);
			sb.append("</").append(tag).append('>');
		}
		sb.append("</soapenv:Body></soapenv:Envelope>");
		return sb.toString();
	}

	private static void writeChildren(StringBuilder sb, SoapObject so) {
		for (int i = 0; i < so.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			so.getPropertyInfo(i, info);
			writeElement(sb, info.name, info.value);
		}
	}

	@SuppressWarnings("rawtypes")
	private static void writeElement(StringBuilder sb, String name, Object value) {
		if (name == null) {
			return;
		}
		if (value == null) {
			sb.append('<').append(name).append(" xsi:nil=\"true\"/>");
			return;
		}
		sb.append('<').append(name).append('>');
		if (value instanceof SoapObject) {
			writeChildren(sb, (SoapObject) value);
		} else if (value instanceof KvmSerializable) {
			KvmSerializable kvm = (KvmSerializable) value;
			Hashtable properties = new Hashtable();
			for (int i = 0; i < kvm.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				kvm.getPropertyInfo(i, properties, info);
				writeElement(sb, info.name, kvm.getProperty(i));
			}
		} else {
			sb.append(escape(value.toString()));
		}
		sb.append("</").append(name).append('>');
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	// ---- response ----

	/** Envelope/Body/first element by local name: a SoapFault for a Fault, else the response SoapObject. */
	private static Object parseEnvelope(byte[] data) throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(new ByteArrayInputStream(data), null);

		p.nextTag(); // Envelope
		int depth = p.getDepth();
		int type;
		while ((type = p.next()) != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.END_TAG && p.getDepth() == depth) {
				break;
			}
			if (type == XmlPullParser.START_TAG && p.getDepth() == depth + 1) {
				if ("Body".equals(p.getName())) {
					return parseBody(p);
				}
				skip(p);
			}
		}
		return null;
	}

	private static Object parseBody(XmlPullParser p) throws XmlPullParserException, IOException {
		int type;
		while ((type = p.next()) != XmlPullParser.END_TAG) {
			if (type == XmlPullParser.START_TAG) {
				if ("Fault".equals(p.getName())) {
					return parseFault(p);
				}
				SoapObject response = new SoapObject(p.getNamespace(), p.getName());
				readChildren(p, response);
				return response;
			}
		}
		return null;
	}

	private static SoapFault parseFault(XmlPullParser p) throws XmlPullParserException, IOException {
		String code = null;
		String text = null;
		int type;
		while ((type = p.next()) != XmlPullParser.END_TAG) {
			if (type == XmlPullParser.START_TAG) {
				Object v = readElement(p);
				if ("faultcode".equals(p.getName()) && v != null) {
					code = v.toString();
				} else if ("faultstring".equals(p.getName()) && v != null) {
					text = v.toString();
				}
			}
		}
		return new SoapFault(code, text);
	}

	/** Adds every child element of the current element to so, in order; text between them is ignored. */
	private static void readChildren(XmlPullParser p, SoapObject so) throws XmlPullParserException, IOException {
		int type;
		while ((type = p.next()) != XmlPullParser.END_TAG) {
			if (type == XmlPullParser.START_TAG) {
				String name = p.getName();
				so.addProperty(name, readElement(p));
			}
		}
	}

	/**
	 * Reads the element the parser is on up to its end tag: null for xsi:nil, a SoapObject named
	 * anyType when it has child elements or no content at all (toString "anyType{}"), otherwise a
	 * SoapPrimitive with its text.
	 */
	private static Object readElement(XmlPullParser p) throws XmlPullParserException, IOException {
		// Elements are typed by their shape alone: xsi:type and the envelope's mappings are not
		// read, unlike ksoap2, which turns typed elements into the classes registered for them.
		String namespace = p.getNamespace();
		String name = p.getName();
		boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
		StringBuilder text = null;
		SoapObject so = null;
		int type;
		while ((type = p.next()) != XmlPullParser.END_TAG) {
			if (type == XmlPullParser.TEXT) {
				if (text == null) {
					text = new StringBuilder();
				}
				text.append(p.getText());
			} else if (type == XmlPullParser.START_TAG) {
				if (so == null) {
					so = new SoapObject(namespace, "anyType");
				}
				String childName = p.getName();
				so.addProperty(childName, readElement(p));
			}
		}
		if (nil) {
			return null;
		}
		if (so != null) {
			return so;
		}
		if (text == null) {
			return new SoapObject(namespace, "anyType");
		}
		return new SoapPrimitive(namespace, name, text.toString());
	}

	private static void skip(XmlPullParser p) throws XmlPullParserException, IOException {
		int level = 1;
		while (level > 0) {
			int type = p.next();
			if (type == XmlPullParser.START_TAG) {
				level++;
			} else if (type == XmlPullParser.END_TAG) {
				level--;
			}
		}
	}
}
