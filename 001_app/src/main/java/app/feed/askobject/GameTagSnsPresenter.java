/*
 * Requests hot-ranked tag pages from SnsManager for the tag view. countTagMoments sends the typed
 * request, with type argument 1, through GameTagHotnessRefreshCallback; countHotMoments sends the
 * plain request through GameTagHotnessLoadCallback. Each returns SnsManager's int result and gives
 * its callback the skip and tag id, so replies reach listener with paging flags and the tag key.
 */
package app.feed.askobject;

import app.moment.view.MomentTagView;
import app.resources.strings.CoreProvider;

public class GameTagSnsPresenter extends SnsPresenter implements MomentTagView {
    public MomentViewCallback view;
    public TagCallback listener;

    public GameTagSnsPresenter(MomentViewCallback view, TagCallback listener) {
        super(view);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public int countTagMoments(int skip, String tagId, String gameId, String currentTab, long gameExposureValue) {
        return CoreProvider.getInstance().getSnsManager().requestTagPageByHotnessWithType(1, tagId, skip, gameId, currentTab,
                gameExposureValue, new GameTagHotnessRefreshCallback(this, getRouter(), skip, tagId));
    }

    @Override
    public int countHotMoments(int skip, String tagId, String gameId, String currentTab, long gameExposureValue) {
        return CoreProvider.getInstance().getSnsManager().requestTagPageByHotness(skip, tagId, gameId, currentTab,
                gameExposureValue, new GameTagHotnessLoadCallback(this, getRouter(),
                        skip, tagId));
    }

}
