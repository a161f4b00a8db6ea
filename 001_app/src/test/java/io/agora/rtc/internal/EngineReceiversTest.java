/*
 * Checks that each of the engine's three broadcast receivers turns the broadcasts it is registered
 * for into the right engine notification. Each test registers one receiver on the Robolectric
 * application, delivers intents through send, and compares the recording engine's event list with
 * the expected order.
 */
package io.agora.rtc.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The engine's receivers, registered on the application as the engine registers them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineReceiversTest {

    /**
     * Records each notification as a short string in arrival order instead of acting on it, so a
     * test can compare the whole sequence, including calls that should not happen.
     */
    static class Engine extends RtcEngineImpl {
        final List<String> events = new ArrayList<>();

        @Override
        public void notifyHeadsetEvent(int type) {
            events.add("headset " + type);
        }

        @Override
        public void notifyBluetoothDeviceEvent(boolean connected, BluetoothDevice device) {
            events.add("bluetooth " + connected);
        }

        @Override
        public void notifyNetworkChange() {
            events.add("network");
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so every test starts with its own
     * engine and an empty events list.
     */
    private final Engine engine = new Engine();

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idling the main looper runs any receiver posted there before returning, so each
        // broadcast is handled before the next is sent and events keep sending order.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent plug(int state, int microphone) {
        return new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", microphone);
    }

    @Test
    public void headsetPlugTellsTheEngineWhetherTheHeadsetHasAMicrophone() {
        app.registerReceiver(new HeadsetBroadcastReceiver(engine), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        send(plug(1, 1));
        send(plug(1, 0));
        send(plug(0, 0));
        send(new Intent(Intent.ACTION_HEADSET_PLUG));
        // Plugged with a microphone gives 0, plugged without one gives 2, and unplugged gives -1.
        // The intent without extras adds no event.
        assertEquals(List.of("headset 0", "headset 2", "headset -1"), engine.events);
    }

    @Test
    public void bluetoothHeadsetReportsOnlySettledConnectionStates() {
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        app.registerReceiver(new BluetoothHeadsetBroadcastReceiver(engine), filter);
        for (int state : new int[]{BluetoothHeadset.STATE_CONNECTING, BluetoothHeadset.STATE_CONNECTED,
                BluetoothHeadset.STATE_DISCONNECTING, BluetoothHeadset.STATE_DISCONNECTED}) {
            send(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothHeadset.EXTRA_STATE, state));
        }
        send(new Intent(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_CONNECTED));
        // Only CONNECTED and DISCONNECTED reach the engine, as true and false; the transitional
        // states and the audio-state action add nothing.
        assertEquals(List.of("bluetooth true", "bluetooth false"), engine.events);
    }

    @Test
    public void connectivityChangeReachesTheEngine() {
        app.registerReceiver(new ConnectionChangeBroadcastReceiver(engine),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(List.of("network"), engine.events);
    }
}
