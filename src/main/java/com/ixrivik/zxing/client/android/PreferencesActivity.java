/*
 * Settings screen built from the preferences XML resource, which listens for saved changes to the
 * two decode checkboxes and keeps them linked.
 */
package com.ixrivik.zxing.client.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * Activity showing the application's preferences.
 *
 */
public final class PreferencesActivity extends PreferenceActivity 
	implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * onCreate looks the checkboxes up by these key strings, so they must match the keys in the
	 * preferences resource.
	 */
	static final String KEY_HELP_VERSION_SHOWN = "preferences_help_version_shown";  
	static final String KEY_PLAY_BEEP = "preferences_play_beep";
	static final String KEY_VIBRATE = "preferences_vibrate";
	static final String KEY_COPY_TO_CLIPBOARD = "preferences_copy_to_clipboard";
	static final String KEY_DECODE_1D = "preferences_decode_1D";
	static final String KEY_DECODE_QR = "preferences_decode_QR";
	public static final String KEY_CUSTOM_PRODUCT_SEARCH = "preferences_custom_product_search";
	public static final String KEY_NOT_OUR_RESULTS_SHOWN = "preferences_not_out_results_shown";

	private CheckBoxPreference decode1D;
	private CheckBoxPreference decodeQR;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		addPreferencesFromResource(R.xml.preferences);
		PreferenceScreen preferences = getPreferenceScreen();
		// This makes onSharedPreferenceChanged run for each saved change, including the ones the
		// linked checkboxes make.
		preferences.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		decode1D = (CheckBoxPreference) preferences.findPreference(KEY_DECODE_1D);
		decodeQR = (CheckBoxPreference) preferences.findPreference(KEY_DECODE_QR);
	}

	/**
	 * Turning one format off disables the other box and forces it checked; for example, unchecking
	 * 1D gives QR disabled and checked, and rechecking 1D re-enables QR.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals(KEY_DECODE_1D)) {
			decodeQR.setEnabled(decode1D.isChecked());
			decodeQR.setChecked(true);
		} else if (key.equals(KEY_DECODE_QR)) {
			decode1D.setEnabled(decodeQR.isChecked());
			decode1D.setChecked(true);
		}
	}

}
