/*
 * Checks that a ListenerTask subclass given a mixed raw list calls notifyListener only on the
 * entries of its own listener type, and skips nulls and listeners of another type.
 */
package app.task.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.listener.Listener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A notify task reaches only the listeners of the type its subclass names, as the presenters hand them out. */
public class ListenerTaskTest {

    interface ChatListener extends Listener {
        void onMessage(String text);
    }

    interface RoomListener extends Listener {
        void onRoom(String room);
    }

    static class MessageTask extends ListenerTask<ChatListener> {
        @Override
        public void notifyListener(ChatListener listener) {
            listener.onMessage("hi");
        }
    }

    @Test
    public void onlyListenersOfTheNamedTypeAreNotifiedAndNullsAreSkipped() {
        final List<String> got = new ArrayList<>();
        ChatListener chat = text -> got.add("chat:" + text);
        RoomListener room = name -> got.add("room:" + name);
        MessageTask task = new MessageTask();
        // The raw List lets a RoomListener and a null sit beside the ChatListener. Of the three,
        // only chat may record anything, so got must end as the single entry chat:hi.
        List mixed = Arrays.asList(room, null, chat);
        task.setListeners(mixed);

        assertNull(task.call());
        assertEquals(Arrays.asList("chat:hi"), got);
    }
}
