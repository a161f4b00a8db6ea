/*
 * Runs on the UI thread executor when setSmallTime posts it. It writes the captured text into the
 * small window's time label and returns null.
 */
package app.assist.floatwindow;

import java.util.concurrent.Callable;

public class SmallTimeTextTask implements Callable<Void> {
    public final FloatWindowWarVoiceView voiceView;
    public final String text;

    public SmallTimeTextTask(FloatWindowWarVoiceView voiceView, String text) {
        this.voiceView = voiceView;
        this.text = text;
    }

    @Override
    public Void call() throws Exception {
        FloatWindowWarVoiceView.getSmallTimeText(voiceView).setText(text);
        return null;
    }
}
