package com.syvitia.libstatistics.control.model;

/**
 * The skipped-frame statistics of one event: the average number of skipped frames over aveCount
 * samples. Written to the frame event file as "id*frame*aveCount+".
 */
public class FrameEvent {
    public String eventId;
    public int skipFrame;
    public int aveCount;

    public FrameEvent(String eventId) {
        this.eventId = eventId;
    }

    /** Adds count samples whose average is frame, keeping skipFrame the average of all samples. */
    public void conbindFrameEvent(int count, int frame) {
        int total = aveCount + count;
        if (total <= 0) {
            return;
        }
        skipFrame = (int) (((long) skipFrame * aveCount + (long) frame * count) / total);
        aveCount = total;
    }

    @Override
    public String toString() {
        return eventId + "*" + skipFrame + "*" + aveCount + "+";
    }
}
