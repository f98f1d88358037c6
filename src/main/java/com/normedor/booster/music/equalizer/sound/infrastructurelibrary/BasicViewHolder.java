/*
 * Base for RecyclerView holders that keeps the item view's context so subclasses can resolve
 * strings and colours, with getColor going through ContextCompat rather than the version-dependent
 * Resources call.
 */
package com.normedor.booster.music.equalizer.sound.infrastructurelibrary;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A holder that binds its views (ButterKnife) when it is made; bind(T) shows an item through
 * bindData(T).
 */
public class BasicViewHolder<T> extends RecyclerView.ViewHolder {
    public final Context context;

    public BasicViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Runs inside the superclass constructor, before the subclass constructor body; a subclass
        // field given an explicit initialiser would be reassigned after this binding.
        ButterKnife.bind(this, itemView);
    }

    public void bind(T data) {
        bindData(data);
    }

    /**
     * Empty by default; subclasses override this, not bind.
     */
    public void bindData(T data) {
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
