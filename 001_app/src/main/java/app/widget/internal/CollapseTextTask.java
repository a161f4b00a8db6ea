/*
 * Builds the collapsed form of an ExpandableTextView from the text child's current line layout.
 * When the view is collapsed and has an expand label and a nonzero collapse colour, it hides the
 * full text and shows the first lines plus an ellipsis, with the expand label visible next to it.
 * While no animation runs, it also records the pixel gap between the whole view and its text
 * child, which HeightUpdateListener subtracts on each frame.
 */
package app.widget.internal;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.util2.LogUtils;
import com.syvitia.widget.ExpandableTextView;

public class CollapseTextTask implements Runnable {
    public final ExpandableTextView expandableTextView;

    public CollapseTextTask(final ExpandableTextView expandableTextView) {
        this.expandableTextView = expandableTextView;
    }

    @Override
    public void run() {
        // Skipped mid-animation so the gap reflects a settled layout rather than an intermediate
        // height.
        if (!ExpandableTextView.isAnimating(expandableTextView)) {
            // The value stored through setLineCount is a height difference, not a count of lines:
            // a 300-pixel view with a 240-pixel text child stores 60.
            ExpandableTextView.setLineCount(expandableTextView, expandableTextView.getHeight() - expandableTextView.expandableText.getHeight());
        }
        LogUtils.debugLink("marg Height " + ExpandableTextView.getLineCount(expandableTextView));
        if (ExpandableTextView.isCollapsed(expandableTextView)) {
            if (!TextUtils.isEmpty(ExpandableTextView.getTextExpand(expandableTextView)) && ExpandableTextView.getCollapseExpandTextColor(expandableTextView) != 0) {
                // getLayout returns null before the text has been laid out, so this task must run
                // after layout.
                Layout layout = expandableTextView.expandableText.getLayout();
                expandableTextView.expandableText.setVisibility(View.GONE);
                ExpandableTextView.getCollapsedText(expandableTextView).setVisibility(View.VISIBLE);

                String content = expandableTextView.expandableText.getText().toString();
                StringBuilder newContent = new StringBuilder();

                // Copies each of the first getMaxCollapsedLines lines by its start and end
                // offsets, so the layout needs at least that many lines.
                for (int i = 0; i < ExpandableTextView.getMaxCollapsedLines(expandableTextView); i++) {
                    String temp = content.substring(layout.getLineStart(i), layout.getLineEnd(i));
                    // On the last kept line, three characters are dropped to make room for the
                    // ellipsis appended after the loop: a 20-character line keeps 17, and "..."
                    // brings it back to 20. A line of three characters or fewer is kept whole.
                    if (i == ExpandableTextView.getMaxCollapsedLines(expandableTextView) - 1
                            && (!TextUtils.isEmpty(ExpandableTextView.getTextExpand(expandableTextView))) && temp.length() > 3) {
                        temp = temp.substring(0, temp.length() - 3);
                    }
                    newContent.append(temp);
                }

                newContent.append("...");
                ExpandableTextView.getCollapsedText(expandableTextView).setText(newContent);
                ExpandableTextView.getCollapsedClickText(expandableTextView).setText(ExpandableTextView.getTextExpand(expandableTextView));
                ExpandableTextView.getCollapsedClickText(expandableTextView).setVisibility(View.VISIBLE);
                LogUtils.error(ExpandableTextView.getLogTag(expandableTextView), "newContent:" + newContent);
            }
        }
    }
}
