/*
 * Flattens a LoanInfoListBean into a Parcel and rebuilds it, either as a standalone Parcelable or
 * as a nested entry of the order detail wrapper, which calls the static write and read with its
 * own identity set and map. Each record is an identity int, a -1 or 1 null marker, then the loan
 * time string and three longs. read takes these values in the same order that write emits them.
 */
package com.galsalor.gbankerandroid.model.order;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelWrapper;

public class UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable
    implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean>
{

  private com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean loanInfoListBean$$0;

    public UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable(com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean loanInfoListBean$$1) {
        loanInfoListBean$$0 = loanInfoListBean$$1;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh identity set, so duplicates are detected only within this one write.
        write(loanInfoListBean$$0, parcel$$0, flags, new java.util.HashSet<Integer>());
    }

    public static void write(com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean loanInfoListBean$$1, android.os.Parcel parcel$$1, int flags, java.util.Set<Integer> identitySet$$0) {
        // Null yields identity 0, so a null loan entry is written as 0 then -1 the first time, and
        // as 0 alone afterwards.
        int identity$$0 = System.identityHashCode(loanInfoListBean$$1);
        parcel$$1.writeInt(identity$$0);
        // For a repeated identity no fields are written; the reader resolves it through its
        // identity map.
        if (!identitySet$$0.contains(identity$$0)) {
            identitySet$$0.add(identity$$0);
            if (loanInfoListBean$$1 == null)
            {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // This field order must match the setter order in read, since Parcel values carry
                // no names; e.g. inserting a long here without a matching read shifts every later
                // value.
                parcel$$1.writeString(loanInfoListBean$$1.getLoanTime());
                parcel$$1.writeLong(loanInfoListBean$$1.getLoanMoney());
                parcel$$1.writeLong(loanInfoListBean$$1.getTotalDueInterest());
                parcel$$1.writeLong(loanInfoListBean$$1.getTotalInterest());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean getParcel() {
        return loanInfoListBean$$0;
    }

    /**
     * The static CREATOR field Android uses to rebuild this wrapper from a Parcel.
     */
    public static final Creator$$44 CREATOR = new Creator$$44();

    public static final class Creator$$44
        implements Parcelable.Creator<UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable>
    {

        @Override
        public UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // Each standalone unparcel starts with an empty identity map.
            return new UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable(read(parcel$$2, new HashMap<Integer, Object>()));
        }

        @Override
        public UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable[] newArray(int size) {
            return new UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable[size];
        }
    }

    public static com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean read(android.os.Parcel parcel$$3, Map<Integer, Object> identityMap$$0) {
        com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean loanInfoListBean$$2;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$0.containsKey(identity$$1)) {
            loanInfoListBean$$2 = (com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean)identityMap$$0.get(identity$$1);
            // A repeated identity returns the instance already built; a stored null for a non-zero
            // identity is the placeholder of an entry still under construction, which ends in an
            // exception.
            if (loanInfoListBean$$2 != null || (identity$$1 == 0)) {
                return loanInfoListBean$$2;
            } else {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel$$3.readInt() == -1) {
                loanInfoListBean$$2 = null;
                identityMap$$0.put(identity$$1, null);
            } else {
                // A null placeholder is stored first and replaced by the instance right after the
                // no-arg constructor runs.
                identityMap$$0.put(identity$$1, null);
                loanInfoListBean$$2 = new com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean();
                identityMap$$0.put(identity$$1, loanInfoListBean$$2);
                loanInfoListBean$$2.setLoanTime(parcel$$3.readString());
                loanInfoListBean$$2.setLoanMoney(parcel$$3.readLong());
                loanInfoListBean$$2.setTotalDueInterest(parcel$$3.readLong());
                loanInfoListBean$$2.setTotalInterest(parcel$$3.readLong());
            }
            return loanInfoListBean$$2;
        }
    }

}
