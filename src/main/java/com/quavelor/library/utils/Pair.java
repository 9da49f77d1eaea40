/*
 * An immutable holder of two values; of() creates one and infers both types.
 */
package com.quavelor.library.utils;

/**
 * 两个值的组合
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A a, B b) {
        return new Pair<>(a, b);
    }
}
