/*
 * Defines a registry of observers of type O. Observers are registered and unregistered one at a
 * time, and callers choose which observers to notify or query by passing the Class of a subtype.
 * The Companion factory builds an instance either with a given Looper or with none.
 */
package com.tencent.gaya.foundation.api.interfaces;

import android.os.Looper;

import com.tencent.gaya.foundation.internal.df;
import com.tencent.gaya.framework.tools.Streams;

import java.util.List;

public interface Observers<O> {

    boolean register(O o);

    boolean unregister(O o);

    boolean isEmpty();

    int size();

    void clear();

    <T extends O> void notifyObservers(Class<T> observerClz, Streams.Callback<T> callback);

    <T extends O, R> int askEachObserversResultUtil(Class<T> observerClz, Class<R> resultClz, R exitCodeValue, Streams.ReturnCallback<R, T> callback);

    <T extends O, R> List<R> askEachObserversResult(Class<T> observerClz, Class<R> clz, Streams.ReturnCallback<R, T> callback);

    public static class Companion {
        /**
         * Passes null as the looper; use the overload below to supply one.
         */
        public static <O> Observers<O> newImplement() {
            return new df<>(null);
        }
        public static <O> Observers<O> newImplement(Looper looper) {
            return new df<>(looper);
        }
    }
}
