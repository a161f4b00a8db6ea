/*
 * Shows either a list dialog or an anchored popup menu listing only the options whose flag bits
 * are set in the selected mask. Both entry points first call collectLabels, which fills a
 * caller-made flags array in step with the labels, then hand both to an adapter. Taps in the
 * dialog go to onOptionClick and taps in the popup go to onOptionChecked.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.adapter.PopMenuIconAdapter;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.util2.ScreenUtil;
import app.ui.dialog2.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

/** 显示按标记位筛选的选项窗 */
public final class FlagOptionDialogs {

	public static void showOptionDialog(final Context context, int selected, final int[][] options, final OptionClickListener listener) {
		// Sized to the option count, the most entries that can match, so slots past the last match
		// stay 0.
		final int[] flags = new int[options.length];
		String[] opts = collectLabels(context, selected, flags, options);

		String title = null;
		DialogUtils.createListDialog(context, title, new ItemListAdapter(context, opts, flags),
			new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the adapter's item id, narrowed to int, rather than the row position.
				listener.onOptionClick((int)id, view);
			}
		}).show();
	}

	/**
	 * @param options 可选择的选项列表
	 * @param checkedMarks 每项为 {标记位, 资源id}
	 */
	public static void showOptionPopup(final Context context, View anchor, int selected, final int[][] options,
			final OptionClickListener listener, int[][] checkedMarks) {
		final int[] flags = new int[options.length];
		String[] opts = collectLabels(context, selected, flags, options);

		List<Integer> checkeds = new ArrayList<>();
		int pos = 0;
		for (int[] mark : checkedMarks) {
			int flag = mark[0];
			if ((selected & flag) != 0) {
				checkeds.add(mark[1]);
				flags[pos++] = flag;
			}
		}

		// Unboxes the collected resource ids into an int array for the icon adapter.
		Integer[] integers = checkeds.toArray(new Integer[checkeds.size()]);
		int [] ids = new int[integers.length];
		for (int i=0;i<integers.length;i++) {
			ids[i] = integers[i];
		}
		// The popup offset is 5 dp converted to pixels for the current screen.
		PopMenu.showTitleMenuWithOffset(anchor,
				new PopMenuIconAdapter(context, opts, flags, ids),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						listener.onOptionChecked((int)id, view);
					}
				}, ScreenUtil.dipToPx(5.0F));
	}

	private static String[] collectLabels(Context context, int selected, int[] flags, int[][] options) {
		List<String> opts = new ArrayList<>();
		int pos = 0;
		// Each option is {flag, string resource id}. For example, selected 5 with flags 1, 2 and 4
		// keeps the first and third labels and leaves flags as [1, 4, 0].
		for (int[] opt : options) {
			int flag = opt[0];
			if ((selected & flag) != 0) {
				opts.add(context.getString(opt[1]));
				flags[pos++] = flag;
			}
		}
		return opts.toArray(new String[opts.size()]);
	}

	public interface OptionClickListener {

		void onOptionClick(int flag, View view);

        void onOptionChecked(int flag, View view);
	}
}
