/* Stand-in for RxLife's RxConverter (com.rxjava.rxlife), which no registry serves: used with Observable.to(...). */
package com.rxjava.rxlife;

import io.reactivex.rxjava3.core.ObservableConverter;

public interface RxConverter<T> extends ObservableConverter<T, ObservableLife<T>> {
}
