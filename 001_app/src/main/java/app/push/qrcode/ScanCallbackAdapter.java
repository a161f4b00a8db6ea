/*
 * Forwards scan results to the scanner's current callback and skips the call when none is set.
 */
package app.push.qrcode;

public class ScanCallbackAdapter implements QrScanner.ScanCallback {

    public final QrScanner scanner;

    public ScanCallbackAdapter(QrScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onSuccess(String jsonString) {
        if (QrScanner.getCallback(scanner) != null) {
            QrScanner.getCallback(scanner).onSuccess(jsonString);
        }
    }

    @Override
    public void onError(int errNo) {
        if (QrScanner.getCallback(scanner) != null) {
            QrScanner.getCallback(scanner).onError(errNo);
        }
        // An error ends the scan: the flag drops to false and the callback is cleared. A success
        // leaves both unchanged.
        QrScanner.getScanning(scanner).set(false);
        QrScanner.setCallback(scanner, null);
    }
}
