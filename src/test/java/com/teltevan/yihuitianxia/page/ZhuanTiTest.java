/*
 * Robolectric tests of ZhuanTiActivity's specials screen, reached both from the home button while
 * logged in and from a row of the home topic list while logged out. Each tab's page is found as
 * the pager child not seen before, then its list is awaited until an adapter appears, and its
 * first titles are checked. Scrolling a list to its end must append ten rows. Tapping a row's buy
 * button either starts WebShowActivity with the item's url, shows a toast, or, without a login,
 * opens BookLoginDialog.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhuanTiTest extends AppTest {

	/**
	 * The list of a tab's page that the pager holds and that is none of the pages given. The pager
	 * first holds the first two pages, in tab order, and drops the first one when the third comes.
	 */
	static ListView newPage(ZhuanTiActivity zt, final View... known) {
		final ViewGroup pager = (ViewGroup) zt.findViewById(R.id.zhuanti_pager);
		// A one-slot array, since the lambda can capture only effectively final locals, yet must
		// hand back the child it finds.
		final View[] found = new View[1];
		idleUntil(() -> {
			for (int c = 0; c < pager.getChildCount(); c++) {
				// Pager children are compared by identity against the page views already seen, so
				// callers pass each earlier list's parent.
				if (!Arrays.asList(known).contains(pager.getChildAt(c))) {
					found[0] = pager.getChildAt(c);
					return true;
				}
			}
			return false;
		});
		// The list sits inside the page view under zthd_gv; the cast assumes that layout.
		return (ListView) found[0].findViewById(R.id.zthd_gv);
	}

	static String title(ListView list, int position) {
		return text(row(list, position), R.id.title);
	}

	@Test
	public void specialsTabsLoadTheirPagesAndBuyOpensTheItem() {
		MainNavigationActivity home = logIn("test", "123456");
		home.findViewById(R.id.xinban_shangcheng).performClick();
		ZhuanTiActivity zt = next(home, ZhuanTiActivity.class);
		assertEquals("超值专享", ((TextView) zt.findViewById(R.id.title)).getText().toString());
		final ListView first = newPage(zt);
		// The adapter stays null until the page's first load arrives, so the count is read only
		// after this wait.
		idleUntil(() -> first.getAdapter() != null);
		assertEquals(10, first.getAdapter().getCount());
		assertEquals("纯棉圆领T恤", title(first, 0));

		// 超低折扣：第 yeshu+50 页（第 501 件起），滑到底再要第 52 页
		((ViewGroup) zt.findViewById(R.id.zhuanti_viewgroup)).getChildAt(1).performClick();
		// Excluding the first page's view is what makes newPage return the page that the second
		// tab just added.
		final ListView second = newPage(zt, (View) first.getParent());
		idleUntil(() -> second.getAdapter() != null);
		assertEquals(10, second.getAdapter().getCount());
		assertEquals("特惠好物489", title(second, 0));
		GoodsRebateTest.scrollToEnd(second);
		// The appended page lands after the first ten rows, so row 10 is its first item.
		idleUntil(() -> second.getAdapter().getCount() == 20);
		assertEquals("特惠好物499", title(second, 10));
		// 超实惠：第 yeshu+15 页（GET，第 151 件起）
		((ViewGroup) zt.findViewById(R.id.zhuanti_viewgroup)).getChildAt(2).performClick();
		final ListView third = newPage(zt, (View) first.getParent(), (View) second.getParent());
		idleUntil(() -> third.getAdapter() != null);
		assertEquals(10, third.getAdapter().getCount());
		assertEquals("特惠好物139", title(third, 0));

		// getView with a null convertView builds a fresh row, so its buy button can be clicked
		// without the list laying it out on screen.
		first.getAdapter().getView(0, null, first).findViewById(R.id.qiang).performClick();
		Intent web = shadowOf(zt).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://item.example/6001", web.getStringExtra("url"));
		first.getAdapter().getView(2, null, first).findViewById(R.id.qiang).performClick();
		assertEquals("本商品请到网站(www.shop.example)购买，暂不支持手机访问，谢谢", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTopicStartsAtItsOwnPageAndBuyingAsksToLogIn() {
		// launch does not log in, so the buy button further on must ask for a login instead of
		// opening the item.
		MainNavigationActivity home = launch();
		home.findViewById(R.id.zhuanti_ll).performClick();
		ListView topics = (ListView) home.findViewById(R.id.lv_zhuanti);
		topics.getAdapter().getView(1, null, topics).findViewById(R.id.touxiang).performClick();
		ZhuanTiActivity zt = next(home, ZhuanTiActivity.class);
		assertEquals("品牌特惠", ((TextView) zt.findViewById(R.id.title)).getText().toString());
		final ListView first = newPage(zt);
		idleUntil(() -> first.getAdapter() != null);
		assertEquals(10, first.getAdapter().getCount());
		assertEquals("补水面膜", title(first, 0));
		// 超高返利从第 yeshu 页起，滑到底接着第 3 页
		GoodsRebateTest.scrollToEnd(first);
		idleUntil(() -> first.getAdapter().getCount() == 20);
		assertEquals("特惠好物9", title(first, 10));

		first.getAdapter().getView(0, null, first).findViewById(R.id.qiang).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof BookLoginDialog);
	}
}
