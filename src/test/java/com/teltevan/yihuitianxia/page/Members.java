package com.teltevan.yihuitianxia.page;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the account tests read off their screens. Their own members (address1-3, guest1-3,
 * profile1-2, password 123456) are seeded in stubs/portal/seed.json, so that their changes touch
 * no other test's data.
 */
final class Members {
	private Members() {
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
