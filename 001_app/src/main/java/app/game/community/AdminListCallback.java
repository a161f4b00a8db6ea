/*
 * Turns a community admin response into a display list. Entries with admin type 0 come first, then
 * entries with type 1, and other types are dropped. The repository converts each group on its own,
 * and the callback then receives the combined list.
 */
package app.game.community;

import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.im.core.response.CommunityAdminGetResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;
import java.util.List;

public class AdminListCallback extends AbstractResultCallback<CommunityAdminGetResponse, ArrayList<AdminItem>> {
    private final CommunityAdminRepository repository;

    /**
     * Never cleared here, so a second transform call on the same instance appends to the first
     * result.
     */
    public ArrayList<AdminItem> adminItems = new ArrayList<>();

    public AdminListCallback(CommunityAdminRepository repository,CacheHolder<ArrayList<AdminItem>> callback) {
        super(callback);
        this.repository = repository;
    }

    @Override
    public ArrayList<AdminItem> transform(int errorCode, String errorMsg, int identity, CommunityAdminGetResponse response) {
        // On a nonzero error code or a null response nothing is added, and the callback gets
        // adminItems as it stands, which is empty for a fresh instance.
        if (errorCode == 0 && response != null) {
            List<CommunityAdminInfo> adminList = new ArrayList<>();
            List<CommunityAdminInfo> viceList = new ArrayList<>();
            CommunityAdminInfo[] ptList = response.ptList;
            if (ptList != null && ptList.length > 0) {
                for (int i = 0; i < ptList.length; i++) {
                    if (ptList[i] != null) {
                        // Example: types [1,0,2,0] give adminList two entries and viceList one
                        // entry, and the type 2 entry is discarded.
                        if (ptList[i].iAdminType == 0) {
                            adminList.add(ptList[i]);
                        } else if (ptList[i].iAdminType == 1) {
                            viceList.add(ptList[i]);
                        }
                    }
                }
            }

            // The groups are converted separately, so isFirst and isLast mark the ends of each
            // group rather than of the whole combined list.
            List<AdminItem> adminMbrInfos = repository.toAdminItems(adminList);
            List<AdminItem> viceMbrInfos = repository.toAdminItems(viceList);
            if (adminMbrInfos != null && adminMbrInfos.size() > 0) {
                adminItems.addAll(adminMbrInfos);
            }
            if (viceMbrInfos != null && viceMbrInfos.size() > 0) {
                adminItems.addAll(viceMbrInfos);
            }
        }

        return adminItems;
    }
}
