/*
 * Server replacement: the https side. The JVM's https.proxyHost/https.proxyPort point here; each CONNECT is
 * answered by this server itself: it takes the tunnel's TLS with a certificate of its own (stubs resources
 * tls/server.p12, trusted by the run through javax.net.ssl.trustStore = tls/trust.p12) and hands the
 * decrypted HTTP on to the plain server, which dispatches it like any other call.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

class TlsProxy implements Runnable {
	private final ServerSocket listener;
	private final int httpPort;
	private final SSLContext tls;

	TlsProxy(int httpPort) throws Exception {
		this.httpPort = httpPort;
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = TlsProxy.class.getResourceAsStream("/tls/server.p12");
		ks.load(in, "stubpass".toCharArray());
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "stubpass".toCharArray());
		tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this, "server-replacement-tls");
		t.setDaemon(true);
		t.start();
	}

	int port() {
		return listener.getLocalPort();
	}

	@Override
	public void run() {
		while (true) {
			try {
				final Socket client = listener.accept();
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						tunnel(client);
					}
				});
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void tunnel(Socket client) {
		try {
			String head = readHead(client.getInputStream());
			if (!head.startsWith("CONNECT ")) {
				client.close();
				return;
			}
			OutputStream out = client.getOutputStream();
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			out.flush();
			String host = head.split(" ")[1].replaceAll(":\\d+$", "");
			SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
			ssl.setUseClientMode(false);
			ssl.startHandshake();
			Socket plain = new Socket("127.0.0.1", httpPort);
			pipe(ssl.getInputStream(), plain.getOutputStream());
			pipe(plain.getInputStream(), ssl.getOutputStream());
		} catch (Exception e) {
			try {
				client.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** The request line and headers, up to the empty line. */
	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			buf.write(c);
			String s = buf.toString("US-ASCII");
			if (s.endsWith("\r\n\r\n")) {
				return s;
			}
		}
		return buf.toString("US-ASCII");
	}

	private static void pipe(final InputStream from, final OutputStream to) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] b = new byte[8192];
				int n;
				try {
					while ((n = from.read(b)) > 0) {
						to.write(b, 0, n);
						to.flush();
					}
				} catch (IOException ignored) {
				} finally {
					try {
						to.close();
					} catch (IOException ignored) {
					}
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
