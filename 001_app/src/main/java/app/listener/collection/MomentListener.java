/*
 * Interface for moment events: an action with two codes and two strings, a single chat message, a
 * loaded batch of moments, and two message lists delivered together.
 */
package app.listener.collection;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.Moment;

import java.util.ArrayList;

import app.listener.Listener;

public interface MomentListener extends Listener
{
    void onMomentAction(int p0, String p1, String p2, int p3);

    void onMomentMessage(ChatMsg message);

    void onMomentsLoaded(ArrayList<Moment> moments);

    void onMomentMessages(ArrayList<ChatMsg> p0, ArrayList<ChatMsg> p1);
}
