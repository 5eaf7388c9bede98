/*
 * Flattens a FinanceUserInfo into a Parcel and rebuilds it, using the Parceler library's identity
 * scheme. write emits the object's identity hash first and skips the body when that hash was
 * already written in the same pass. read uses an identity map to return the earlier instance for a
 * repeated hash. The field order in write must match the setter order in read.
 */
package com.galsalor.gbankerandroid.model.finance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FinanceUserInfo$$Parcelable implements Parcelable, ParcelWrapper<FinanceUserInfo>{
	
	private FinanceUserInfo financeUserInfo;
	
	public FinanceUserInfo$$Parcelable(FinanceUserInfo financeUserInfo) {
		this.financeUserInfo = financeUserInfo;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A fresh seen-set for each top-level write, so identity tracking covers only this one
		// Parcel.
		FinanceUserInfo$$Parcelable.write(financeUserInfo, parcel, flags, new HashSet<Integer>());
	}
	
	public static void write(FinanceUserInfo financeUserInfo, Parcel parcel, int flags,
                                    Set<Integer> seenSet) {
    int _financeUserInfoHashCode = System.identityHashCode(financeUserInfo);
    parcel.writeInt(_financeUserInfoHashCode);
    // A repeated hash writes only the int, so read must find that hash already in its map.
    if (seenSet.contains(_financeUserInfoHashCode)) {
        return;
    }
    seenSet.add(_financeUserInfoHashCode);
    // System.identityHashCode(null) is 0, so a null object is written as hash 0 followed by -1.
    if (financeUserInfo == null) {
        parcel.writeInt(-1);
    } else {
        parcel.writeInt(1);
        parcel.writeString(financeUserInfo.getFinanceDetailWapUrl());
        parcel.writeLong(financeUserInfo.getMoney());
        parcel.writeInt(financeUserInfo.getRate());
        parcel.writeInt(financeUserInfo.getFinanceType());
        parcel.writeLong(financeUserInfo.getMoneyInterest());
        parcel.writeString(financeUserInfo.getFinanceName());
        parcel.writeString(financeUserInfo.getFinanceDetailWebUrl());
    }
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public FinanceUserInfo getParcel() {
		return financeUserInfo;
	}
	
	public static final class Creator$$19 implements Parcelable.Creator<FinanceUserInfo$$Parcelable> {

    public Creator$$19() {
        super();
    }

    @Override
    public FinanceUserInfo$$Parcelable createFromParcel(Parcel parcel) {
        // A new identity map for each parcel mirrors the new seen-set in writeToParcel.
        return new FinanceUserInfo$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public FinanceUserInfo$$Parcelable[] newArray(int size) {
        return new FinanceUserInfo$$Parcelable[size] ;
    }

}

public static final Creator$$19 CREATOR = new Creator$$19();

public static FinanceUserInfo read(Parcel parcel, Map<Integer, Object> identityMap) {
    FinanceUserInfo _financeUserInfo;
    int _financeUserInfoHashCode = parcel.readInt();
    if (identityMap.containsKey(_financeUserInfoHashCode)) {
        _financeUserInfo = ((FinanceUserInfo) identityMap.get(_financeUserInfoHashCode));
        // A null entry with a nonzero hash is the placeholder put in before the object's fields
        // are read, so it means a reference back to an object still being built. Hash 0 is the
        // stored null and is returned as is.
        if ((_financeUserInfo == null) && (_financeUserInfoHashCode != 0)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    } else {
        int _flag1 = parcel.readInt();
        if (_flag1 == -1) {
            _financeUserInfo = null;
            identityMap.put(_financeUserInfoHashCode, _financeUserInfo);
        } else {
            // Puts the placeholder first, then replaces it with the new instance before any field
            // is read, so a later reference to the same hash gets this object.
            identityMap.put(_financeUserInfoHashCode, null);
            _financeUserInfo = new FinanceUserInfo();
            identityMap.put(_financeUserInfoHashCode, _financeUserInfo);
            _financeUserInfo.setFinanceDetailWapUrl(parcel.readString());
            _financeUserInfo.setMoney(parcel.readLong());
            _financeUserInfo.setRate(parcel.readInt());
            _financeUserInfo.setFinanceType(parcel.readInt());
            _financeUserInfo.setMoneyInterest(parcel.readLong());
            _financeUserInfo.setFinanceName(parcel.readString());
            _financeUserInfo.setFinanceDetailWebUrl(parcel.readString());
        }
    }
    return _financeUserInfo;
}

	
}
