/*
 * Exercises a member's saved addresses: adding, editing and deleting them through the VIP settings
 * screens, picking one from ChangYongDiZhiActivity for a prepaid hotel invoice, and the messages
 * shown when the list request is refused or the form is incomplete. Each test logs in as its own
 * seeded member, so the address lists do not affect one another.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTest {

	@Test
	public void memberAddsChangesAndDeletesAnAddress() {
		MainNavigationActivity home = logIn("address1", "123456");
		home.findViewById(R.id.head_l).performClick();
		VipSettingActivity vip = next(home, VipSettingActivity.class);
		vip.findViewById(R.id.vip_address).performClick();
		ManageAddressActivity manage = next(vip, ManageAddressActivity.class);
		ListView list = (ListView) manage.findViewById(R.id.add_list);
		idleUntil(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());

		manage.findViewById(R.id.add_address).performClick();
		AddAddressActivity add = next(manage, AddAddressActivity.class);
		((EditText) add.findViewById(R.id.receiver)).setText("张三");
		((Spinner) add.findViewById(R.id.province_spinner)).setSelection(1);
		// Spinner selection callbacks run on a later pass of the main looper, so the looper is
		// idled to let the province choice fill the dependent spinners before the county is set.
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) add.findViewById(R.id.county_spinner)).setSelection(1);
		((EditText) add.findViewById(R.id.address_detail)).setText("漕溪北路1号");
		((EditText) add.findViewById(R.id.youbian)).setText("200030");
		((CheckBox) add.findViewById(R.id.moren)).setChecked(true);
		add.findViewById(R.id.save).performClick();
		idleUntil(() -> add.isFinishing());
		// The list is refreshed through onResume, the same path taken when the add screen closes,
		// and exactly one row is expected.
		View row = reload(manage::onResume, list, 1);
		assertEquals("张三", text(row, R.id.name));
		// The address column joins province, city and county; (默认) is appended only while the
		// default box is checked, which the edit below confirms by unchecking it.
		assertEquals("上海市上海市徐汇区(默认)", text(row, R.id.add));
		assertEquals("漕溪北路1号", text(row, R.id.add_detail));

		// 修改: 详情 (detailaddress) 填入表单, 保存 (updateaddress)
		list.performItemClick(row, 0, 0);
		EditAddressActivity edit = next(manage, EditAddressActivity.class);
		// The edit screen fills its form from a detail request, so the test waits for the receiver
		// name to appear before reading the other fields.
		idleUntil(() -> "张三".equals(text(edit, R.id.receiver)));
		assertEquals("徐汇区", ((Spinner) edit.findViewById(R.id.county_spinner)).getSelectedItem());
		assertEquals("200030", text(edit, R.id.youbian));
		((EditText) edit.findViewById(R.id.address_detail)).setText("漕溪北路2号");
		((CheckBox) edit.findViewById(R.id.moren)).setChecked(false);
		edit.findViewById(R.id.save).performClick();
		idleUntil(() -> edit.isFinishing());
		row = reload(manage::onResume, list, 1);
		assertEquals("上海市上海市徐汇区", text(row, R.id.add));
		assertEquals("漕溪北路2号", text(row, R.id.add_detail));

		// 删除 (deleteaddress), 先确认
		list.performItemClick(row, 0, 0);
		EditAddressActivity del = next(manage, EditAddressActivity.class);
		idleUntil(() -> "张三".equals(text(del, R.id.receiver)));
		del.findViewById(R.id.delete_01).performClick();
		// Deleting first asks for confirmation in a dialog; only that dialog's ok button sends the
		// delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		idleUntil(() -> del.isFinishing());
		// An empty list after the refresh confirms the server dropped the address.
		reload(manage::onResume, list, 0);
	}

	@Test
	public void invoiceAddressIsPickedTheWayHotelYuFuAsksForIt() {
		// address2 has one address in the seed: 李四, 建国路1号
		logIn("address2", "123456");
		// With point set to -1, the picker hides its add button and a tapped row ends the screen
		// with RESULT_OK instead of opening the address for editing.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangYongDiZhiActivity.class).putExtra("point", -1);
		ChangYongDiZhiActivity pick = Robolectric.buildActivity(ChangYongDiZhiActivity.class, intent).setup().get();
		assertEquals(View.INVISIBLE, pick.findViewById(R.id.add_address).getVisibility());
		ListView list = (ListView) pick.findViewById(R.id.add_list);
		idleUntil(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(pick.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		Intent result = shadowOf(pick).getResultIntent();
		Address chosen = (Address) result.getSerializableExtra("data");
		assertEquals("李四", chosen.getRecipient());
		assertEquals("建国路1号", chosen.getAddress());
		// point comes back as 0, not the -1 that was passed in, after row 0 was tapped.
		assertEquals(0, result.getIntExtra("point", -1));
	}

	@Test
	public void incompleteAddressAndRefusedListAreShown() {
		MainNavigationActivity home = logIn("address3", "123456");
		home.findViewById(R.id.head_l).performClick();
		VipSettingActivity vip = next(home, VipSettingActivity.class);
		// The token is replaced after login, so the address list request is refused and the screen
		// shows its failure text, read through tishi.
		MyApplication.token = "expired";
		vip.findViewById(R.id.vip_address).performClick();
		ManageAddressActivity manage = next(vip, ManageAddressActivity.class);
		idleUntil(() -> "获取常用地址信息失败".equals(tishi()));

		manage.findViewById(R.id.add_address).performClick();
		AddAddressActivity add = next(manage, AddAddressActivity.class);
		((EditText) add.findViewById(R.id.receiver)).setText("张三");
		// Only the receiver is filled, so saving is refused locally and the screen stays open.
		add.findViewById(R.id.save).performClick();
		assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}
}
