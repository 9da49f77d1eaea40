/*
 * Result callback used by NetTask and NetLoginTask: the parsed entity on success, a failure
 * message string otherwise.
 */
package com.meldatix.dlapp.network;

public interface Callback<T> {
    void onSuccess(T response);

    void onFail(String result);

}
