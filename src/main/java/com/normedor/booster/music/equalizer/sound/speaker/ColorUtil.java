package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;

public class ColorUtil {
    /**
     * The colours of an exclusive theme: 2 cyberpunk, 3 classical, 4 starry sky, 5 cyber metal,
     * 6 iron man, CUSTOM the saved custom colours closed into a ring, any other the default.
     */
    public static int[] getColors(Context context, int type) {
        switch (type) {
            case EdgeColorUtils.CUSTOM:
                int[] colors = EdgeColorUtils.getCustomColors(context);
                int[] circular = java.util.Arrays.copyOf(colors, colors.length + 1);
                circular[colors.length] = colors[0];
                return circular;
            case 2: return SkinThemeColors.cyberpunkColors;
            case 3: return SkinThemeColors.classicalColors;
            case 4: return SkinThemeColors.starrySkyColors;
            case 5: return SkinThemeColors.cyberMetalColors;
            case 6: return SkinThemeColors.ironManColors;
            default: return SkinThemeColors.defaultColors;
        }
    }
}
