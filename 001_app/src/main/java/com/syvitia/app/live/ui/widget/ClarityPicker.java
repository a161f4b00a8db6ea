/*
 * Builds and shows a full-screen dialog where the user picks a live stream's resolution, bitrate
 * and frame rate, each from three options, starting from a recommended ClarityResponse. The static
 * tables are first overwritten by any custom clarity set that LiveCore supplies. The
 * recommendation is then matched to indices held in the static selection fields, and
 * highlightOption turns those indices into backgrounds. Click listeners update the indices, and
 * the OK button writes the chosen values back into the same response object before passing it to
 * ClarityCallback. Because the tables and selections are static, both the overrides and the last
 * choices carry over into later dialogs.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.ClarityCustomResponse;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;

/**
 * 直播清晰度设置框
 *
 */
public final class ClarityPicker {
    /**
     * Bitrate choices in kbps for the first resolution tier. Index 0..2 is read through
     * selectedBitrate when selectedResolution is 0. The array is public, static and mutable, so
     * the custom clarity set replaces its entries in place.
     */
    public static final int[] bitrate360 = {500, 700, 900};
    public static final int[] bitrate480 = {1000, 1200, 1500};
    public static final int[] bitrate720 = {1500, 1700, 2000};
    /**
     * Numbers shown as the resolution labels with a "p" suffix. The width and height sent back
     * come from resolutionWidths and resolutionHeights at the same index, so a label and its
     * dimensions are linked only by position.
     */
    public static final int[] resolutionLabels = {360, 480, 720};
    public static final int[] resolutionWidths = {640, 864, 1280};
    public static final int[] resolutionHeights = {360, 480, 720};
    public static final int[] fpsOptions = {20, 25, 30};
    /**
     * Selected indices, each expected in 0..2, defaulting to the middle option. They are static,
     * so they survive between dialogs and are the state every click listener reads and writes. A
     * recommended value that matches no option leaves the previous index in place.
     */
    public static int selectedResolution = 1;
    public static int selectedBitrate = 1;
    public static int selectedFps = 1;

    /**
     * 显示清晰度设置对话框
     */
    public static Dialog showClarityDialog(Context context, final ClarityResponse response, final ClarityCallback callback) {
        final View view = View.inflate(context, R.layout.dialog_custom_golive, null);
        TextView cancel_dialog = view.findViewById(R.id.dialog_btn_cancel);
        TextView confirm_btn = view.findViewById(R.id.dialog_btn_ok);

        ClarityCustomResponse claritySetting = LiveCore.getInstance().getCustomListClaritySet();
        if (null != claritySetting && claritySetting.resolutions != null) {
            int k;
            // A custom list replaces a table only when it has exactly three entries; a list of any
            // other length keeps the current values. A tier's width and height are replaced
            // whenever that tier's resolution object is present.
            if (claritySetting.resolutions.size() == 3) {
                for (k = 0; k < claritySetting.resolutions.size(); k++) {
                    resolutionLabels[k] = claritySetting.resolutions.get(k);
                }
            }
            if (claritySetting.fps != null && claritySetting.fps.size() == 3) {
                for (k = 0; k < claritySetting.fps.size(); k++) {
                    fpsOptions[k] = claritySetting.fps.get(k);
                }
            }
            // Tier objects map to fixed indices: r360 to 0, r480 to 1 and r720 to 2, whatever
            // labels were loaded above.
            if (claritySetting.r360 != null) {
                if (claritySetting.r360.bitrate != null && claritySetting.r360.bitrate.size() == 3) {
                    for (k = 0; k < claritySetting.r360.bitrate.size(); k++) {
                        bitrate360[k] = claritySetting.r360.bitrate.get(k);
                    }
                }
                if (claritySetting.r360.resolution != null) {
                    resolutionWidths[0] = claritySetting.r360.resolution.width;
                    resolutionHeights[0] = claritySetting.r360.resolution.height;
                }
            }
            if (claritySetting.r480 != null) {
                if (claritySetting.r480.bitrate != null && claritySetting.r480.bitrate.size() == 3) {
                    for (k = 0; k < claritySetting.r480.bitrate.size(); k++) {
                        bitrate480[k] = claritySetting.r480.bitrate.get(k);
                    }
                }
                if (claritySetting.r480.resolution != null) {
                    resolutionWidths[1] = claritySetting.r480.resolution.width;
                    resolutionHeights[1] = claritySetting.r480.resolution.height;
                }
            }
            if (claritySetting.r720 != null) {
                if (claritySetting.r720.bitrate != null && claritySetting.r720.bitrate.size() == 3) {
                    for (k = 0; k < claritySetting.r720.bitrate.size(); k++) {
                        bitrate720[k] = claritySetting.r720.bitrate.get(k);
                    }
                }
                if (claritySetting.r720.resolution != null) {
                    resolutionWidths[2] = claritySetting.r720.resolution.width;
                    resolutionHeights[2] = claritySetting.r720.resolution.height;
                }
            }
        }

        final TextView resolution_title1 = view.findViewById(R.id.tv_resolution_low);
        final TextView resolution_title2 = view.findViewById(R.id.tv_resolution_mid);
        final TextView resolution_title3 = view.findViewById(R.id.tv_resolution_high);
        final TextView bit_title1 = view.findViewById(R.id.tv_bit_low);
        final TextView bit_title2 = view.findViewById(R.id.tv_bit_mid);
        final TextView bit_title3 = view.findViewById(R.id.tv_bit_high);
        final TextView fps_title1 = view.findViewById(R.id.tv_fps_low);
        final TextView fps_title2 = view.findViewById(R.id.tv_fps_mid);
        final TextView fps_title3 = view.findViewById(R.id.tv_fps_high);

        // Frame rate and resolution labels are filled before the null check below. The bitrate
        // labels wait until a tier is chosen, because their values depend on it.
        fps_title1.setText(fpsOptions[0] + "fps");
        fps_title2.setText(fpsOptions[1] + "fps");
        fps_title3.setText(fpsOptions[2] + "fps");
        resolution_title1.setText(resolutionLabels[0] + "p");
        resolution_title2.setText(resolutionLabels[1] + "p");
        resolution_title3.setText(resolutionLabels[2] + "p");

        // Without a recommendation no listeners are attached and no dialog is shown; the caller
        // gets null.
        if (response == null) {
            return null;
        }

        // 推荐清晰度的分辨率
        for (int k = 0; k < 3; k++) {
            if (response.resolution.width == resolutionWidths[k]) {
                selectedResolution = k;
                break;
            }
        }
        // 推荐清晰度的码率
        if (selectedResolution == 0) {
            bit_title1.setText(bitrate360[0] + "kbps");
            bit_title2.setText(bitrate360[1] + "kbps");
            bit_title3.setText(bitrate360[2] + "kbps");
            for (int k = 0; k < 3; k++) {
                if (response.bitrate == bitrate360[k]) {
                    selectedBitrate = k;
                    break;
                }
            }
        } else if (selectedResolution == 1) {
            bit_title1.setText(bitrate480[0] + "kbps");
            bit_title2.setText(bitrate480[1] + "kbps");
            bit_title3.setText(bitrate480[2] + "kbps");
            for (int k = 0; k < 3; k++) {
                if (response.bitrate == bitrate480[k]) {
                    selectedBitrate = k;
                    break;
                }
            }
        } else {
            bit_title1.setText(bitrate720[0] + "kbps");
            bit_title2.setText(bitrate720[1] + "kbps");
            bit_title3.setText(bitrate720[2] + "kbps");
            for (int k = 0; k < 3; k++) {
                if (response.bitrate == bitrate720[k]) {
                    selectedBitrate = k;
                    break;
                }
            }
        }
        // 推荐清晰度的帧率
        for (int k = 0; k < 3; k++) {
            if (response.fps == fpsOptions[k]) {
                selectedFps = k;
                break;
            }
        }

        // 分辨率
        highlightOption(context, selectedResolution, resolution_title1, resolution_title2, resolution_title3);
        // 码率
        highlightOption(context, selectedBitrate, bit_title1, bit_title2, bit_title3);
        // 帧率
        highlightOption(context, selectedFps, fps_title1, fps_title2, fps_title3);

        resolution_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving to a different tier resets the bitrate to the middle option, because the
                // index now refers to another table. Clicking the tier that is already selected
                // keeps the bitrate index and only refreshes the labels.
                if (selectedResolution != 0) {
                    selectedBitrate = 1;
                    highlightOption(context, selectedBitrate, bit_title1, bit_title2, bit_title3);
                }
                selectedResolution = 0;
                bit_title1.setText(bitrate360[0] + "kbps");
                bit_title2.setText(bitrate360[1] + "kbps");
                bit_title3.setText(bitrate360[2] + "kbps");
                highlightOption(context, selectedResolution, resolution_title1, resolution_title2, resolution_title3);
            }
        });

        resolution_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedResolution != 1) {
                    selectedBitrate = 1;
                    highlightOption(context, selectedBitrate, bit_title1, bit_title2, bit_title3);
                }
                selectedResolution = 1;
                bit_title1.setText(bitrate480[0] + "kbps");
                bit_title2.setText(bitrate480[1] + "kbps");
                bit_title3.setText(bitrate480[2] + "kbps");
                highlightOption(context, selectedResolution, resolution_title1, resolution_title2, resolution_title3);
            }
        });

        resolution_title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedResolution != 2) {
                    selectedBitrate = 1;
                    highlightOption(context, selectedBitrate, bit_title1, bit_title2, bit_title3);
                }
                selectedResolution = 2;
                bit_title1.setText(bitrate720[0] + "kbps");
                bit_title2.setText(bitrate720[1] + "kbps");
                bit_title3.setText(bitrate720[2] + "kbps");
                highlightOption(context, selectedResolution, resolution_title1, resolution_title2, resolution_title3);
            }
        });

        // Bitrate clicks change only the index. The kbps value is resolved from the current tier's
        // table when OK is pressed.
        bit_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBitrate = 0;
                highlightOption(context, selectedBitrate, bit_title1, bit_title2, bit_title3);
            }
        });

        bit_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBitrate = 1;
                highlightOption(context, selectedBitrate, bit_title1, bit_title2, bit_title3);
            }
        });

        bit_title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBitrate = 2;
                highlightOption(context, selectedBitrate, bit_title1, bit_title2, bit_title3);
            }
        });

        fps_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFps = 0;
                highlightOption(context, selectedFps, fps_title1, fps_title2, fps_title3);
            }
        });

        fps_title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFps = 1;
                highlightOption(context, selectedFps, fps_title1, fps_title2, fps_title3);
            }
        });

        fps_title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedFps = 2;
                highlightOption(context, selectedFps, fps_title1, fps_title2, fps_title3);
            }
        });

        final Dialog finalDialog = DialogUtils.createFullScreenDialog(context, view, true);
        // Taps outside the dialog do not close it.
        finalDialog.setCanceledOnTouchOutside(false);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Cancel only dismisses the dialog; the response is left untouched.
                    case R.id.dialog_btn_cancel:
                        finalDialog.dismiss();
                        break;
                    // OK copies the selected width, height, bitrate and fps into the same response
                    // object and hands it to the callback without dismissing, so closing the
                    // dialog after confirm is up to the callback. Example with the defaults:
                    // indices 2, 0 and 2 give 1280x720 at 1500 kbps and 30 fps.
                    case R.id.dialog_btn_ok:
                        response.resolution.width = resolutionWidths[selectedResolution];
                        response.resolution.height = resolutionHeights[selectedResolution];
                        if (selectedResolution == 0) {
                            response.bitrate = bitrate360[selectedBitrate];
                        } else if (selectedResolution == 1) {
                            response.bitrate = bitrate480[selectedBitrate];
                        } else {
                            response.bitrate = bitrate720[selectedBitrate];
                        }
                        response.fps = fpsOptions[selectedFps];
                        callback.onConfirm(finalDialog, response);
                        break;
                }
            }
        };
        // 确认
        confirm_btn.setOnClickListener(onClickListener);
        // One listener serves both buttons and branches on the clicked view's id.
        cancel_dialog.setOnClickListener(onClickListener);
        finalDialog.show();
        return finalDialog;
    }

    /**
     * set bg of selected option or unselected
     */
    public static void highlightOption(Context context, int selected, TextView label_title1, TextView label_title2, TextView label_title3) {
        // All three backgrounds are cleared first so that only one option appears highlighted. A
        // selected value outside 0..2 leaves none highlighted.
        label_title1.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        label_title2.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        label_title3.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        if (selected == 0) {
            label_title1.setBackgroundResource(R.drawable.bg_round_corners_black);
        } else if (selected == 1) {
            label_title2.setBackgroundResource(R.drawable.bg_round_corners_black);
        } else if (selected == 2) {
            label_title3.setBackgroundResource(R.drawable.bg_round_corners_black);
        }
    }

    /**
     * Receives the still-open dialog and the updated response when OK is pressed.
     */
    public interface ClarityCallback {
        void onConfirm(Dialog dialog, ClarityResponse response);
    }

}
