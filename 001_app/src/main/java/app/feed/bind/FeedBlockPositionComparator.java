/*
 * Orders FeedRecommendBlock items ascending by iRecommendPos.
 */
package app.feed.bind;

import com.syvitia.android.im.core.model.FeedRecommendBlock;

import java.util.Comparator;

/**
 * @description: 按位置排序
 */
public final class FeedBlockPositionComparator implements Comparator<FeedRecommendBlock> {
    @Override
    public int compare(FeedRecommendBlock o1, FeedRecommendBlock o2) {
        // Compares rather than subtracts, so results stay -1, 0 or 1; positions 3 and 7 give -1.
        return o1.iRecommendPos > o2.iRecommendPos ? 1 : (o1.iRecommendPos < o2.iRecommendPos ? -1 : 0);
    }
}
