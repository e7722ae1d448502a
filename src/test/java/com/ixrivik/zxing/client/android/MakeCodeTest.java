/*
 * Runs the contact form screen under Robolectric with simulated taps. An empty phone number must
 * raise a toast and start nothing, and the back button must finish the screen. A filled form must
 * start an intent that resolves to EncodeActivity. That activity is then built from the same
 * intent, and its bitmap is decoded with the core QR reader. The decoded text must be the exact
 * card string, which proves the non-ASCII name came through the encoding.
 */
package com.ixrivik.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakeCodeTest {

	/**
	 * A press and a release at the same point, sent as two touch events, so the view's own click
	 * handling runs as it would for a tap.
	 */
	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void emptyPhoneNumberShowsToastAndStartsNothing() {
		MakeCode activity = Robolectric.buildActivity(MakeCode.class).setup().get();
		((EditText) activity.findViewById(R.id.txtName)).setText("张三");
		touch(activity.findViewById(R.id.btnLogin));
		assertEquals("电话号码不能为空！", ShadowToast.getTextOfLatestToast());
		// No started activity shows the empty phone number stops the form before any hand-off.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backButtonFinishesTheScreen() {
		MakeCode activity = Robolectric.buildActivity(MakeCode.class).setup().get();
		assertFalse(activity.isFinishing());
		touch(activity.findViewById(R.id.backButton));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void typedContactComesBackAsQrCode() throws Exception {
		MakeCode activity = Robolectric.buildActivity(MakeCode.class).setup().get();
		((EditText) activity.findViewById(R.id.txtName)).setText("张三");
		((EditText) activity.findViewById(R.id.txtMobileNum)).setText("13800138000");
		((EditText) activity.findViewById(R.id.txtEmail)).setText("zhangsan@example.com");
		touch(activity.findViewById(R.id.btnLogin));

		Intent started = shadowOf(activity).getNextStartedActivity();
		// Resolving through the package manager checks the target, however the intent names it.
		ResolveInfo info = activity.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
		assertEquals(EncodeActivity.class.getName(), info.activityInfo.name);

		// The intent is passed on unchanged, so this covers exactly what the form put into its
		// bundle.
		EncodeActivity encode = Robolectric.buildActivity(EncodeActivity.class, started).setup().get();
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) encode.findViewById(R.id.image_view)).getDrawable()).getBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// Decoding the rendered pixels, not the string, checks the whole path from the form's
		// fields to the image.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(width, height, pixels)))).getText();
		assertEquals("MECARD:N:张三;TEL:13800138000;EMAIL:zhangsan@example.com;;", text);
	}
}
