package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * The raw resources of the edge-lighting views.
 */
public final class RawIds {
    public static final int hole_position_konb_direction_up = R.raw.hole_position_konb_direction_up;
}
