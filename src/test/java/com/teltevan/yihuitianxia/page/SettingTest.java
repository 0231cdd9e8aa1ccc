/*
 * Tests the settings screen opened from the more tab, along with the more tab's web pages. The
 * first test writes a 2 K file into the cache directory, expects the shown size to count it,
 * clears the cache and expects the file gone. It then turns off the picture switch and expects the
 * choice in the yhtx_setting preferences and in the application's setting object. The second test
 * checks that the push switches stop and start NotificationService and that their states are kept.
 * The last test checks that an about page loads the url it was given.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.notify.NotificationService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

	static SettingActivity openSettings(MainNavigationActivity home) {
		// The settings entry sits on the more tab, so that tab is opened before sz is tapped.
		home.findViewById(R.id.more_ll).performClick();
		home.findViewById(R.id.sz).performClick();
		return next(home, SettingActivity.class);
	}

	@Test
	public void settingsShowTheCacheClearItAndKeepThePictureChoice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File cached = new File(app.getCacheDir(), "img.cache");
		FileOutputStream out = new FileOutputStream(cached);
		// 2048 bytes is the 2 K that the size check below must at least find.
		out.write(new byte[2048]);
		out.close();

		SettingActivity settings = openSettings(launch());
		TextView size = (TextView) settings.findViewById(R.id.tv_cache_size);
		// 2 K of ours, plus what the app itself has cached by now
		String shown = size.getText().toString();
		// The shown text is passed as the failure message. It has to end in K and parse to at
		// least 2.0, because the app may add more cache of its own.
		assertTrue(shown, shown.endsWith("K") && Double.parseDouble(shown.replace("K", "")) >= 2.0);
		settings.findViewById(R.id.rl_clear_cache).performClick();
		// After clearing, the size is shown in megabytes as 0.0M rather than in K.
		assertEquals("0.0M", size.getText().toString());
		assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());

		ToggleButton showPictures = (ToggleButton) settings.findViewById(R.id.toggleButton2);
		// The picture switch starts on, so the single click turns it off.
		assertTrue(showPictures.isChecked());
		showPictures.performClick();
		settings.findViewById(R.id.back).performClick();
		assertTrue(settings.isFinishing());
		// These checks run after back, so by then the off state must be in the preferences, where
		// true is the default when the key is missing.
		assertFalse(app.getSharedPreferences("yhtx_setting", Context.MODE_PRIVATE).getBoolean("showpic", true));
		assertFalse(((MyApplication) app).setting.isShowpic());
	}

	@Test
	public void pushSettingsSwitchNotificationsAndAreKept() {
		Application app = RuntimeEnvironment.getApplication();
		SettingActivity settings = openSettings(launch());
		settings.findViewById(R.id.ll_msg_notify).performClick();
		MsgNotifyActivity notify = next(settings, MsgNotifyActivity.class);
		// Each call takes one queued start intent off the list. The loop ends when none are left,
		// so the next started service read below comes from the weather switch.
		while (shadowOf(app).getNextStartedService() != null) {
			// the application started the push service; only the screen's own switches count here
		}

		ToggleButton news = (ToggleButton) notify.findViewById(R.id.new_notify);
		assertTrue(news.isChecked());
		news.performClick();
		// Turning news off stops NotificationService.
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(NotificationService.class.getName(), stopped.getComponent().getClassName());
		notify.findViewById(R.id.weather).performClick();
		// Two taps leave weather changed twice. The started service read next must be
		// NotificationService, and the stored weather value must end up true.
		notify.findViewById(R.id.weather).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

		notify.findViewById(R.id.back).performClick();
		SharedPreferences prefs = app.getSharedPreferences("yhtx_setting", Context.MODE_PRIVATE);
		assertFalse(prefs.getBoolean("newNotify", true));
		// The defaults passed here are the opposite of the expected values, so a missing key would
		// fail both checks.
		assertTrue(prefs.getBoolean("weather", false));
		assertFalse(((MyApplication) app).setting.isNewNotify());
	}

	@Test
	public void moreTabPagesShowTheirTitleAndAddress() {
		MainNavigationActivity home = launch();
		home.findViewById(R.id.more_ll).performClick();
		home.findViewById(R.id.gy).performClick();
		WebShowActivity web = next(home, WebShowActivity.class);
		assertEquals("关于我们", ((TextView) web.findViewById(R.id.title)).getText().toString());
		// The page gets its address as the url extra, and the web view must load exactly that
		// address.
		String url = web.getIntent().getStringExtra("url");
		assertTrue(url.startsWith("http"));
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		web.findViewById(R.id.back).performClick();
		assertTrue(web.isFinishing());
	}
}
