package com.lorravio.api.core;

import java.util.function.Supplier;

public final class Suppliers {
    private Suppliers() {}

    /**
     * Returns a supplier that calls delegate once, on its first get(), and hands back that value
     * from then on.
     */
    public static <T> Supplier<T> memoize(Supplier<T> delegate) {
        return new Supplier<T>() {
            private volatile T value;

            @Override
            public T get() {
                T result = value;
                if (result == null) {
                    synchronized (this) {
                        if (value == null) {
                            value = delegate.get();
                        }
                        result = value;
                    }
                }
                return result;
            }
        };
    }
}
