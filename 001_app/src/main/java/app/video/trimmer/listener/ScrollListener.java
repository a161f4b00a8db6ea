/*
 * Single callback receiving a scroll position, a step delta and a width.
 */
package app.video.trimmer.listener;

public interface ScrollListener {

    void onScrolled(int scrollPos, int dx, float scroolWidth);
}
