// Stand-in for StartApp's ad SDK (com.startapp.android.publish.adsCommon.StartAppSDK): the real SDK
// is an outside ad service. Initialising it does nothing here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
