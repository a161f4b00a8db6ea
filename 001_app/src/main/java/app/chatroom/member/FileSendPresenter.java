/*
 * Sends voice and text messages through the union module and remembers the arguments of the last
 * send. SendFileResultCallback reads those arguments when the result arrives and writes the
 * message to the chat database. Each send method returns true only when the module call returns 0.
 */
package app.chatroom.member;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.RoomPasswordView;

public class FileSendPresenter extends ActivityDelegateImpl implements RoomPasswordView {

    RoomPasswordCallback listener;
    String fileName;
    String filePath;
    int duration;
    String content;

    public FileSendPresenter(RoomPasswordCallback listener) {
        this.listener = listener;
    }

    @Override
    public String getRoomPassword() {
        return CoreProvider.getInstance().getAccountModule().getUserName();
    }

    @Override
    public boolean verifyInvite(String fileName, String filePath, int duration) {
        // Fields are set before sending so the result callback sees this send's values; a second
        // send before the result overwrites them.
        this.fileName = fileName;
        this.filePath = filePath;
        this.duration = duration;
        return CoreProvider.getInstance().getUnionModule().sendVoiceMessage(fileName, filePath, duration) == 0;
    }

    @Override
    public boolean isPasswordMatch(String fileName, String content) {
        this.fileName = fileName;
        this.content = content;
        return CoreProvider.getInstance().getUnionModule().sendTextMessage(fileName, content) == 0;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getUnionModule(), new SendFileResultCallback(this));
    }
}
