/*
 * Walks the forgotten-password flow: phone number, SMS code, then the new password twice, with
 * each step shown by making lin2 and then lin3 visible. It also checks the refusals for a short
 * phone number, a wrong code and mismatched passwords. It checks as well that the booking dialog's
 * forgot link opens ForgetCodeActivity, which answers with a message instead of resetting.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The stand-in's SMS gateway sends its development code, 123456 (seed table sms). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends AppTest {

	static ForgetActivity openForget() {
		LoginActivity login = openLogin(launch());
		login.findViewById(R.id.text_forget_psd).performClick();
		return next(login, ForgetActivity.class);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() {
		ForgetActivity forget = openForget();
		type(forget, R.id.phone_et, "13800138201");
		forget.findViewById(R.id.next).performClick();
		// lin2 becoming visible means the phone number was accepted and a code requested; phone_tv
		// repeats the number.
		idleUntil(() -> shown(forget, R.id.lin2));
		assertEquals("13800138201", ((TextView) forget.findViewById(R.id.phone_tv)).getText().toString());
		type(forget, R.id.yanzheng_et, "123456");
		forget.findViewById(R.id.yanzheng_tv).performClick();
		idleUntil(() -> shown(forget, R.id.lin3));
		// 两次输入不一致: 不提交, 旧密码照样能登录
		type(forget, R.id.opsd, "abcdef1");
		type(forget, R.id.npsd, "abcdef2");
		forget.findViewById(R.id.tijiao).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(forget.isFinishing());
		// Between the refused and the accepted submit, the old password still logs in, showing
		// that the mismatch changed nothing; loggedOut is called before the real submit.
		logIn("zhaohui", "123456");
		loggedOut();
		type(forget, R.id.opsd, "zhaohui2");
		type(forget, R.id.npsd, "zhaohui2");
		forget.findViewById(R.id.tijiao).performClick();
		idleUntil(forget::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

		logIn("zhaohui", "zhaohui2");
		assertTrue(MyApplication.isLogin);
	}

	@Test
	public void badPhoneAndWrongCodeAreRefused() {
		ForgetActivity forget = openForget();
		// 12345 is far shorter than a phone number and is refused locally, so the toast is read
		// without waiting.
		type(forget, R.id.phone_et, "12345");
		forget.findViewById(R.id.next).performClick();
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.phone_et, "13800138000");
		forget.findViewById(R.id.next).performClick();
		idleUntil(() -> shown(forget, R.id.lin2));
		type(forget, R.id.yanzheng_et, "654321");
		forget.findViewById(R.id.yanzheng_tv).performClick();
		idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong code keeps lin3 hidden, so the new-password fields never appear.
		assertFalse(shown(forget, R.id.lin3));
	}

	@Test
	public void bookingDialogsForgotPasswordTellsWhereToResetIt() {
		MainNavigationActivity home = launch();
		BookLoginDialog dialog = BookLoginTest.tapHotRecommendation(home);
		dialog.findViewById(R.id.text_forget_psd).performClick();
		// The forgot link closes the dialog and opens ForgetCodeActivity from the home screen.
		assertFalse(dialog.isShowing());
		ForgetCodeActivity screen = next(home, ForgetCodeActivity.class);
		type(screen, R.id.phone_no, "13800138000");
		screen.findViewById(R.id.ok).performClick();
		assertEquals("请到shop.example上进行设置,谢谢！",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
