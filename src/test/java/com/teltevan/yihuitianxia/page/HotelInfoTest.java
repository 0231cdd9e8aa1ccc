/*
 * Checks what the hotel detail screen shows for a hotel reached from the home screen's hot
 * recommendations: its name, its starting price, and its room rows with their price policies. It
 * also checks the refusal that appears when a footprint record points at a hotel id the portal
 * does not know. The second test writes that footprint to the database before launch and does not
 * log in.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.bean.HotPush;
import com.teltevan.yihuitianxia.bean.Zuji;
import com.teltevan.yihuitianxia.sqlite.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotelInfoTest extends AppTest {

	@Test
	public void hotRecommendedHotelShowsItsRoomsAndPolicies() {
		MainNavigationActivity home = logIn("test", "123456");
		final ListView hot = (ListView) home.findViewById(R.id.rmtj_q);
		idleUntil(() -> hot.getAdapter() != null);
		ListAdapter pushes = hot.getAdapter();
		// Walks the pushes until one has type "1", the hotel push; the loop stops only on a match.
		int row = 0;
		while (!"1".equals(((HotPush) pushes.getItem(row)).getType())) {
			row++;
		}
		pushes.getView(row, null, hot).performClick();
		HotelInfoActivity info = next(home, HotelInfoActivity.class);
		final ListView rooms = (ListView) info.findViewById(R.id.listview_room);
		idleUntil(() -> rooms.getAdapter() != null);

		assertEquals("北京王府井锦江饭店", text(info, R.id.hotelName));
		assertEquals("¥880起", text(info, R.id.hotelPrice));
		// The hotel has two rooms; row 1, the second one, has a single policy, and its name,
		// price, breakfast and points are read from that policy's view.
		assertEquals(2, rooms.getAdapter().getCount());
		ViewGroup policies = (ViewGroup) rooms.getAdapter().getView(1, null, rooms).findViewById(R.id.ll_container);
		assertEquals(1, policies.getChildCount());
		View policy = policies.getChildAt(0);
		assertEquals("行政套房", text(policy, R.id.name));
		assertEquals("¥1680", text(policy, R.id.rmb));
		assertEquals("双早", text(policy, R.id.han));
		assertEquals("80", text(policy, R.id.jf));
	}

	@Test
	public void hotelThePortalDoesNotKnowShowsItsRefusal() {
		Zuji zuji = new Zuji();
		zuji.setType("hotel");
		// The stored JSON names a source hotel id that the portal has no hotel for, so the detail
		// screen ends on its tishi message and shows no rooms.
		zuji.setData("{\"sourcehotelid\":\"1999\",\"sourcetype\":\"1\",\"hotelName\":\"已停业酒店\"}");
		DBManager.getInstance(RuntimeEnvironment.getApplication()).add(zuji, "liulan");

		MainNavigationActivity home = launch();
		home.findViewById(R.id.zuji_ll).performClick();
		ListView tracks = (ListView) home.findViewById(R.id.tracks);
		tracks.getAdapter().getView(0, null, tracks).performClick();
		next(home, HotelInfoActivity.class);
		idleUntil(() -> "没有找到该酒店".equals(tishi()));
	}
}
