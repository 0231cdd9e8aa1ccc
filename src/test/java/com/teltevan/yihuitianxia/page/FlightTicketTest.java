/*
 * Drives the flight search form: default cities and today's date, choosing the arrival city from
 * FlightCityActivity, picking a date in the calendar dialog, swapping cities, and the web page the
 * query opens. withText finds calendar cells by their label, and flightUrl rebuilds the expected
 * address so it can be compared with what the WebView loaded.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sortlistview.FlightCityActivity;
import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.bean.City;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlightTicketTest extends AppTest {

	/** The first TextView under v showing exactly this text. */
	static View withText(View v, String text) {
		// A depth-first search in child order that returns null when nothing matches, so a missing
		// label fails with a NullPointerException at the caller's performClick.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static FlightTicketActivity openFlights(MainNavigationActivity home) {
		home.findViewById(R.id.flight).performClick();
		return next(home, FlightTicketActivity.class);
	}

	/** The flight site's address that the query opens, as the form builds it (lower case). */
	static String flightUrl(String from, String to, String date, String uid) {
		// from, to and date go into the percent-encoded inner address, and the whole string is
		// lowercased, so airport codes such as PEK become pek; an empty uid leaves the string
		// ending in uid%3d.
		return ("http://flight.example/go?url=http%3A%2F%2Fflight.example%2Fsearch%3Ffrom%3D" + from + "%26to%3D" + to
				+ "%26date%3D" + date + "&refid%3DYOUR_REF_ID%26uid%3D" + uid).toLowerCase();
	}

	@Test
	public void pickCityAndDateThenQueryOpensTheFlightSite() {
		FlightTicketActivity form = openFlights(launch());
		assertEquals("北京", text(form, R.id.from));
		assertEquals("上海虹桥", text(form, R.id.to));
		assertEquals(new SimpleDateFormat("MM月dd日").format(new java.util.Date()), text(form, R.id.time));

		// 到达城市：城市表里选广州
		form.findViewById(R.id.to).performClick();
		// The city list is started for a result. The test builds that activity itself from the
		// recorded intent and later hands its result back with receiveResult, because the two
		// screens are not linked automatically here.
		ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(FlightCityActivity.class.getName(), started.intent.getComponent().getClassName());
		FlightCityActivity cities = Robolectric.buildActivity(FlightCityActivity.class, started.intent).setup().get();
		ListView list = (ListView) cities.findViewById(R.id.city_list);
		int guangzhou = 0;
		// Scans adapter positions until 广州 is found; if the name were absent, the scan would run
		// past the adapter's end.
		while (!"广州".equals(((City) list.getAdapter().getItem(guangzhou)).getName())) {
			guangzhou++;
		}
		list.performItemClick(list.getAdapter().getView(guangzhou, null, list), guangzhou, 0);
		assertTrue(cities.isFinishing());
		shadowOf(form).receiveResult(started.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("广州", text(form, R.id.to));

		// 日期：下个月 15 日
		form.findViewById(R.id.time).performClick();
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// ‹ and › move the calendar by one month. Here it moves forward before 15 is tapped, and
		// the expected date is built the same way with Calendar.add and DAY_OF_MONTH 15.
		withText(picker, "›").performClick();
		withText(picker, "15").performClick();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, 1);
		day.set(Calendar.DAY_OF_MONTH, 15);
		assertEquals(new SimpleDateFormat("MM月dd日").format(day.getTime()), text(form, R.id.time));
		String[] week = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the week
		// array, which starts with 周日.
		assertEquals(week[day.get(Calendar.DAY_OF_WEEK) - 1], text(form, R.id.jintian));

		// 未登录也能查询，uid 为空
		form.findViewById(R.id.quary).performClick();
		WebShowActivity web = next(form, WebShowActivity.class);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		// Not logged in, so uid is empty; 北京 and 广州 go into the query as PEK and CAN.
		assertEquals(flightUrl("PEK", "CAN", date, ""),
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void swappedCitiesAndTheMembersIdGoIntoTheQuery() {
		FlightTicketActivity form = openFlights(logIn("test", "123456"));
		form.findViewById(R.id.change).performClick();
		assertEquals("上海虹桥", text(form, R.id.from));
		assertEquals("北京", text(form, R.id.to));
		// 上个月 15 日已过，查询仍用今天
		form.findViewById(R.id.time).performClick();
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Going back one month makes the 15th earlier than today in every case, so the form
		// refuses it and keeps today's date, which the query below uses.
		withText(picker, "‹").performClick();
		withText(picker, "15").performClick();
		assertEquals("选择的日期不能小于今天", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.quary).performClick();
		WebShowActivity web = next(form, WebShowActivity.class);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		// The swap put 上海虹桥 first, so from is SHA and to is PEK; logged in as test, the uid is
		// 10001.
		assertEquals(flightUrl("SHA", "PEK", today, "10001"),
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void flightRebatePageOpensAndGoesBack() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.xinban_flight).performClick();
		FlyZhflActivity page = next(home, FlyZhflActivity.class);
		assertEquals(View.VISIBLE, page.findViewById(R.id.zhfl_cjr).getVisibility());
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
	}
}
