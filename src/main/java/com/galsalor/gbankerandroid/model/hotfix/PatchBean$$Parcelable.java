/*
 * Generated Parceler wrapper that moves a PatchBean through an Android Parcel. writeToParcel and
 * the Creator each start a fresh identity set or map, then hand off to the static write and read
 * methods. Those two must agree on the exact layout: an identity int, a presence flag of -1 or 1,
 * then four strings in a fixed order. A bean whose identity was already written is sent as that
 * int alone, and read resolves it from its map instead of building a new one.
 */
package com.galsalor.gbankerandroid.model.hotfix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated Parcelable wrapper class for PatchBean.
 * <p/>
 * To use the wrapped Parcelable simply wrap the target within this wrapper
 * class.  The wrapper will handle the Parcelable implementation details.
 * <p/>
 * For example, given a method someMethod(Foo foo) wrap the Foo instance in the
 * Parcelable wrapper.
 * <p/>
 * someMethod(Parcels.wrap(foo))
 */
@SuppressWarnings("ParcelClassLoader")
public class PatchBean$$Parcelable implements Parcelable, ParcelWrapper<PatchBean> {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds wrappers from a Parcel.
     */
    public static final Creator CREATOR = new Creator();

    private PatchBean patchBean;

    /**
     * Public constructor that supports the Parcelable protocol.
     */
    @SuppressWarnings("UnusedDeclaration")
    public PatchBean$$Parcelable(PatchBean patchBean) {
        this.patchBean = patchBean;
    }

    @SuppressWarnings("Convert2Diamond")
    public static void write(PatchBean patchBean, Parcel __parcel, int flags, Set<Integer> __seen) {
        // The identity hash is the key that write and read share. For a null bean it is 0, so a
        // first null is written as 0 then -1.
        int __identity = System.identityHashCode(patchBean);
        __parcel.writeInt(__identity);

        // A bean already written in this pass gets only its identity, so read must find that id in
        // its map.
        if (__seen.contains(__identity)) {
            return;
        }
        __seen.add(__identity);

        if (patchBean == null) {
            __parcel.writeInt(-1);
            return;
        }

        // Marks a present bean; read treats any value other than -1 as present.
        __parcel.writeInt(1);

        // This order (app_v, patch_url, patch_name, path_v) must match the reads below, or the
        // strings land in the wrong fields.
        __parcel.writeString(patchBean.getApp_v());
        __parcel.writeString(patchBean.getPatch_url());
        __parcel.writeString(patchBean.getPatch_name());
        __parcel.writeString(patchBean.getPath_v());

    }

    @SuppressWarnings("UnusedAssignment")
    public static PatchBean read(Parcel __parcel, Map<Integer, Object> __seen) {
        int __id = __parcel.readInt();
        PatchBean patchBean = null;

        // A known id refers to an earlier entry in this parcel. Id 0 maps to null, so a repeated
        // null returns null without an error.
        if (__seen.containsKey(__id)) {
            patchBean = (PatchBean) __seen.get(__id);
            // A non-zero id still mapped to null means that bean is still being read, which is
            // reported as an instance loop.
            if (patchBean == null && __id != 0)
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            if (__parcel.readInt() == -1) {
                __seen.put(__id, null);
                return null;
            }

            // The id is first reserved with null so the check above can catch a reference back to
            // this bean, then replaced by the real instance.
            __seen.put(__id, null);
            patchBean = new PatchBean();
            __seen.put(__id, patchBean);

            String _app_v = __parcel.readString();
            patchBean.setApp_v(_app_v);
            String _patch_url = __parcel.readString();
            patchBean.setPatch_url(_patch_url);
            String _patch_name = __parcel.readString();
            patchBean.setPatch_name(_patch_name);
            String _path_v = __parcel.readString();
            patchBean.setPath_v(_path_v);
        }

        return patchBean;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new set per call means identity de-duplication spans only this one write.
        write(patchBean, parcel, flags, new HashSet<Integer>());
    }

    @Override
    public PatchBean getParcel() {
        return patchBean;
    }

    public static final class Creator implements Parcelable.Creator<PatchBean$$Parcelable> {
        @SuppressWarnings("UnusedDeclaration")
        public Creator() {
        }

        @Override
        public PatchBean$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh map per parcel read. The result can be a wrapper around null when a null
            // bean was written.
            return new PatchBean$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public PatchBean$$Parcelable[] newArray(int size) {
            return new PatchBean$$Parcelable[size];
        }
    }
}
