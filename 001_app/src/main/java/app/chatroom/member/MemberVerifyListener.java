/*
 * Implements GroupByGameView.GroupByGameCallback with an empty body.
 */
package app.chatroom.member;

import app.union.member2.GroupByGameView;

public class MemberVerifyListener implements GroupByGameView.GroupByGameCallback {
}
