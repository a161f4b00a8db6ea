/*
 * Turns a points-gift-bag receive report into the record list and summary line that
 * PointsMeldeLorPresenter's listener shows. It walks the records once, both to find the current
 * user's own reward code and to total the reward amounts. It then picks a summary text according
 * to whether every bag has been claimed. Finally it routes the result to one of three listener
 * methods, according to the receive status, the bag id and whether the user has a code.
 */
package app.chatroom.member;

import android.text.TextUtils;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.points.PointsManager;
import app.ref.RefTracker;
import app.chat.room.ConvertUtil;

import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.im.core.dao.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class MeldeLorReceiveCallback extends CacheHolder<GetMeldeLorReceiveInfoResponse> {

    private final PointsMeldeLorPresenter presenter;
    private final long bagId;

    public MeldeLorReceiveCallback(PointsMeldeLorPresenter presenter, RefTracker router, long bagId) {
        super(router);
        this.presenter = presenter;
        this.bagId = bagId;
    }

    @Override
    public void onEvent2(int status, GetMeldeLorReceiveInfoResponse response) {
        if (status == 0) {
            AccountInfo ai = CoreProvider.getInstance().getAccountInfo();
            // Without an account the name is empty, so only records with an empty user name can
            // match.
            String myUserName = (ai != null ? ai.getUserName() : "");
            int size = response.ptReceiveRecordList.length;
            long allSize = response.iBagsCount;
            long countPoints = response.iTotalPoints;
            List<ReceiveRecord> recordList = new ArrayList<>();
            int received = 0;
            boolean complete = false;
            String targetCode = "";
            String targetName = response.pcLuckyUser;
            for (ReceiveRecord record : response.ptReceiveRecordList) {
                // If the user appears more than once, the code from the last matching record wins.
                if (myUserName.equals(record.pcUserName)) {
                    targetCode = record.tGiftInfo.pcRewordCode;
                }
                recordList.add(record);
                try {
                    // Reward codes are summed as integers, and any code whose conversion throws is
                    // skipped. For example, codes "10", "20" and one that fails to convert give
                    // received = 30.
                    received += ConvertUtil.toInt(record.tGiftInfo.pcRewordCode);
                } catch (Exception ignore) {
                }
            }
            // A trailing null entry follows the real records, so listeners get size + 1 items and
            // must allow for the null.
            recordList.add(null);
            String detailText;
            // All bags count as claimed once the returned record count reaches iBagsCount. For
            // example, 5 of 5 gives the time-based text and complete = true, while 3 of 5 gives
            // the progress text.
            if (size >= allSize) {
                detailText = PointsMeldeLorPresenter.formatRemainTime(
                        PointsMeldeLorPresenter.getContext(presenter),
                        allSize, response.iSpendTime);
                complete = true;
            } else {
                detailText = PointsMeldeLorPresenter.getDetailText(
                        PointsMeldeLorPresenter.getResContext(presenter),
                        size, allSize, received, countPoints);
            }

            if (response.iReceiveStatus == 0) {
                // With receive status 0, onRecordsLoaded (which also passes the user's code) is
                // used for the level-score bag or whenever the user has a code. Every other case
                // uses onRecordsPage.
                if (bagId == PointsManager.levelScoreType || !TextUtils.isEmpty(targetCode)) {
                    PointsMeldeLorPresenter.getListener(presenter).
                            onRecordsLoaded(complete, detailText, targetCode, recordList, targetName);
                } else {
                    PointsMeldeLorPresenter.getListener(presenter).
                            onRecordsPage(complete, detailText, recordList, targetName);
                }
            } else {
                PointsMeldeLorPresenter.getListener(presenter).
                        onRecordsPage(complete, detailText, recordList, targetName);
            }
        } else {
            PointsMeldeLorPresenter.getListener(presenter).
                    onRecordFailed(status);
        }
    }
}
