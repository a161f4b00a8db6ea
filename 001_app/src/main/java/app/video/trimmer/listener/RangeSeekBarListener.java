/*
 * Callback contract for a RangeSeekBarView, with separate start, move, end and release events,
 * each carrying the thumb number and its float value.
 */
package app.video.trimmer.listener;

import com.syvitia.android.fenbevo.video.trimmer.view.RangeSeekBarView;

public interface RangeSeekBarListener {

    void onRangeStart(RangeSeekBarView rangeSeekBarView, int thumb, float value);

    void onRangeMove(RangeSeekBarView rangeSeekBarView, int thumb, float value);

    void onRangeEnd(RangeSeekBarView rangeSeekBarView, int thumb, float value);

    void onRangeRelease(RangeSeekBarView rangeSeekBarView, int thumb, float value);
}
