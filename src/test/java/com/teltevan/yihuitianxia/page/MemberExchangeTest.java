/*
 * Drives the member's withdrawal, top-up, Q-coin and points-wallet screens and checks the balances
 * they show, then checks how a Q-coin exchange is refused locally, refused by the portal, or
 * accepted and deducted. openQb opens the Q-coin screen and waits until its balance has loaded.
 * submit records how many "msg" log entries exist, then fills and sends the form. answered waits
 * for the next entry and compares it. The static answers field is the state shared by submit and
 * answered, so submit must always run first.
 */
package com.teltevan.yihuitianxia.page;

import static com.teltevan.yihuitianxia.page.MemberCentreTest.openFromMe;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Withdrawals, top-ups, Q-coins and the points exchange: all spend through cashback.json. */
@RunWith(RobolectricTestRunner.class)
public class MemberExchangeTest extends AppTest {

	@Test
	public void exchangeScreensShowTheMembersBalance() {
		MainNavigationActivity home = logIn("test", "123456");
		final TiXianAct tixian = openFromMe(home, R.id.xianjin_l, TiXianAct.class);
		// The balance arrives after the screen opens, so the test waits for the text instead of
		// reading it at once.
		idleUntil(() -> "可用返利 50.00".equals(text(tixian, R.id.fanli)));
		// the bank tab's bank list
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The bank selector view appears later than the balance, so it is waited for before the
		// bank tab is used.
		idleUntil(() -> tixian.findViewById(R.id.fra_yinhangka) != null);
		// the 支付宝 tab (the page around its account field): an amount that is no number
		View alipay = (View) tixian.findViewById(R.id.account).getParent().getParent();
		((EditText) alipay.findViewById(R.id.jine_et)).setText(".");
		((EditText) alipay.findViewById(R.id.account)).setText("test@alipay.example");
		((EditText) alipay.findViewById(R.id.name_et)).setText("张三");
		((EditText) alipay.findViewById(R.id.psd_et)).setText("888888");
		// "." is not a number, so the form is refused with a toast and nothing is sent.
		alipay.findViewById(R.id.tixian_queding).performClick();
		assertEquals("金额格式有误", ShadowToast.getTextOfLatestToast());
		// The bank tab is selected first, and its selector is clicked next so the bank popup
		// opens.
		tixian.findViewById(R.id.yinhangka).performClick();
		tixian.findViewById(R.id.fra_yinhangka).performClick();
		PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView list = (ListView) banks.getContentView().findViewById(R.id.yinhangka_lv);
		idleUntil(() -> list.getAdapter() != null);
		// Three banks are offered, and performItemClick at position 1 picks the second one, whose
		// name fills the bank field.
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(list, 1, 1);
		assertEquals("中国建设银行", text(tixian, R.id.yinhangka_et));

		final ChongZhiAct chongzhi = openFromMe(home, R.id.chongzhi_l, ChongZhiAct.class);
		// The top-up and Q-coin screens format the same 50 rebate as "50.0," rather than the
		// withdrawal screen's "50.00".
		idleUntil(() -> "50.0,".equals(text(chongzhi, R.id.fanli)));
		assertEquals("1000个", text(chongzhi, R.id.jifen));

		final QbAct qb = openFromMe(home, R.id.qqbi_l, QbAct.class);
		idleUntil(() -> "50.0元,".equals(text(qb, R.id.fanli)));
		assertEquals("1000个", text(qb, R.id.jifen));

		final JiFenBaoAct jifenbao = openFromMe(home, R.id.jifenbao_l, JiFenBaoAct.class);
		// The points wallet shows its count as a decimal, here 1000 points as "1000.0个".
		idleUntil(() -> "1000.0个".equals(text(jifenbao, R.id.count)));
	}

	/**
	 * Waits until the rebate text leaves the "0元," it starts with, or the tishi hint shows, so a
	 * member with nothing to spend still returns.
	 */
	static QbAct openQb(MainNavigationActivity home) {
		final QbAct qb = openFromMe(home, R.id.qqbi_l, QbAct.class);
		idleUntil(() -> !"0元,".equals(text(qb, R.id.fanli)) || qb.findViewById(R.id.tishi).isShown());
		return qb;
	}

	/** How many answers the screen had logged before the last submit. */
	static int answers;

	/**
	 * The log size is noted before the click so that answered reads only the reply to this submit.
	 * The account field is always the same number.
	 */
	static void submit(QbAct qb, String cash, String password) {
		answers = ShadowLog.getLogsForTag("msg").size();
		((EditText) qb.findViewById(R.id.cash)).setText(cash);
		((EditText) qb.findViewById(R.id.account)).setText("10001000");
		((EditText) qb.findViewById(R.id.psd_et)).setText(password);
		qb.findViewById(R.id.queding).performClick();
	}

	/** The portal's answer, which the screen reads (and logs) before it decides to show it. */
	static void answered(String msg) {
		// Waits until at least one new "msg" entry appears, then checks the first new one at index
		// answers.
		idleUntil(() -> ShadowLog.getLogsForTag("msg").size() > answers);
		assertEquals("msg==" + msg, ShadowLog.getLogsForTag("msg").get(answers).msg);
	}

	@Test
	public void exchangeChecksPasswordAndBalanceThenDeducts() {
		MainNavigationActivity home = logIn("duihuan", "123456");
		QbAct qb = openQb(home); // 20.00 元 and 500 积分宝 (5 元)
		assertEquals("20.0元,", text(qb, R.id.fanli));
		// With every field empty, the screen refuses before anything is sent.
		qb.findViewById(R.id.queding).performClick();
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		// The cap is 20 rebate plus 500 points at 100 a yuan, which is 25 in total, so 26 is
		// refused locally as an over-limit exchange.
		submit(qb, "26", "888888");
		assertEquals("兑换超额", ShadowToast.getTextOfLatestToast());
		submit(qb, ".", "888888");
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

		// A wrong password is judged by the portal, so its answer is read from the log and not
		// from a toast.
		submit(qb, "10", "000000");
		answered("支付密码错误");
		submit(qb, "10", "888888");
		idleUntil(() -> "申请已提交，请等待处理".equals(ShadowToast.getTextOfLatestToast()));
		// the screen still thinks 20 元 are left; the portal knows better
		submit(qb, "15", "888888");
		// After the first 10 only 10 is left, so 15 is refused by the portal even though the
		// screen still allows up to 25.
		answered("返利余额不足");

		qb = openQb(home);
		// Reopening reloads the balance: 20 − 10 leaves 10, and the points are untouched.
		assertEquals("10.0元,", text(qb, R.id.fanli));
		assertEquals("500个", text(qb, R.id.jifen));
		// more than the rebate: the rest comes from 积分宝, 100 a yuan
		submit(qb, "12", "888888");
		answered("申请已提交，请等待处理");
		qb = openQb(home);
		assertEquals("0.0元,", text(qb, R.id.fanli));
		// 12 takes all 10 of the rebate plus 2 yuan from points, which is 200 points, so 500 − 200
		// leaves 300.
		assertEquals("300个", text(qb, R.id.jifen));
	}
}
