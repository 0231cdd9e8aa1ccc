// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A reply. Most endpoints answer the envelope the app reads as bean.Result: ret "00000000" on
 * success, another code with retdesc otherwise, and data. Endpoints with their own shapes (the mall)
 * use json(...).
 */
public class Reply {
	public static final String OK = "00000000";
	/** Refused: wrong password, duplicate name, missing field... retdesc says why. */
	public static final String FAIL = "00000001";
	/** No logged-in user for the userid sent. */
	public static final String NO_USER = "00000003";
	/** No such endpoint. */
	public static final String UNKNOWN = "99999998";
	/** The stand-in failed. */
	public static final String ERROR = "99999999";

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	public final int status;
	public final String contentType;
	public final String body;
	/** The body as bytes, for an image; null for text. */
	public final byte[] bytes;

	private Reply(int status, String contentType, String body) {
		this(status, contentType, body, null);
	}

	private Reply(int status, String contentType, String body, byte[] bytes) {
		this.status = status;
		this.contentType = contentType;
		this.body = body;
		this.bytes = bytes;
	}

	/** Every image the store names (images/...): one grey 1x1 PNG, as the pictures can't be had. */
	public static Reply image() {
		return new Reply(200, "image/png", "(png)", java.util.Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYu3cvAARyAji4ckwGAAAAAElFTkSuQmCC"));
	}

	/** The envelope with ret "00000000", a retdesc and data (may be null: no data key). */
	public static Reply ok(String retdesc, JsonElement data) {
		return json(envelope(OK, retdesc, data));
	}

	public static Reply ok(JsonElement data) {
		return ok("成功", data);
	}

	/** The envelope with ret "00000000" and data, plus extra top-level keys (count, rowCount...). */
	public static Reply ok(JsonElement data, Object... keysAndValues) {
		JsonObject o = envelope(OK, "成功", data);
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			o.add(String.valueOf(keysAndValues[i]), GSON.toJsonTree(keysAndValues[i + 1]));
		}
		return json(o);
	}

	/** The envelope with a non-success ret and its retdesc. */
	public static Reply fail(String ret, String retdesc) {
		return json(envelope(ret, retdesc, null));
	}

	public static Reply fail(String retdesc) {
		return fail(FAIL, retdesc);
	}

	public static JsonObject envelope(String ret, String retdesc, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("ret", ret);
		o.addProperty("retdesc", retdesc);
		if (data != null) {
			o.add("data", data);
		}
		return o;
	}

	/** A plain HTML page (the pay page the app opens in its web view). */
	public static Reply html(String page) {
		return new Reply(200, "text/html; charset=utf-8", page);
	}

	/** Any JSON as it is (objects in an endpoint's own shape, bare arrays). */
	public static Reply json(JsonElement any) {
		return new Reply(200, "application/json; charset=utf-8", ascii(GSON.toJson(any)));
	}

	/**
	 * Non-ASCII characters as JSON escapes (\\uXXXX): the JDK server sends the header name as
	 * "Content-type", which Volley's case-sensitive lookup misses, so it would read the body as
	 * ISO-8859-1.
	 */
	static String ascii(String json) {
		StringBuilder b = new StringBuilder(json.length());
		for (char c : json.toCharArray()) {
			if (c < 0x80) {
				b.append(c);
			} else {
				b.append(String.format("\\u%04x", (int) c));
			}
		}
		return b.toString();
	}

	/** The same reply with another HTTP status. */
	public Reply status(int status) {
		return new Reply(status, contentType, body, bytes);
	}
}
