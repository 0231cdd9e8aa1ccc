package com.teltevan.yihuitianxia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.page.MainNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the portal stand-in runs, the app starts through its launcher
 * intent, and the texts on screen are printed once the home page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends AppTest {

	@Test
	public void start() {
		MainNavigationActivity home = launch();
		ListView xianshi = (ListView) home.findViewById(R.id.xianshi);
		idleUntil(() -> xianshi.getAdapter() != null);
		print(home.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
