// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.JsonObject;

/**
 * The home page's endpoints: ads (updateDataInterface), hot recommendations (hotRecommend), the
 * countdown specials (getTimeShopList.do, with the server's time) and the version check
 * (compareVersion).
 */
public class HomeEndpoints {

	static void register() {
		Routes.add("updateDataInterface.json", req -> Reply.ok(Store.array(Store.get().rows("ads"))));
		Routes.add("hotRecommend.json", req -> Reply.ok(Store.array(Store.get().rows("hotPushes"))));
		Routes.add("getTimeShopList.do", HomeEndpoints::timeShops);
		Routes.add("compareVersion.json", HomeEndpoints::compareVersion);
	}

	/** The mall's shape: ret "获取成功", the rows, and the server's time for the countdowns. */
	static Reply timeShops(Request req) {
		JsonObject o = Reply.envelope("获取成功", "获取成功", Store.array(Store.get().rows("timeShops")));
		o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return Reply.json(o);
	}

	/** data{version}: ifUpdate "1" with the download message when the newest version differs. */
	static Reply compareVersion(Request req) {
		JsonObject newest = Store.get().rows("versions").get(0);
		JsonObject o = Reply.envelope(Reply.OK, "成功", null);
		boolean update = !Store.str(newest, "version").equals(req.get("version", ""));
		o.addProperty("ifUpdate", update ? "1" : "0");
		o.addProperty("downloadMsg", update ? Store.str(newest, "downloadMsg") : "");
		return Reply.json(o);
	}
}
