/*
 * Builds and shows the bundled RateMeDialog, either when RateMeDialogTimer allows it or
 * unconditionally. The dialog takes its colors, icon and name from app resources. Its rating
 * callback reacts to refusals and dismissals by setting SaveActivity.rate_type to -1 and calling
 * RateMeDialogTimer.setOptOut.
 */
package com.fennolor.sweet.candy.snappy.photo.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.fennolor.sweet.candy.snappy.photo.R;
import com.fennolor.sweet.candy.snappy.photo.activity.SaveActivity;
import com.fennolor.sweet.candy.snappy.photo.customlibs.rateme.DefaultOnRatingListener;
import com.fennolor.sweet.candy.snappy.photo.customlibs.rateme.OnRatingListener;
import com.fennolor.sweet.candy.snappy.photo.customlibs.rateme.RateMeDialog;
import com.fennolor.sweet.candy.snappy.photo.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {
    public static void RateUs(Context context) {

        // The dialog appears only when the timer check with arguments 3 and 6 passes and wasRated
        // reports false.
        if (RateMeDialogTimer.shouldShowRateDialog(context, 3, 6)) {
            if (!RateMeDialogTimer.wasRated(context)) {
                showCustomRateMeDialog(context);
            }
        }
    }

    /**
     * Shows the dialog without consulting the timer or the rated flag.
     */
    public static void showRateMe(Context context) {
        showCustomRateMeDialog(context);
    }

    /**
     * The context must be an Activity, since the dialog is shown through its fragment manager; any
     * other context fails the cast when show is reached.
     */
    private static void showCustomRateMeDialog(final Context mContext) {
        RateMeDialog rateMeDialog = new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example") //recipient e-mail address
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)

                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());
                        // Actions are matched by their enum names as strings. Any action not in
                        // this list leaves rate_type and the opt-out call untouched. setOptOut is
                        // given the application context rather than the dialog's activity.
                        List<String> actions = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS");
                        if (actions.contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // These Parcelable methods write no fields, so the listener carries no state
                    // into a parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .build();

        // The tag "custom-dialog" names the dialog fragment in the activity's fragment manager.
        rateMeDialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
