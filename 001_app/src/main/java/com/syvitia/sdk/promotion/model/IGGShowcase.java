/*
 * Plain data holder for one promotional showcase entry: its id, title, text body, banner image
 * link, the app and web address it points to, and a reward object. Every field is public and also
 * reachable through a matching getter and setter, so callers can fill it either way. The setters
 * only assign, with no checks or copying.
 */
package com.syvitia.sdk.promotion.model;

public class IGGShowcase {

    public String bannerImageURL;
    public String content;
    public int id;
    /**
     * Nothing here creates this, so getReward returns null until a reward is set.
     */
    public IGGPromotionReward reward;
    public String targetApp;
    public String targetURL;
    public String title;

    public String getBannerImageURL() {
        return bannerImageURL;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public IGGPromotionReward getReward() {
        return reward;
    }

    public String getTargetApp() {
        return targetApp;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerImageURL(String bannerImageURL) {
        this.bannerImageURL = bannerImageURL;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReward(IGGPromotionReward reward) {
        this.reward = reward;
    }

    public void setTargetApp(String targetApp) {
        this.targetApp = targetApp;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
