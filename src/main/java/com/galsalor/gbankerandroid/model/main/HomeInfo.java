/*
 * Holds the data for the home screen: market price, total gold weight and user count as numbers, a
 * news text and link, a prompt text, a notice, and several lists of banners and promotions. Every
 * field is read and written through plain accessors. Object and list fields stay null until set.
 * Each getter hands back the stored reference itself, so a caller that changes a returned list
 * also changes this object's state.
 */
package com.galsalor.gbankerandroid.model.main;

import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.model.banner.BottomBanner;
import com.galsalor.gbankerandroid.model.notice.Notice;
import com.galsalor.gbankerandroid.model.promotion.HomeDepositPromotion;
import com.galsalor.gbankerandroid.model.promotion.Promotion;
import com.galsalor.gbankerandroid.model.promptinfo.PromptInfo;

import java.util.List;

/**
 * Kept as long, unlike totalUser which is an int; no unit conversion happens in this class.
 */
public class HomeInfo {

    // 金价
    private long marketPrice;

    // 金总量
    private long totalGoldWeight;

    // 用户总数
    private int totalUser;

    /**
     * newsLink and newsContent are set separately; nothing here checks that both are present or
     * that they match.
     */
    private String newsLink;

    private String newsContent;

    // 主页宣传语
    private PromptInfo promptInfo;

    /**
     * The four lists below are never created here; callers must handle null before iterating.
     */
    private List<HomeDepositPromotion> depositPromotionList;

    // 轮播banner列表
    private List<Banner> bannerList;

    // 推荐banner列表
    private List<BottomBanner> recommendBannerList;

    private List<Promotion> homePromotionList;

    /**
     * Stays null unless setNoticeInfo is called.
     */
    private Notice noticeInfo;

    public Notice getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(Notice noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public long getTotalGoldWeight() {
        return totalGoldWeight;
    }

    public void setTotalGoldWeight(long totalGoldWeight) {
        this.totalGoldWeight = totalGoldWeight;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }

    public PromptInfo getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(PromptInfo promptInfo) {
        this.promptInfo = promptInfo;
    }

    public List<HomeDepositPromotion> getDepositPromotionList() {
        return depositPromotionList;
    }

    public void setDepositPromotionList(List<HomeDepositPromotion> depositPromotionList) {
        this.depositPromotionList = depositPromotionList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BottomBanner> getRecommendBannerList() {
        return recommendBannerList;
    }

    public void setRecommendBannerList(List<BottomBanner> recommendBannerList) {
        this.recommendBannerList = recommendBannerList;
    }


    public List<Promotion> getHomePromotionList() {
        return homePromotionList;
    }

    public void setHomePromotionList(List<Promotion> homePromotionList) {
        this.homePromotionList = homePromotionList;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public String getNewsLink() {
        return newsLink;
    }

    public void setNewsLink(String newsLink) {
        this.newsLink = newsLink;
    }
}
