/*
 * Builds a non-cancelable star-rating dialog and acts on the user's choice. The constructor
 * records the user as rated, inflates and binds the layout, sizes the dialog and attaches a
 * RatingChangeListener holding this builder and a UiHandler. onRatingChangedDelayed posts a
 * RatingDelayedTask with the rating half a second later, and onRatingSubmitted sends ratings above
 * three to the store page before dismissing.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidbase.dialoglibrary.BaseDialog;
import com.androidbase.dialoglibrary.BaseDialogFragment;
import com.normedor.booster.music.equalizer.sound.speaker.MarketUtils;
import com.normedor.booster.music.equalizer.sound.speaker.PrefsUtils;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.RatingChangeListener;
import com.normedor.booster.music.equalizer.sound.speaker.RatingDelayedTask;
import com.normedor.booster.music.equalizer.sound.speaker.UiHandler;
import com.normedor.booster.music.equalizer.sound.speaker.VBEQApplication;

public class DLBuilder_rating2 extends BaseDialogFragment.Builder<DLBuilder_rating2> {

    @BindView(R.id.rating2_RB)
    public RatingBar rb_ratingStar;

    @BindView(R.id.rating2_TV_no)
    public TextView tv_exit;

    public DLBuilder_rating2(FragmentActivity context) {
        super(context);
        // The flag is written as soon as the dialog is built, so it is set even if the user closes
        // the dialog without choosing a star.
        PrefsUtils.putBoolean(context, "USER_RATED", true);

        // contentView is assigned before binding so the @BindView fields point into this dialog's
        // layout; rb_ratingStar must be bound before the listener is attached below.
        ButterKnife.bind(this, this.contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_rating2, null, false));
        this.cancelable = false;
        // Width is 29/36 of the screen width in pixels; for 1080 px: 1080 * 29 = 31320, / 36 = 870
        // px. Multiplying first keeps integer division from losing the fraction.
        width = context.getResources().getDisplayMetrics().widthPixels * 29 / 36;

        UiHandler uiHandler = new UiHandler(context);

        rb_ratingStar.setOnRatingBarChangeListener(new RatingChangeListener(this, uiHandler));
    }

    /**
     * Builds the dialog and creates it in one call, returning the created BaseDialog.
     */
    public static BaseDialog show(FragmentActivity context) {
        return new DLBuilder_rating2(context).create();
    }

    public void onRatingChangedDelayed(UiHandler uiHandler, RatingBar ratingBar, float rating, boolean fromUser) {
        // Only changes made by the user schedule a submission; programmatic rating changes are
        // ignored.
        if (fromUser) {
            uiHandler.postDelayed(new RatingDelayedTask(this, rating), 500);
        }
    }

    public void onRatingSubmitted(float rating) {
        // Ratings of 4 or 5 stars show a tip and open the store page for this app's own package; 3
        // or fewer just close the dialog.
        if (rating > 3) {
            VBEQApplication.showToast(getActivity().getString(R.string.rating_tip));
            MarketUtils.goToMarket(getActivity(), getActivity().getPackageName());

        }
        dismiss();
    }
}
