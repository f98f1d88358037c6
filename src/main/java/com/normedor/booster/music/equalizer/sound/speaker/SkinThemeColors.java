package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * The border colours of the six exclusive themes; each ends on its first colour so the sweep has
 * no seam.
 */
public class SkinThemeColors {
    public static final int[] defaultColors = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
    public static final int[] cyberpunkColors = {0xFFFF2BD6, 0xFF00F0FF, 0xFFFFE600, 0xFFFF2BD6};
    public static final int[] classicalColors = {0xFF8E2DE2, 0xFFFF0844, 0xFFB0003A, 0xFF8E2DE2};
    public static final int[] starrySkyColors = {0xFF7F5BFF, 0xFFFFFFFF, 0xFFB8A9FF, 0xFF7F5BFF};
    public static final int[] cyberMetalColors = {0xFFFFE259, 0xFF7CFF6B, 0xFF2BB673, 0xFFFFE259};
    public static final int[] ironManColors = {0xFF00C853, 0xFF00B0FF, 0xFF2962FF, 0xFF00C853};
}
