/*
 * Tests the registration screen, which is reached from the login screen's register button.
 * openRegister and register are helpers shared by both tests: openRegister reaches the screen, and
 * register fills its three fields and then taps register. The first test opens the terms page,
 * registers, and expects to end up logged in at home. The second test expects empty fields,
 * unequal passwords and a taken name each to be refused, with the member still logged out.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

	/**
	 * This reaches the screen through the launched app and its login screen, so the register
	 * screen sits on top of LoginActivity when a test uses it.
	 */
	static RegisterActivity openRegister() {
		LoginActivity login = openLogin(launch());
		login.findViewById(R.id.register).performClick();
		return next(login, RegisterActivity.class);
	}

	/**
	 * All three fields are set before the tap, so a test can pass empty or unequal strings to
	 * trigger each check.
	 */
	static void register(RegisterActivity screen, String name, String psd, String ensure) {
		((EditText) screen.findViewById(R.id.edit_username)).setText(name);
		((EditText) screen.findViewById(R.id.edit_psd)).setText(psd);
		((EditText) screen.findViewById(R.id.edit_ensurepass)).setText(ensure);
		screen.findViewById(R.id.register).performClick();
	}

	@Test
	public void newMemberReadsTheTermsRegistersAndIsLoggedInAtHome() {
		RegisterActivity screen = openRegister();
		screen.findViewById(R.id.protocol).performClick();
		ProtocolActivity terms = next(screen, ProtocolActivity.class);
		terms.findViewById(R.id.back).performClick();
		// Tapping back on the terms page finishes it, which leaves the register screen below it
		// for the register call that follows.
		assertTrue(terms.isFinishing());

		register(screen, "13911112222", "abc123", "abc123");
		idleUntil(() -> "注册成功".equals(tishi()));
		// 提示两秒后自动登录
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After the two idle seconds, the register screen has to finish itself. It must also have
		// started the home screen, which next expects as its started activity.
		idleUntil(screen::isFinishing);
		next(screen, MainNavigationActivity.class);
		assertTrue(MyApplication.isLogin);
		assertEquals("13911112222", MyApplication.doLogin.getData().getMobilePhone());
	}

	@Test
	public void emptyOrMismatchedFieldsAndATakenNameAreRefused() {
		RegisterActivity screen = openRegister();
		TextView error = (TextView) screen.findViewById(R.id.txv_error);
		// With every field still empty, the user-name check is the first refusal shown.
		screen.findViewById(R.id.register).performClick();
		assertEquals("请填写用户名", error.getText().toString());
		register(screen, "13911113333", "abc123", "abc124");
		assertEquals("两次输入不相同", error.getText().toString());
		register(screen, "test", "abc123", "abc123");
		idleUntil(() -> "该用户名已被注册".equals(error.getText().toString()));
		// None of the three refusals may leave a member logged in.
		assertFalse(MyApplication.isLogin);
	}
}
