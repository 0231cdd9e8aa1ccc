/*
 * Checks what the application holds right after start: the city list, the city coordinate lookup,
 * the picture setting and the notification service started at launch.
 */
package com.teltevan.yihuitianxia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.teltevan.yihuitianxia.notify.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest extends AppTest {

	@Test
	public void startsWithCitiesCoordinatesAndSettings() {
		MyApplication ap = (MyApplication) RuntimeEnvironment.getApplication();
		// Index 0 holds the current-location entry, so the first real city, 北京, sits at index 1.
		assertEquals("当前位置", ap.citys.get(0).getName());
		assertEquals("北京", ap.citys.get(1).getName());
		assertEquals("53", ap.citys.get(1).getId());
		assertEquals("B", ap.citys.get(1).getFenlei());
		assertArrayEquals(new String[] { "31.230", "121.474" }, MyApplication.citypy.getCityLatLng("上海"));
		// 成都 has no coordinates in the lookup table, so getCityLatLng returns null for it rather
		// than an empty pair.
		assertNull(MyApplication.citypy.getCityLatLng("成都"));
		assertTrue(ap.setting.isShowpic());
		// 推送默认开启
		assertEquals(NotificationService.class.getName(),
				shadowOf(ap).getNextStartedService().getComponent().getClassName());
	}
}
