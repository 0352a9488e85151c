/*
 * Wraps one AdMob interstitial that is loaded at construction and reloaded each time it closes.
 * Each showInterstitial overload that takes an argument pairs the ad with a follow-up action:
 * finishing an activity, starting one by class, or starting an Intent. If an ad is ready, it is
 * shown and the action runs in its close listener; otherwise the action runs at once. A static
 * click counter, shared by all instances, gates only the Context overload.
 */
package com.fennolor.sweet.candy.snappy.photo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private Context mContext;
    private InterstitialAd mInterstitialAd;
    /**
     * Threshold for countClickInterstitial in showInterstitial(Context); the other overloads do
     * not compare against it.
     */
    private int MaxInterstitial = 4;
    /**
     * Static, so the count carries over between Ads instances; every showInterstitial overload
     * increments it, and the ones that show through showAdThen reset it to 1.
     */
    private static int countClickInterstitial = 1;

    public Ads(@NonNull Context context) {
        mContext = context;


        // The ad unit id is kept Base64-encoded and decoded here into the bytes passed to
        // setAdUnitId.
        byte[] decoded = Base64.decode("Y2EtYXBwLXB1Yi0xMTA2NjU5NDUzNzkyOTQ1LzI5MDMwODg5OTM=", Base64.DEFAULT);

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(new String(decoded));
        // Starts the first load; isLoaded stays false until it completes, so early calls take the
        // no-ad branches.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**************************************************************************************
     * Show interstitial ad, then finish the given activity
     **************************************************************************************/
    public void showInterstitial(Context mContext) {
        //increas clicks
        countClickInterstitial++;

        // Example: starting from 1, three calls raise the count to 2, 3 and 4, and only the third
        // passes the check, provided an ad is loaded. A loaded ad with a lower count still
        // finishes the activity without showing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickInterstitial >= MaxInterstitial) {
            showAdThen(mContext);
            countClickInterstitial = 1;
            //reset click count
        } else {
            // With no ad shown, the activity is finished immediately; a context that is not an
            // Activity is left alone.
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }

    }

    public void showInterstitial() {
        //increas clicks
        countClickInterstitial++;

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // A new listener is set before every show, replacing any earlier one, so only the
            // reload runs when this ad closes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
            });

            mInterstitialAd.show();
        }
    }

    /**************************************************************************************
     * Show calling activity interstitial ad
     **************************************************************************************/
    public void showInterstitial(Class<?> intentClass) {

        //increas clicks
        countClickInterstitial++;

        // Unlike the Context overload, this shows an ad whenever one is loaded, whatever the
        // count.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(intentClass);
            countClickInterstitial = 1;
            //reset click count
        } else {
            //default start activity if ads not loading
            mContext.startActivity(new Intent(mContext, intentClass));
        }

    }

    /**************************************************************************************
     * Show receiving intent interstitial ad
     **************************************************************************************/
    public void showInterstitial(Intent intent) {
        //increas clicks
        countClickInterstitial++;

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showAdThen(intent);
            countClickInterstitial = 1;
            //reset click count
        } else {
            //default start activity if ads not loading
            mContext.startActivity(intent);
        }

    }

    /**
     * Shows the ad with no follow-up action; nothing happens when no ad is loaded.
     */
    public void selfInterstitial(Intent intent) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    private void selfInvokerInter() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

        mInterstitialAd.show();
    }

    /**
     * Each showAdThen variant reloads the ad before running its action on close, so the single
     * InterstitialAd is already fetching the next ad when the action runs. This variant finishes
     * the given context if it is an Activity.
     */
    private void showAdThen(final Context context) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        mInterstitialAd.show();
    }

    /**************************************************************************************
     * Show the ad; when closed, load the next one and start the activity
     **************************************************************************************/
    private void showAdThen(final Class<?> intentClass) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // Starts the activity from the context given to the constructor, not from a
                // caller's context.
                mContext.startActivity(new Intent(mContext, intentClass));
            }
        });

        mInterstitialAd.show();
    }

    private void showAdThen(final Intent intent) {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });

        mInterstitialAd.show();
    }

}
