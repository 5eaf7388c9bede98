/*
 * Bean describing an activity's limit info: two string ids, a title, an int limit and a
 * description, with a getter and a setter for each. The METHOD serialization mode tells Parceler
 * to move values through these accessors, which is what ActYardInfo$$Parcelable does.
 */
package com.galsalor.gbankerandroid.model.yiyuangou;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * @description: actId：一元购的活动ID
 *
 * lotteryActId：中奖编号
 *
 * title：活动名称
 *
 * yardLimitNum：中奖用户限制
 */

@Parcel(Parcel.Serialization.METHOD)
public class ActYardInfo {
    private String actId;
    private String lotteryActId;
    private String title;
    /**
     * Defaults to 0 when never set; after a parcel round trip the value read is whatever the
     * getter returned.
     */
    private int yardLimitNum;
    private String limitDesc;

    /**
     * The parcel reader builds an empty instance here and then calls the setters. A new property
     * is carried only if it has a getter and a setter and the wrapper writes and reads it.
     */
    @ParcelConstructor
    public ActYardInfo() {

    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public void setLimitDesc(String limitDesc) {
        this.limitDesc = limitDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYardLimitNum() {
        return yardLimitNum;
    }

    public void setYardLimitNum(int yardLimitNum) {
        this.yardLimitNum = yardLimitNum;
    }

    public String getLotteryActId() {
        return lotteryActId;
    }

    public void setLotteryActId(String lotteryActId) {
        this.lotteryActId = lotteryActId;
    }
}
