package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;

/**
 * An equalizer preset: ten band values (0 flat to 100 full boost) from 32 Hz to 16 kHz. sourceType
 * tells its kind: 0 a copy the user saved, 1 the one editable Customize slot, 2 built in.
 */
public class EQParameters {
    public static final int USER_DEFINED = 0;
    public static final int CUSTOM = 1;
    public static final int BUILT_IN = 2;

    public Long id;
    public String name;
    public int sourceType;
    public int hz32, hz64, hz128, hz270, hz560, hz1k, hz2k, hz4k, hz8k, hz16k;

    public EQParameters(Long id, String name, int sourceType, int hz32, int hz64, int hz128, int hz270, int hz560,
                        int hz1k, int hz2k, int hz4k, int hz8k, int hz16k) {
        this.id = id;
        this.name = name;
        this.sourceType = sourceType;
        setBands(new int[]{hz32, hz64, hz128, hz270, hz560, hz1k, hz2k, hz4k, hz8k, hz16k});
    }

    /** A copy without the key, so that it can be stored as a new row. */
    public EQParameters(EQParameters other) {
        this(null, other.name, other.sourceType, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        copyValuesFrom(other);
    }

    public boolean isCustom() {
        return sourceType == CUSTOM;
    }

    public boolean isUserDefined() {
        return sourceType == USER_DEFINED;
    }

    public void onSelected() {
        Analytics.logEvent("eq_type_choose", name);
    }

    public void copyValuesFrom(EQParameters other) {
        setBands(other.getBands());
    }

    public int[] getBands() {
        return new int[]{hz32, hz64, hz128, hz270, hz560, hz1k, hz2k, hz4k, hz8k, hz16k};
    }

    public void setBands(int[] bands) {
        hz32 = bands[0];
        hz64 = bands[1];
        hz128 = bands[2];
        hz270 = bands[3];
        hz560 = bands[4];
        hz1k = bands[5];
        hz2k = bands[6];
        hz4k = bands[7];
        hz8k = bands[8];
        hz16k = bands[9];
    }

    /** A built-in preset's name in the app's language; other names as they are. */
    public static String getDisplayName(Context context, String name) {
        int resId = context.getResources().getIdentifier("eqType_" + name.replace(" ", ""), "string", context.getPackageName());
        return resId == 0 ? name : context.getString(resId);
    }

    /** Stored presets are the same preset when their keys are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof EQParameters && id != null && id.equals(((EQParameters) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
