package com.normedor.booster.music.equalizer.sound.speaker.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeColorUtils;
import com.normedor.booster.music.equalizer.sound.speaker.MessageBus;
import com.normedor.booster.music.equalizer.sound.speaker.MessageEvent;

/**
 * Base of the two colour screens of the edge-lighting border. The host hands it the preview
 * (setBorderView) and the enabled state; each screen shows, previews and saves colours.
 */
public abstract class BorderSettingFragment extends Fragment {
    public View rootView;
    public Context context;
    public MarqueeCircleViewByClipOut borderView;
    public boolean enabled = true;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rootView = null;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setBorderView(MarqueeCircleViewByClipOut v) {
        borderView = v;
    }

    /** Shows the colours on the preview. */
    public void previewColors(int type, int[] colors) {
        if (borderView != null) {
            borderView.setBorderColors(colors);
        }
    }

    /** Shows an exclusive theme on the preview and makes it the border's. */
    public void applyBorderColor(Integer type, int[] colors) {
        previewColors(type, colors);
        EdgeColorUtils.saveColor(context, type);
        MessageBus.getDefault().post(new MessageEvent("UpdateEdgeLightingView"));
    }

    /** Saves the custom colours and makes them the border's. */
    public void saveColors(int[] colors) {
        EdgeColorUtils.saveCustomColors(context, colors);
        MessageBus.getDefault().post(new MessageEvent("UpdateEdgeLightingView"));
    }

    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    /** Enables or disables the view and everything in it. */
    public void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /** True when the screen handled back itself. */
    public boolean handleBackPress() {
        return false;
    }
}
