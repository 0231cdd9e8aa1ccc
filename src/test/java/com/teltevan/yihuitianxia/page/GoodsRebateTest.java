/*
 * Checks the rebate goods screen in the two modes opened from two home entries. One is a grid of
 * bargains that pages on scrolling and filters by category tabs. The other is a list of brands
 * whose rows open a brand's goods with sub-category tabs. count returns -1 until an adapter is
 * set, so idleUntil conditions can wait for both the data and the tabs.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsRebateTest extends AppTest {

	static String text(AdapterView<?> list, int position, int id) {
		return text(row(list, position), id);
	}

	static int count(AdapterView<?> list) {
		// Returning -1 before any adapter is set keeps a wait for a count of 0 from passing before
		// the data has loaded.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** Scrolls the list to its end, as a finger would. */
	static void scrollToEnd(AbsListView list) {
		// Calls the screen's own scroll listener: onScroll with first item 0 and all n items
		// visible reports the end of the list, and the idle state that follows is when the
		// listener decides whether to fetch another page.
		AbsListView.OnScrollListener l = shadowOf(list).getOnScrollListener();
		int n = list.getAdapter().getCount();
		l.onScroll(list, 0, n, n);
		l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void bargainsShowByCategoryAndPageOnScrolling() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.xinban_jpy).performClick();
		GoodsRebateActivity goods = next(home, GoodsRebateActivity.class);
		final GridView grid = (GridView) goods.findViewById(R.id.goods_jpy);
		final RadioGroup tabs = (RadioGroup) goods.findViewById(R.id.radioGroup);
		// A page holds ten items, so the first load gives 10 and one scroll to the end brings the
		// grid to 20.
		idleUntil(() -> count(grid) == 10 && tabs.getChildCount() == 4);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals("纯棉圆领T恤", text(grid, 0, R.id.jpy_title));
		assertEquals("￥59.0", text(grid, 0, R.id.now_price));
		assertEquals("数码", ((TextView) tabs.getChildAt(2)).getText().toString());

		// 第二页
		scrollToEnd(grid);
		idleUntil(() -> count(grid) == 20);
		assertEquals("机械键盘", text(grid, 11, R.id.jpy_title));

		// 数码：rowCount 4，全部已在
		tabs.getChildAt(2).performClick();
		// 数码 has a rowCount of 4, so the first page already holds every item; the next scroll
		// finds nothing more and shows a toast instead of loading.
		idleUntil(() -> count(grid) == 4);
		assertEquals("蓝牙耳机", text(grid, 0, R.id.jpy_title));
		assertEquals("机械键盘", text(grid, 3, R.id.jpy_title));
		scrollToEnd(grid);
		assertEquals("很抱歉，暂时无法找到符合您要求的商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void brandsShowByCategory() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.xinban_jfl).performClick();
		GoodsRebateActivity goods = next(home, GoodsRebateActivity.class);
		final ListView brands = (ListView) goods.findViewById(R.id.goods_jfl);
		final RadioGroup tabs = (RadioGroup) goods.findViewById(R.id.radioGroup);
		idleUntil(() -> count(brands) == 3 && tabs.getChildCount() == 3);
		assertEquals("优衣库旗舰店", text(brands, 0, R.id.shop_name));
		// A rebate range such as 5%~9% shows on row 0, while row 2 shows a single figure.
		assertEquals("超级返：5%~9%", text(brands, 0, R.id.discount));
		assertEquals("超级返：6%", text(brands, 2, R.id.discount));

		tabs.getChildAt(2).performClick();
		idleUntil(() -> count(brands) == 1);
		assertEquals("百雀羚官方店", text(brands, 0, R.id.shop_name));
	}

	@Test
	public void aBrandOpensItsGoodsAndTheirSubCategories() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.xinban_jfl).performClick();
		GoodsRebateActivity goods = next(home, GoodsRebateActivity.class);
		final ListView brands = (ListView) goods.findViewById(R.id.goods_jfl);
		idleUntil(() -> count(brands) == 3);
		brands.performItemClick(brands.getAdapter().getView(0, null, brands), 0, 0);

		JflGoodsActivity brand = next(goods, JflGoodsActivity.class);
		assertEquals("优衣库", ((TextView) brand.findViewById(R.id.goods_title)).getText().toString());
		final GridView grid = (GridView) brand.findViewById(R.id.goods_jfl_xinban);
		final RadioGroup tabs = (RadioGroup) brand.findViewById(R.id.radioGroup);
		// The brand's goods and its tabs load separately, so the wait covers both the three goods
		// and the two tabs.
		idleUntil(() -> count(grid) == 3 && tabs.getChildCount() == 2);
		assertEquals("纯棉圆领T恤", text(grid, 0, R.id.jpy_title));
		assertEquals("返5%", text(grid, 0, R.id.bili));

		// The second tab, 外套, narrows the three goods to two.
		assertEquals("外套", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		idleUntil(() -> count(grid) == 2);
		assertEquals("轻薄羽绒外套", text(grid, 0, R.id.jpy_title));
		assertEquals("摇粒绒外套", text(grid, 1, R.id.jpy_title));
	}
}
