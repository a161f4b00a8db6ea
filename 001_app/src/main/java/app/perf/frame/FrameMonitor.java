/*
 * Declares a resettable monitor that scales ints and reports a value.
 */
package app.perf.frame;

public interface FrameMonitor {
    void reset();
    int scaleValue(int i);
    int getValue();
}
