/*
 * Checks that both decoder check boxes start checked. Turning either one off leaves the other
 * checked but disabled, so at least one decoder stays on. Turning it back on enables the other
 * again.
 */
package com.ixrivik.zxing.client.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

	@Test
	public void oneDecoderAlwaysStaysOn() {
		PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		CheckBoxPreference decode1D = (CheckBoxPreference) activity.findPreference(PreferencesActivity.KEY_DECODE_1D);
		CheckBoxPreference decodeQR = (CheckBoxPreference) activity.findPreference(PreferencesActivity.KEY_DECODE_QR);
		assertTrue(decode1D.isChecked());
		assertTrue(decodeQR.isChecked());

		// Each box is tried in turn because each must guard the other.
		decode1D.setChecked(false);
		assertTrue(decodeQR.isChecked());
		assertFalse(decodeQR.isEnabled());
		decode1D.setChecked(true);
		assertTrue(decodeQR.isEnabled());

		decodeQR.setChecked(false);
		assertTrue(decode1D.isChecked());
		assertFalse(decode1D.isEnabled());
		decodeQR.setChecked(true);
		assertTrue(decode1D.isEnabled());
	}
}
