package com.ralvilia.sobrietycounter.SoberityCounter.Utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdConstants {
    // Google's public test ad unit ids; the real ones are not part of this code.
    public static String AD_Full = "ca-app-pub-3940256099942544/1033173712";
    private static String AD_Banner = "ca-app-pub-3940256099942544/6300978111";

    public static boolean isAdShown = false;
    // adCount counts the interstitials shown, adShown every BackPressedAd call; no new
    // interstitial is loaded once adCount reaches adLimit.
    public static int adCount = 0;
    public static int adLimit = 5;
    public static int adShown = 0;

    /**
     * Ad-free users get no banner and the banner frame is hidden. Otherwise the shimmer frame
     * shows while a banner loads into bannerView; when none loads, the whole frame is hidden.
     */
    public static void loadBanner(Activity activity, FrameLayout frmMainBannerView, FrameLayout frmShimmer, FrameLayout bannerView) {
        if (AppPref.getIsAdfree(activity)) {
            frmMainBannerView.setVisibility(View.GONE);
            return;
        }
        frmMainBannerView.setVisibility(View.VISIBLE);
        frmShimmer.setVisibility(View.VISIBLE);

        AdView adView = new AdView(activity);
        adView.setAdUnitId(AD_Banner);
        adView.setAdSize(AdSize.BANNER);
        bannerView.removeAllViews();
        bannerView.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                frmShimmer.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                frmMainBannerView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
