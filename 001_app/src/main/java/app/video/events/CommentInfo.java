/*
 * Mutable holder with public fields: comment text, nickName, headUrl, userName and a long
 * timeStamp.
 */
package app.video.events;

public class CommentInfo {
    public CommentInfo() {
    }

    public String nickName;
    public String headUrl;
    public String comment;
    public long timeStamp;
    public String userName;
}
