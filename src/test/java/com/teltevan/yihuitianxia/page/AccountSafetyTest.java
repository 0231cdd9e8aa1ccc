/*
 * Drives the account safety screens reached from the Me page. openSafety logs in a seeded member
 * and opens SafaAct, sendCode requests the SMS code, and fill types texts into fields in a fixed
 * order and then taps confirm. The tests cover changing the login password, setting a payment
 * password, and the refusals for empty fields, mismatched passwords, a wrong old password and a
 * wrong code.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Me → 账户安全: login and payment passwords, by the SMS code (the stand-in's gateway sends 123456). */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest extends AppTest {

	static SafaAct openSafety(String loginname) {
		MainNavigationActivity home = logIn(loginname, "123456");
		home.findViewById(R.id.zhaq).performClick();
		return next(home, SafaAct.class);
	}

	/**
	 * Waits for the countdown view to become visible, which the screen shows once the code has
	 * been requested, so callers type the code only after that.
	 */
	static void sendCode(final Activity screen) {
		screen.findViewById(R.id.yanzhengma_tv).performClick();
		idleUntil(() -> screen.findViewById(R.id.daojishi_tv).getVisibility() == View.VISIBLE);
	}

	/**
	 * ids and texts pair by index, so texts must have at least ids.length entries. Confirm is
	 * tapped only after every field has been set.
	 */
	static void fill(Activity screen, int[] ids, String... texts) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) screen.findViewById(ids[i])).setText(texts[i]);
		}
		screen.findViewById(R.id.sure).performClick();
	}

	/**
	 * Field orders for fill: the login password needs code, current password, new password and
	 * repeat; the payment password has no current one, so ZHIFU lacks cpsd.
	 */
	static final int[] MIMA = { R.id.yanzhengma_et, R.id.cpsd, R.id.npsd, R.id.qpsd };
	static final int[] ZHIFU = { R.id.yanzhengma_et, R.id.npsd, R.id.qpsd };

	@Test
	public void changingTheLoginPasswordLogsOutAndTheNewOneWorks() {
		SafaAct safety = openSafety("xiugai");
		safety.findViewById(R.id.mima).performClick();
		MimaAct mima = next(safety, MimaAct.class);
		assertEquals("13800138202", ((TextView) mima.findViewById(R.id.phone)).getText().toString());
		sendCode(mima);
		fill(mima, MIMA, "123456", "123456", "xiugai2", "xiugai2");
		// The screen finishing is the success signal, and isLogin turning false shows that
		// changing the login password ends the session.
		idleUntil(mima::isFinishing);
		assertFalse(MyApplication.isLogin);

		// Logging in again with the new password proves the server stored it.
		logIn("xiugai", "xiugai2");
		assertTrue(MyApplication.isLogin);
	}

	@Test
	public void payPasswordIsSetWithTheSmsCode() {
		SafaAct safety = openSafety("zhifu");
		safety.findViewById(R.id.zhifu).performClick();
		ZhifuAct zhifu = next(safety, ZhifuAct.class);
		sendCode(zhifu);
		fill(zhifu, ZHIFU, "123456", "pay123", "pay123");
		idleUntil(zhifu::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(MyApplication.isLogin);
	}

	@Test
	public void emptyMismatchedWrongPasswordAndWrongCodeAreRefused() {
		SafaAct safety = openSafety("test");
		safety.findViewById(R.id.mima).performClick();
		MimaAct mima = next(safety, MimaAct.class);
		// With every field empty, confirm is refused before any request is made, so the toast can
		// be read at once without waiting.
		mima.findViewById(R.id.sure).performClick();
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		// Mismatched new passwords are also refused locally; no code has been sent yet at this
		// point.
		fill(mima, MIMA, "123456", "123456", "abc123", "abc124");
		assertEquals("两次密码不相同", ShadowToast.getTextOfLatestToast());
		sendCode(mima);
		fill(mima, MIMA, "123456", "wrong1", "abc123", "abc123");
		idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(mima.isFinishing());

		safety.findViewById(R.id.zhifu).performClick();
		ZhifuAct zhifu = next(safety, ZhifuAct.class);
		// The payment screen is filled without requesting a code, and 654321 is not the code the
		// server sends, so it answers 验证码错误 and the member stays logged in.
		fill(zhifu, ZHIFU, "654321", "pay123", "pay123");
		idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(MyApplication.isLogin);
	}
}
