/* Stand-in for RxLife for RxJava3 (com.rxjava.rxlife.RxLife), which no registry serves. */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    /** Delivers on the main thread and disposes when the owner reaches ON_DESTROY. */
    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
