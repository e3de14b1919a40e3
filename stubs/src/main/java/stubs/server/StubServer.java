/*
 * Server replacement: one local HTTP server that stands in for every backend the app calls (SOAP services,
 * JSON "fetchData"/REST paths, pages). The app's own addresses (host names and fixed IPs) are never
 * contacted: the JVM's standard proxy settings (http.proxyHost/http.proxyPort, and https.proxyHost/https.proxyPort
 * for the https addresses, see TlsProxy) point them all here, and the
 * server dispatches on the SOAP method name or on the host and path. Answers are computed from the seed data
 * in stubs/src/main/resources/seed and from what earlier calls stored (Store).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
	/** What a handler gets: where the call went and what it carried. */
	public static class Request {
		public String method, host, path, query;
		public byte[] body;
		public String contentType;
		/** SOAP calls: the operation and its arg0..argN (text, or a Map for a structured argument). */
		public String soapMethod;
		public List<Object> args = new ArrayList<Object>();

		public String text() {
			try {
				return new String(body, "UTF-8");
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public String arg(int i) {
			return i < args.size() && args.get(i) != null ? args.get(i).toString() : null;
		}
	}

	/** A whole HTTP answer, for handlers that don't answer SOAP or JSON. */
	public static class Response {
		public final int status;
		public final String contentType;
		public final byte[] body;

		public Response(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}
	}

	public interface Handler {
		/** SOAP: the value of &lt;return&gt;; JSON paths: an object gson writes; or a Response. */
		Object handle(Request req) throws Exception;
	}

	private static StubServer running;

	public final Store store = new Store();
	private final Map<String, Handler> soap = new LinkedHashMap<String, Handler>();
	private final Map<String, Handler> paths = new LinkedHashMap<String, Handler>();
	private HttpServer http;

	private StubServer() {
		VersionService.register(this);
		MemberOrderService.register(this);
		HomeNewService.register(this);
		AdService.register(this);
		CityTrafficService.register(this);
		ExpresswayService.register(this);
		RoadConditionService.register(this);
		ExaminedService.register(this);
		PlaceService.register(this);
		CityMapService.register(this);
		UserCenterService.register(this);
		MapWsService.register(this);
		GreenDrivingService.register(this);
		CarmasterService.register(this);
		PeccancyRevenueService.register(this);
		CarCalculatorService.register(this);
		WeatherService.register(this);
		CarNewsService.register(this);
		// last: its path "/" ends every path, so it only gets what no other service answers
		RouteService.register(this);
	}

	/** A SOAP operation, whatever the service, host or namespace. */
	public void soap(String operation, Handler h) {
		soap.put(operation, h);
	}

	/** A path (ending), on any host, e.g. "/versionService/findVersion". */
	public void path(String pathEnd, Handler h) {
		paths.put(pathEnd, h);
	}

	/**
	 * Starts the server once per JVM on a free local port and points the JVM's proxy settings at it.
	 */
	public static synchronized StubServer start() {
		if (running == null) {
			try {
				StubServer s = new StubServer();
				s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				s.http.createContext("/", s.new Dispatch());
				s.http.setExecutor(Executors.newCachedThreadPool());
				s.http.start();
				String port = String.valueOf(s.http.getAddress().getPort());
				System.setProperty("http.proxyHost", "127.0.0.1");
				System.setProperty("http.proxyPort", port);
				System.setProperty("https.proxyHost", "127.0.0.1");
				System.setProperty("https.proxyPort", String.valueOf(new TlsProxy(s.http.getAddress().getPort()).port()));
				running = s;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return running;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start();
		System.out.println("server replacement listening on 127.0.0.1:" + s.port());
		Thread.currentThread().join();
	}

	private class Dispatch implements HttpHandler {
		@Override
		public void handle(HttpExchange ex) throws IOException {
			Response res;
			try {
				Request req = read(ex);
				res = answer(req);
			} catch (Exception e) {
				e.printStackTrace();
				res = new Response(500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
			}
			ex.getResponseHeaders().set("Content-Type", res.contentType);
			ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
			OutputStream out = ex.getResponseBody();
			out.write(res.body);
			out.close();
		}
	}

	private Request read(HttpExchange ex) throws IOException {
		Request req = new Request();
		URI uri = ex.getRequestURI();
		req.method = ex.getRequestMethod();
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
		req.host = host == null ? "" : host.replaceAll(":\\d+$", "");
		req.path = uri.getPath();
		req.query = uri.getRawQuery();
		req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		req.body = buf.toByteArray();
		return req;
	}

	private Response answer(Request req) throws Exception {
		if (Soap.isEnvelope(req)) {
			Soap.parse(req);
			Handler h = soap.get(req.soapMethod);
			if (h == null) {
				return Soap.fault("no such operation: " + req.soapMethod);
			}
			if (!Soap.authorised(req, store)) {
				return Soap.answer(req, Soap.returnInfo("108", "鉴权错误"));
			}
			return Soap.answer(req, h.handle(req));
		}
		for (Map.Entry<String, Handler> e : paths.entrySet()) {
			if (req.path.endsWith(e.getKey())) {
				Object out = e.getValue().handle(req);
				if (out instanceof Response) {
					return (Response) out;
				}
				return new Response(200, "application/json;charset=UTF-8", Json.write(out).getBytes("UTF-8"));
			}
		}
		return new Response(404, "text/plain;charset=UTF-8", ("not here: " + req.host + req.path).getBytes("UTF-8"));
	}
}
