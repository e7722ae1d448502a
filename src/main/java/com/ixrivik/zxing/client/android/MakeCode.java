/*
 * Form screen that gathers a name, phone number and email, and hands them to a barcode-encoding
 * activity as a contact. The create button acts only when the touch is released. If the phone
 * field is filled in, the three fields go into a Bundle, which is sent with an ENCODE intent. The
 * back button closes the screen on release. Both buttons swap between pressed and normal images as
 * the touch goes down and up.
 */
package com.ixrivik.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class MakeCode extends Activity {
	private ImageView btnMake;
	private EditText name, mobileNum, email;
	private ImageView backButton;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.makecode);
		btnMake = findViewById(R.id.btnLogin);
		backButton = findViewById(R.id.backButton);
		name = findViewById(R.id.txtName);
		mobileNum = findViewById(R.id.txtMobileNum);
		email = findViewById(R.id.txtEmail);

		// Returning true consumes every event, so the release is still delivered after the press;
		// the press and release images must stay paired, or the button keeps the pressed look.
		btnMake.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnMake.setBackgroundResource(R.drawable.createclick);
					break;
				case MotionEvent.ACTION_UP:
					btnMake.setBackgroundResource(R.drawable.create);
					Bundle bundle = new Bundle();
					String mobile = mobileNum.getText().toString();
					// The phone is the only required field; name and email may be passed as empty
					// strings.
					if (mobile == null || "".equals(mobile)) {
						Toast.makeText(MakeCode.this, "电话号码不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						bundle.putString("name", name.getText().toString());
						bundle.putString("phone", mobile);
						bundle.putString("email", email.getText().toString());
						encodeBarcode("CONTACT_TYPE", bundle);
					}
					break;
				}
				return true;
			}
		});
		backButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					backButton.setBackgroundResource(R.drawable.back1click);
					break;
				case MotionEvent.ACTION_UP:
					backButton.setBackgroundResource(R.drawable.back1);
					finish();
					break;
				}
				return true;
			}
		});
	}

	/**
	 * The target is resolved by the action string alone; the type and contact Bundle go as extras,
	 * and no result is awaited.
	 */
	private void encodeBarcode(String type, Bundle data) {
		Intent intent = new Intent("com.ixrivik.zxing.client.android.ENCODE");
		intent.putExtra("ENCODE_TYPE", type);
		intent.putExtra("ENCODE_DATA", data);
		startActivity(intent);
	}
}
