// Stand-in for StartApp's ad SDK (com.startapp.android.publish.adsCommon.StartAppAd): the real SDK
// is an outside ad service. It keeps the calls that the app makes; no ad is fetched or shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void showAd() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
