package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.Currency;

public class PriceFormatter {
    /** The symbol of a currency code, or the code itself when it is unknown. */
    public static String format(String currencyCode) {
        try {
            return Currency.getInstance(currencyCode).getSymbol();
        } catch (RuntimeException e) {
            return currencyCode == null ? "" : currencyCode;
        }
    }
}
