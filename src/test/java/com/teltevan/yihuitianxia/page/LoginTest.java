/*
 * Robolectric tests of member login. One test logs in through the inherited logIn helper and
 * checks three things: MyApplication's static login fields, the name on the home screen, and that
 * the order row then opens its screen directly. The other two type into LoginActivity's fields,
 * press its button and check the toast that comes back.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.des.Des3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

	@Test
	public void memberLogsInFromMeAndSeesTheirName() throws Exception {
		MainNavigationActivity home = logIn("test", "123456");
		assertTrue(MyApplication.isLogin);
		assertEquals("10001", MyApplication.bangdinguserid);
		// userid is held encoded, and decoding it with Des3 must give the same 10001 as the plain
		// bangdinguserid.
		assertEquals("10001", Des3.decode(MyApplication.userid));
		// onResume is called explicitly before the username view is read, so the assertion sees
		// the screen as it is after resuming with a member logged in.
		home.onResume();
		assertEquals("测试", ((TextView) home.findViewById(R.id.username)).getText().toString());
		// 登录后会员功能直接打开
		home.findViewById(R.id.wddd).performClick();
		assertEquals(FlbMyOrderActivity.class.getName(),
				org.robolectric.Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsThePortalsRefusal() {
		final LoginActivity login = openLogin(launch());
		((EditText) login.findViewById(R.id.edit_login)).setText("test");
		((EditText) login.findViewById(R.id.edit_psd)).setText("wrong1");
		login.findViewById(R.id.button_login).performClick();
		// The refusal arrives asynchronously, so the test waits for its toast instead of asserting
		// at once.
		idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyApplication.isLogin);
		// A failed login must leave the login screen open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void emptyNameIsRefusedBeforeSending() {
		LoginActivity login = openLogin(launch());
		((EditText) login.findViewById(R.id.edit_psd)).setText("123456");
		login.findViewById(R.id.button_login).performClick();
		// Asserted without waiting: the empty-name refusal is already shown when the click
		// returns.
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
	}
}
