// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * The stand-in's in-memory data: tables of JSON rows, seeded from stubs/portal/seed.json (each
 * top-level array of the file is a table: users, hotels, restaurants, deals, shops...),
 * plus the login sessions. Requests create and change rows; nothing is written back to the file.
 * One store per class loader; the endpoints reach it with Store.get(). Methods are synchronized;
 * an endpoint that changes a row it got from the store does so inside synchronized (Store.get()).
 */
public class Store {
	private static Store instance;

	private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
	/** token to userid */
	private final Map<String, String> sessions = new HashMap<String, String>();

	public static synchronized Store get() {
		if (instance == null) {
			instance = new Store(readSeed());
		}
		return instance;
	}

	Store(JsonObject seed) {
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (!e.getValue().isJsonArray()) {
				continue;
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement row : e.getValue().getAsJsonArray()) {
				rows.addAll(copies(row.getAsJsonObject()));
			}
			tables.put(e.getKey(), rows);
		}
	}

	/**
	 * A seed row as it is; or, when it has "copies": n, n rows made from it, in each of which "{n}"
	 * in a text value is that row's number (1..n). For tables that must hold many alike rows.
	 */
	static List<JsonObject> copies(JsonObject row) {
		if (!row.has("copies")) {
			return Collections.singletonList(row);
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (int n = 1; n <= row.get("copies").getAsInt(); n++) {
			JsonObject copy = new JsonObject();
			for (Map.Entry<String, JsonElement> e : row.entrySet()) {
				JsonElement v = e.getValue();
				if (!"copies".equals(e.getKey())) {
					copy.add(e.getKey(), v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
							? new JsonPrimitive(v.getAsString().replace("{n}", String.valueOf(n))) : v.deepCopy());
				}
			}
			rows.add(copy);
		}
		return rows;
	}

	/** The seed file, stubs/portal/seed.json under the working directory (Maven runs in the project's base dir). */
	static JsonObject readSeed() {
		File f = new File("stubs/portal/seed.json");
		try {
			String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			return JsonParser.parseString(text).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("portal: cannot read " + f.getAbsolutePath(), e);
		}
	}

	/** Makes the seed's picture paths (images/...) absolute, under the stand-in's own address. */
	synchronized void resolveImages(String base) {
		for (List<JsonObject> rows : tables.values()) {
			for (JsonObject row : rows) {
				resolveImages(row, base);
			}
		}
	}

	private static void resolveImages(JsonObject o, String base) {
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			JsonElement v = e.getValue();
			if (v.isJsonPrimitive() && v.getAsString().startsWith("images/")) {
				o.addProperty(e.getKey(), base + v.getAsString());
			} else if (v.isJsonObject()) {
				resolveImages(v.getAsJsonObject(), base);
			} else if (v.isJsonArray()) {
				JsonArray items = v.getAsJsonArray();
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).isJsonObject()) {
						resolveImages(items.get(i).getAsJsonObject(), base);
					} else if (items.get(i).isJsonPrimitive() && items.get(i).getAsString().startsWith("images/")) {
						items.set(i, new JsonPrimitive(base + items.get(i).getAsString()));
					}
				}
			}
		}
	}

	/** A copy of the table's row list (the rows themselves are the store's); empty if no such table. */
	public synchronized List<JsonObject> rows(String table) {
		List<JsonObject> rows = tables.get(table);
		return rows == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(rows);
	}

	/** The first row whose key has the value (compared as text), or null. */
	public synchronized JsonObject find(String table, String key, String value) {
		for (JsonObject row : rows(table)) {
			if (value != null && value.equals(str(row, key))) {
				return row;
			}
		}
		return null;
	}

	/** The rows whose key has the value (compared as text). */
	public synchronized List<JsonObject> findAll(String table, String key, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject row : rows(table)) {
			if (value != null && value.equals(str(row, key))) {
				found.add(row);
			}
		}
		return found;
	}

	/** Adds the row with a new id under idKey (one more than the table's largest number). */
	public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
		List<JsonObject> rows = tables.get(table);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			tables.put(table, rows);
		}
		long max = 0;
		for (JsonObject r : rows) {
			try {
				max = Math.max(max, Long.parseLong(str(r, idKey)));
			} catch (NumberFormatException e) {
				// not a number: ignored
			}
		}
		row.addProperty(idKey, String.valueOf(max + 1));
		rows.add(row);
		return row;
	}

	/** Removes the rows whose key has the value; returns how many. */
	public synchronized int delete(String table, String key, String value) {
		List<JsonObject> rows = tables.get(table);
		int n = 0;
		if (rows != null) {
			for (JsonObject row : findAll(table, key, value)) {
				rows.remove(row);
				n++;
			}
		}
		return n;
	}

	/** The user with this id, given Des3-encoded or plain; null if none. */
	public synchronized JsonObject userByAnyId(String id) {
		if (id == null || id.trim().isEmpty()) {
			return null;
		}
		String plain = Des3.tryDecode(id);
		JsonObject u = plain == null ? null : find("users", "userid", plain);
		return u != null ? u : find("users", "userid", id.trim());
	}

	/** The user who logs in with this name: the login name, else the mobile phone; null if none. */
	public synchronized JsonObject userByLogin(String loginname) {
		JsonObject u = find("users", "loginname", loginname);
		return u != null ? u : find("users", "mobilephone", loginname);
	}

	/** Starts a session for the user and returns its token. */
	public synchronized String newSession(String userid) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, userid);
		return token;
	}

	/** The userid of the session with this token, or null. */
	public synchronized String sessionUser(String token) {
		return token == null ? null : sessions.get(token);
	}

	public synchronized void endSession(String token) {
		sessions.remove(token);
	}

	/** The row's value under key as text; "" when absent or JSON null. */
	public static String str(JsonObject row, String key) {
		JsonElement e = row.get(key);
		if (e == null || e.isJsonNull()) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** The rows (not copies) as a JSON array. */
	public static JsonArray array(Iterable<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject row : rows) {
			a.add(row);
		}
		return a;
	}

	/** Copies the values under keys from one row to another, as text ("" when absent). */
	public static void copy(JsonObject from, JsonObject to, String... keys) {
		for (String key : keys) {
			to.addProperty(key, str(from, key));
		}
	}

	/** Page pageNo (from 1) of pageSize items; empty past the end. */
	public static <T> List<T> page(List<T> items, int pageNo, int pageSize) {
		if (pageSize <= 0) {
			return items;
		}
		int from = Math.max(0, (pageNo - 1) * pageSize);
		if (from >= items.size()) {
			return Collections.emptyList();
		}
		return new ArrayList<T>(items.subList(from, Math.min(items.size(), from + pageSize)));
	}
}
