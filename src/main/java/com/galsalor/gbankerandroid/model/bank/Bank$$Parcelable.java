package com.galsalor.gbankerandroid.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a Bank to a Parcel and reads it back: its identity hash, then -1 for null or 1, then the
 * fields in declaration order, which read must follow exactly.
 */
public class Bank$$Parcelable
    implements Parcelable, ParcelWrapper<Bank>
{

    private Bank bank;
    public final static Creator$$4 CREATOR = new Creator$$4();

    public Bank$$Parcelable(Bank bank) {
        this.bank = bank;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(bank, parcel, flags, new HashSet<Integer>());
    }

    public static void write(Bank bank, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(bank);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (bank == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(bank.getId());
        parcel.writeString(bank.getName());
        parcel.writeString(bank.getIcon());
        parcel.writeString(bank.getBankCode());
        parcel.writeString(bank.getNeedDetail());
        parcel.writeString(bank.getLimitInfo());
        parcel.writeString(bank.getBankCardNo());
    }

    public int describeContents() {
        return 0;
    }

    public Bank getParcel() {
        return bank;
    }

    public static Bank read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            Bank cached = (Bank) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        if (parcel.readInt() == -1) {
            identityMap.put(identity, null);
            return null;
        }
        identityMap.put(identity, null);
        Bank bank = new Bank();
        identityMap.put(identity, bank);
        bank.setId(parcel.readString());
        bank.setName(parcel.readString());
        bank.setIcon(parcel.readString());
        bank.setBankCode(parcel.readString());
        bank.setNeedDetail(parcel.readString());
        bank.setLimitInfo(parcel.readString());
        bank.setBankCardNo(parcel.readString());
        return bank;
    }

    public final static class Creator$$4
        implements Parcelable.Creator<Bank$$Parcelable>
    {

        public Bank$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new Bank$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public Bank$$Parcelable[] newArray(int size) {
            return new Bank$$Parcelable[size];
        }

    }

}
