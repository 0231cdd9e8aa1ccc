package com.teltevan.yihuitianxia;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.page.LoginActivity;
import com.teltevan.yihuitianxia.page.MainNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

/**
 * Base of the app's tests: the portal stand-in runs before any app class reads
 * Constance.Url.MAIN_URL, and replies are awaited by idling the main looper.
 */
public abstract class AppTest {

	@BeforeClass
	public static void startPortal() {
		PortalServer.start();
	}

	/** The login state lives in statics, which outlive one test's application. */
	@Before
	public void loggedOut() {
		MyApplication.isLogin = false;
		MyApplication.doLogin = null;
		MyApplication.userid = null;
		MyApplication.bangdinguserid = null;
		MyApplication.token = null;
	}

	/** A reply still on its way when a test ends must not reach the next test's screens. */
	@After
	public void dropPendingReplies() {
		MyApplication.requestQueue.cancelAll(request -> true);
		MyApplication.requestQueue1.cancelAll(request -> true);
	}

	/** The app as its launcher starts it. */
	protected static MainNavigationActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(MainNavigationActivity.class, launcher).setup().get();
	}

	/** Creates the screen that `from` started last, as the system would, after checking its class. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The login screen, opened from the home screen's Me tab while logged out. */
	protected static LoginActivity openLogin(MainNavigationActivity home) {
		home.findViewById(R.id.fanlibao_ll).performClick();
		home.findViewById(R.id.head_l).performClick();
		return next(home, LoginActivity.class);
	}

	/** Logs in through the launcher's Me tab and the login screen; returns the home screen. */
	protected static MainNavigationActivity logIn(String loginname, String password) {
		MainNavigationActivity home = launch();
		LoginActivity login = openLogin(home);
		((EditText) login.findViewById(R.id.edit_login)).setText(loginname);
		((EditText) login.findViewById(R.id.edit_psd)).setText(password);
		login.findViewById(R.id.button_login).performClick();
		idleUntil(() -> login.isFinishing());
		return home;
	}

	/** Lets the stand-in answer and the main looper deliver, until done() holds or 10 s pass. */
	protected static void idleUntil(Condition done) {
		long end = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.holds()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out waiting");
	}

	protected interface Condition {
		boolean holds();
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The view of the list's row i. */
	protected static View row(AdapterView<?> list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** The R.id.name text of every row of the list, each followed by ';'. */
	protected static String names(AdapterView<?> list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(text(row(list, i), R.id.name)).append(';');
		}
		return names.toString();
	}

	/** The message of the latest dialog built on dialog_tishi (TishiDialog and the like), or null. */
	protected static String tishi() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : (TextView) d.findViewById(R.id.tishi);
		return t == null ? null : t.getText().toString();
	}

	/** Back on a list that asks again on resume: waits for count rows; returns the first row. */
	protected static View reload(Runnable resume, ListView list, int count) {
		Object before = list.getAdapter();
		resume.run();
		idleUntil(() -> list.getAdapter() != before);
		assertEquals(count, list.getAdapter().getCount());
		return count == 0 ? null : row(list, 0);
	}
}
