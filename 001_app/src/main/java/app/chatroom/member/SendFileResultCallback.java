/*
 * Receives send results for FileSendPresenter. On result 0 it writes a voice message for type 127
 * or a text message for type 126 to the chat database, combining the presenter's saved arguments
 * with the path and size from the event. It then calls onVerifyResult(type); any other result goes
 * to onVerifyFailed. When the presenter has no listener nothing happens, not even the database
 * write.
 */
package app.chatroom.member;

import app.analytics2.IGGAgent;
import chat.db.ChatDBHelper;
import app.callback.union.UnionAdapter;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;

public class SendFileResultCallback extends UnionAdapter {
    private final FileSendPresenter presenter;

    public SendFileResultCallback(FileSendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUnionInfoUpdated(int result, int type, String filePath, long fileSize) {
        if (presenter.listener == null) {
            return;
        }
        if (result == 0) {
            ChatDBHelper dbHelper = CoreProvider.getInstance().getChatDBHelper();
            // Other type values write nothing but still reach onVerifyResult below.
            if (type == 127) {
                IGGAgent.getInstance().onEvent("01070103");
                dbHelper.insertVoiceMessage(
                        presenter.fileName,
                        filePath,
                        (int) fileSize,
                        presenter.filePath,
                        presenter.duration,
                        TimeUtils.currentSeconds());
            } else if (type == 126) {
                IGGAgent.getInstance().onEvent("01070102");
                dbHelper.insertTextMessage(
                        presenter.fileName,
                        filePath,
                        (int) fileSize,
                        presenter.content,
                        TimeUtils.currentSeconds());
            }
            presenter.listener.onVerifyResult(type);
        } else {
            presenter.listener.onVerifyFailed(result);
        }
    }
}
