/*
 * Turns a view's content description into a tooltip-like short toast, shown near the view when it
 * is long-pressed. Views whose top is close to the screen top get the toast below them, and all
 * others get it above. Offsets are measured against the window's visible display frame.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class LongClickTooltip {

    public static void attachLongClickTooltip(View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean result = false;
                final CharSequence contentDescription = v.getContentDescription();
                // A view without a description returns false, so the long click is not consumed
                // and other handling continues.
                if (!TextUtils.isEmpty(contentDescription)) {
                    final int[] screenPos = new int[2]; // origin is device display
                    final Rect displayFrame = new Rect(); // includes decorations (e.g. status bar)
                    v.getLocationOnScreen(screenPos);
                    v.getWindowVisibleDisplayFrame(displayFrame);

                    final Context context = v.getContext();
                    final int width = v.getWidth();
                    final int height = v.getHeight();
                    // This is the horizontal centre of the view on screen. With CENTER_HORIZONTAL
                    // gravity the x offset counts from the screen middle, hence subtracting half
                    // the screen width. E.g. a view at x=600 with width 200 on a 1080 px screen:
                    // midx is 700, and the offset is 700-540=160.
                    final int midx = screenPos[0] + width / 2;

                    final int screenWidth = context.getResources()
                            .getDisplayMetrics().widthPixels;
                    // This is 48dp in pixels, e.g. 96 px at density 2.0. It serves both as the
                    // "near the top" threshold and as the gap left above the view.
                    final int referenceY = (int) (48.0F
                            * context.getResources().getDisplayMetrics().density);
                    Toast cheatSheet = Toast.makeText(context, contentDescription,
                            Toast.LENGTH_SHORT);
                    // A view starting within that band has no room above it. With TOP gravity, y
                    // offsets count from the visible frame, so displayFrame.top is subtracted.
                    final boolean showBelow = screenPos[1] < referenceY;
                    if (showBelow) {
                        // Show below
                        // Offsets are after decorations (e.g. status bar) are factored in
                        cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                midx - screenWidth / 2,
                                screenPos[1] - displayFrame.top + height);
                    } else {
                        // Show above
                        // Offsets are after decorations (e.g. status bar) are factored in
                        cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                midx - screenWidth / 2,
                                screenPos[1] - displayFrame.top - referenceY);
                    }
                    cheatSheet.show();
                    // Returning true consumes the long click.
                    result = true;
                }
                return result;
            }
        });

    }

}
