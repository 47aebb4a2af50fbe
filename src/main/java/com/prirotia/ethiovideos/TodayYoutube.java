package com.prirotia.ethiovideos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * Plays the videos whose ids come in the "BUNDLE" extra's "ARRAYLIST", in list order, in YouTube's
 * embed player: the first id plays, the others follow as its playlist.
 */
public class TodayYoutube extends Activity {
	WebView player;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.today_youtube);

		player = (WebView) findViewById(R.id.youtube_player);
		player.getSettings().setJavaScriptEnabled(true);
		player.setWebChromeClient(new WebChromeClient());

		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		ArrayList<String> ids = bundle == null ? null : bundle.getStringArrayList("ARRAYLIST");
		// An empty list plays nothing.
		if (ids != null && !ids.isEmpty()) {
			player.loadUrl(embedUrl(ids));
		}
	}

	static String embedUrl(ArrayList<String> ids) {
		return "https://www.youtube.com/embed/" + ids.get(0)
				+ "?playlist=" + TextUtils.join(",", ids.subList(1, ids.size()));
	}
}
