package com.fl.saas.common.util.feature;

/** java.util.function.Supplier, for the SDK's own use. */
public interface Supplier<T> {
    T get();
}
