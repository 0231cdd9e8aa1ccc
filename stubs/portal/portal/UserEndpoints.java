// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Account endpoints (userinter/controller/user/...): register and log in against the store's users.
 * Passwords arrive Des3-encoded and are kept plain in the store; replies never carry them.
 */
public class UserEndpoints {

	static void register() {
		Routes.add("dologin.json", UserEndpoints::login);
		Routes.add("doregist.json", UserEndpoints::regist);
	}

	/** data{loginname, password=Des3}: checks the password, starts a session, returns the profile. */
	static Reply login(Request req) throws Exception {
		String loginname = req.get("loginname", "").trim();
		if (loginname.isEmpty()) {
			return Reply.fail("请输入用户名");
		}
		String password = Des3.tryDecode(req.get("password"));
		Store store = Store.get();
		JsonObject user = store.userByLogin(loginname);
		if (user == null || password == null || !password.equals(Store.str(user, "password"))) {
			return Reply.fail("用户名或密码错误");
		}
		return Reply.ok("登录成功", loginData(user, store.newSession(Store.str(user, "userid"))));
	}

	/** The login reply's data, read by LoginActivity, RegisterActivity, BookLoginDialog and CPJSON. */
	static JsonObject loginData(JsonObject user, String token) {
		JsonObject d = new JsonObject();
		d.addProperty("token", token);
		d.addProperty("userid", Store.str(user, "userid"));
		Store.copy(user, d, "borndate", "email", "sex", "username", "mobilephone");
		JsonArray contacts = new JsonArray();
		JsonElement list = user.get("contactlist");
		if (list != null && list.isJsonArray()) {
			for (JsonElement c : list.getAsJsonArray()) {
				JsonObject contact = new JsonObject();
				contact.addProperty("name", Store.str(c.getAsJsonObject(), "name"));
				contact.addProperty("mobilephone", Store.str(c.getAsJsonObject(), "mobilephone"));
				contacts.add(contact);
			}
		}
		d.add("contactlist", contacts);
		return d;
	}

	/**
	 * data{loginname, mobilephone, password=Des3} (the longer form adds username=Des3, borndate,
	 * email, sex): creates the user, refusing a name or phone already taken.
	 */
	static Reply regist(Request req) throws Exception {
		String loginname = req.get("loginname", "").trim();
		if (loginname.isEmpty()) {
			return Reply.fail("请填写用户名");
		}
		String password = Des3.tryDecode(req.get("password"));
		if (password == null || password.isEmpty()) {
			return Reply.fail("请填写密码");
		}
		AccountEndpoints.checkLength(password);
		String mobilephone = req.get("mobilephone", "").trim();
		Store store = Store.get();
		synchronized (store) {
			if (store.find("users", "loginname", loginname) != null) {
				return Reply.fail("该用户名已被注册");
			}
			if (!mobilephone.isEmpty() && store.find("users", "mobilephone", mobilephone) != null) {
				return Reply.fail("该手机号已被注册");
			}
			JsonObject user = new JsonObject();
			user.addProperty("loginname", loginname);
			user.addProperty("password", password);
			user.addProperty("username", decodeOrPlain(req.get("username", "")));
			user.addProperty("mobilephone", mobilephone);
			user.addProperty("email", req.get("email", ""));
			user.addProperty("sex", req.get("sex", ""));
			user.addProperty("borndate", req.get("borndate", ""));
			user.add("contactlist", new JsonArray());
			user.addProperty("cashback", "0.00");
			user.addProperty("integer", "0");
			store.insert("users", "userid", user);

			JsonObject data = new JsonObject();
			data.addProperty("userid", Store.str(user, "userid"));
			data.addProperty("loginname", loginname);
			return Reply.ok("注册成功", data);
		}
	}

	/** The Des3-decoded text, or the text itself when it is not cipher text. */
	static String decodeOrPlain(String text) {
		String plain = Des3.tryDecode(text);
		return plain != null ? plain : text;
	}
}
