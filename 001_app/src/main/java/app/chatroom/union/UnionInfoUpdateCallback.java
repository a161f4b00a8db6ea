/*
 * Applies a confirmed union info change to the locally stored union, then reports the outcome to
 * union listeners. On result 0 it loads the union by unionId, copies only the fields that
 * changeType selects, saves the union and sets the module's needReload flag. Any other result
 * leaves the store untouched. In every case a UnionMessageTask carrying the result is queued with
 * the module, so listeners also hear about failures.
 */
package app.chatroom.union;

import com.syvitia.im.core.dao.model.UnionInfo;

import app.im.sync.ContactSyncOps;
import app.chat.room.ConvertUtil;

public class UnionInfoUpdateCallback implements ContactSyncOps.ResultCallback {
    /**
     * Selects which of the other fields are applied: 1 is the room name, 2 the introduce text, 4
     * or 10 the game fields, 8 a single status bit and 64 the verify flag. Any other value saves
     * nothing.
     */
    public final long changeType;
    public final String pcGameName;
    public final String tGameId;
    public final String bigHeadImgUrl;
    public final String smallHeadImgUrl;
    public final String pcChatRoomName;
    public final String pcIntroduce;
    /**
     * Zero clears statusBit in the stored status and any other value sets it. This field is read
     * only when changeType is 8.
     */
    public final int enabled;
    public final int statusBit;
    public final int verifyFlag;
    public final long unionId;

    public final UnionModule unionModule;

    public UnionInfoUpdateCallback(UnionModule unionModule, long unionId, long changeType,
                            String pcGameName, String tGameId, String bigHeadImgUrl, String smallHeadImgUrl,
                            String pcChatRoomName, String pcIntroduce,
                            int enabled, int statusBit, int verifyFlag) {
        this.unionModule = unionModule;
        this.unionId = unionId;
        this.changeType = changeType;
        this.pcGameName = pcGameName;
        this.tGameId = tGameId;
        this.bigHeadImgUrl = bigHeadImgUrl;
        this.smallHeadImgUrl = smallHeadImgUrl;
        this.pcChatRoomName = pcChatRoomName;
        this.pcIntroduce = pcIntroduce;
        this.enabled = enabled;
        this.statusBit = statusBit;
        this.verifyFlag = verifyFlag;
    }

    @Override
    public void onResult(int result) {
        //成功
        if (result == 0) {
            UnionInfo unionInfo = unionModule.getUnionInfo(unionId);
            // A union that is missing locally is skipped, but needReload is still set below.
            if (unionInfo != null) {
                // The cast keeps only the low 32 bits. For example 4294967297L becomes 1 and is
                // handled as a name change.
                switch ((int)changeType) {
                    case 1:
                        unionInfo.setPcChatRoomName(pcChatRoomName);
                        unionModule.saveUnion(unionInfo);
                        break;
                    case 2:
                        unionInfo.setPcIntroduce(pcIntroduce);
                        unionModule.saveUnion(unionInfo);
                        break;
                    case 4:
                    case 10:
                        unionInfo.setPcGameName(pcGameName);
                        unionInfo.setTGameId(tGameId);
                        unionInfo.setTGameBigHeadImgUrl(bigHeadImgUrl);
                        unionInfo.setTGameSamllHeadImgUrl(smallHeadImgUrl);
                        unionModule.saveUnion(unionInfo);
                        break;
                    case 8:
                        if (enabled == 0) {
                            unionInfo.setIStatus(ConvertUtil.setFlag(unionInfo.getIStatus(), statusBit, false));
                        } else {
                            unionInfo.setIStatus(ConvertUtil.setFlag(unionInfo.getIStatus(), statusBit, true));
                        }
                        unionModule.saveUnion(unionInfo);
                        break;
                    case 64:
                        unionInfo.setIVerifyFlag((long) verifyFlag);
                        unionModule.saveUnion(unionInfo);
                        break;
                }

            }
            // This is set for every successful result, even when the union was missing or
            // changeType matched no case.
            unionModule.needReload = true;

        }
        // The task is queued on success and on failure. The listener call it makes is chosen from
        // changeType.
        unionModule.addCallback(new UnionMessageTask(unionModule, changeType, result, unionId, bigHeadImgUrl, smallHeadImgUrl));
    }

}
