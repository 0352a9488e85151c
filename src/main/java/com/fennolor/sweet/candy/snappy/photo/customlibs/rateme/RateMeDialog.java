/*
 * Builds its view from the arguments bundle that Builder fills, then routes every button through
 * one click listener that decides the outcome. Each button outcome goes through finish, which
 * reports and dismisses; a cancel by back or outside touch reaches report through onCancel. report
 * writes the opt-out to RateMeDialogTimer and passes the action and current stars to the listener
 * kept in the arguments, which is why that listener must be Parcelable. A low rating does not
 * finish at once: it swaps the body for the feedback question first.
 */
package com.fennolor.sweet.candy.snappy.photo.customlibs.rateme;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennolor.sweet.candy.snappy.photo.R;

import com.fennolor.sweet.candy.snappy.photo.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Asks for stars. A high rating opens the store page, a low one asks for feedback by e-mail; the
 * user can also share the app or dismiss the dialog. Every outcome opts the user out of further
 * prompts and is then reported to the listener.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Store page prefix; the package name from the arguments is appended both for the share text
     * and for the store link.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Kept as a field because the click listener and report read it after onCreateView returns.
     */
    private Bundle args;
    /**
     * Set in onCreateView and read by report for every outcome, including a cancel.
     */
    private RatingBar stars;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        args = getArguments();
        final View view = inflater.inflate(R.layout.rate_me_dialog, container, false);
        // Missing color keys read as 0, a fully transparent color, since Bundle.getInt defaults to
        // 0.
        view.findViewById(R.id.rate_header).setBackgroundColor(args.getInt("headerColor"));
        view.findViewById(R.id.rate_body).setBackgroundColor(args.getInt("bodyColor"));
        ((TextView) view.findViewById(R.id.rate_message)).setTextColor(args.getInt("bodyTextColor"));
        ((TextView) view.findViewById(R.id.rate_app_name)).setText(args.getString("appName"));
        ImageView icon = view.findViewById(R.id.rate_icon);
        // An icon id of 0, which is also what an unset key gives, hides the icon instead of
        // loading a resource.
        if (args.getInt("icon") != 0) {
            icon.setImageResource(args.getInt("icon"));
        } else {
            icon.setVisibility(View.GONE);
        }

        final View ok = view.findViewById(R.id.rate_ok);
        StateListDrawable okBackground = new StateListDrawable();
        // The pressed state must be added before the empty state set, because a StateListDrawable
        // uses the first entry that matches and the empty set matches every state.
        okBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("pressedColor")));
        okBackground.addState(new int[]{}, new ColorDrawable(args.getInt("headerColor")));
        ok.setBackground(okBackground);
        // An unset showOk reads false, so the OK button stays hidden until the stars change.
        ok.setVisibility(args.getBoolean("showOk") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.rate_share).setVisibility(args.getBoolean("showShare") ? View.VISIBLE : View.GONE);

        stars = view.findViewById(R.id.rate_stars);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any change of stars reveals OK, whatever showOk said; this listener never hides
                // it again.
                ok.setVisibility(View.VISIBLE);
            }
        });

        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches are tried in order, so OK with 4 stars or more is taken before the
                // plain OK case: 5 stars opens the store page, 3 stars swaps to the feedback
                // question.
                int id = v.getId();
                if (id == R.id.rate_close) {
                    finish(RatingAction.DISMISSED_WITH_CROSS);
                } else if (id == R.id.rate_share) {
                    // Fills rate_share_text with the app name and the store link for this package;
                    // the chooser has no title.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, getString(R.string.rate_share_text,
                                    args.getString("appName"), STORE_URL + args.getString("packageName"))), null));
                    finish(RatingAction.SHARED_APP);
                } else if (id == R.id.rate_ok && stars.getRating() >= 4) {
                    // Records the rated flag, which only this branch sets.
                    RateMeDialogTimer.setRated(getActivity());
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + args.getString("packageName"))));
                    finish(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
                } else if (id == R.id.rate_ok) {
                    ((TextView) view.findViewById(R.id.rate_message)).setText(R.string.rate_feedback_question);
                    stars.setVisibility(View.GONE);
                    view.findViewById(R.id.rate_buttons).setVisibility(View.GONE);
                    view.findViewById(R.id.rate_feedback).setVisibility(View.VISIBLE);
                } else if (id == R.id.rate_feedback_yes) {
                    // A mailto link to the configured e-mail address, with the app name as
                    // subject.
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString("email")))
                            .putExtra(Intent.EXTRA_SUBJECT, args.getString("appName")));
                    finish(RatingAction.LOW_RATING_GAVE_FEEDBACK);
                } else if (id == R.id.rate_feedback_no) {
                    finish(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                }
            }
        };
        // One listener serves all five buttons and tells them apart by view id.
        for (int id : new int[]{R.id.rate_close, R.id.rate_share, R.id.rate_ok, R.id.rate_feedback_yes, R.id.rate_feedback_no}) {
            view.findViewById(id).setOnClickListener(clicks);
        }
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Unlike finish, no dismiss is called here, since a cancel already closes the dialog.
        report(RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    /**
     * Used by every button outcome; the report comes first, then the dialog is dismissed.
     */
    private void finish(RatingAction action) {
        report(action);
        dismiss();
    }

    private void report(RatingAction action) {
        // Every reported outcome, a share or a dismissal included, stores opt-out true before the
        // listener runs, so the listener can still change it.
        RateMeDialogTimer.setOptOut(getActivity(), true);
        // The listener is unparcelled from the arguments; without one, only the opt-out is
        // written.
        OnRatingListener listener = args.getParcelable("listener");
        if (listener != null) {
            listener.onRating(action, stars.getRating());
        }
    }

    /**
     * Collects every option into one bundle that becomes the dialog's arguments; unset options
     * fall back to the Bundle defaults read in onCreateView.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * Both are required: the package name builds the store link, the app name the title, share
         * text and mail subject.
         */
        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerColor", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyColor", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyTextColor", color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("showShare", show);
            return this;
        }

        /**
         * When false, OK appears only after the user changes the stars.
         */
        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean("showOk", show);
            return this;
        }

        /**
         * The listener travels inside the bundle, so it must survive being parcelled with the
         * fragment's arguments.
         */
        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable("listener", listener);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("pressedColor", color);
            return this;
        }

        /**
         * Each call makes a new dialog with this builder's bundle as its arguments.
         */
        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
