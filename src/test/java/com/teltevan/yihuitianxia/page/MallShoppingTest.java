/*
 * Robolectric tests that carry a member from a shop or goods screen to the page where shopping
 * happens, including the Taobao order-number binding that can come first. The helpers chain
 * together. openMall or a home tile reaches a screen, openShop or firstItemOf taps an item, and
 * bindingPopup and bind fill in the popup. openedPage then waits for the started activity and
 * reads its WebView address. Binding results and tap records are checked across several screens
 * and through portal.Store and DBManager.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.dialog.BookLoginDialog;
import com.teltevan.yihuitianxia.dialog.MallBookLoginDialog;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.Store;

/** A shop's page and going shopping there, the Taobao order binding, and a brand product's tap. */
@RunWith(RobolectricTestRunner.class)
public class MallShoppingTest extends AppTest {

	/** As idleUntil, while the main looper's clock runs on (the jump popup steps every 600 ms). */
	static void runUntil(Condition done) {
		idleUntil(() -> {
			// Each poll advances the main looper by 200 ms before checking, so one 600 ms popup
			// step is passed after three polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return done.holds();
		});
	}

	static PopupWindow popup() {
		// Returns null before any popup has been shown; callers ask again on every poll because a
		// newer popup can take its place.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The Taobao binding popup (pop_mall), once shown. */
	static View bindingPopup() {
		// The edit-field check tells the binding popup apart from any other popup that happens to
		// be the latest.
		runUntil(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.edit) != null);
		return popup().getContentView();
	}

	static void bind(View popup, String number) {
		((EditText) popup.findViewById(R.id.edit)).setText(number);
		// rl_01 submits the number; bind does not wait, so callers check the toast or the opened
		// page themselves.
		popup.findViewById(R.id.rl_01).performClick();
	}

	/** The page that `from` opened once its jump popup ran; the address its web view was given. */
	static String openedPage(Activity from, Class<? extends Activity> type) {
		// peek leaves the intent queued, so next can still take it once it exists.
		runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Activity page = next(from, type);
		return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	/** The shop page of the mall grid's item, once its own page has loaded. */
	static SCXQAct openShop(MallRebateActivity mall, int position) {
		GridView grid = MallRebateTest.grid(mall);
		// The row at position serves as the clicked view, and the same number serves as both
		// position and id.
		grid.performItemClick(row(grid, position), position, position);
		SCXQAct shop = next(mall, SCXQAct.class);
		WebView page = (WebView) shop.findViewById(R.id.webview);
		// Waiting for any loaded address means the shop page has reached its own load before the
		// caller taps its order button.
		idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
		return shop;
	}

	static <T extends Activity> T firstItemOf(Activity screen, int listId, Class<T> opens) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(row(list, 0), 0, 0);
		// With a null type nothing is taken from the started-activity queue, so the caller can
		// check it later or find it empty.
		return opens == null ? null : next(screen, opens);
	}

	/** The first brand's goods screen, from the home's 积分乐 tile. */
	static JflGoodsActivity firstBrand(MainNavigationActivity home) {
		home.findViewById(R.id.xinban_jfl).performClick();
		GoodsRebateActivity brands = next(home, GoodsRebateActivity.class);
		return firstItemOf(brands, R.id.goods_jfl, JflGoodsActivity.class);
	}

	/** The first 聚便宜 product tapped, from the home's tile. */
	static GoodsRebateActivity tapFirstBargain(MainNavigationActivity home) {
		home.findViewById(R.id.xinban_jpy).performClick();
		GoodsRebateActivity goods = next(home, GoodsRebateActivity.class);
		// Taps without taking any started activity, so openedPage, or the null checks in the
		// logged-out test, can still see the queue.
		firstItemOf(goods, R.id.goods_jpy, null);
		return goods;
	}

	@Test
	public void goingShoppingOpensTheShopsPageAsTheCodeChooses() {
		MallRebateActivity mall = MallRebateTest.openMall(logIn("test", "123456"));
		// 京东：先向 gethtml5url.do 要返利链接，在 WebShowActivity 打开
		SCXQAct jd = openShop(mall, 0);
		jd.findViewById(R.id.xiadan).performClick();
		// The 4001 in the link matches the shop whose page address MallRebateTest checks.
		assertEquals("http://union.jd.example/4001", openedPage(jd, WebShowActivity.class));

		// 唯品会：html5 填上会员号，在 WebShowActivity2 打开
		RadioGroup tabs = (RadioGroup) mall.findViewById(R.id.radioGroup);
		tabs.getChildAt(2).performClick();
		idleUntil(() -> MallRebateTest.grid(mall).getAdapter().getCount() == 1);
		SCXQAct vip = openShop(mall, 0);
		vip.findViewById(R.id.xiadan).performClick();
		assertEquals("http://m.vip.com/?uid=10001", openedPage(vip, WebShowActivity2.class));
	}

	@Test
	public void aTaobaoOrderBoundInOnePlaceCountsInEveryPlace() {
		MainNavigationActivity home = launch();
		MallRebateActivity mall = MallRebateTest.openMall(home);
		GridView grid = MallRebateTest.grid(mall);
		grid.performItemClick(row(grid, 1), 1, 1);
		// Logs in through the mall's own dialog as taobao1, not through logIn.
		MallBookLoginDialog login = (MallBookLoginDialog) ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.edit_login)).setText("taobao1");
		((EditText) login.findViewById(R.id.edit_psd)).setText("123456");
		login.findViewById(R.id.button_login).performClick();
		// That login completes asynchronously; the wait ends once the application's static flag is
		// set.
		idleUntil(() -> MyApplication.isLogin);

		SCXQAct taobao = openShop(mall, 1);
		assertEquals("淘宝返利", text(taobao, R.id.title));
		taobao.findViewById(R.id.xiadan).performClick();
		// Taobao asks for the binding first; once 1234 is bound, WebShowActivity2 opens with this
		// member's id 10401 in the link.
		bind(bindingPopup(), "1234");
		assertEquals("http://m.taobao.com/?uid=10401", openedPage(taobao, WebShowActivity2.class));

		// 同一会员在聚便宜和积分乐直接去购物，不再要绑定
		GoodsRebateActivity goods = tapFirstBargain(home);
		// No bind call is made here: had a binding popup appeared instead, no activity would start
		// and openedPage would not return.
		assertEquals("http://item.example/6001", openedPage(goods, WebShowActivity.class));
		JflGoodsActivity brand = firstBrand(home);
		firstItemOf(brand, R.id.goods_jfl_xinban, null);
		assertEquals("http://item.example/6001", openedPage(brand, WebShowActivity.class));
	}

	@Test
	public void aBrandProductsTapIsRecordedAndItsPageOpens() {
		JflGoodsActivity brand = firstBrand(logIn("taobao2", "123456"));
		firstItemOf(brand, R.id.goods_jfl_xinban, null);
		View binding = bindingPopup();
		// 绑定要淘宝订单号的后四位
		bind(binding, "");
		assertEquals("请输入正确订单号", ShadowToast.getTextOfLatestToast());
		bind(binding, "12");
		assertEquals("请输入淘宝后四位订单号", ShadowToast.getTextOfLatestToast());
		bind(binding, "12ab");
		idleUntil(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()));
		bind(binding, "5678");
		assertEquals("http://item.example/6001", openedPage(brand, WebShowActivity.class));

		// One history record for this member holds the tapped product's id and address.
		List<JsonObject> taps = Store.get().findAll("history", "userName", "会员taobao2");
		assertEquals(1, taps.size());
		assertEquals("6001", Store.str(taps.get(0), "proId"));
		assertEquals("http://item.example/6001", Store.str(taps.get(0), "comUrl"));
	}

	@Test
	public void theTappedBargainIsTheOneOpenedAndKept() {
		MainNavigationActivity home = logIn("shopper", "123456");
		home.findViewById(R.id.xinban_jpy).performClick();
		GoodsRebateActivity goods = next(home, GoodsRebateActivity.class);
		GridView grid = (GridView) goods.findViewById(R.id.goods_jpy);
		// Waits for at least two items so that position 1 exists.
		idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
		grid.performItemClick(row(grid, 1), 1, 1);
		// The first tap only brings up the binding; after the 绑定成功 toast the same item is tapped
		// again to go shopping.
		bind(bindingPopup(), "4321");
		idleUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
		grid.performItemClick(row(grid, 1), 1, 1);
		assertEquals("http://item.example/6002", openedPage(goods, WebShowActivity.class));
		// The last footprint in the query result must be the tapped second product, not the first
		// one.
		List<Zuji> seen = DBManager.query(2);
		assertTrue(seen.get(seen.size() - 1).getData().contains("轻薄羽绒外套"));

		// 蓝牙耳机 has no mobile page
		((RadioGroup) goods.findViewById(R.id.radioGroup)).getChildAt(2).performClick();
		// Tab 2 holds four goods; the first has no mobile page, so tapping it ends in a toast and
		// starts nothing.
		idleUntil(() -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(row(grid, 0), 0, 0);
		runUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("本商品请到网站"));
		assertNull(shadowOf(goods).getNextStartedActivity());
	}

	@Test
	public void loggedOutTheGoodsAskToLogInFirst() {
		MainNavigationActivity home = launch();
		GoodsRebateActivity goods = tapFirstBargain(home);
		assertTrue(ShadowDialog.getLatestDialog() instanceof BookLoginDialog);
		JflGoodsActivity brand = firstBrand(home);
		// Reset so the second check cannot pass on the dialog left by the bargain tap.
		ShadowDialog.reset();
		firstItemOf(brand, R.id.goods_jfl_xinban, null);
		assertTrue(ShadowDialog.getLatestDialog() instanceof BookLoginDialog);
		// Neither refused tap may leave an activity waiting to start.
		assertNull(shadowOf(goods).getNextStartedActivity());
		assertNull(shadowOf(brand).getNextStartedActivity());
	}
}
