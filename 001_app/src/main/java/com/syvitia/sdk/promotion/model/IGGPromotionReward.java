/*
 * Holds a promotion reward's point count and name and renders them as one display string.
 */
package com.syvitia.sdk.promotion.model;

import java.text.NumberFormat;

public class IGGPromotionReward {

    public int pointsAwarded;

    public String rewardName;

    public String getFormattedPointsAwarded() {
        // Grouping separators follow the device's default locale.
        NumberFormat numfor = NumberFormat.getNumberInstance();
        return numfor.format(pointsAwarded);
    }

    public int getPointsAwarded() {
        return pointsAwarded;
    }

    public String getRewardDisplay() {
        // For example, 1500 and "Gems" give "1,500 Gems" under an English default locale, and a
        // null name prints as "null".
        return String.format("%s %s", getFormattedPointsAwarded(), getRewardName());
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setPointsAwarded(int pointsAwarded) {
        this.pointsAwarded = pointsAwarded;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

}
