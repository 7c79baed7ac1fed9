package com.fl.saas.common.util.feature;

/** java.util.function.Function, for the SDK's own use. */
public interface Function<T, R> {
    R apply(T t);
}
