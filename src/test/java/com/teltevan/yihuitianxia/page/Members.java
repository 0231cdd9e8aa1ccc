package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrinix.fanlibao.R;

import org.robolectric.shadows.ShadowDialog;

import portal.Store;

/** The account tests' own members, so that their changes touch no other test's data. */
final class Members {
	private static int next = 0;

	private Members() {
	}

	/** A member with the login name, password 123456, name 会员+loginname and a phone of its own. */
	static JsonObject add(String loginname) {
		JsonObject u = new JsonObject();
		u.addProperty("loginname", loginname);
		u.addProperty("password", "123456");
		u.addProperty("username", "会员" + loginname);
		synchronized (Members.class) {
			u.addProperty("mobilephone", String.format("1390000%04d", ++next));
		}
		u.addProperty("email", loginname + "@example.com");
		u.addProperty("sex", "1");
		u.addProperty("borndate", "1990-01-01");
		u.addProperty("cashback", "0.00");
		u.addProperty("integer", "200");
		u.addProperty("memberType", "普通会员");
		u.add("contactlist", new JsonArray());
		return Store.get().insert("users", "userid", u);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The message of the latest dialog built on dialog_tishi (TishiDialog and the like), or null. */
	static String tishi() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : (TextView) d.findViewById(R.id.tishi);
		return t == null ? null : t.getText().toString();
	}
}
