/*
 * Flattens a UserPrizeInfoOrderDetail into an Android Parcel and rebuilds it from one, including
 * its list of loan entries, which are handed to the LoanInfoListBean wrapper's static write and
 * read. writeToParcel and createFromParcel each start a fresh identity set or map. That same set
 * or map is passed down to every nested loan write or read, so an object met twice is written once
 * and rebuilt as one shared instance. Each record is an identity int, a null marker, then the
 * fields in a fixed order, and read must take them in exactly the order write emits them.
 */
package com.galsalor.gbankerandroid.model.order;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelWrapper;

public class UserPrizeInfoOrderDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail>
{

  /**
   * The wrapped detail object; it may be null, in which case only the identity and the -1 marker
   * are written.
   */
  private com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail userPrizeInfoOrderDetail$$0;

    public UserPrizeInfoOrderDetail$$Parcelable(com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail userPrizeInfoOrderDetail$$1) {
        userPrizeInfoOrderDetail$$0 = userPrizeInfoOrderDetail$$1;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new set per top-level write means identities are tracked only within this one parcel
        // operation.
        write(userPrizeInfoOrderDetail$$0, parcel$$0, flags, new java.util.HashSet<Integer>());
    }

    /**
     * Being static, it can be called with an identity set that is already in use, as well as with
     * the new one writeToParcel creates.
     */
    public static void write(com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail userPrizeInfoOrderDetail$$1, android.os.Parcel parcel$$1, int flags, java.util.Set<Integer> identitySet$$0) {
        // The identity hash of null is 0, so a null detail is written as identity 0 followed by
        // -1.
        int identity$$0 = System.identityHashCode(userPrizeInfoOrderDetail$$1);
        parcel$$1.writeInt(identity$$0);
        // For an identity already written, only the int goes out; read then resolves it from its
        // map to the instance it built the first time.
        if (!identitySet$$0.contains(identity$$0)) {
            identitySet$$0.add(identity$$0);
            if (userPrizeInfoOrderDetail$$1 == null)
            {
                parcel$$1.writeInt(-1);
            } else {
                // Marker 1 means fields follow; read treats any value other than -1 as a present
                // object.
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(userPrizeInfoOrderDetail$$1.getOrderType());
                parcel$$1.writeString(userPrizeInfoOrderDetail$$1.getOrderNo());
                parcel$$1.writeString(userPrizeInfoOrderDetail$$1.getStatusStr());
                parcel$$1.writeLong(userPrizeInfoOrderDetail$$1.getOrderMoney());
                parcel$$1.writeString(userPrizeInfoOrderDetail$$1.getOrderDescription());
                parcel$$1.writeLong(userPrizeInfoOrderDetail$$1.getOrderGoldPrice());
                parcel$$1.writeString(userPrizeInfoOrderDetail$$1.getExpireTime());
                parcel$$1.writeLong(userPrizeInfoOrderDetail$$1.getPayMoney());
                parcel$$1.writeString(userPrizeInfoOrderDetail$$1.getOrderTime());
                parcel$$1.writeLong(userPrizeInfoOrderDetail$$1.getOrderGoldWeight());
                // The list is written as its size followed by one record per entry, or as -1 for a
                // null list; e.g. two loans give 2 then two loan records, and an empty list gives
                // 0 and is read back as an empty list.
                if (userPrizeInfoOrderDetail$$1.getLoanInfoList() == null)
                {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(userPrizeInfoOrderDetail$$1.getLoanInfoList().size());
                    for (com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean loanInfoListBean$$1 : userPrizeInfoOrderDetail$$1.getLoanInfoList()) {
                        // The shared identitySet means a loan entry that appears twice is written
                        // in full only once.
                        UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable.write(loanInfoListBean$$1, parcel$$1, flags, identitySet$$0);
                    }
                }
                parcel$$1.writeString(userPrizeInfoOrderDetail$$1.getOrderTypeStr());
                parcel$$1.writeString(userPrizeInfoOrderDetail$$1.getRepaymentTime());
                parcel$$1.writeInt(userPrizeInfoOrderDetail$$1.getStatus());
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 means the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail getParcel() {
        return userPrizeInfoOrderDetail$$0;
    }

    /**
     * Android finds the Creator through this static field named CREATOR when it unparcels the
     * wrapper.
     */
    public static final Creator$$43 CREATOR = new Creator$$43();

    public static final class Creator$$43
        implements Parcelable.Creator<UserPrizeInfoOrderDetail$$Parcelable>
    {

        @Override
        public UserPrizeInfoOrderDetail$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            // Each unparcel begins with an empty identity map, matching the fresh set used by
            // writeToParcel.
            return new UserPrizeInfoOrderDetail$$Parcelable(read(parcel$$2, new HashMap<Integer, Object>()));
        }

        @Override
        public UserPrizeInfoOrderDetail$$Parcelable[] newArray(int size) {
            return new UserPrizeInfoOrderDetail$$Parcelable[size];
        }
    }

    /**
     * Reads one record in the layout write produces, returning the instance already built when
     * this identity was seen earlier in the same parcel.
     */
    public static com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail read(android.os.Parcel parcel$$3, Map<Integer, Object> identityMap$$0) {
        com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail userPrizeInfoOrderDetail$$2;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$0.containsKey(identity$$1)) {
            userPrizeInfoOrderDetail$$2 = (com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail)identityMap$$0.get(identity$$1);
            // A mapped null is a real null only for identity 0; for any other identity it is the
            // placeholder stored before construction, meaning the object is still being built and
            // the reference is circular.
            if (userPrizeInfoOrderDetail$$2 != null || (identity$$1 == 0)) {
                return userPrizeInfoOrderDetail$$2;
            } else {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel$$3.readInt() == -1) {
                userPrizeInfoOrderDetail$$2 = null;
                identityMap$$0.put(identity$$1, null);
            } else {
                // The placeholder marks this identity as under construction before the instance
                // exists.
                identityMap$$0.put(identity$$1, null);
                userPrizeInfoOrderDetail$$2 = new com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail();
                // Registered before its fields are read, so nested reads that meet the same
                // identity receive this instance.
                identityMap$$0.put(identity$$1, userPrizeInfoOrderDetail$$2);
                userPrizeInfoOrderDetail$$2.setOrderType(parcel$$3.readInt());
                userPrizeInfoOrderDetail$$2.setOrderNo(parcel$$3.readString());
                userPrizeInfoOrderDetail$$2.setStatusStr(parcel$$3.readString());
                userPrizeInfoOrderDetail$$2.setOrderMoney(parcel$$3.readLong());
                userPrizeInfoOrderDetail$$2.setOrderDescription(parcel$$3.readString());
                userPrizeInfoOrderDetail$$2.setOrderGoldPrice(parcel$$3.readLong());
                userPrizeInfoOrderDetail$$2.setExpireTime(parcel$$3.readString());
                userPrizeInfoOrderDetail$$2.setPayMoney(parcel$$3.readLong());
                userPrizeInfoOrderDetail$$2.setOrderTime(parcel$$3.readString());
                userPrizeInfoOrderDetail$$2.setOrderGoldWeight(parcel$$3.readLong());
                int size$$0 = parcel$$3.readInt();
                java.util.ArrayList<com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean> list$$0;
                // A negative size restores a null list; otherwise an ArrayList is filled with
                // exactly size entries, each read through the loan wrapper with the shared map.
                if (size$$0 < 0) {
                    list$$0 = null;
                } else {
                    list$$0 = new java.util.ArrayList<com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean>(size$$0);
                    for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                        com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail.LoanInfoListBean loanInfoListBean$$2;
                        loanInfoListBean$$2 = UserPrizeInfoOrderDetail$LoanInfoListBean$$Parcelable.read(parcel$$3, identityMap$$0);
                        list$$0 .add(loanInfoListBean$$2);
                    }
                }
                userPrizeInfoOrderDetail$$2.setLoanInfoList(list$$0);
                userPrizeInfoOrderDetail$$2.setOrderTypeStr(parcel$$3.readString());
                userPrizeInfoOrderDetail$$2.setRepaymentTime(parcel$$3.readString());
                userPrizeInfoOrderDetail$$2.setStatus(parcel$$3.readInt());
            }
            return userPrizeInfoOrderDetail$$2;
        }
    }

}
