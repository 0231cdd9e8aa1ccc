// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Hotel search (hotel/controller/ufshotelreserve/searchbody.json): the store's hotels filtered by
 * the query the app builds from ap.hotelList, sorted and paged. One hotel's detail (hotelinfo.json)
 * and its rooms with their price policies (roomlist.json). What the search form and its pickers
 * offer: a city's business areas, districts and hotel chains, place and hotel-name suggestions, and
 * the districts a typed text names.
 */
public class HotelEndpoints {

	static void register() {
		Routes.add("searchbody.json", HotelEndpoints::search);
		Routes.add("hotelinfo.json", HotelEndpoints::info);
		Routes.add("roomlist.json", HotelEndpoints::rooms);
		Routes.add("getBusiness.json", req -> ofCity(req, "businessAreas"));
		Routes.add("getdistrict.json", req -> ofCity(req, "districts"));
		Routes.add("hotelBrand.json", HotelEndpoints::chains);
		Routes.add("getbaidupoi.json", HotelEndpoints::places);
		Routes.add("getHtlNameConnect.json", HotelEndpoints::hotelNames);
		Routes.add("getareacity.json", HotelEndpoints::areaCities);
	}

	/** Star filter codes (hotelLevel, a comma list) of each level the store uses. */
	private static final String[][] LEVELS = { { "80", "267" }, { "63", "152" }, { "3", "78" }, { "2", "77" }, { "1", "76" } };

	/**
	 * cityCode (or cityName), districtCode, businessArea, chainId, hotelName, keyname, hotelLevel,
	 * service, leastPrice/mostPrice, payWay, radius (m) around pointX (lng) / pointY (lat);
	 * chainId names a chain or one of its brands;
	 * compositorKind 1 price up, 2 price down, 3 distance, 5 score, 8 rebate, else as stored; page
	 * and rows (20 when absent). data{totalNumber, hotelList}; an empty page is refused.
	 */
	static Reply search(Request req) {
		String city = req.get("cityCode", "");
		String cityName = req.get("cityName", "");
		Double x = num(req.get("pointX")), y = num(req.get("pointY"));
		Double radius = num(req.get("radius"));
		Double least = num(req.get("leastPrice")), most = num(req.get("mostPrice"));
		List<String> levels = codes(req.get("hotelLevel", ""));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject h : Store.get().rows("hotels")) {
			double price = leastPrice(h);
			boolean inCity = !city.isEmpty() ? city.equals(Store.str(h, "cityCode"))
					: cityName.isEmpty() || cityName.equals(Store.str(h, "cityName"));
			if (!inCity || !same(req.get("districtCode"), h, "districtCode")
					|| !same(req.get("businessArea"), h, "businessArea")
					|| !same(req.get("chainId"), h, "chainId") && !same(req.get("chainId"), h, "brandid")
					|| !same(req.get("payWay"), h, "payWay")
					|| !contains(h, "hotelName", req.get("hotelName"))
					|| !levels.isEmpty() && !levels.contains(Store.str(h, "hotelLevel"))
					|| !hasServices(h, req.get("service", ""))
					|| least != null && price < least || most != null && price > most
					|| x != null && y != null && radius != null && meters(y, x, h) > radius) {
				continue;
			}
			found.add(h);
		}
		String kind = req.get("compositorKind", "");
		if ("1".equals(kind) || "2".equals(kind)) {
			found.sort(Comparator.comparingDouble(HotelEndpoints::leastPrice));
		} else if ("5".equals(kind)) {
			found.sort(Comparator.comparingDouble(h -> -num(Store.str(h, "score"), 0)));
		} else if ("8".equals(kind)) {
			found.sort(Comparator.comparingDouble(h -> -maxRoom(h, "cashback")));
		} else if ("3".equals(kind) && x != null && y != null) {
			found.sort(Comparator.comparingDouble(h -> meters(y, x, h)));
		}
		if ("2".equals(kind)) {
			java.util.Collections.reverse(found);
		}
		List<JsonObject> page = Store.page(found, req.getInt("page", 1), req.getInt("rows", 20));
		if (page.isEmpty()) {
			return Reply.fail("很抱歉，没有找到符合条件的酒店");
		}
		JsonArray list = new JsonArray();
		for (JsonObject h : page) {
			list.add(listed(h, x, y));
		}
		JsonObject data = new JsonObject();
		data.addProperty("totalNumber", String.valueOf(found.size()));
		data.add("hotelList", list);
		return Reply.ok(data);
	}

	/** {cityCode}: data [HotelSQ{id, name}], the table's rows in that city. */
	static Reply ofCity(Request req, String table) {
		JsonArray list = new JsonArray();
		for (JsonObject r : Store.get().findAll(table, "cityCode", req.get("cityCode", ""))) {
			JsonObject o = new JsonObject();
			Store.copy(r, o, "id", "name");
			list.add(o);
		}
		return Reply.ok(list);
	}

	/** {cityCode}: data [HotelBrand{chainId, chainName, brandList}], the chains with a hotel in that city. */
	static Reply chains(Request req) {
		JsonArray list = new JsonArray();
		for (JsonObject c : Store.get().rows("hotelChains")) {
			for (JsonObject h : Store.get().findAll("hotels", "chainId", Store.str(c, "chainId"))) {
				if (same(req.get("cityCode"), h, "cityCode")) {
					list.add(c);
					break;
				}
			}
		}
		return Reply.ok(list);
	}

	/**
	 * {cityName, keyword}: data [HotelSearch{name, lon, lat}], the city's places, hotels and
	 * restaurants whose name holds the keyword.
	 */
	static Reply places(Request req) {
		JsonArray list = new JsonArray();
		for (JsonObject p : Store.get().findAll("pois", "cityName", req.get("cityName", ""))) {
			if (contains(p, "name", req.get("keyword"))) {
				list.add(p);
			}
		}
		addPlaces(list, "hotels", "hotelName", req);
		addPlaces(list, "restaurants", "restaurantName", req);
		return list.size() == 0 ? Reply.fail("暂无该信息") : Reply.ok(list);
	}

	/** The rows of table in the request's city whose name (under key) holds the keyword, as places. */
	private static void addPlaces(JsonArray list, String table, String key, Request req) {
		for (JsonObject r : Store.get().findAll(table, "cityName", req.get("cityName", ""))) {
			if (contains(r, key, req.get("keyword"))) {
				JsonObject p = new JsonObject();
				p.addProperty("name", Store.str(r, key));
				p.addProperty("lon", Store.str(r, "longitude"));
				p.addProperty("lat", Store.str(r, "latitude"));
				list.add(p);
			}
		}
	}

	/** {cityCode, keyword}: data [HotelSearch{name}], the city's hotels whose name holds the keyword. */
	static Reply hotelNames(Request req) {
		JsonArray list = new JsonArray();
		for (JsonObject h : Store.get().findAll("hotels", "cityCode", req.get("cityCode", ""))) {
			if (contains(h, "hotelName", req.get("keyword"))) {
				JsonObject o = new JsonObject();
				o.addProperty("name", Store.str(h, "hotelName"));
				list.add(o);
			}
		}
		return Reply.ok(list);
	}

	/** {keyword}: data [City{cityId, cityName, areaCityId}], the districts whose name holds the keyword. */
	static Reply areaCities(Request req) {
		JsonArray list = new JsonArray();
		for (JsonObject d : Store.get().rows("districts")) {
			if (contains(d, "name", req.get("keyword"))) {
				JsonObject o = new JsonObject();
				o.addProperty("cityId", Store.str(d, "cityCode"));
				o.addProperty("cityName", Store.str(d, "name"));
				o.addProperty("areaCityId", Store.str(d, "id"));
				list.add(o);
			}
		}
		return list.size() == 0 ? Reply.fail("没有找到该城市或区县") : Reply.ok(list);
	}

	/** The hotel named by sourcehotelid (and sourcetype when sent), or null. */
	static JsonObject hotel(Request req) throws PortalException {
		return hotel(req.require("sourcehotelid"), req.get("sourcetype"));
	}

	/** The hotel with that id (and sourcetype when given), or null. */
	static JsonObject hotel(String id, String sourcetype) {
		for (JsonObject h : Store.get().findAll("hotels", "sourcehotelid", id)) {
			if (same(sourcetype, h, "sourcetype")) {
				return h;
			}
		}
		return null;
	}

	/**
	 * {sourcehotelid, sourcetype}: data HotelInfo. companyId is the hotel's id (reviews and orders
	 * name the hotel by it); rate is its score; lowerprice its cheapest room; roomimagecount its
	 * pictures (the hotel's and its rooms'); the comment counts are its reviews, good from 4
	 * points, bad below 3.
	 */
	static Reply info(Request req) throws PortalException {
		JsonObject h = hotel(req);
		if (h == null) {
			return Reply.fail("没有找到该酒店");
		}
		JsonObject o = new JsonObject();
		Store.copy(h, o, "sourcehotelid", "hotelName", "hotelLevel", "hotelLevelName", "cityCode", "cityName",
				"districtCode", "businessArea", "businessAreaName", "payWay", "hotelAddress", "contactPhone", "longitude",
				"latitude", "hotelIntro", "service");
		o.addProperty("companyId", Store.str(h, "sourcehotelid"));
		o.addProperty("imgUrl", Store.str(h, "hotelImag"));
		o.addProperty("rate", Store.str(h, "score"));
		o.addProperty("lowerprice", money(leastPrice(h)));
		o.addProperty("roomimagecount", String.valueOf(pictures(h).size()));
		int good = 0, bad = 0;
		List<JsonObject> comments = Store.get().findAll("comments", "hotelName", Store.str(h, "hotelName"));
		for (JsonObject c : comments) {
			good += "1".equals(recommend(c)) ? 1 : 0;
			bad += "3".equals(recommend(c)) ? 1 : 0;
		}
		o.addProperty("commentTotal", String.valueOf(comments.size()));
		o.addProperty("commentGood", String.valueOf(good));
		o.addProperty("commentMid", String.valueOf(comments.size() - good - bad));
		o.addProperty("commentBad", String.valueOf(bad));
		return Reply.ok(o);
	}

	/**
	 * {sourcehotelid, sourcetype[, startDate, endDate]}: data [HotelRoom], each with one price
	 * policy at the room's price: roomAdviceAmount holds the price of each night of the stay (one
	 * night without dates) joined by ";"; ifNeedDanbao "3" (prepay) at a hotel paid in advance
	 * (payWay 1), else "0".
	 */
	static Reply rooms(Request req) throws PortalException {
		JsonObject h = hotel(req);
		if (h == null) {
			return Reply.fail("没有找到该酒店");
		}
		int nights = nights(req.get("startDate"), req.get("endDate"));
		JsonArray list = new JsonArray();
		for (JsonElement e : rooms(h)) {
			JsonObject r = e.getAsJsonObject();
			JsonObject room = new JsonObject();
			room.addProperty("sourcehotelid", Store.str(h, "sourcehotelid"));
			room.addProperty("sourcetype", Store.str(h, "sourcetype"));
			Store.copy(r, room, "roomTypeId", "roomName", "roomCount", "bed", "breakfast", "area", "floor", "photoUrl");
			String price = Store.str(r, "price");
			room.addProperty("adviceAmount", price);
			String[] amounts = new String[nights];
			Arrays.fill(amounts, price);
			JsonObject policy = new JsonObject();
			policy.addProperty("roomTypeId", Store.str(r, "roomTypeId"));
			policy.addProperty("policyId", "1");
			policy.addProperty("roomBreakfast", Store.str(r, "breakfast"));
			policy.addProperty("roomAdviceAmount", String.join(";", amounts));
			policy.addProperty("avgAmount", price);
			policy.addProperty("cashback", Store.str(r, "cashback"));
			policy.addProperty("ifNeedDanbao", "1".equals(Store.str(h, "payWay")) ? "3" : "0");
			policy.addProperty("remainingRoom", Store.str(r, "roomCount"));
			JsonArray policies = new JsonArray();
			policies.add(policy);
			room.add("pricePolicyList", policies);
			list.add(room);
		}
		return Reply.ok(list);
	}

	/** Nights from startDate to endDate (yyyy-MM-dd); 1 when either is missing or out of order. */
	static int nights(String start, String end) {
		try {
			long n = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(start),
					java.time.LocalDate.parse(end));
			return n > 0 ? (int) n : 1;
		} catch (RuntimeException e) {
			return 1;
		}
	}

	/** A hotel as the list reads it (bean.Hotel): lowest and highest room price, score, distance in km. */
	private static JsonObject listed(JsonObject h, Double x, Double y) {
		JsonObject o = new JsonObject();
		Store.copy(h, o, "sourcehotelid", "sourcetype", "hotelName", "hotelImag", "hotelLevelName", "hotelAddress",
				"longitude", "latitude", "score", "service");
		o.addProperty("leastPrice", money(leastPrice(h)));
		o.addProperty("oprice", money(maxRoom(h, "price")));
		o.addProperty("comment", Store.str(h, "score"));
		if (x != null && y != null) {
			o.addProperty("radius", String.format("%.2f", meters(y, x, h) / 1000));
		}
		return o;
	}

	/** A review's recommend: "1" (good) from 4 points, "3" (bad) below 3, else "2". */
	static String recommend(JsonObject comment) {
		double score = num(Store.str(comment, "avgScore"), 0);
		return score >= 4 ? "1" : score < 3 ? "3" : "2";
	}

	/** The hotel's picture, then its rooms' pictures. */
	static List<String> pictures(JsonObject h) {
		List<String> urls = new ArrayList<String>();
		if (!Store.str(h, "hotelImag").isEmpty()) {
			urls.add(Store.str(h, "hotelImag"));
		}
		for (JsonElement r : rooms(h)) {
			if (!Store.str(r.getAsJsonObject(), "photoUrl").isEmpty()) {
				urls.add(Store.str(r.getAsJsonObject(), "photoUrl"));
			}
		}
		return urls;
	}

	static String money(double v) {
		return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
	}

	static double leastPrice(JsonObject h) {
		double min = Double.MAX_VALUE;
		for (JsonElement r : rooms(h)) {
			min = Math.min(min, num(Store.str(r.getAsJsonObject(), "price"), Double.MAX_VALUE));
		}
		return min;
	}

	private static double maxRoom(JsonObject h, String key) {
		double max = 0;
		for (JsonElement r : rooms(h)) {
			max = Math.max(max, num(Store.str(r.getAsJsonObject(), key), 0));
		}
		return max;
	}

	private static JsonArray rooms(JsonObject h) {
		JsonElement r = h.get("rooms");
		return r != null && r.isJsonArray() ? r.getAsJsonArray() : new JsonArray();
	}

	/** The codes sent, with every code of a level one of them names (快捷 80/267, 五星 1/76...). */
	private static List<String> codes(String list) {
		List<String> sent = Arrays.asList(list.split(","));
		List<String> levels = new ArrayList<String>();
		for (String c : sent) {
			if (!c.trim().isEmpty()) {
				levels.add(c.trim());
			}
		}
		for (String[] codes : LEVELS) {
			for (String c : codes) {
				if (sent.contains(c)) {
					levels.addAll(Arrays.asList(codes));
					break;
				}
			}
		}
		return levels;
	}

	private static boolean hasServices(JsonObject h, String services) {
		for (String s : services.split(",")) {
			if (!s.trim().isEmpty() && !Store.str(h, "service").contains(s.trim())) {
				return false;
			}
		}
		return true;
	}

	/** True when nothing is asked for, or the row holds that value. */
	static boolean same(String asked, JsonObject row, String key) {
		return asked == null || asked.isEmpty() || asked.equals(Store.str(row, key));
	}

	/** True when nothing is asked for, or the row's text contains it. */
	static boolean contains(JsonObject row, String key, String asked) {
		return asked == null || asked.isEmpty() || Store.str(row, key).contains(asked);
	}

	static Double num(String s) {
		try {
			return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static double num(String s, double def) {
		Double d = num(s);
		return d == null ? def : d;
	}

	/** Metres from lat/lng to the row's latitude/longitude (a great circle). */
	static double meters(double lat, double lng, JsonObject row) {
		return meters(lat, lng, num(Store.str(row, "latitude"), 0), num(Store.str(row, "longitude"), 0));
	}

	static double meters(double lat1, double lng1, double lat2, double lng2) {
		double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
		double dLat = b - a, dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a) * Math.cos(b) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6378137 * Math.asin(Math.sqrt(h));
	}
}
