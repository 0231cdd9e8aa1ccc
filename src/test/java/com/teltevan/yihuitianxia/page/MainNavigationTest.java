/*
 * Robolectric tests of the home activity: its tab pages, home feeds, footprints page, Me tab and
 * More page, each started through the inherited launch helper. Tab clicks change which page view
 * is visible. Clicks that leave the screen are checked by the class name of the next started
 * intent, which the opened helper reads. Lists filled from replies are waited on with idleUntil
 * before their counts and texts are read. The footprints test seeds DBManager before launching, so
 * the page has a record to show.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest extends AppTest {

	/**
	 * Clicks the view and returns the component class of the intent it started.
	 * getNextStartedActivity removes that intent from the queue, so a later call sees the next
	 * one, and a click that starts nothing makes this fail on a null intent.
	 */
	static String opened(MainNavigationActivity home, int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherOpensHomeAndTabsSwitchPages() {
		MainNavigationActivity home = launch();
		assertEquals(View.VISIBLE, home.findViewById(R.id.homepage).getVisibility());
		// Switching to More must hide the home page as well as show the new one.
		home.findViewById(R.id.more_ll).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.morepage).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.homepage).getVisibility());
		home.findViewById(R.id.zhuanti_ll).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.zhuantipage).getVisibility());
	}

	@Test
	public void homeShowsAdsHotRecommendationsAndCountdowns() {
		final MainNavigationActivity home = launch();
		final ListView rmtj = (ListView) home.findViewById(R.id.rmtj_q);
		final ListView xianshi = (ListView) home.findViewById(R.id.xianshi);
		// The three adapters arrive independently, so the wait requires every one before any count
		// is read.
		idleUntil(() -> rmtj.getAdapter() != null && xianshi.getAdapter() != null
				&& ((android.support.v4.view.ViewPager) home.findViewById(R.id.ad)).getAdapter() != null);
		assertEquals(3, rmtj.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so the first entry's name can be
		// read without laying out the list.
		View row = rmtj.getAdapter().getView(0, null, rmtj);
		assertEquals("北京王府井锦江饭店", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals(2, xianshi.getAdapter().getCount());
		View special = xianshi.getAdapter().getView(0, null, xianshi);
		assertEquals("限时秒杀 保温杯", ((TextView) special.findViewById(R.id.two_two_title)).getText().toString());
		// 广告页与指示点
		assertEquals(3, ((android.widget.LinearLayout) home.findViewById(R.id.lin_q)).getChildCount());
	}

	@Test
	public void footprintsListWhatWasBrowsedAndReopenIt() {
		Zuji zuji = new Zuji();
		zuji.setType("restaurant");
		zuji.setData("{\"restaurantid\":\"2001\",\"restaurantName\":\"全聚德(前门店)\",\"avgSpendMin\":\"120\"}");
		// Seeded under the "liulan" key before launch, so the footprints list already holds this
		// one restaurant visit when its tab opens.
		DBManager.getInstance(RuntimeEnvironment.getApplication()).add(zuji, "liulan");

		MainNavigationActivity home = launch();
		home.findViewById(R.id.zuji_ll).performClick();
		ListView tracks = (ListView) home.findViewById(R.id.tracks);
		assertEquals(1, tracks.getAdapter().getCount());
		View row = tracks.getAdapter().getView(0, null, tracks);
		assertEquals("全聚德(前门店)", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// A record of type restaurant reopens in RestaurantInfoActivity.
		row.performClick();
		assertEquals(RestaurantInfoActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// After the yuding view is clicked, the list's adapter reports no rows.
		home.findViewById(R.id.yuding).performClick();
		assertEquals(0, tracks.getAdapter().getCount());
	}

	@Test
	public void meLeadsToLoginWhenLoggedOut() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.fanlibao_ll).performClick();
		assertEquals("登录/注册", ((TextView) home.findViewById(R.id.username)).getText().toString());
		assertEquals(LoginActivity.class.getName(), opened(home, R.id.wddd));
		assertTrue(!MyApplication.isLogin);
	}

	@Test
	public void moreOpensSettingsPagesAndChecksTheVersion() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.more_ll).performClick();
		assertEquals(SettingActivity.class.getName(), opened(home, R.id.sz));
		home.findViewById(R.id.cjwt).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
		// The FAQ row opens WebShowActivity with the question page address in its url extra.
		assertEquals("http://www.site.example/html5/app/question.jsp", web.getStringExtra("url"));
		home.findViewById(R.id.update).performClick();
		// The version check answers asynchronously; the test passes only once the up-to-date toast
		// appears.
		idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}
}
