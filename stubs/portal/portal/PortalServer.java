// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The portal stand-in: an HTTP server on 127.0.0.1 that answers the app's server calls from an
 * in-memory store (see Store, Routes). start() runs it once per JVM and points the system property
 * portal.url (read by Constance.Url.MAIN_URL) at it. Robolectric loads this class again in its
 * sandbox class loader, so the running server is kept where every loader sees it: the HttpServer
 * (a JDK class) in the system properties under portal.server. Set -Dportal.log=true to print each
 * request and reply.
 */
public class PortalServer {
	static final String SERVER_KEY = "portal.server";

	/** Starts the stand-in unless it runs already; returns its URL, http://127.0.0.1:port/portal/ */
	public static String start() {
		synchronized (System.getProperties()) {
			String url = System.getProperty("portal.url");
			if (System.getProperties().get(SERVER_KEY) instanceof HttpServer && url != null) {
				return url;
			}
			Store.get(); // read the seed now, so a bad seed fails here
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
				server.createContext("/", PortalServer::serve);
				server.setExecutor(Executors.newFixedThreadPool(8, r -> {
					Thread t = new Thread(r, "portal");
					t.setDaemon(true);
					return t;
				}));
				// The dispatcher thread takes the daemon flag of the thread that starts it: a daemon, so the
				// stand-in never keeps a JVM alive (main() waits itself).
				Thread starter = new Thread(server::start, "portal-start");
				starter.setDaemon(true);
				starter.start();
				starter.join();
				url = "http://127.0.0.1:" + server.getAddress().getPort() + "/portal/";
				System.getProperties().put(SERVER_KEY, server);
				System.setProperty("portal.url", url);
				Store.get().resolveImages(url);
				return url;
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException("portal: cannot start", e);
			}
		}
	}

	/** Runs the stand-in on its own and prints its address (portal.url for a run of the app). */
	public static void main(String[] args) throws InterruptedException {
		System.out.println(start());
		Thread.currentThread().join();
	}

	static void serve(HttpExchange ex) throws IOException {
		try {
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
					ex.getRequestURI().getRawQuery(), contentType, readBody(ex.getRequestBody(), contentType));
			Reply reply = answer(req);
			if (Boolean.getBoolean("portal.log")) {
				System.out.println("portal: " + req + "\n  -> " + reply.status + " " + reply.body);
			}
			byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", reply.contentType);
			ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
			OutputStream out = ex.getResponseBody();
			out.write(bytes);
			out.close();
		} finally {
			ex.close();
		}
	}

	static Reply answer(Request req) {
		if (req.path.contains("/portal/images/")) {
			return Reply.image();
		}
		Endpoint endpoint = Routes.find(req);
		if (endpoint == null) {
			System.err.println("portal: no endpoint for " + req.method + " " + req.path);
			return Reply.fail(Reply.UNKNOWN, "未知接口: " + req.name);
		}
		try {
			return endpoint.handle(req);
		} catch (PortalException e) {
			return Reply.fail(e.ret, e.getMessage());
		} catch (Exception | Error e) {
			System.err.println("portal: " + req);
			e.printStackTrace();
			return Reply.fail(Reply.ERROR, "服务器错误: " + e).status(500);
		}
	}

	/** The body as text: UTF-8, or ISO-8859-1 (one char a byte) for multipart, whose files are binary. */
	private static String readBody(InputStream in, String contentType) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		boolean multipart = contentType != null && contentType.startsWith("multipart/");
		return new String(buf.toByteArray(), multipart ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
	}
}
