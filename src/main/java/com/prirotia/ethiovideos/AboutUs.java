package com.prirotia.ethiovideos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * The About screen, started by the action com.prirotia.ethiovideos.ABOUTUS from the menus and the
 * drawer: a short text about the app under the custom title of the other screens.
 */
public class AboutUs extends Activity {
	Typeface font;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature must come before setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		font = Typeface.createFromAsset(getAssets(), "Lobster_1.3.otf");
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.titleview, null);
		((TextView) v.findViewById(R.id.title)).setText(getTitle());
		((TextView) v.findViewById(R.id.title)).setTextSize(22);
		((TextView) v.findViewById(R.id.title)).setTypeface(font);
		getActionBar().setCustomView(v);

		setContentView(R.layout.about_us);
	}
}
