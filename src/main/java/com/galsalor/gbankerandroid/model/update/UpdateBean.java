/*
 * Carries the result of a check for a newer app version: whether one exists, its version code, its
 * file size in bytes, a release note and a download URL. It also holds versionNoUsed, an int that
 * is set separately. Everything is read and written through plain getters and setters.
 */
package com.galsalor.gbankerandroid.model.update;

public class UpdateBean {
    private boolean hasNewVersion;
    private String newVersionCode;
    private long newVersionFileSizeInBytes;
    private String newVersionNote;
    private String newVersionUrl;
    /**
     * Not set by either constructor, so it stays 0 until setVersionNoUsed is called.
     */
    private int versionNoUsed;

    public UpdateBean() {
    }

    /**
     * Fills every field except versionNoUsed, which keeps its default of 0.
     */
    public UpdateBean(boolean hasNewVersion, String newVersionCode, long newVersionFileSizeInBytes,
                      String newVersionNote, String newVersionUrl) {
        this.hasNewVersion = hasNewVersion;
        this.newVersionCode = newVersionCode;
        this.newVersionFileSizeInBytes = newVersionFileSizeInBytes;
        this.newVersionNote = newVersionNote;
        this.newVersionUrl = newVersionUrl;
    }

    public int getVersionNoUsed() {
        return versionNoUsed;
    }

    public void setVersionNoUsed(int versionNoUsed) {
        this.versionNoUsed = versionNoUsed;
    }


    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }


    public String getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
    }


    public long getNewVersionFileSizeInBytes() {
        return newVersionFileSizeInBytes;
    }

    public void setNewVersionFileSizeInBytes(long newVersionFileSizeInBytes) {
        this.newVersionFileSizeInBytes = newVersionFileSizeInBytes;
    }


    public String getNewVersionNote() {
        return newVersionNote;
    }

    public void setNewVersionNote(String newVersionNote) {
        this.newVersionNote = newVersionNote;
    }


    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }

}
