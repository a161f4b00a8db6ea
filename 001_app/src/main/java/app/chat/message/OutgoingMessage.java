/*
 * Holds the text of a message to send together with its client-side message id.
 */
package app.chat.message;

public class OutgoingMessage {
    public String clientMsgId;
    public String content;

    public OutgoingMessage(String content, String clientMsgId) {
        this.clientMsgId = clientMsgId;
        this.content = content;
    }
}
