/*
 * Builds option menus from a table whose rows are {bit id, value}. A row is kept when its id
 * shares a bit with the mask. Both the list dialog and the popup resolve the kept rows to
 * localized labels plus their ids, in table order, and hand them to an adapter. List clicks reach
 * the callback's onOptionClick, and popup clicks reach its onOptionLongClick.
 */
package app.union.member;

import android.content.Context;
import android.view.View;

import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import inputedit.popmenu.PopMenu2;
import app.ui.popmenu.PopMenuSvgAdapter;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the options whose ids are set in a mask, as a list dialog or as a popup menu.
 */
public class OptionDialogHelper {

    /**
     * Same as showNamedOptionDialog without a title.
     */
    public static void showOptionDialog(Context context, int optionsMask, int[][] allOptions, OptionClickCallback callback) {
        showNamedOptionDialog(context, null, optionsMask, allOptions, callback);
    }

    /**
     * @param outOptionIds Set null if you don't need the corresponding ID of (aka optionId) the selected options.
     * @return The selected <b>value</b> of options.
     */
    public static int[] filterSelectedValues(Context c, int optionsMask, int[] outOptionIds, int[][] options) {
        // The test is (mask & optionId) != 0, so an id with several bits is kept if any one of
        // them is set. Example: mask 5 with rows {1,10},{2,20},{4,40} returns [10, 40] and writes
        // 1 and 4 into outOptionIds.
        List<Integer> selectedValues = new ArrayList<>();
        int k = 0;
        for(int[] option : options) {
            int selectedOptionId = option[0];
            if ((optionsMask & selectedOptionId) != 0) {
                selectedValues.add(option[1]);

                if (outOptionIds != null) {
                    // outOptionIds must have room for every kept row. Slots after the last kept
                    // row are left untouched.
                    outOptionIds[k++] = selectedOptionId;
                }
            }
        }
        int[] values = new int[selectedValues.size()];
        // The boxed Integers are copied into a primitive array because a List cannot produce int[]
        // directly.
        Integer[] tempt = selectedValues.toArray(new Integer[selectedValues.size()]);
        for(int i = 0; i < tempt.length; i++) {
            values[i] = tempt[i];
        }
        return values;
    }

    public static void showNamedOptionDialog(Context context, String title, int mask, int[][] options,
                                      OptionClickCallback callback) {
        // Sized for the case where every row is kept. With fewer matches, the tail stays 0.
        int[] optionIds = new int[options.length];

        String[] selectedOptions = resolveLabels(context, mask, optionIds, options);
        // Labels and ids share the same index, so adapter row i belongs to optionIds[i].
        ItemListAdapter adapter = new ItemListAdapter(context, selectedOptions, optionIds);

        DialogFactory.createListDialog(context, title, adapter,
                new OptionItemClickListener(callback)).show();
    }

    public static void showOptionPopup(Context c, View anchor, int mask, int[][] options,
                                       OptionClickCallback callback,
                                       int[][] topOptions, int[][] bottomOptions) {
        int[] optionIds = new int[options.length];
        String[] menuItems = resolveLabels(c, mask, optionIds, options);

        // The top and bottom tables are filtered by the same mask, but only their values are kept.
        int[] selectedTopOptions = filterSelectedValues(c, mask, null, topOptions);
        int[] selectedBottomOptions = filterSelectedValues(c, mask, null, bottomOptions);

        PopMenuSvgAdapter adapter = new PopMenuSvgAdapter(c, menuItems, optionIds,
                selectedTopOptions, selectedBottomOptions, false);
        // 5 dp converted to pixels is passed as the width argument of showWithOffset.
        int popupWidth = DisplayUtils.dpToPx(5.0F);
        // A tap on a popup item goes to onOptionLongClick, with the row id cast to int.
        PopMenu2.showWithOffset(anchor, adapter, (parent, view, position, id) -> callback.onOptionLongClick((int) id, view),
                popupWidth);
    }

    public static String[] resolveLabels(Context c, int optionsMask, int[] outOptionIds, int[][] options) {
        List<String> selectedOptions = new ArrayList<>();
        int k = 0;
        for(int[] opt : options) {
            int id = opt[0];
            if ((optionsMask & id) != 0) {
                // Here opt[1] is a string resource id, resolved in the context's current language.
                String nameInDiffLang = c.getString(opt[1]);
                selectedOptions.add(nameInDiffLang);

                if (outOptionIds != null) {
                    outOptionIds[k++] = id;
                }
            }
        }
        return selectedOptions.toArray(new String[selectedOptions.size()]);
    }

    public interface OptionClickCallback {
        void onOptionClick(int optionId, View view);
        void onOptionLongClick(int optionId, View view);
    }
}
