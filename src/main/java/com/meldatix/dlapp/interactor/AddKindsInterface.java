/*
 * Single callback reporting an int count and a type string.
 */
package com.meldatix.dlapp.interactor;

public interface AddKindsInterface {
    void addKinds(int num,String type);
}
