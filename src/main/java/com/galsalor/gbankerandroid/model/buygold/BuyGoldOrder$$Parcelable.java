/*
 * Lets a BuyGoldOrder travel through an Android Parcel. writeToParcel passes the wrapped order to
 * the static write, and CREATOR passes an incoming Parcel to the static read, which rebuilds the
 * order with the no-argument constructor and its setters. Both sides tag each object with
 * System.identityHashCode: write keeps the tags in a set and read keeps a tag-to-instance map. An
 * order seen again within one pass is sent as its tag alone and comes back as the same instance.
 * The 21 fields must be written and read in one fixed order with matching widths.
 */
package com.galsalor.gbankerandroid.model.buygold;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BuyGoldOrder$$Parcelable
    implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder>
{

    /**
     * Android looks this field up by name to recreate the wrapper; Creator$$5 delegates to read.
     */
    public static final Creator$$5 CREATOR = new Creator$$5();
    /**
     * The wrapped order, which may be null; write encodes null as the -1 marker.
     */
    private com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder buyGoldOrder$$0;

    public BuyGoldOrder$$Parcelable(com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder buyGoldOrder$$0) {
        this.buyGoldOrder$$0 = buyGoldOrder$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write starts with an empty identity set, so nothing is shared between
        // separate Parcels.
        write(buyGoldOrder$$0, parcel$$0, flags, new HashSet<Integer>());
    }

    /**
     * Writes the identity int. Then, only for an identity not yet in the set, it writes -1 for
     * null, or 1 followed by the fields.
     */
    public static void write(com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder buyGoldOrder$$1, android.os.Parcel parcel$$1, int flags$$0, java.util.Set<Integer> identitySet$$0) {
        int identity$$0 = System.identityHashCode(buyGoldOrder$$1);
        parcel$$1 .writeInt(identity$$0);
        // For example, if the same order is passed twice with one set, the first call writes the
        // tag, 1 and 21 values, and the second writes only the tag.
        if (!identitySet$$0 .contains(identity$$0)) {
            identitySet$$0 .add(identity$$0);
            if (buyGoldOrder$$1 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeString(buyGoldOrder$$1 .getOrderNo());
                // Widths follow the getters: long fields use writeLong and are read back with
                // readLong. Writing one of them with writeInt would shift every later value by
                // four bytes.
                parcel$$1 .writeLong(buyGoldOrder$$1 .getOrderMoney());
                parcel$$1 .writeString(buyGoldOrder$$1 .getOrderId());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getApplyMoney());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getTotalMoney());
                parcel$$1 .writeString(buyGoldOrder$$1 .getEstimateInterestDate());
                // goldCategory and rate are the only int fields; the other non-string values are
                // longs.
                parcel$$1 .writeInt(buyGoldOrder$$1 .getGoldCategory());
                parcel$$1 .writeString(buyGoldOrder$$1 .getCurrentPrice());
                parcel$$1 .writeString(buyGoldOrder$$1 .getDepositName());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getDealPrice());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getRealMoney());
                parcel$$1 .writeString(buyGoldOrder$$1 .getOrderDescription());
                parcel$$1 .writeString(buyGoldOrder$$1 .getInterestEnd());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getOrderAmount());
                parcel$$1 .writeInt(buyGoldOrder$$1 .getRate());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getBuyWeight());
                parcel$$1 .writeString(buyGoldOrder$$1 .getInterestStart());
                parcel$$1 .writeString(buyGoldOrder$$1 .getApplyTime());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getDepositType());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getBuyGoldPrice());
                parcel$$1 .writeLong(buyGoldOrder$$1 .getRealPrice());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder getParcel() {
        return buyGoldOrder$$0;
    }

    /**
     * Reads the identity first. A known identity returns the instance already built, without
     * reading further bytes, since write emitted nothing more for it.
     */
    public static com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder read(android.os.Parcel parcel$$2, java.util.Map<Integer, Object> identityMap$$0) {
        com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder buyGoldOrder$$2;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$0 .containsKey(identity$$1)) {
            buyGoldOrder$$2 = ((com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder) identityMap$$0 .get(identity$$1));
            // A cached null under a nonzero identity is the placeholder stored before
            // construction, so reaching it means the object is referenced while it is still being
            // built.
            if ((buyGoldOrder$$2 == null)&&(identity$$1 != 0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            // The marker decides between null (-1) and a real order; any other value, including 1,
            // takes the else branch.
            if ((parcel$$2 .readInt() == (-1))) {
                buyGoldOrder$$2 = null;
                identityMap$$0 .put(identity$$1, null);
            } else {
                // The null placeholder marks this identity as in progress; it is replaced as soon
                // as the instance exists.
                identityMap$$0 .put(identity$$1, null);
                buyGoldOrder$$2 = new com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder();
                // Registering the instance before reading its fields lets any repeat of this
                // identity in the same Parcel resolve to this object.
                identityMap$$0 .put(identity$$1, buyGoldOrder$$2);
                java.lang.String String$$0;
                String$$0 = parcel$$2 .readString();
                buyGoldOrder$$2 .setOrderNo(String$$0);
                long long$$0;
                long$$0 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setOrderMoney(long$$0);
                java.lang.String String$$1;
                String$$1 = parcel$$2 .readString();
                buyGoldOrder$$2 .setOrderId(String$$1);
                long long$$1;
                long$$1 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setApplyMoney(long$$1);
                long long$$2;
                long$$2 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setTotalMoney(long$$2);
                java.lang.String String$$2;
                String$$2 = parcel$$2 .readString();
                buyGoldOrder$$2 .setEstimateInterestDate(String$$2);
                int int$$0;
                int$$0 = parcel$$2 .readInt();
                buyGoldOrder$$2 .setGoldCategory(int$$0);
                java.lang.String String$$3;
                String$$3 = parcel$$2 .readString();
                buyGoldOrder$$2 .setCurrentPrice(String$$3);
                java.lang.String String$$4;
                String$$4 = parcel$$2 .readString();
                buyGoldOrder$$2 .setDepositName(String$$4);
                long long$$3;
                long$$3 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setDealPrice(long$$3);
                long long$$4;
                long$$4 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setRealMoney(long$$4);
                java.lang.String String$$5;
                String$$5 = parcel$$2 .readString();
                buyGoldOrder$$2 .setOrderDescription(String$$5);
                java.lang.String String$$6;
                String$$6 = parcel$$2 .readString();
                buyGoldOrder$$2 .setInterestEnd(String$$6);
                long long$$5;
                long$$5 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setOrderAmount(long$$5);
                int int$$1;
                int$$1 = parcel$$2 .readInt();
                buyGoldOrder$$2 .setRate(int$$1);
                long long$$6;
                long$$6 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setBuyWeight(long$$6);
                java.lang.String String$$7;
                String$$7 = parcel$$2 .readString();
                buyGoldOrder$$2 .setInterestStart(String$$7);
                java.lang.String String$$8;
                String$$8 = parcel$$2 .readString();
                buyGoldOrder$$2 .setApplyTime(String$$8);
                long long$$7;
                long$$7 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setDepositType(long$$7);
                long long$$8;
                long$$8 = parcel$$2 .readLong();
                buyGoldOrder$$2 .setBuyGoldPrice(long$$8);
                long long$$9;
                long$$9 = parcel$$2 .readLong();
                // realPrice is the last value; after it the Parcel position sits just past this
                // order's data.
                buyGoldOrder$$2 .setRealPrice(long$$9);
            }
        }
        return buyGoldOrder$$2;
    }

    public final static class Creator$$5
        implements Creator<com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder$$Parcelable>
    {


        @Override
        public com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            // Each call gets its own map, so identities are matched only within one Parcel.
            return new com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder$$Parcelable(read(parcel$$4, new HashMap<Integer, Object>()));
        }

        @Override
        public com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder$$Parcelable[] newArray(int size) {
            // Parcelable.Creator requires this method; the entries of the new array start as null.
            return new com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder$$Parcelable[size] ;
        }

    }

}
