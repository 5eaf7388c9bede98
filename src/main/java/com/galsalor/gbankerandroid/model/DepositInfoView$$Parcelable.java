/*
 * Wraps a DepositInfoView so it can be written to and read from an Android Parcel, field by field
 * in one fixed order. write emits an identity hash, then a null marker, then each field, and
 * recurses into showList. read mirrors that order and keeps a map keyed by identity hash, so an
 * identity seen again returns the instance already built. writeToParcel starts write with a fresh
 * stack and CREATOR starts read with a fresh map, so each top-level object begins with empty
 * bookkeeping. Any field added to write must be read at the same position in read.
 */
package com.galsalor.gbankerandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DepositInfoView$$Parcelable implements Parcelable, ParcelWrapper<DepositInfoView> {

  private DepositInfoView depositInfoView;

  public DepositInfoView$$Parcelable(DepositInfoView depositInfoView) {
    this.depositInfoView = depositInfoView;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(depositInfoView, parcel, flags, new HashSet<Integer>());
  }

  public static void write(final DepositInfoView depositInfoView, final Parcel parcel, final int flags, Set<Integer> stack) {
    // The identity hash is written first on every call, and a null object yields 0. An identity
    // already in stack is written as this hash alone, and read resolves it from its map.
    int identity = System.identityHashCode(depositInfoView);
    parcel.writeInt(identity);
    // Only the first occurrence of an identity writes a body. A later occurrence, such as the same
    // child listed twice in showList, writes just the hash.
    if (!stack.contains(identity)) {
      stack.add(identity);
        if(depositInfoView == null) {

            // -1 marks a null object and 1 a present one. read checks only for -1.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
      // Parcel stores values by position with no names, so from here the order must match the
      // setter calls in read exactly.
      parcel.writeInt(depositInfoView.getGroupType());
      parcel.writeString(depositInfoView.getSpecialWord());
      parcel.writeString(depositInfoView.getColor());
      parcel.writeString(depositInfoView.getRateText());
      parcel.writeString(depositInfoView.getDocument());
      parcel.writeString(depositInfoView.getShowStartTime());
      parcel.writeString(depositInfoView.getDepositName());
      parcel.writeString(depositInfoView.getDepositWapUrl());
      parcel.writeInt(depositInfoView.getRateType());
      parcel.writeString(depositInfoView.getRateUrl());
            // Lists are prefixed with a count: -1 for a null list and 0 for an empty one, so read
            // can tell the two apart.
            if(depositInfoView.getShowList() == null) {

                parcel.writeInt(-1);
            } else {
                parcel.writeInt(depositInfoView.getShowList().size());
                for(DepositInfoView depositinfoview : depositInfoView.getShowList()){
                    // Children share the same stack. A child that is an ancestor or was already
                    // written becomes a bare hash, so a cyclic showList still ends.
                    write(depositinfoview, parcel, flags, stack);
                }
            }
      parcel.writeString(depositInfoView.getUnit());
      parcel.writeString(depositInfoView.getTotalSaleUnitSign());
      parcel.writeInt(depositInfoView.getRate());
      parcel.writeString(depositInfoView.getName());
      parcel.writeString(depositInfoView.getCornerTagImgUrl());
      parcel.writeString(depositInfoView.getIconUrl());
      parcel.writeString(depositInfoView.getShowEndTime());
      parcel.writeString(depositInfoView.getDepositType());
            if(depositInfoView.getTagImgUrl() == null) {

                parcel.writeInt(-1);
            } else {
                // Tag URLs are written as plain strings after the count, with no identity or null
                // marker of their own.
                parcel.writeInt(depositInfoView.getTagImgUrl().size());
                for(String string : depositInfoView.getTagImgUrl()){
                    parcel.writeString(string);
                }
            }
    }
    }
  }

  @Override
  public int describeContents() {
    // 0 means the parcel content carries no file descriptors.
    return 0;
  }

  @Override
  public DepositInfoView getParcel() {
    return depositInfoView;
  }

  /**
   * Android rebuilds a Parcelable through its static CREATOR field, and this one delegates to
   * read.
   */
  public static final Creator$$16 CREATOR = new Creator$$16();
  /**
   * Expects the parcel to be positioned at an identity int written by write. The same map must be
   * passed through the whole nested read.
   */
  public static DepositInfoView read(Parcel parcel, Map<Integer, Object> map) {
    int identity = parcel.readInt();
    DepositInfoView depositInfoView;
    // A known identity returns the cached value without consuming more of the parcel. Identity 0
    // is what a null object wrote, so a cached null is accepted there; a cached null under any
    // other identity throws.
    if(map.containsKey(identity)) {
      depositInfoView = (DepositInfoView)map.get(identity);
      if(depositInfoView==null&&identity!=0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else {
          // Reads the -1/1 marker. For -1, null is cached under this identity and no fields
          // follow.
          if(parcel.readInt() == -1) {
              depositInfoView = null;
              map.put(identity, depositInfoView);
          } else {
              map.put(identity, null);
      depositInfoView = new DepositInfoView();
      // The new instance is cached before its fields are read, so a nested child whose identity
      // points back here gets this same object.
      map.put(identity, depositInfoView);
      depositInfoView.setGroupType(parcel.readInt());
      depositInfoView.setSpecialWord(parcel.readString());
      depositInfoView.setColor(parcel.readString());
      depositInfoView.setRateText(parcel.readString());
      depositInfoView.setDocument(parcel.readString());
      depositInfoView.setShowStartTime(parcel.readString());
      depositInfoView.setDepositName(parcel.readString());
      depositInfoView.setDepositWapUrl(parcel.readString());
      depositInfoView.setRateType(parcel.readInt());
      depositInfoView.setRateUrl(parcel.readString());
              ArrayList<DepositInfoView> depositinfoviewList;
              // A negative count restores null. Otherwise an ArrayList of that size is filled, for
              // example count 2 reads two nested views and count 0 gives an empty list.
              int count = parcel.readInt();
              if(count < 0) {
                  depositinfoviewList = null;
              } else {
                  depositinfoviewList = new ArrayList<DepositInfoView>(count);
              for(int i = 0; i < count; i++) {
                  DepositInfoView depositinfoview;
                  // The recursive read shares the map, so repeated or cyclic children resolve to
                  // one instance.
                  depositinfoview = DepositInfoView$$Parcelable.read(parcel, map);
                  depositinfoviewList.add(depositinfoview);
              }
              }
      depositInfoView.setShowList(depositinfoviewList);
      depositInfoView.setUnit(parcel.readString());
      depositInfoView.setTotalSaleUnitSign(parcel.readString());
      depositInfoView.setRate(parcel.readInt());
      depositInfoView.setName(parcel.readString());
      depositInfoView.setCornerTagImgUrl(parcel.readString());
      depositInfoView.setIconUrl(parcel.readString());
      depositInfoView.setShowEndTime(parcel.readString());
      depositInfoView.setDepositType(parcel.readString());
              ArrayList<String> stringList;
              // Same count rule as showList: a negative count gives null and 0 gives an empty
              // list.
              int stringCount = parcel.readInt();
              if(stringCount < 0) {
                  stringList = null;
              } else {
                  stringList = new ArrayList<String>(stringCount);
              for(int j = 0; j < stringCount; j++) {
                  String string;
                  string = parcel.readString();
                  stringList.add(string);
              }
              }
      depositInfoView.setTagImgUrl(stringList);
    }
    }
    return depositInfoView;
  }

  public static final class Creator$$16 implements Parcelable.Creator<DepositInfoView$$Parcelable> {
    @Override
    public DepositInfoView$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read gets a new map, so identities from earlier parcels never leak in.
      return new DepositInfoView$$Parcelable(DepositInfoView$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public DepositInfoView$$Parcelable[] newArray(int size) {
      // Returns an array of the requested size with every slot null.
      return new DepositInfoView$$Parcelable[size];
    }
  }
}
