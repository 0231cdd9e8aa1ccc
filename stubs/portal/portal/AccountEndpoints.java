// Portal stand-in: a replacement for the app's server, used by tests and the start command.
package portal;

import com.google.gson.JsonObject;

/**
 * Account endpoints beside login and register (userinter/controller/user/...): SMS codes, the
 * forgotten-password reset, changing the login and payment passwords, and logout.
 *
 * SMS: the real SMS gateway can't be had. The stand-in's gateway works like a gateway in test
 * mode: every code it "sends" is the development code of the seed table sms (smsCode), as a
 * tester would read it off a test phone. The app never sees the code; only the server checks it.
 * dosendyzm keeps the code sent per phone (table smsCodes); a check accepts only the code sent to
 * that phone, and a password change uses it up.
 *
 * Codes: 00000000 done; 00000002 the SMS code is wrong or was never sent (ZhifuAct shows only
 * this one); 00000001 any other refusal (unknown phone, wrong current password...).
 */
public class AccountEndpoints {
	static final String BAD_CODE = "00000002";

	static void register() {
		Routes.add("dosendyzm.json", AccountEndpoints::sendCode);
		Routes.add("checkyzmforupdatepassword.json", AccountEndpoints::checkCode);
		Routes.add("doresetpassword.json", AccountEndpoints::resetPassword);
		Routes.add("doupdatepassword.json", AccountEndpoints::updatePassword);
		Routes.add("dologout.json", AccountEndpoints::logout);
	}

	/** data{mobilephone}: sends the gateway's code to a member's phone and keeps it for the phone. */
	static Reply sendCode(Request req) throws Exception {
		String phone = req.get("mobilephone", "").trim();
		Store store = Store.get();
		if (store.find("users", "mobilephone", phone) == null) {
			return Reply.fail("该手机号未注册");
		}
		String code = Store.str(store.rows("sms").get(0), "smsCode");
		synchronized (store) {
			store.delete("smsCodes", "mobilephone", phone);
			JsonObject sent = new JsonObject();
			sent.addProperty("mobilephone", phone);
			sent.addProperty("yzm", code);
			store.insert("smsCodes", "id", sent);
		}
		System.out.println("portal: SMS to " + phone + ": 验证码 " + code);
		return Reply.ok("验证码已发送", null);
	}

	/** data{mobilephone, yzm}: whether yzm is the code sent to the phone. */
	static Reply checkCode(Request req) throws Exception {
		user(req);
		return Reply.ok("验证通过", null);
	}

	/** data{mobilephone, yzm, newpassword=Des3}: sets the login password of the phone's member. */
	static Reply resetPassword(Request req) throws Exception {
		JsonObject user = user(req);
		setPassword(user, "password", newPassword(req));
		return Reply.ok("密码已重置", null);
	}

	/**
	 * data{mobilephone, yzm, passwordtype, [oldpassword=Des3], newpassword=Des3}: type 1 changes the
	 * login password after checking the current one; type 2 sets the payment password (paypassword).
	 */
	static Reply updatePassword(Request req) throws Exception {
		JsonObject user = user(req);
		String type = req.get("passwordtype", "");
		String password = newPassword(req);
		String key;
		if ("1".equals(type)) {
			if (!Store.str(user, "password").equals(Des3.tryDecode(req.get("oldpassword")))) {
				return Reply.fail("原密码错误");
			}
			key = "password";
		} else if ("2".equals(type)) {
			key = "paypassword";
		} else {
			return Reply.fail("密码类型错误");
		}
		setPassword(user, key, password);
		return Reply.ok("修改成功", null);
	}

	/** data{userid, token}: ends the user's session. */
	static Reply logout(Request req) throws Exception {
		JsonObject user = req.requireUser();
		String token = req.get("token");
		if (!Store.str(user, "userid").equals(Store.get().sessionUser(token))) {
			return Reply.fail("登录已失效");
		}
		Store.get().endSession(token);
		return Reply.ok("已退出", null);
	}

	/** The member whose phone is mobilephone, once yzm is the code sent to that phone. */
	private static JsonObject user(Request req) throws PortalException {
		String phone = req.get("mobilephone", "").trim();
		JsonObject user = Store.get().find("users", "mobilephone", phone);
		if (user == null) {
			throw new PortalException("该手机号未注册");
		}
		JsonObject sent = Store.get().find("smsCodes", "mobilephone", phone);
		if (sent == null) {
			throw new PortalException(BAD_CODE, "请先获取验证码");
		}
		if (!Store.str(sent, "yzm").equals(req.get("yzm", "").trim())) {
			throw new PortalException(BAD_CODE, "验证码错误");
		}
		return user;
	}

	/** newpassword, Des3-decoded, 6-14 characters. */
	private static String newPassword(Request req) throws PortalException {
		String password = Des3.tryDecode(req.get("newpassword"));
		checkLength(password);
		return password;
	}

	/** Refuses a password (none counts as too short) that is not 6-14 characters long. */
	static void checkLength(String password) throws PortalException {
		if (password == null || password.length() < 6 || password.length() > 14) {
			throw new PortalException("密码长度应为6-14位");
		}
	}

	/** Sets the member's password under key; that uses up the SMS code sent to the member's phone. */
	private static void setPassword(JsonObject user, String key, String password) {
		synchronized (Store.get()) {
			user.addProperty(key, password);
			Store.get().delete("smsCodes", "mobilephone", Store.str(user, "mobilephone"));
		}
	}
}
