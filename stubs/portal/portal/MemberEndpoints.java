// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The member's own data (memberinter/controller/myorder/... and user/domodify.json): the member
 * index, the profile, the addresses (table addresses) and the frequent guests (table customers).
 * Every call names the member by userid (Des3-encoded or plain) and must carry that member's token.
 */
public class MemberEndpoints {
	/** The kinds of order the index counts, under the names the index reports them. */
	static final String[][] ORDER_KINDS = { { "hotel", "hotelOrder" }, { "air", "airOrder" }, { "eat", "eatOrder" },
			{ "deal", "dealOrder" }, { "shop", "shoppingOrder" } };

	static void register() {
		Routes.add("index.json", MemberEndpoints::index);
		Routes.add("domodify.json", MemberEndpoints::modify);
		Routes.add("address.json", req -> list(req, "addresses", MemberEndpoints::listedAddress));
		Routes.add("insertaddress.json", req -> insert(req, "addresses", "addressid", MemberEndpoints::fillAddress));
		Routes.add("updateaddress.json",
				req -> update(req, "addresses", "addressid", "地址不存在", MemberEndpoints::fillAddress));
		Routes.add("detailaddress.json", MemberEndpoints::detailAddress);
		Routes.add("deleteaddress.json", req -> delete(req, "addresses", "addressid", "地址不存在"));
		Routes.add("certificatestype.json", req -> Reply.ok(Store.array(Store.get().rows("certificateTypes"))));
		Routes.add("customer.json", req -> list(req, "customers", MemberEndpoints::customer));
		Routes.add("insertcustomer.json", req -> insert(req, "customers", "customerid", MemberEndpoints::fillCustomer));
		Routes.add("updatecustomer.json",
				req -> update(req, "customers", "customerid", "入住人不存在", MemberEndpoints::fillCustomer));
		Routes.add("detailcustomer.json", req -> Reply.ok(customer(own(req, "customers", "customerid", "入住人不存在"))));
		Routes.add("deletecustomer.json", req -> delete(req, "customers", "customerid", "入住人不存在"));
	}

	/** The member the request names, whose session the token is; else the refusal 请先登录. */
	static JsonObject member(Request req) throws PortalException {
		JsonObject user = req.requireUser();
		if (!Store.str(user, "userid").equals(Store.get().sessionUser(req.get("token")))) {
			throw new PortalException(Reply.NO_USER, "请先登录");
		}
		return user;
	}

	/** {userid, token}: the member centre's figures (read as MyFlb and as Index). */
	static Reply index(Request req) throws Exception {
		JsonObject user = member(req);
		String id = Store.str(user, "userid");
		Store store = Store.get();
		JsonObject d = new JsonObject();
		String name = Store.str(user, "username");
		d.addProperty("userName", name.isEmpty() ? Store.str(user, "mobilephone") : name);
		int orders = 0;
		for (String[] kind : ORDER_KINDS) {
			int n = MemberAccountEndpoints.userOrders(user, kind[0]).size();
			d.addProperty(kind[1], String.valueOf(n));
			orders += n;
		}
		d.addProperty("countOrder", String.valueOf(orders));
		d.addProperty("countCommenton", String.valueOf(store.findAll("comments", "userid", id).size()));
		d.addProperty("countCheckin", String.valueOf(MemberAccountEndpoints.stays(user).size()));
		d.addProperty("myInteger", Store.str(user, "integer"));
		d.addProperty("userScore", Store.str(user, "integer"));
		d.addProperty("countIntegral", Store.str(user, "integer"));
		d.addProperty("myCashback", Store.str(user, "cashback"));
		d.addProperty("memberType", Store.str(user, "memberType"));
		d.addProperty("memberDescription", Store.str(user, "memberDescription"));
		d.addProperty("validdate", Store.str(user, "validdate"));
		return Reply.ok(d);
	}

	/** {[borndate], username, sex, mobilephone, email, userid, token}: changes the profile. */
	static Reply modify(Request req) throws Exception {
		JsonObject user = member(req);
		String phone = req.get("mobilephone", "").trim();
		synchronized (Store.get()) {
			JsonObject other = phone.isEmpty() ? null : Store.get().find("users", "mobilephone", phone);
			if (other != null && other != user) {
				return Reply.fail("该手机号已被使用");
			}
			for (String key : new String[] { "username", "sex", "mobilephone", "email", "borndate" }) {
				if (req.get(key) != null) {
					user.addProperty(key, req.get(key).trim());
				}
			}
		}
		return Reply.ok("更新成功", null);
	}

	// ---- addresses: {addressid, userid, recipient, province, city, county, address, zipCode, isDefault "1"/"0"}

	/** A listed address: area is 省市区 run together. */
	private static JsonObject listedAddress(JsonObject a) {
		JsonObject o = address(a);
		o.addProperty("area", Store.str(a, "province") + Store.str(a, "city") + Store.str(a, "county"));
		Store.copy(a, o, "province", "city", "county");
		return o;
	}

	/** {userid, token, addressid}: one address, area as 省;市;区. */
	static Reply detailAddress(Request req) throws Exception {
		JsonObject row = own(req, "addresses", "addressid", "地址不存在");
		JsonObject d = address(row);
		d.addProperty("area", Store.str(row, "province") + ";" + Store.str(row, "city") + ";" + Store.str(row, "county"));
		return Reply.ok(d);
	}

	/**
	 * {recipient, province, city, county, address, zipCode, isDefault}: isDefault "1" makes it the
	 * default, any other value clears it.
	 */
	private static void fillAddress(Request req, JsonObject row) throws PortalException {
		row.addProperty("recipient", req.require("recipient").trim());
		row.addProperty("address", req.require("address").trim());
		for (String key : new String[] { "province", "city", "county", "zipCode" }) {
			row.addProperty(key, req.get(key, "").trim());
		}
		row.addProperty("isDefault", "1".equals(req.get("isDefault")) ? "1" : "0");
	}

	private static JsonObject address(JsonObject a) {
		JsonObject o = new JsonObject();
		Store.copy(a, o, "addressid", "recipient", "address", "zipCode", "isDefault");
		return o;
	}

	// ---- frequent guests: {customerid, userid, name, certificatestype (id), idCardNO, mobile, isDefault "1"/"0"}

	/**
	 * {name, certificatestype, idCardNO, isDefault}: the certificate type comes as its id ("1"/"2")
	 * or its name (身份证); the same document number may not be entered twice for one member.
	 */
	private static void fillCustomer(Request req, JsonObject row) throws PortalException {
		String name = req.require("name").trim();
		String number = req.require("idCardNO").trim();
		String type = req.require("certificatestype").trim();
		JsonObject cert = Store.get().find("certificateTypes", "id", type);
		cert = cert != null ? cert : Store.get().find("certificateTypes", "name", type);
		if (cert == null) {
			throw new PortalException("证件类型有误");
		}
		for (JsonObject c : Store.get().findAll("customers", "userid", Store.str(row, "userid"))) {
			if (c != row && number.equalsIgnoreCase(Store.str(c, "idCardNO"))) {
				throw new PortalException("该证件号码已添加");
			}
		}
		row.addProperty("name", name);
		row.addProperty("idCardNO", number);
		row.addProperty("certificatestype", Store.str(cert, "id"));
		row.addProperty("mobile", req.get("mobile", Store.str(row, "mobile")));
		row.addProperty("isDefault", "1".equals(req.get("isDefault")) ? "1" : "0");
	}

	private static JsonObject customer(JsonObject c) {
		JsonObject o = new JsonObject();
		Store.copy(c, o, "customerid", "isDefault", "name", "idCardNO", "mobile");
		JsonObject cert = Store.get().find("certificateTypes", "id", Store.str(c, "certificatestype"));
		o.addProperty("certificatestypeName", cert == null ? "" : Store.str(cert, "name"));
		return o;
	}

	// ---- shared: every call names the member (userid, token); the lists page with pageno/pagesize

	/** Fills a row of a table from the request, refusing what is missing or wrong. */
	interface Filler {
		void fill(Request req, JsonObject row) throws PortalException;
	}

	/** The member's rows of the table, the default first, each as view shows it. */
	private static Reply list(Request req, String table, Function<JsonObject, JsonObject> view) throws PortalException {
		List<JsonObject> rows = defaultFirst(Store.get().findAll(table, "userid", Store.str(member(req), "userid")));
		JsonArray data = new JsonArray();
		for (JsonObject r : Store.page(rows, req.getInt("pageno", 1), req.getInt("pagesize", 30))) {
			data.add(view.apply(r));
		}
		return Reply.ok(data, "count", rows.size());
	}

	/** Adds a row of the member's to the table, filled from the request; replies with its new id. */
	private static Reply insert(Request req, String table, String idKey, Filler fill) throws PortalException {
		JsonObject row = new JsonObject();
		row.addProperty("userid", Store.str(member(req), "userid"));
		synchronized (Store.get()) {
			fill.fill(req, row);
			Store.get().insert(table, idKey, row);
			keepOneDefault(table, row);
		}
		JsonObject data = new JsonObject();
		data.addProperty(idKey, Store.str(row, idKey));
		return Reply.ok("添加成功", data);
	}

	/** The fields of an insert plus the row's id: changes the member's row. */
	private static Reply update(Request req, String table, String idKey, String missing, Filler fill)
			throws PortalException {
		JsonObject row = own(req, table, idKey, missing);
		synchronized (Store.get()) {
			fill.fill(req, row);
			keepOneDefault(table, row);
		}
		return Reply.ok("更新成功", null);
	}

	/** The row's id: removes the member's row. */
	private static Reply delete(Request req, String table, String idKey, String missing) throws PortalException {
		JsonObject row = own(req, table, idKey, missing);
		Store.get().delete(table, idKey, Store.str(row, idKey));
		return Reply.ok("删除成功", null);
	}

	/** The member's row of the table with the id the request sends under idKey; else the refusal. */
	private static JsonObject own(Request req, String table, String idKey, String missing) throws PortalException {
		String userid = Store.str(member(req), "userid");
		JsonObject row = Store.get().find(table, idKey, req.require(idKey));
		if (row == null || !userid.equals(Store.str(row, "userid"))) {
			throw new PortalException(missing);
		}
		return row;
	}

	/** When row is the default, the member's other rows of the table stop being it. */
	private static void keepOneDefault(String table, JsonObject row) {
		if ("1".equals(Store.str(row, "isDefault"))) {
			for (JsonObject r : Store.get().findAll(table, "userid", Store.str(row, "userid"))) {
				if (r != row) {
					r.addProperty("isDefault", "0");
				}
			}
		}
	}

	private static List<JsonObject> defaultFirst(List<JsonObject> rows) {
		List<JsonObject> sorted = new ArrayList<JsonObject>();
		for (JsonObject r : rows) {
			if ("1".equals(Store.str(r, "isDefault"))) {
				sorted.add(r);
			}
		}
		for (JsonObject r : rows) {
			if (!"1".equals(Store.str(r, "isDefault"))) {
				sorted.add(r);
			}
		}
		return sorted;
	}
}
