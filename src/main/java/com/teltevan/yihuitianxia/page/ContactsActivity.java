/*
 * Launches the system phone picker, reads the chosen entry's name and number, and hands them back
 * to the caller as result code 2 before finishing; every other outcome just finishes.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import com.ralrinix.fanlibao.R;

/**
 * 从手机通讯录选择联系人,返回姓名(ren)和电话(phone)
 */
public class ContactsActivity extends IActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		findViewById(R.id.back).setOnClickListener(this);
		// Launch the picker only on first creation, so a recreated activity does not open a second
		// picker.
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					String ren = cursor.getString(0);
					// Spaces and hyphens are stripped, so a stored number such as "12 34-56" comes
					// back as "123456".
					String phone = cursor.getString(1).replace(" ", "").replace("-", "");
					Bundle userphone = new Bundle();
					userphone.putString("ren", ren);
					userphone.putString("phone", phone);
					Intent intent = new Intent();
					intent.putExtra("ren", ren);
					intent.putExtra("phone", phone);
					intent.putExtra("userphone", userphone);
					// The same name and number go out both as top-level extras and inside the
					// userphone bundle; when no row is found, no result is set here.
					setResult(2, intent);
				}
				cursor.close();
			}
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
