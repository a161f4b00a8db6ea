package app.dravavik;

import com.syvitia.android.im.msg.GetDravavikListResponse;
import com.syvitia.android.im.msg.DravavikInfo;
import com.syvitia.im.core.dao.model.Dravavik;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DravavikFetchTask implements Callable<Boolean> {
    private final DravavikManager manager;
    private final GetDravavikListResponse response;

    public DravavikFetchTask(DravavikManager manager, GetDravavikListResponse response) {
        this.manager = manager;
        this.response = response;
    }

    @Override
    public Boolean call() throws Exception {
        if (response.nRetCode == 0) {
            final PrefsConfig c = MingleConfig.getInstance();
            // An empty list only stamps the check time, which holds off checkDravavikUpdateIfDue for
            // an hour. The stored count and update time are left as they were, and false is
            // returned.
            if (response.dravavikInfoList == null || response.dravavikInfoList.isEmpty()) {
                c.putLong2("dravavik_checkupdate_time", TimeUtils.currentSeconds());
                c.commitChanges();
            } else {
                ArrayList<Dravavik> list = new ArrayList<Dravavik>();
                for (DravavikInfo dravavik : response.dravavikInfoList) {
                    Dravavik newDravavik = new Dravavik();
                    newDravavik.setDravavikId(dravavik.iDravavikId);
                    newDravavik.setParentId(dravavik.iDravavikParentId);
                    // iReserve is narrowed to int for the status, and hasUnreadIn treats status 1
                    // as pending.
                    newDravavik.setStatus((int) dravavik.iReserve);
                    newDravavik.setReserve(dravavik.pcReserve);
                    list.add(newDravavik);
                }
                manager.saveRedots(list);
                // These are compared with the remote values by DravavikCheckTask to decide whether to
                // fetch again.
                c.putLong2("dravavik_count", response.iCount);
                c.putLong2("dravavik_update", response.maxTime);
                c.commitChanges();
                LogUtils.debug("GetDravavikList", " ok. dravavik count:" + response.iCount + " updateTime : " + response.maxTime);
                // True is the only result that makes DravavikFetchCallback notify listeners.
                return true;
            }
        } else {
            LogUtils.debug("GetDravavikList", "fail");
        }
        return false;
    }
}
