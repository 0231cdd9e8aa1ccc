/*
 * Tests sharing a rebated goods order from the order list. A member logs in, opens 商品订单 from my
 * orders, and expects a single order with a rebate of 3 and a visible share row. The share popup's
 * text carries that rebate. Then each share target is tapped on a device with neither WeChat nor
 * QQ, and the test checks the toast each one leaves.
 */
package com.teltevan.yihuitianxia.page;

import static com.teltevan.yihuitianxia.page.MemberCentreTest.openFromMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralrinix.fanlibao.R;
import com.ralrinix.fanlibao.wxapi.WXEntryActivity;
import com.teltevan.yihuitianxia.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A rebated shop order shared from 我的订单 → 商品订单; WeChat and QQ are not installed here. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderShareTest extends AppTest {

	@Test
	public void aRebatedOrderSharesAndEachShareSaysTheAppIsMissing() {
		// This opens my orders through the me tab of a logged-in home screen, and spdd then opens
		// the goods order list.
		FlbMyOrderActivity overview = openFromMe(logIn("shopper", "123456"), R.id.wddd, FlbMyOrderActivity.class);
		overview.findViewById(R.id.spdd).performClick();
		WXEntryActivity orders = next(overview, WXEntryActivity.class);
		final ListView list = (ListView) orders.findViewById(R.id.goods_order_list);
		// The test waits until the list has laid out its one row, because getChildAt reads views
		// that are already laid out.
		idleUntil(() -> list.getChildCount() == 1);
		View order = list.getChildAt(0);
		assertEquals("纯棉圆领T恤", text(order, R.id.name));
		assertEquals(": 3", text(order, R.id.jifen));
		assertEquals(View.VISIBLE, order.findViewById(R.id.fenxianglin).getVisibility());

		order.findViewById(R.id.fenxianglin).performClick();
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(share.isShowing());
		// The 3 in the share text matches the rebate shown in the row's jifen field.
		assertEquals("我刚刚用\"返利宝\"获得3(元)购物返利/积分，你也赶快来试试吧！[链接]", text(share.getContentView(), R.id.biaoti));
		share.getContentView().findViewById(R.id.weixin).performClick();
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		// QQ 好友：未安装的回报交给订单页的 ShareListener，它不作声
		share.getContentView().findViewById(R.id.qqlin).performClick();
		idleUntil(() -> true);
		// The latest toast is still the WeChat one, so the QQ tap showed no toast of its own.
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		share.getContentView().findViewById(R.id.weibo).performClick();
		// The weibo target reports through a toast, and the test waits for its onError text.
		idleUntil(() -> "onError: QQ未安装".equals(ShadowToast.getTextOfLatestToast()));
	}
}
