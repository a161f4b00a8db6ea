/*
 * Told by RemoteVideoSetupTask just before it rebinds a remote surface.
 */
package app.rtc;

public interface RenderCallback {
   void onReady();
}
