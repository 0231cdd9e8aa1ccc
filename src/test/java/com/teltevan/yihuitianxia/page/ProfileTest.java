/*
 * Covers editing a member's profile in two places. One is the VIP settings form; the other is the
 * older profile screens reached from the member centre, where the birthday comes from a wheel date
 * picker driven with slow touch drags. The first test also checks that the new birthday is still
 * there after logging in again. The second checks refusals: an invalid phone number caught on the
 * device, and an expired token that makes the portal refuse both forms.
 */
package com.teltevan.yihuitianxia.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.AppTest;
import com.teltevan.yihuitianxia.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

	@Test
	public void memberEditsTheProfileInTheSettingsAndInTheOldProfileScreens() {
		MainNavigationActivity home = logIn("profile1", "123456");
		home.findViewById(R.id.head_l).performClick();
		VipSettingActivity vip = next(home, VipSettingActivity.class);
		assertEquals("会员profile1", text(vip, R.id.name));
		assertEquals("男", text(vip, R.id.sex));
		// The seeded profile is checked first so the later values can be compared with it.
		assertEquals("1990-01-01", text(vip, R.id.birth));

		vip.findViewById(R.id.information).performClick();
		EditVipActivity edit = next(vip, EditVipActivity.class);
		((EditText) edit.findViewById(R.id.name)).setText("王芳");
		edit.findViewById(R.id.vip_sex).performClick();
		// Item 1 of the sex dialog is the second option, which later reads as 女.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		edit.findViewById(R.id.sure).performClick();
		idleUntil(() -> edit.isFinishing());
		// onResume is called directly so the settings screen rereads the saved profile.
		vip.onResume();
		assertEquals("王芳", text(vip, R.id.name));
		assertEquals("女", text(vip, R.id.sex));

		// 会员中心 → 个人信息 (index.json) → 编辑, 生日取自日期滚轮
		home.findViewById(R.id.ll_head).performClick();
		UserInformation info = next(home, UserInformation.class);
		info.findViewById(R.id.edit_person_msg).performClick();
		PersonMsgActivity msg = next(info, PersonMsgActivity.class);
		// The profile loads from the portal after the screen opens, so the name is waited for.
		idleUntil(() -> "王芳".equals(text(msg, R.id.name)));
		assertEquals("普通会员", text(msg, R.id.huiyuan));
		assertEquals("200", text(msg, R.id.jifen));
		msg.findViewById(R.id.edit_person_msg).performClick();
		PersonMsgEditActivity pe = next(msg, PersonMsgEditActivity.class);
		assertEquals("王芳", text(pe, R.id.xingming));
		((EditText) pe.findViewById(R.id.xingming)).setText("王小芳");
		// 滚轮先到3月31日, 再把月份滚到4月: 生日是4月30日, 不是5月1日
		pe.findViewById(R.id.choose_date).performClick();
		TimeActivity wheels = next(pe, TimeActivity.class);
		// 一格高两个字 (18sp); 慢慢拖, 不甩动
		int item = (int) (2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				wheels.getResources().getDisplayMetrics()));
		// Each pair is a wheel id and a zero-based target index, so month 2 is March, day 30 is
		// the 31st and month 3 is April.
		for (int[] turn : new int[][] { { R.id.month, 2 }, { R.id.day, 30 }, { R.id.month, 3 } }) {
			WheelView wheel = (WheelView) wheels.findViewById(turn[0]);
			// Dragging up by (target − current) rows moves the wheel forward; for example, current
			// 0, target 2 and row 36 give y = 428.
			float y = 500 - (turn[1] - wheel.getCurrentItem()) * item;
			long t = SystemClock.uptimeMillis();
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 500, 0));
			// The move comes 5 s after the down and the up 10 s after it, keeping the speed low
			// enough that the wheel does not fling on.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, 0, y, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, 0, y, 0));
		}
		wheels.findViewById(R.id.btn_chose_complete).performClick();
		// The result is handed back by hand, with the picker's own intent, its result code and no
		// data.
		shadowOf(pe).receiveResult(wheels.getIntent(), shadowOf(wheels).getResultCode(), null);
		// The wheels begin at the current year, so only the month and day are fixed by the drags.
		assertEquals(new SimpleDateFormat("yyyy").format(new Date()) + "-04-30", text(pe, R.id.shengri));
		pe.findViewById(R.id.choose_date).performClick();
		TimeActivity time = next(pe, TimeActivity.class);
		time.findViewById(R.id.btn_chose_complete).performClick();
		shadowOf(pe).receiveResult(time.getIntent(), shadowOf(time).getResultCode(), null);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Confirming untouched wheels yields today's date.
		assertEquals(today, text(pe, R.id.shengri));
		pe.findViewById(R.id.ok).performClick();
		idleUntil(() -> "更新成功".equals(tishi()));
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		// Confirming the success dialog opens a new profile screen, which reloads the saved
		// values.
		PersonMsgActivity after = next(pe, PersonMsgActivity.class);
		idleUntil(() -> "王小芳".equals(text(after, R.id.name)));
		assertEquals(today, text(after, R.id.shengri));
		// 再次登录: 门户存下了新的生日
		loggedOut();
		MainNavigationActivity again = logIn("profile1", "123456");
		again.findViewById(R.id.head_l).performClick();
		assertEquals(today, text(next(again, VipSettingActivity.class), R.id.birth));
	}

	@Test
	public void refusalsAndBadInputAreShown() {
		MainNavigationActivity home = logIn("profile2", "123456");
		home.findViewById(R.id.head_l).performClick();
		VipSettingActivity vip = next(home, VipSettingActivity.class);
		vip.findViewById(R.id.information).performClick();
		EditVipActivity edit = next(vip, EditVipActivity.class);
		// The stored login token is made invalid, so the portal refuses and the edit screen stays
		// open.
		MyApplication.doLogin.getData().setToken("expired");
		edit.findViewById(R.id.sure).performClick();
		idleUntil(() -> "更新失败,请确认信息正确！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(edit.isFinishing());

		home.findViewById(R.id.ll_head).performClick();
		UserInformation info = next(home, UserInformation.class);
		info.findViewById(R.id.edit_person_msg).performClick();
		PersonMsgActivity msg = next(info, PersonMsgActivity.class);
		msg.findViewById(R.id.edit_person_msg).performClick();
		PersonMsgEditActivity pe = next(msg, PersonMsgEditActivity.class);
		((EditText) pe.findViewById(R.id.dianhua)).setText("12345");
		pe.findViewById(R.id.ok).performClick();
		// A 5-digit number is refused on the device before anything is sent.
		idleUntil(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) pe.findViewById(R.id.dianhua)).setText("13912345678");
		// The profile edit screen uses MyApplication.token, which is made invalid separately here;
		// the portal's refusal then appears in the tishi hint.
		MyApplication.token = "expired";
		pe.findViewById(R.id.ok).performClick();
		idleUntil(() -> "请先登录".equals(tishi()));
	}
}
