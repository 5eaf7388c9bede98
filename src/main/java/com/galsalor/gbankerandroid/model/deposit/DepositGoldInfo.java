/*
 * Empty model with no fields, parceled through Parceler's method-based serialization.
 */
package com.galsalor.gbankerandroid.model.deposit;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel(Parcel.Serialization.METHOD)
public class DepositGoldInfo {

    @ParcelConstructor
    public DepositGoldInfo() {
    }

}
