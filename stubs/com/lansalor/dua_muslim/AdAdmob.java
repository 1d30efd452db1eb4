package com.lansalor.dua_muslim;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: it has just the calls that FlatFragment
 * makes, and shows no banner and no full-screen ad.
 */
public class AdAdmob {

    public AdAdmob(Activity activity) {
    }

    public void BannerAd(RelativeLayout bannerLayout, Activity activity) {
    }

    public static void FullscreenAd_Counter(Activity activity) {
    }
}
