/*
 * Tag view built on MomentView with two count methods; TagCallback has two abstract methods, so it
 * cannot be a lambda.
 */
package app.moment.view;

import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

public interface MomentTagView extends MomentView {
    /**
     * Both count methods share this parameter list: an int, three strings, then a long.
     */
    int countTagMoments(int start, String end, String momentId, String cur, long momentUiType);

    int countHotMoments(int start, String end, String momentId, String cur, long momentUiType);
    interface TagCallback {
        void onHotMomentLoaded(GameTagHotnessMomentBean bean, boolean isShowFilter, boolean isOfficial, String momentId);
        void onTagTypeChanged(int customType);
    }
}
