/*
 * Collects four colour resource ids of the direction handler view: its background, the outer
 * circle's colour, and the two ends of the inner circle's colour. Resolve them with a Context, for
 * instance through BasicViewHolder.getColor.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * The colour resources of the edge-lighting views.
 */
public final class ColorIds {
    public static final int directionHandlerView_BG = R.color.directionHandlerView_BG;
    public static final int directionHandlerView_circleOutColor = R.color.directionHandlerView_circleOutColor;
    public static final int directionHandlerView_circleInColor_start = R.color.directionHandlerView_circleInColor_start;
    public static final int directionHandlerView_circleInColor_end = R.color.directionHandlerView_circleInColor_end;
}
