// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * One request as the endpoints see it. The app sends a JSON body {imsi, timestamp, data:{...}}, a
 * bare JSON object, a GET query string, or form fields; all of them end up here:
 * - data: the body's "data" object, or the body object itself when it has none;
 * - params: the query string and form fields;
 * - get(key): data first, then the body's top level, then params;
 * - files: the file parts of a multipart/form-data body (its text parts go to params).
 * Keys are trimmed (the app sends some with a trailing space, e.g. "userId ").
 */
public class Request {
	public final String method;
	/** The path, e.g. /portal/com/bxtel/userinter/controller/user/dologin.json */
	public final String path;
	/** The endpoint's name: the last path segment, e.g. dologin.json */
	public final String name;
	/** The last two path segments, e.g. user/dologin.json */
	public final String twoSegmentName;
	/** The raw body text ("" when none). */
	public final String bodyText;
	/** The body's data object, or the body object itself; never null. */
	public final JsonObject data;
	/** Query string and form fields. */
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	/** The file parts of a multipart body: field name to its bytes. */
	public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	private final JsonObject top;

	public Request(String method, String path, String query, String contentType, String bodyText) {
		this.method = method;
		this.path = path;
		String[] seg = path.split("/");
		name = seg.length > 0 ? seg[seg.length - 1] : "";
		twoSegmentName = seg.length > 1 ? seg[seg.length - 2] + "/" + name : name;
		this.bodyText = bodyText == null ? "" : bodyText;
		parseForm(query);

		JsonElement json = null;
		String t = this.bodyText.trim();
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			parseMultipart(contentType, this.bodyText);
		} else if (t.startsWith("{") || t.startsWith("[")) {
			try {
				json = JsonParser.parseString(t);
			} catch (RuntimeException e) {
				json = null;
			}
		} else if (!t.isEmpty() && (contentType == null || contentType.contains("form-urlencoded") || t.contains("="))) {
			parseForm(t);
		}
		top = json != null && json.isJsonObject() ? trimKeys(json.getAsJsonObject()) : new JsonObject();
		JsonElement d = top.get("data");
		data = d != null && d.isJsonObject() ? trimKeys(d.getAsJsonObject()) : top;
	}

	private void parseForm(String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(urlDecode(k).trim(), urlDecode(v));
		}
	}

	/**
	 * A multipart/form-data body, read as ISO-8859-1 so that each char is one byte: text parts go to
	 * params (as UTF-8), parts with a filename to files.
	 */
	private void parseMultipart(String contentType, String body) {
		int b = contentType.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
		Pattern fieldName = Pattern.compile("name=\"([^\"]*)\"");
		for (String part : body.split(Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String headers = part.substring(0, end);
			String content = part.substring(end + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			Matcher name = fieldName.matcher(headers);
			if (!name.find()) {
				continue;
			}
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (headers.contains("filename=")) {
				files.put(name.group(1).trim(), bytes);
			} else {
				params.put(name.group(1).trim(), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	private static String urlDecode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return s;
		}
	}

	private static JsonObject trimKeys(JsonObject o) {
		JsonObject r = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			r.add(e.getKey().trim(), e.getValue());
		}
		return r;
	}

	/** The value under key as text (numbers too), or null when absent or JSON null. */
	public String get(String key) {
		String v = text(data.get(key));
		if (v == null) {
			v = text(top.get(key));
		}
		if (v == null) {
			v = params.get(key);
		}
		return v;
	}

	/** get(key), or def when absent or empty. */
	public String get(String key, String def) {
		String v = get(key);
		return v == null || v.isEmpty() ? def : v;
	}

	/** get(key) as an int, or def when absent or not a number. */
	public int getInt(String key, int def) {
		String v = get(key);
		try {
			return v == null ? def : (int) Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** get(key) that must be present and not empty. */
	public String require(String key) throws PortalException {
		String v = get(key);
		if (v == null || v.trim().isEmpty()) {
			throw new PortalException("缺少参数" + key);
		}
		return v;
	}

	private static String text(JsonElement e) {
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/**
	 * The current user, from the userid the app sends (also "uid", "userId"): the Des3-encoded id or
	 * the plain one. Null when none is sent or no user has that id.
	 */
	public JsonObject user() {
		for (String key : new String[] { "userid", "uid", "userId" }) {
			JsonObject u = Store.get().userByAnyId(get(key));
			if (u != null) {
				return u;
			}
		}
		return null;
	}

	/** user(), or a refusal "请先登录" when there is none. */
	public JsonObject requireUser() throws PortalException {
		JsonObject u = user();
		if (u == null) {
			throw new PortalException(Reply.NO_USER, "请先登录");
		}
		return u;
	}

	@Override
	public String toString() {
		return method + " " + path + (params.isEmpty() ? "" : " " + params) + (bodyText.isEmpty() ? "" : " " + bodyText);
	}
}
