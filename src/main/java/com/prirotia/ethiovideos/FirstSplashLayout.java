package com.prirotia.ethiovideos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: shows the splash, fills the News channel lists from the resources, then opens the
 * home screen and closes itself.
 */
public class FirstSplashLayout extends Activity {
	// How long the splash stays, in milliseconds.
	static final int SPLASH_TIME = 2000;

	// The News group's channel names and, at the same index, their channel ids without "UC".
	public static ArrayList<String> listChannelName = new ArrayList<String>();
	public static ArrayList<String> listChannelId = new ArrayList<String>();
	// The channel tapped last, set by ExpandableListMain before it opens CustomSpinner.
	public static String titleChannelName = "";
	public static String stringChannelId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		listChannelName.clear();
		listChannelId.clear();
		listChannelName.addAll(Arrays.asList(getResources().getStringArray(R.array.news_channel_names)));
		listChannelId.addAll(Arrays.asList(getResources().getStringArray(R.array.news_channel_ids)));

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(FirstSplashLayout.this, ExpandableListMain.class));
				overridePendingTransition(R.anim.left_push_in, R.anim.left_push_out);
				finish();
			}
		}, SPLASH_TIME);
	}
}
