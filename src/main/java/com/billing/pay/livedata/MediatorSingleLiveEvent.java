/*
 * A MediatorLiveData whose observe wraps each observer in a SingleEventObserver given this
 * instance, and whose dispatchPending forwards a value only while the shared pending flag is set.
 */
package com.billing.pay.livedata;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.normedor.booster.music.equalizer.sound.speaker.SingleEventObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public class MediatorSingleLiveEvent<T> extends MediatorLiveData<T> {
    /**
     * Starts true; dispatchPending clears it atomically on delivery, so later calls deliver
     * nothing until it is set true again.
     */
    public final AtomicBoolean pending = new AtomicBoolean(true);

    public void dispatchPending(Observer observer, Object obj) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(obj);
        }
    }

    @Override
    @MainThread
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(lifecycleOwner, new SingleEventObserver(this, observer));
    }
}
