/*
 * Robolectric tests of a logged-in member's screens reached from the Me tab: rebate and points
 * balances, the points ledger with its filter menu and detail page, and the member's reviews and
 * hotel stays. openFromMe switches to the Me tab, taps a row and takes the started screen. rows
 * counts entries without the footer and gives -1 while a list has no adapter, so such a list fails
 * every count assertion. Balance screens are polled until a loaded value replaces 0. The
 * single-page lists are scrolled to their end to show that no rows are added.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member's balances, points ledger, reviews and stays, opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest extends AppTest {

	/** Opens the Me tab's row on the home screen of a logged-in member. */
	static <T extends Activity> T openFromMe(MainNavigationActivity home, int row, Class<T> screen) {
		// Taps the Me tab before the row on every call, so callers need not track which tab is
		// showing.
		home.findViewById(R.id.fanlibao_ll).performClick();
		home.findViewById(row).performClick();
		return next(home, screen);
	}

	/** The list's rows without its footer. */
	static int rows(ListView list) {
		// ListView's adapter includes its footers, so an adapter count of 3 with one footer gives
		// 2.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void rebateAndPointsShowBalanceAndWhatIsPending() {
		MainNavigationActivity home = logIn("test", "123456");
		final MyFanliActivity fanli = openFromMe(home, R.id.wdfl, MyFanliActivity.class);
		// The balance shows 0 until the reply arrives, so the wait skips that value.
		idleUntil(() -> !"0".equals(text(fanli, R.id.yue)));
		assertEquals("50.00", text(fanli, R.id.yue));
		// daifanli holds the pending amount shown next to the balance.
		assertEquals("12.00", text(fanli, R.id.daifanli));

		final MyJifenActivity jifen = openFromMe(home, R.id.wdjf, MyJifenActivity.class);
		idleUntil(() -> !"0".equals(text(jifen, R.id.yue)));
		assertEquals("1000", text(jifen, R.id.yue));
		assertEquals("24", text(jifen, R.id.daifanli));
	}

	@Test
	public void pointsLedgerListsNewestFirstAndOpensTheDetail() {
		MyIntegraActivity integra = openFromMe(logIn("test", "123456"), R.id.ll_my_integral, MyIntegraActivity.class);
		// Read without waiting: these values are already filled in when the screen is taken.
		assertEquals("1000", text(integra, R.id.keyongjifen));
		assertEquals("24", text(integra, R.id.daikeyongjifen));
		ListView list = (ListView) integra.findViewById(R.id.listview);
		assertEquals(2, rows(list));
		View first = row(list, 0);
		assertEquals("如家快捷酒店(北京西单店)", text(first, R.id.jiudian));
		// The stay is shown as the check-in date, a hyphen, then the check-out date.
		assertEquals("2024-06-01-2024-06-03", text(first, R.id.shijian));
		assertEquals("24", text(first, R.id.jifen));
		// GoodsRebateTest's scrollToEnd takes the list to its end; the count staying at 2 shows
		// that no further page was appended.
		GoodsRebateTest.scrollToEnd(list); // the only page: nothing more is added
		assertEquals(2, rows(list));

		// The list itself is passed as the clicked view; position 1 is the second entry, whose
		// detail state is 已返还.
		list.performItemClick(list, 1, 1);
		IntegraDetailActivity detail = next(integra, IntegraDetailActivity.class);
		assertEquals("已返还", text(detail, R.id.zhuangtai));
		assertEquals("H20240501001", text(detail, R.id.bianhao));
		assertEquals("北京王府井锦江饭店", text(detail, R.id.jiudian));
		assertEquals("(2晚)", text(detail, R.id.tianshu));
		assertEquals("010-65120000", text(detail, R.id.dianhua));
	}

	@Test
	public void filterMenuOpensAndReloadsTheLedgerWithTheChosenState() {
		MyIntegraActivity integra = openFromMe(logIn("test", "123456"), R.id.ll_my_integral, MyIntegraActivity.class);
		ListView list = (ListView) integra.findViewById(R.id.listview);
		integra.findViewById(R.id.filter_sort_btn).performClick();
		// slidingMenu is read straight from the activity's field.
		assertTrue(integra.slidingMenu.isMenuShowing());
		assertEquals(View.VISIBLE, integra.findViewById(R.id.item3).getVisibility());

		integra.findViewById(R.id.item3).performClick(); // 已返还
		// Choosing a state closes the menu, marks that state's selector, clears the 全部 marker and
		// leaves just the one matching entry.
		assertFalse(integra.slidingMenu.isMenuShowing());
		assertEquals(View.VISIBLE, integra.findViewById(R.id.filter_sort_key_select3).getVisibility());
		assertEquals(View.INVISIBLE, integra.findViewById(R.id.filter_sort_key_select1).getVisibility());
		assertEquals(1, rows(list));
		assertEquals("北京王府井锦江饭店", text(row(list, 0), R.id.jiudian));

		integra.findViewById(R.id.filter_sort_btn).performClick();
		integra.findViewById(R.id.item6).performClick(); // 已过期: none
		assertEquals(0, rows(list));
		// item1 is tapped without reopening the menu, and the full two rows come back.
		integra.findViewById(R.id.item1).performClick(); // 全部
		assertEquals(2, rows(list));
	}

	@Test
	public void reviewsAndStaysListTheMembersOwn() {
		MainNavigationActivity home = logIn("test", "123456");
		MyReviewActivity reviews = openFromMe(home, R.id.ll_my_review, MyReviewActivity.class);
		ListView list = (ListView) reviews.findViewById(R.id.my_review_list);
		// The member's single review, under the name 测试 with a score of 4.
		assertEquals(1, rows(list));
		View review = row(list, 0);
		assertEquals("测试", text(review, R.id.xingming));
		assertEquals("位置方便，早餐丰富。", text(review, R.id.miaoshu));
		assertEquals("4", text(review, R.id.pingfen));

		MyHotelInfoActivity stays = openFromMe(home, R.id.ll_my_stay_in, MyHotelInfoActivity.class);
		ListView hotels = (ListView) stays.findViewById(R.id.hotellist);
		assertEquals(1, rows(hotels));
		View stay = row(hotels, 0);
		assertEquals("北京王府井锦江饭店", text(stay, R.id.hotel_name));
		assertEquals("H20240501001", text(stay, R.id.order_no));
		assertEquals("80", text(stay, R.id.point));
		GoodsRebateTest.scrollToEnd(hotels); // the only page: nothing more is added
		assertEquals(1, rows(hotels));
	}
}
