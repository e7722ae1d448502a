/*
 * Reads the name, phone and email from the bundle in the starting intent and joins them into a
 * contact card string. It encodes that string as a square QR code sized to the screen, paints the
 * result into the layout's image view, and lists the three fields as text below it. The encoder
 * returns grey values, which are turned pixel by pixel into an ARGB bitmap. If encoding fails, a
 * short message is shown and the screen closes.
 */
package com.ixrivik.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.ixrivik.zxing.EncodeHintType;
import com.ixrivik.zxing.MultiFormatWriter;
import com.ixrivik.zxing.WriterException;
import com.ixrivik.zxing.common.ByteMatrix;

import java.util.Hashtable;

/**
 * Shows the contact that MakeCode hands on (ENCODE_DATA) as a QR code in the MECARD form.
 */
public final class EncodeActivity extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.encode);
		Bundle data = getIntent().getBundleExtra("ENCODE_DATA");
		String name = data.getString("name");
		String phone = data.getString("phone");
		String email = data.getString("email");
		String contents = "MECARD:N:" + name + ";TEL:" + phone + ";EMAIL:" + email + ";;";

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Seven eighths of the shorter screen side, so a 480 by 800 display asks for a 420 pixel
		// square.
		int size = Math.min(dm.widthPixels, dm.heightPixels) * 7 / 8;
		// Names are often Chinese, so the text is encoded as UTF-8.
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		try {
			ByteMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Row-major index; a value of 0 marks a dark module and becomes black,
					// anything else white.
					pixels[y * width + x] = matrix.get(x, y) == 0 ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
			((ImageView) findViewById(R.id.image_view)).setImageBitmap(bitmap);
			((TextView) findViewById(R.id.contents_text_view)).setText(name + "\n" + phone + "\n" + email);
		} catch (WriterException e) {
			Toast.makeText(this, "生成二维码失败！", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
