package com.meldatix.dlapp.improve.media.subscaleview.decoder;

import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public interface DecoderFactory<T> {

    @NonNull
    T make() throws IllegalAccessException, InstantiationException, InvocationTargetException, NoSuchMethodException;
}
