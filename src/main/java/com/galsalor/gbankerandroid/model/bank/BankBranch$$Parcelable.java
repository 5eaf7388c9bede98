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
 * Writes a BankBranch to a Parcel and reads it back: its identity hash, then -1 for null or 1,
 * then the fields in declaration order, which read must follow exactly.
 */
public class BankBranch$$Parcelable
    implements Parcelable, ParcelWrapper<BankBranch>
{

    private BankBranch bankBranch;
    public final static Creator$$8 CREATOR = new Creator$$8();

    public BankBranch$$Parcelable(BankBranch bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(bankBranch, parcel, flags, new HashSet<Integer>());
    }

    public static void write(BankBranch bankBranch, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(bankBranch);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (bankBranch == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(bankBranch.getId());
        parcel.writeString(bankBranch.getName());
    }

    public int describeContents() {
        return 0;
    }

    public BankBranch getParcel() {
        return bankBranch;
    }

    public static BankBranch read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            BankBranch cached = (BankBranch) identityMap.get(identity);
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
        BankBranch bankBranch = new BankBranch();
        identityMap.put(identity, bankBranch);
        bankBranch.setId(parcel.readString());
        bankBranch.setName(parcel.readString());
        return bankBranch;
    }

    public final static class Creator$$8
        implements Parcelable.Creator<BankBranch$$Parcelable>
    {

        public BankBranch$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new BankBranch$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public BankBranch$$Parcelable[] newArray(int size) {
            return new BankBranch$$Parcelable[size];
        }

    }

}
