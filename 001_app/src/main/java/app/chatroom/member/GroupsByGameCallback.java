/*
 * Builds the rows of a grouped-by-game room list from one QueryGroupsByGameResponse and hands them
 * to UnionJoinPresenter's listener. Up to four sections are emitted in a fixed order: big rooms,
 * recommended, joinable without verification, and requiring verification. Each section comes from
 * its own array and becomes a run of GroupByGameBean rows holding the section type, the game id,
 * that section's take and skip values, and one room. The constructor's type picks which section's
 * counts decide whether paging is finished, and type together with listMode decides how many rows
 * a section shows. A non-zero status goes to onJoinFailed instead.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.union.member2.GroupByGameView;

import com.syvitia.android.fenbevo.model.GroupByGameBean;
import com.syvitia.android.fenbevo.model.GroupByGameType;
import com.syvitia.android.im.core.response.QueryGroupsByGameResponse;

import java.util.ArrayList;
import java.util.List;

public class GroupsByGameCallback extends CacheHolder<QueryGroupsByGameResponse> {

    private final UnionJoinPresenter presenter;
    private final int type;
    private final int listMode;

    public GroupsByGameCallback(UnionJoinPresenter presenter, RefTracker router, int type, int listMode) {
        super(router);
        this.presenter = presenter;
        this.type = type;
        this.listMode = listMode;
    }

    @Override
    public void onEvent2(int status, QueryGroupsByGameResponse response) {
        // With no listener attached the response is dropped, on success and on failure alike.
        GroupByGameView.GroupByGameCallback callback = presenter.listener;
        if (callback == null) {
            return;
        }
        if (status == 0) {
            List<GroupByGameBean> mGroupByGameBeans = new ArrayList<>();
            // any type not listed below counts as fully loaded
            boolean ptLoadFinish = true;
            // A section counts as finished when the server returned fewer items than were asked
            // for. For example, take 20 with count 12 gives true, while count 20 gives false, so
            // another page may follow.
            if (type == 2) {
                ptLoadFinish = response.iChatRoomWithoutVerifyCount < response.iChatRoomWithoutVerifyTake;
            } else if (type == 3) {
                ptLoadFinish = response.iChatRoomWithVerifyCount < response.iChatRoomWithVerifyTake;
            } else if (type == 1) {
                ptLoadFinish = response.iBigRoomCount < response.iBigRoomTake;
            } else if (type == 4) {
                ptLoadFinish = response.iRecommentChatRoomCount < response.iRecommentChatRoomTake;
            }
            int lastIndex;
            // A null array skips the section entirely, and an empty one yields no rows.
            if (response.ptBigRoomList != null) {
                lastIndex = response.ptBigRoomList.length;
                // In the overview case (type 0 and listMode 4), a section with four or more rooms
                // is cut to its first three rows; for example, five rooms give three beans.
                if (type == 0 && listMode == 4 && lastIndex >= 4) {
                    lastIndex = 3;
                }
                for (int i = 0; i < lastIndex; i++) {
                    GroupByGameBean bean = new GroupByGameBean();
                    bean.setBeLongId(response.iGameBelongId);
                    bean.setType(GroupByGameType.ROOMTAKE);
                    if (i == 0) {
                        bean.setFirstIndex(true);
                        // showMore depends only on type 0 and the full array length, not on
                        // listMode. So with type 0 and another listMode, all rooms are listed yet
                        // the first row still carries the flag.
                        if (type == 0 && response.ptBigRoomList.length >= 4) {
                            bean.setShowMore(true);
                        }
                    }
                    // With a single row, the same bean is marked both first and last.
                    if (i == lastIndex - 1) {
                        bean.setLastIndex(true);
                    }
                    bean.setiBigRoomTake(response.iBigRoomTake);
                    bean.setiBigRoomSkip(response.iBigRoomSkip);
                    // Each bean carries exactly one room, the i-th of the array, plus copies of
                    // the section-wide take and skip values.
                    bean.setPtBigRoom(response.ptBigRoomList[i]);
                    mGroupByGameBeans.add(bean);
                }
            }

            //推荐加入
            if (response.ptRecommentChatRoomList != null) {
                // lastIndex is shared by all sections and is reset here from this section's own
                // array.
                lastIndex = response.ptRecommentChatRoomList.length;
                if (type == 0 && listMode == 4 && lastIndex >= 4) {
                    lastIndex = 3;
                }
                for (int i = 0; i < lastIndex; i++) {
                    GroupByGameBean bean = new GroupByGameBean();
                    bean.setBeLongId(response.iGameBelongId);
                    bean.setType(GroupByGameType.RECOMMEND);
                    if (i == 0) {
                        bean.setFirstIndex(true);
                        if (type == 0 && response.ptRecommentChatRoomList.length >= 4) {
                            bean.setShowMore(true);
                        }
                    }
                    if (i == lastIndex - 1) {
                        bean.setLastIndex(true);
                    }
                    bean.setiRecommentChatRoomTake(response.iRecommentChatRoomTake);
                    bean.setiRecommentChatRoomSkip(response.iRecommentChatRoomSkip);
                    bean.setPtRecommentChatRoom(response.ptRecommentChatRoomList[i]);
                    mGroupByGameBeans.add(bean);
                }
            }

            // Applies the same trimming and flagging rules as the big-room section, to rooms that
            // can be joined without verification.
            if (response.ptChatRoomWithoutVerifyList != null) {
                lastIndex = response.ptChatRoomWithoutVerifyList.length;
                if (type == 0 && listMode == 4 && lastIndex >= 4) {
                    lastIndex = 3;
                }
                for (int i = 0; i < lastIndex; i++) {
                    GroupByGameBean bean = new GroupByGameBean();
                    bean.setBeLongId(response.iGameBelongId);
                    bean.setType(GroupByGameType.WITHOUTVERIFYTAKE);
                    if (i == 0) {
                        bean.setFirstIndex(true);
                        if (type == 0 && response.ptChatRoomWithoutVerifyList.length >= 4) {
                            bean.setShowMore(true);
                        }
                    }
                    if (i == lastIndex - 1) {
                        bean.setLastIndex(true);
                    }
                    bean.setiChatRoomWithoutVerifyTake(response.iChatRoomWithoutVerifyTake);
                    bean.setiChatRoomWithoutVerifySkip(response.iChatRoomWithoutVerifySkip);
                    bean.setPtChatRoomWithoutVerify(response.ptChatRoomWithoutVerifyList[i]);
                    mGroupByGameBeans.add(bean);
                }
            }

            // Applies the same rules again, to rooms that require verification; this is the last
            // section, so its rows end the list.
            if (response.ptChatRoomWithVerifyList != null) {
                lastIndex = response.ptChatRoomWithVerifyList.length;
                if (type == 0 && listMode == 4 && lastIndex >= 4) {
                    lastIndex = 3;
                }
                for (int i = 0; i < lastIndex; i++) {
                    GroupByGameBean bean = new GroupByGameBean();
                    bean.setBeLongId(response.iGameBelongId);
                    bean.setType(GroupByGameType.WITHVERIFYTAKE);
                    if (i == 0) {
                        bean.setFirstIndex(true);
                        if (type == 0 && response.ptChatRoomWithVerifyList.length >= 4) {
                            bean.setShowMore(true);
                        }
                    }
                    if (i == lastIndex - 1) {
                        bean.setLastIndex(true);
                    }
                    bean.setiChatRoomWithVerifyTake(response.iChatRoomWithVerifyTake);
                    bean.setiChatRoomWithVerifySkip(response.iChatRoomWithVerifySkip);
                    bean.setPtChatRoomWithVerify(response.ptChatRoomWithVerifyList[i]);
                    mGroupByGameBeans.add(bean);
                }
            }
            // The list may be empty if every array was null or empty; the listener still receives
            // it together with the finish flag.
            callback.onGroupsLoaded(mGroupByGameBeans, ptLoadFinish);
        } else {
            callback.onJoinFailed(status);
        }
    }
}
