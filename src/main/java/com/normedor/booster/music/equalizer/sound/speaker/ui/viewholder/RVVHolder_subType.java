/*
 * Shows one subscription plan in a list. The plan's product id picks its name, a per-day price and
 * a fixed discount. From these it computes the struck-through original price and animates the row
 * in. The row stays disabled until a non-null item is bound.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.PriceFormatter;
import com.normedor.booster.music.equalizer.sound.speaker.SubscriptionItem;
import com.normedor.booster.music.equalizer.sound.speaker.ViewAnimUtils;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVVHolder;

public class RVVHolder_subType extends BaseRVVHolder<SubscriptionItem> {
    @BindView(R.id.subType_TV_price1Day)
    public TextView tvPrice1Day;
    @BindView(R.id.subType_TV_name)
    public TextView tvName;
    @BindView(R.id.subType_TV_originalPrice)
    public TextView tvOriginalPrice;
    @BindView(R.id.subType_TV_price)
    public TextView tvPrice;
    @BindView(R.id.subType_TV_discount)
    public TextView tvDiscount;

    public RVVHolder_subType(@NonNull View itemView) {
        super(itemView);
        // Disabled here and enabled only by bindData, so a holder that never gets an item cannot
        // be clicked.
        itemView.setEnabled(false);
    }

    @Override
    public void bindData(SubscriptionItem item) {
        if (item == null) return;
        itemView.setEnabled(true);
        float pricePerDay = 0.0f;
        float discount = -0.0f;
        // productId must not be null, because a string switch on null throws NullPointerException.
        // An unknown id keeps pricePerDay 0 and discount -0, which shows 0.0 per day and "0%".
        switch (item.productId) {
            case "monthly_premium":
                tvName.setText(getString(R.string.Month1));
                // The shown per-day value is about amount / 30,000,000, rounded to three decimals.
                // For example, an amount of 60,000,000 gives pricePerDay 2000 and the text "2.0".
                pricePerDay = item.amount / 30000L;
                discount = -40.0f;
                break;
            case "quarterly_premium":
                tvName.setText(getString(R.string.Month3));
                pricePerDay = item.amount / 90000L;
                discount = -60.0f;
                break;
            case "yearly_premium":
                tvName.setText(getString(R.string.Month12));
                pricePerDay = item.amount / 365000L;
                discount = -80.0f;
                // Only the yearly branch changes the selected state.
                itemView.setSelected(true);
                break;
        }
        tvPrice1Day.setText(PriceFormatter.format(item.currency) + " " + Math.round(pricePerDay) / 1000f + "/" + getString(R.string.day1));
        // The discount is negative, so the monthly plan shows "-40%".
        tvDiscount.setText(Math.round(discount) + "%");
        // setFlags replaces all the paint flags with just strike-through and anti-alias.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The original price is amount / ((discount + 100) × 10,000). For monthly the divisor is
        // 600,000, so an amount of 60,000,000 shows 100; for an unknown id the divisor is
        // 1,000,000.
        tvOriginalPrice.setText(PriceFormatter.format(item.currency) + " " + Math.round(item.amount / ((discount + 100.0f) * 10000.0f)));
        tvPrice.setText(item.displayPrice);
        // The row animates in on every bind, including rebinding the same item.
        ViewAnimUtils.animateIn(itemView);
    }
}
