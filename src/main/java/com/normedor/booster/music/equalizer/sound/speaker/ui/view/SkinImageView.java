/*
 * An image view that tints itself from the skin's colours. Each skin refresh through a() runs
 * super.a(), then resolves colorResId through ThemeResolver and loads its ColorStateList. It then
 * applies the colour for the current drawable state as a colour filter. drawableStateChanged
 * reapplies that list whenever the view's state changes, so pressed or selected looks follow the
 * skin.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.normedor.booster.music.equalizer.sound.speaker.Skinnable;
import com.normedor.booster.music.equalizer.sound.speaker.SkinResources;
import com.normedor.booster.music.equalizer.sound.speaker.ThemeResolver;

import skin.support.widget.SkinCompatImageView;

public class SkinImageView extends SkinCompatImageView implements Skinnable {
    public ColorStateList colorStateList;
    public int colorResId;

    public SkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a() {
        super.a();
        colorResId = ThemeResolver.resolveResId(colorResId);
        // If the id resolves to 0 there is no tint, and colorStateList keeps whatever it held
        // before.
        if (colorResId != 0) {
            colorStateList = SkinResources.getColorStateList(getContext(), colorResId);
            int[] stateSet = getDrawableState();
            if (colorStateList != null) {
                // The second argument is the fallback colour, used when no entry of the list
                // matches the current state set.
                setColorFilter(colorStateList.getColorForState(stateSet, -1));
            }
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        int[] stateSet = getDrawableState();
        // colorStateList stays null until a() loads a list, so state changes before that apply no
        // filter.
        if (colorStateList != null) {
            setColorFilter(colorStateList.getColorForState(stateSet, -1));
        }
    }

}
