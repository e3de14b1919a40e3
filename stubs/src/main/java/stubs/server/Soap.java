/*
 * Server replacement: the SOAP 1.1 side. Reads the operation and its arg0..argN whatever the namespace,
 * checks the PubAuth signature the way the app makes it, and writes the answer as a JAX-WS style
 * <operationResponse><return>...</return></operationResponse>.
 */
package stubs.server;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Soap {
	/** A handler's answer that is sent as several &lt;return&gt; elements. */
	public static class Many {
		final List<?> items;

		public Many(List<?> items) {
			this.items = items;
		}
	}

	static boolean isEnvelope(StubServer.Request req) {
		String t = req.text();
		return req.method.equals("POST") && t.contains("Envelope") && t.contains("Body");
	}

	static void parse(StubServer.Request req) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(req.body));
		Element body = null;
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			// Body is found by its local name alone, so a Body in any namespace is taken here,
			// unlike a SOAP 1.1 stack, which answers an envelope outside the SOAP 1.1 namespace
			// with a VersionMismatch fault.
			if (n instanceof Element && "Body".equals(local(n))) {
				body = (Element) n;
			}
		}
		Element op = firstElement(body);
		req.soapMethod = local(op);
		for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				req.args.add(value((Element) n));
			}
		}
	}

	private static String local(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceAll("^.*:", "");
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	/** Text for a leaf, a Map (name to value, repeated names to a List) for a structure. */
	private static Object value(Element e) {
		if (firstElement(e) == null) {
			String nil = e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
			return "true".equals(nil) ? null : e.getTextContent();
		}
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			String name = local(n);
			Object v = value((Element) n);
			if (map.containsKey(name)) {
				Object old = map.get(name);
				List<Object> list;
				if (old instanceof Repeated) {
					list = (Repeated) old;
				} else {
					list = new Repeated();
					list.add(old);
					map.put(name, list);
				}
				list.add(v);
			} else {
				map.put(name, v);
			}
		}
		return map;
	}

	@SuppressWarnings("serial")
	private static class Repeated extends ArrayList<Object> {
	}

	/** The usual {returnInfo: {returnCode, returnMsg}} part of an answer. */
	public static Map<String, Object> returnInfo(String code, String msg) {
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("returnCode", code);
		info.put("returnMsg", msg);
		Map<String, Object> ret = new LinkedHashMap<String, Object>();
		ret.put("returnInfo", info);
		return ret;
	}

	/**
	 * arg0 is the caller's PubAuth (opCode, opPass, signature, timeStamp) where it is a structure: its
	 * signature must be MD5(opCode + opPass + timeStamp + key), upper-case hex, for a key the seed data
	 * holds for that operator (or the variant that appends opPass.substring(3, 8)).
	 */
	static boolean authorised(StubServer.Request req, Store store) {
		if (req.args.isEmpty() || !(req.args.get(0) instanceof Map)) {
			return true;
		}
		Map<?, ?> auth = (Map<?, ?>) req.args.get(0);
		if (!auth.containsKey("signature")) {
			return true;
		}
		String code = str(auth.get("opCode")), pass = str(auth.get("opPass"));
		String time = str(auth.get("timeStamp")), sig = str(auth.get("signature"));
		for (String key : store.operatorKeys(code, pass)) {
			String base = code + pass + time + key;
			if (sig.equals(md5(base)) || (pass.length() >= 8 && sig.equals(md5(base + pass.substring(3, 8))))) {
				return true;
			}
		}
		return false;
	}

	private static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static StubServer.Response answer(StubServer.Request req, Object result) throws Exception {
		if (result instanceof StubServer.Response) {
			return (StubServer.Response) result;
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
				.append("<ns2:").append(req.soapMethod).append("Response xmlns:ns2=\"http://stub.server/\">");
		if (result instanceof Many) {
			for (Object item : ((Many) result).items) {
				element(sb, "return", item);
			}
		} else if (result != null) {
			element(sb, "return", Json.toJava(result));
		}
		sb.append("</ns2:").append(req.soapMethod).append("Response></soap:Body></soap:Envelope>");
		return new StubServer.Response(200, "text/xml;charset=UTF-8", sb.toString().getBytes("UTF-8"));
	}

	static StubServer.Response fault(String msg) throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(msg)
				+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
		return new StubServer.Response(500, "text/xml;charset=UTF-8", xml.getBytes("UTF-8"));
	}

	/** Maps become nested elements, lists repeat the element, null is left out. */
	private static void element(StringBuilder sb, String name, Object v) {
		v = Json.toJava(v);
		if (v == null) {
			return;
		}
		if (v instanceof List) {
			for (Object item : (List<?>) v) {
				element(sb, name, item);
			}
			return;
		}
		sb.append('<').append(name).append('>');
		if (v instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				element(sb, String.valueOf(e.getKey()), e.getValue());
			}
		} else {
			sb.append(escape(String.valueOf(v)));
		}
		sb.append("</").append(name).append('>');
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
