package com.normedor.booster.music.equalizer.sound.speaker;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;

import butterknife.ButterKnife;

/**
 * A dialog over an activity, showing one layout whose views are bound (ButterKnife) to the
 * subclass. blockUIProcess keeps it open on a touch outside and on back.
 */
public class BasePopDialog<T extends BasePopDialog<T>> {
    public final ComponentActivity activity;
    public final View contentView;
    public final Dialog dialog;
    public boolean blockUIProcess;

    public BasePopDialog(ComponentActivity activity, int layoutId) {
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(layoutId, null, false);
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
    }

    public void show() {
        showDialog();
    }

    public void showDialog() {
        dialog.setCancelable(!blockUIProcess);
        dialog.show();
        dialog.getWindow().setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public int getDialogWidth() {
        return PlayerController.getScreenWidth(activity) * 5 / 6;
    }
}
