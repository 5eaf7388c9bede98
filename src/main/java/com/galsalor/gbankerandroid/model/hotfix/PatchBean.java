/*
 * Patch metadata made of four strings: an app version, a patch version, a patch URL and a patch
 * name. Parceler serializes it through its accessor methods, as the generated wrapper shows.
 */
package com.galsalor.gbankerandroid.model.hotfix;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * METHOD serialization makes the generated wrapper read each field through its getter and write it
 * back through its setter.
 */
@Parcel(Parcel.Serialization.METHOD)
public class PatchBean {
    /**
     * These fields are public as well, so code can set them directly without going through the
     * setters.
     */
    public String app_v, path_v, patch_url, patch_name;

    /**
     * The wrapper builds instances through this no-arg constructor and then fills each field by
     * its setter.
     */
    @ParcelConstructor
    public PatchBean() {

    }

    public void setApp_v(String app_v) {
        this.app_v = app_v;
    }

    public void setPath_v(String path_v) {
        this.path_v = path_v;
    }

    public void setPatch_name(String patch_name) {
        this.patch_name = patch_name;
    }

    public void setPatch_url(String patch_url) {
        this.patch_url = patch_url;
    }

    public String getApp_v() {
        return app_v;
    }

    public String getPath_v() {
        return path_v;
    }

    public String getPatch_url() {
        return patch_url;
    }

    public String getPatch_name() {
        return patch_name;
    }
}
