/*
 * Covers logging in through the booking dialog that a logged-out tap on a home recommendation
 * opens. A successful login closes the dialog and opens the product's web page, while an empty or
 * wrong password keeps the dialog open. tapHotRecommendation and logIn are shared with the
 * forgotten-password test.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookLoginTest extends AppTest {

	/** Taps the home's third hot recommendation (a product) while logged out. */
	static BookLoginDialog tapHotRecommendation(MainNavigationActivity home) {
		final ListView rmtj = (ListView) home.findViewById(R.id.rmtj_q);
		idleUntil(() -> rmtj.getAdapter() != null);
		// The third row is built through the adapter and clicked directly, so the click reaches
		// the row view itself rather than going through the list's item click.
		rmtj.getAdapter().getView(2, null, rmtj).performClick();
		return (BookLoginDialog) ShadowDialog.getLatestDialog();
	}

	static void logIn(BookLoginDialog dialog, String name, String password) {
		((EditText) dialog.findViewById(R.id.edit_login)).setText(name);
		((EditText) dialog.findViewById(R.id.edit_psd)).setText(password);
		dialog.findViewById(R.id.button_login).performClick();
	}

	@Test
	public void loggingInFromAHotRecommendationOpensIt() {
		MainNavigationActivity home = launch();
		BookLoginDialog dialog = tapHotRecommendation(home);
		assertTrue(dialog.isShowing());
		logIn(dialog, "test", "123456");
		idleUntil(() -> !dialog.isShowing());
		assertTrue(MyApplication.isLogin);
		// 10001 is the bound user id the seed gives member test; the flight test expects the same
		// id in its query.
		assertEquals("10001", MyApplication.bangdinguserid);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://shop.example/pro/6001.html", opened.getStringExtra("url"));
	}

	@Test
	public void wrongPasswordKeepsTheDialogAndShowsThePortalsRefusal() {
		MainNavigationActivity home = launch();
		BookLoginDialog dialog = tapHotRecommendation(home);
		logIn(dialog, "test", "");
		// An empty password is refused before any request, so the toast is read at once; the wrong
		// password below has to wait for the server's reply.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		logIn(dialog, "test", "wrong1");
		idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(dialog.isShowing());
		assertFalse(MyApplication.isLogin);
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
