/*
 * Holds two counters, times used and times available, with getters and setters and no constructor,
 * so both start at 0.
 */
package com.galsalor.gbankerandroid.model.expe;

public class UserGetExpeInviteInfo {
    private long expeUsedTimes;
    private long expeCanUsedTimes;

    public long getExpeUsedTimes() {
        return expeUsedTimes;
    }

    public void setExpeUsedTimes(long expeUsedTimes) {
        this.expeUsedTimes = expeUsedTimes;
    }

    public long getExpeCanUsedTimes() {
        return expeCanUsedTimes;
    }

    public void setExpeCanUsedTimes(long expeCanUsedTimes) {
        this.expeCanUsedTimes = expeCanUsedTimes;
    }
}
