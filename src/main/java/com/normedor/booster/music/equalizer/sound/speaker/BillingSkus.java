/*
 * Lists the subscription product ids the billing code asks about; there are no one-time in-app
 * products, so that list is empty.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingSkus {
    public static final List<String> subsSkus = Arrays.asList("monthly_premium", "quarterly_premium", "yearly_premium");
    public static final List<String> inAppSkus = Collections.emptyList();
}
