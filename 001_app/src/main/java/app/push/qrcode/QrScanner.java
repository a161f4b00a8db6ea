/*
 * Keeps one lazily created shared scanner that records whether a scan is running and holds the
 * caller's current callback. Scan results go to the adapter, which forwards them to that callback.
 * The static accessors let ScanCallbackAdapter read and change this state.
 */
package app.push.qrcode;

import java.util.concurrent.atomic.AtomicBoolean;

public class QrScanner {
    public static volatile QrScanner instance;
    /**
     * Reset to false by the adapter when a scan reports an error.
     */
    public AtomicBoolean scanning = new AtomicBoolean(false);
    //Self reference is required for Adapter
    public ScanCallback adapter = new ScanCallbackAdapter(this);
    public ScanCallback callback;

    public static ScanCallback getCallback(QrScanner scanner) {
        return scanner.callback;
    }

    public static AtomicBoolean getScanning(QrScanner scanner) {
        return scanner.scanning;
    }

    /**
     * Double-checked locking on a volatile field keeps concurrent first calls from creating two
     * instances.
     */
    public static QrScanner sharedInstance() {
        if (instance == null) {
            synchronized (QrScanner.class) {
                if (instance == null) {
                    instance = new QrScanner();
                }
            }
        }
        return instance;
    }

    public ScanCallback getAdapter() {
        return this.adapter;
    }

    public static ScanCallback setCallback(QrScanner scanner, ScanCallback callback) {
        scanner.callback = callback;
        // Returns the callback it was given, so the call can be used as a value.
        return callback;
    }

    public interface ScanCallback {
        void onSuccess(String jsonString);

        void onError(int errorNo);
    }
}
