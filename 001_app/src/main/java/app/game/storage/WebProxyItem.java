/*
 * Entry in WebProxyManager's task lists, matched by pcClientMsgId.
 */
package app.game.storage;

public class WebProxyItem {
    public String pcClientMsgId;
}
