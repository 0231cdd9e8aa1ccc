/*
 * Walks the member's order overview, checking its per-category counts and that each row opens its
 * own order list. It then drives the in-store purchase claim from an empty submit, through a date
 * pick and two photo picks, to a successful send. loaded waits until a list's adapter is set.
 * pickPhoto writes a small file and registers a PhotoCursor for a content URI that points at it.
 * It then answers the screen's pick request with that URI, so the screen resolves the URI to the
 * file's path.
 */
package com.teltevan.yihuitianxia.page;

import static com.teltevan.yihuitianxia.page.MemberCentreTest.openFromMe;
import static com.teltevan.yihuitianxia.page.MemberCentreTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrinix.fanlibao.R;
import com.ralrinix.fanlibao.wxapi.WXEntryActivity;
import com.teltevan.yihuitianxia.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The order overview, its five order lists, and the in-store purchase claim. */
@RunWith(RobolectricTestRunner.class)
public class MemberOrdersTest extends AppTest {

	/**
	 * Lists are filled after the screen opens, so callers get the list only once its adapter is
	 * set.
	 */
	static ListView loaded(Activity screen, int listId) {
		final ListView list = (ListView) screen.findViewById(listId);
		idleUntil(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void overviewCountsTheOrdersAndEachRowOpensItsList() {
		final FlbMyOrderActivity overview = openFromMe(logIn("test", "123456"), R.id.wddd, FlbMyOrderActivity.class);
		// The hotel count is waited for because it loads after the overview opens; flights and
		// dining are then expected to be zero.
		idleUntil(() -> "1".equals(text(overview, R.id.jdn)));
		assertEquals("0", text(overview, R.id.fdn));
		assertEquals("0", text(overview, R.id.cdn));

		overview.findViewById(R.id.jddd).performClick();
		HotelOrderActivity hotel = next(overview, HotelOrderActivity.class);
		// The overview passes its hotel count to the list screen in the "num" extra.
		assertEquals(1, hotel.getIntent().getIntExtra("num", 0));
		ListView hotels = loaded(hotel, R.id.hotel_order_list);
		assertEquals(1, rows(hotels));
		assertEquals("北京王府井锦江饭店", text(row(hotels, 0), R.id.order_hotel_name));
		assertEquals("已成交", text(row(hotels, 0), R.id.hotel_order_state));

		overview.findViewById(R.id.jpdd).performClick();
		assertEquals(0, rows(loaded(next(overview, FlyOrderActivity.class), R.id.list)));
		overview.findViewById(R.id.cydd).performClick();
		assertEquals(0, rows(loaded(next(overview, EatOrderActivity.class), R.id.list)));
		overview.findViewById(R.id.tgdd).performClick();
		assertEquals(0, rows(loaded(next(overview, TuanGouOrderActivity.class), R.id.list)));
		overview.findViewById(R.id.spdd).performClick();
		// Goods orders open WXEntryActivity, whose list uses its own view id.
		assertEquals(0, rows(loaded(next(overview, WXEntryActivity.class), R.id.goods_order_list)));
	}

	/** The gallery's answer for a picked photo: its file path in MediaStore's DATA column. */
	static class PhotoCursor extends BaseCursor {
		/**
		 * Returned for every getString call, whatever column is asked for.
		 */
		final String path;

		PhotoCursor(String path) {
			this.path = path;
		}

		@Override
		public boolean moveToFirst() {
			// Always reports a row, so the reader goes on to fetch the path.
			return true;
		}

		@Override
		public int getColumnIndex(String column) {
			// Every column name maps to index 0, so looking up the DATA column lands on the path.
			return 0;
		}

		@Override
		public String getString(int column) {
			return path;
		}

		/**
		 * Holds nothing, so closing does nothing.
		 */
		@Override
		public void close() {
		}
	}

	/**
	 * The cursor must be registered before the click, because the screen queries the URI only
	 * after the result arrives.
	 */
	static void pickPhoto(CounterCheckActivity check, int addButton, String name) throws Exception {
		File photo = File.createTempFile(name, ".png");
		// Writes a few bytes so the file exists and is not empty when the screen reads it.
		Files.write(photo.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 });
		Uri uri = Uri.parse("content://gallery.test/images/" + name);
		shadowOf(check.getContentResolver()).setCursor(uri, new PhotoCursor(photo.getPath()));
		check.findViewById(addButton).performClick();
		// The add button must start a pick request; that same intent is answered with RESULT_OK
		// and the URI.
		Intent pick = shadowOf(check).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(check).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
	}

	@Test
	public void counterCheckSendsTheClaimWithBothPhotos() throws Exception {
		FlbMyOrderActivity overview = openFromMe(logIn("test", "123456"), R.id.wddd, FlbMyOrderActivity.class);
		overview.findViewById(R.id.xiadan).performClick();
		DingDanAct dingdan = next(overview, DingDanAct.class);
		dingdan.findViewById(R.id.genzhong).performClick();
		final CounterCheckActivity check = next(dingdan, CounterCheckActivity.class);

		((EditText) check.findViewById(R.id.et_order_no)).setText("TB20240601");
		((EditText) check.findViewById(R.id.et_total_price)).setText("128.50");
		check.findViewById(R.id.tv_commit).performClick();
		// With no date and no photos, the form refuses and names images and fields together.
		assertEquals("图片或者表单不能为空", ShadowToast.getTextOfLatestToast());

		check.findViewById(R.id.tv_create_time).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		wheel.findViewById(R.id.tv_confirm).performClick();
		// Confirming the date wheel fills the field as a date and a time separated by two spaces.
		assertTrue(text(check, R.id.tv_create_time).matches("\\d{4}-\\d{2}-\\d{2}  \\d{2}:\\d{2}:\\d{2}"));

		// External storage is reported as mounted before the photos are picked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pickPhoto(check, R.id.tv_store_add, "store");
		pickPhoto(check, R.id.tv_order_add, "receipt");
		check.findViewById(R.id.tv_commit).performClick();
		// The screen closes itself after the claim is sent, so the test waits for that before
		// checking the toast.
		idleUntil(() -> check.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}
}
