/*
 * Exercises the member's saved guests. The first test adds, edits and deletes one guest reached
 * through the VIP settings. The others cover the add form's refusals, the room guest picker's
 * limit of two per room, and the contact picker. For the contact picker, PhoneBook is registered
 * under the contacts authority so the picker's query reads its one row. After each change the test
 * calls reload with the list screen's onResume and the expected row count before checking rows.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PassengerTest extends AppTest {

	@Test
	public void memberAddsChangesAndDeletesAGuest() {
		// This member starts with no guests, so the list is empty until one is added.
		MainNavigationActivity home = logIn("guest1", "123456");
		home.findViewById(R.id.head_l).performClick();
		VipSettingActivity vip = next(home, VipSettingActivity.class);
		vip.findViewById(R.id.vip_lxr).performClick();
		ManagePassengerActivity manage = next(vip, ManagePassengerActivity.class);
		ListView list = (ListView) manage.findViewById(R.id.passenger_list);
		idleUntil(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());

		manage.findViewById(R.id.add_msg).performClick();
		AddPassengerActivity add = next(manage, AddPassengerActivity.class);
		((EditText) add.findViewById(R.id.name)).setText("李雷");
		((Spinner) add.findViewById(R.id.type)).setSelection(1);
		((EditText) add.findViewById(R.id.haoma)).setText("S2024001");
		add.findViewById(R.id.save).performClick();
		idleUntil(() -> add.isFinishing());
		// The save finishes the add screen; the list is then reloaded and expected to hold one
		// row.
		View row = reload(manage::onResume, list, 1);
		assertEquals("李雷", text(row, R.id.name));
		// Spinner position 1 chosen on the add screen is shown as the student card type.
		assertEquals("学生证", text(row, R.id.card));
		assertEquals("S2024001", text(row, R.id.card_no));

		// 修改: 证件类型保持, 设为默认
		list.performItemClick(row, 0, 0);
		EditPassengerActivity edit = next(manage, EditPassengerActivity.class);
		assertEquals("学生证", ((Spinner) edit.findViewById(R.id.type)).getSelectedItem());
		// The default option is shown while the guest is not yet the default; once it is, the
		// delete pass expects it hidden.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.checkl).getVisibility());
		((EditText) edit.findViewById(R.id.haoma)).setText("S2024002");
		((CheckBox) edit.findViewById(R.id.moren)).setChecked(true);
		edit.findViewById(R.id.save).performClick();
		idleUntil(() -> edit.isFinishing());
		row = reload(manage::onResume, list, 1);
		// A default guest's name gains the "(默认)" suffix in the list.
		assertEquals("李雷(默认)", text(row, R.id.name));
		assertEquals("学生证", text(row, R.id.card));
		assertEquals("S2024002", text(row, R.id.card_no));

		// 删除, 先确认
		list.performItemClick(row, 0, 0);
		EditPassengerActivity del = next(manage, EditPassengerActivity.class);
		assertEquals(View.GONE, del.findViewById(R.id.checkl).getVisibility());
		del.findViewById(R.id.delete_02).performClick();
		// Delete asks for confirmation first, and only the dialog's ok ends the edit screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		idleUntil(() -> del.isFinishing());
		// After the delete the list is reloaded and expected to be empty again.
		reload(manage::onResume, list, 0);
	}

	@Test
	public void badGuestsAreRefused() {
		// guest2 has one guest in the seed: 韩梅梅, 110101199001011234
		MainNavigationActivity home = logIn("guest2", "123456");
		home.findViewById(R.id.head_l).performClick();
		VipSettingActivity vip = next(home, VipSettingActivity.class);
		vip.findViewById(R.id.vip_lxr).performClick();
		ManagePassengerActivity manage = next(vip, ManagePassengerActivity.class);
		manage.findViewById(R.id.add_msg).performClick();
		AddPassengerActivity add = next(manage, AddPassengerActivity.class);
		add.findViewById(R.id.save).performClick();
		// An empty form is refused on the device.
		assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.name)).setText("Li Lei");
		((EditText) add.findViewById(R.id.haoma)).setText("110101199001011234");
		add.findViewById(R.id.save).performClick();
		// A name in Latin letters is refused on the device before the ID number is checked.
		assertEquals("只支持中文名字", ShadowToast.getTextOfLatestToast());
		// 同一证件号码已是该会员的入住人
		((EditText) add.findViewById(R.id.name)).setText("李雷");
		add.findViewById(R.id.save).performClick();
		// The duplicate ID is refused by the portal, which answers in the tishi hint rather than a
		// toast.
		idleUntil(() -> "更新失败".equals(tishi()));
		// The refused guest was not added, so the seeded guest is the only row.
		reload(manage::onResume, (ListView) manage.findViewById(R.id.passenger_list), 1);
	}

	@Test
	public void guestsArePickedForARoomTheWayHotelPersonAsksForThem() {
		// guest3 has three guests in the seed: 甲一, 乙二, 丙三
		logIn("guest3", "123456");
		// The picker is built directly with an explicit intent instead of being reached through a
		// hotel booking.
		ChangYongAddressActivity pick = Robolectric.buildActivity(ChangYongAddressActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChangYongAddressActivity.class)).setup().get();
		ListView list = (ListView) pick.findViewById(R.id.passenger_list);
		idleUntil(() -> list.getAdapter() != null);
		pick.findViewById(R.id.sure).performClick();
		// Confirming with nobody picked is refused.
		assertEquals("请选择入住人", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 3; i++) {
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		}
		// Three taps are made, but the third is refused, so only the first two stay picked.
		assertEquals("每间房最多选择两位入住人", ShadowToast.getTextOfLatestToast());
		pick.findViewById(R.id.sure).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		// The result lists the picked names in the order they were tapped.
		assertEquals(Arrays.asList("甲一", "乙二"), shadowOf(pick).getResultIntent().getStringArrayListExtra("data"));
	}

	/** The phone book, as the system's contact picker hands a chosen number back. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			// Reports success so the provider is ready for queries.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's projection while the row is always a name then a
			// number, so the caller must ask for two columns in that order.
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { "王五", "139 0013-9000" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Type lookups, inserts, deletes and updates return null or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void contactPickedFromThePhoneBookIsReturnedAsNameAndPhone() {
		// The provider is registered before the activity is built because the activity starts its
		// pick as soon as it is created.
		Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		Intent picker = shadowOf(contacts).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		shadowOf(contacts).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
		assertTrue(contacts.isFinishing());
		// The screen finishes with result code 2.
		assertEquals(2, shadowOf(contacts).getResultCode());
		Intent result = shadowOf(contacts).getResultIntent();
		assertEquals("王五", result.getStringExtra("ren"));
		// The spaces and dash are stripped from the number: "139 0013-9000" becomes "13900139000".
		assertEquals("13900139000", result.getStringExtra("phone"));
		assertEquals("13900139000", result.getBundleExtra("userphone").getString("phone"));
	}

}
