/*
 * Extends the platform text field for styled-text editing through shared effect objects, each of
 * which reads and writes one kind of span on the current selection. On every selection change the
 * static effect registry is scanned to build the list of active styles, and that list goes to the
 * listener. While the listener runs, the notifyingSelection flag blocks toggle, apply and clear
 * calls, so updating a toolbar cannot alter the text. Some key releases and cut or paste actions
 * re-run the auto-link effect. Selection changes also schedule a delayed link prompt or finish the
 * current action mode.
 */
package com.commonsware.cwac.richedit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.style.StrikethroughSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.widget.EditText;

import app.editor.rich.effect.AlignmentEffect;
import app.editor.rich.effect.BackgroundSpanEffect;
import app.editor.rich.effect.ColorPicker;
import app.editor.rich.effect.ColorSpanEffect;
import app.editor.rich.effect.FontFamilyEffect;
import app.editor.rich.effect.ForegroundSpanEffect;
import app.editor.rich.effect.LinkSupport;
import app.editor.rich.effect.LinkifyEffect;
import app.editor.rich.effect.NumberEffects;
import app.editor.rich.effect.RelativeSizeEffect;
import app.editor.rich.effect.RichTextEditor;
import app.editor.rich.effect.ShowLinkPromptTask;
import app.editor.rich.effect.SpanEffect;
import app.editor.rich.effect.StyleSpanEffect;
import app.editor.rich.effect.ToggleSpanEffect;
import app.editor.rich.effect.UrlEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText subclass that knows about styled text and has toggle
 * and listener methods to aid with styled text editing
 */
public class RichEditText extends EditText implements RichTextEditor {

	public static final SpanEffect<Boolean> BOLD = new StyleSpanEffect(Typeface.BOLD);
	public static final SpanEffect<Boolean> ITALIC = new StyleSpanEffect(Typeface.ITALIC);
	public static final SpanEffect<Boolean> UNDERLINE = new UnderlineToggle();
	public static final SpanEffect<Boolean> STRIKETHROUGH = new StrikethroughToggle();
	public static final SpanEffect<Layout.Alignment> ALIGNMENT = new AlignmentEffect();
	public static final SpanEffect<Boolean> AUTO_LINKIFY = new LinkifyEffect();
	public static final SpanEffect<String> FONT_FAMILY = new FontFamilyEffect();
	public static final SpanEffect<Boolean> SUPERSCRIPT = new SuperscriptToggle();
	public static final SpanEffect<Boolean> SUBSCRIPT = new SubscriptToggle();
	public static final SpanEffect<Float> RELATIVE_SIZE = new RelativeSizeEffect();
	public static final SpanEffect<Integer> FOREGROUND_COLOR = new NumberEffects.IntegerEffect();
	public static final SpanEffect<String> URL = new UrlEffect();
	public static final ColorSpanEffect<?> BACKGROUND = new BackgroundSpanEffect();
	public static final ColorSpanEffect<?> FOREGROUND = new ForegroundSpanEffect();

	/**
	 * Scanned in this order by onSelectionChanged. An effect left out of this list is never
	 * reported to the selection listener, even though it can still be applied directly.
	 */
	public static final ArrayList<SpanEffect<?>> spanTypes = new ArrayList<SpanEffect<?>>();

	static {
		spanTypes.add(BOLD);
		spanTypes.add(ITALIC);
		spanTypes.add(UNDERLINE);
		spanTypes.add(STRIKETHROUGH);
		spanTypes.add(SUPERSCRIPT);
		spanTypes.add(SUBSCRIPT);
		spanTypes.add(AUTO_LINKIFY);
		spanTypes.add(ALIGNMENT);
		spanTypes.add(FONT_FAMILY);
		spanTypes.add(FOREGROUND_COLOR);
		spanTypes.add(RELATIVE_SIZE);
		spanTypes.add(URL);
		spanTypes.add(BACKGROUND);
		spanTypes.add(FOREGROUND);

	}

	/**
	 * Interface invoked when something in the selection
	 * might have changed due to movement of the cursor
	 * or selection change
	 */
	public interface SelectionChangedListener {

		/**
		 * @param selStart  start of the selection
		 * @param selEnd    end of the selection
		 * @param spanTypes list of spans that might be active in the selection
		 */
		void onSpansChanged(int selStart, int selEnd, List<SpanEffect<?>> spanTypes);
	}

	/**
	 * Set only while the selection listener callback runs. While it is true, toggleSpan, applySpan
	 * and clearSpan do nothing, so a listener that syncs UI toggles cannot feed changes back into
	 * the text.
	 */
	public boolean notifyingSelection = false;
	public SelectionChangedListener selectionListener = null;

	/**
	 * Records whether an action mode is shown. It is reset to false when a collapsed selection
	 * finishes that action mode.
	 */
	public boolean showing = false;
	public LinkSupport.LinkDialog linkDialog = null;
	public boolean linkPromptEnabled = false;
	public boolean keyboardShortcutsEnabled = true;

	public ColorPicker colorPicker = null;
	public ActionMode actionMode = null;

	/**
	 * Thin toggle bound to the underline span class; the other three nested toggles follow the
	 * same pattern for their own span types.
	 */
	private static class UnderlineToggle extends ToggleSpanEffect<UnderlineSpan> {
		public UnderlineToggle() {
			super(UnderlineSpan.class);
		}
	}

	private static class StrikethroughToggle extends ToggleSpanEffect<StrikethroughSpan> {
		public StrikethroughToggle() {
			super(StrikethroughSpan.class);
		}
	}

	private static class SuperscriptToggle extends ToggleSpanEffect<SuperscriptSpan> {
		public SuperscriptToggle() {
			super(SuperscriptSpan.class);
		}
	}

	private static class SubscriptToggle extends ToggleSpanEffect<SubscriptSpan> {
		public SubscriptToggle() {
			super(SubscriptSpan.class);
		}
	}

	public RichEditText(Context context) {
		super(context);
	}

	public RichEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RichEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Static accessors that expose the showing flag and the link dialog of a given editor.
	 */
	public static boolean isShowing(RichEditText text) {
		return text.showing;
	}

	public static LinkSupport.LinkDialog getLinkDialog(RichEditText text) {
		return text.linkDialog;
	}

	/**
	 * Re-runs the auto-link effect on this editor; it is called after Enter, deletions, cut and
	 * paste.
	 */
	public final void reapplyStyles() {
		((LinkifyEffect) AUTO_LINKIFY).reapply(this);
	}

	/**
	 * Reads the selection's current boolean state and applies its negation, returning the new
	 * state. For example, if bold is active, it is switched off and false is returned. During
	 * selection notification it changes nothing and returns false.
	 */
	public boolean toggleSpan(SpanEffect<Boolean> span) {
		if (!notifyingSelection) {
			Boolean active = span.getValue(this);
			span.apply(this, !active);
			return (!active);
		}
		return false;
	}

	/**
	 * Applies a typed value such as a size or colour. Like the toggle, it is ignored during
	 * selection notification.
	 */
	public <T> void applySpan(SpanEffect<T> span, T value) {
		if (!notifyingSelection) {
			span.apply(this, value);
		}
	}

	/**
	 * Not gated by notifyingSelection, because it only reads state.
	 */
	public boolean isSpanActive(SpanEffect<?> span) {
		return span.isActive(this);
	}

	/**
	 * Forces the effect off instead of toggling it, so calling it twice leaves the span off.
	 */
	public void clearSpan(SpanEffect<Boolean> span) {
		if (!notifyingSelection) {
			span.apply(this, false);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Enter and both delete keys reapply styles, then fall through to the superclass so normal
		// key handling still runs.
		if (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DEL
				|| keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
			reapplyStyles();
		} else if (keyboardShortcutsEnabled && Build.VERSION.SDK_INT >= 11 && event.isCtrlPressed()) {
			if (keyCode == KeyEvent.KEYCODE_B) {
				toggleSpan(BOLD);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_I) {
				toggleSpan(ITALIC);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_U) {
				toggleSpan(UNDERLINE);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onSelectionChanged(int start, int end) {
		super.onSelectionChanged(start, end);
		if (selectionListener != null) {
			// A fresh list is built on each call by testing every registered effect against the
			// current selection.
			List<SpanEffect<?>> activeSpans = new ArrayList<SpanEffect<?>>();
			for (SpanEffect<?> spanType : spanTypes) {
				if (spanType.isActive(this)) {
					activeSpans.add(spanType);
				}
			}
			// The guard is raised around the callback so that span changes requested from inside
			// it are ignored.
			notifyingSelection = true;
			selectionListener.onSpansChanged(start, end, activeSpans);
			notifyingSelection = false;
		}

		// A non-empty selection schedules the link prompt 500 ms later if prompts are enabled and
		// a dialog is set. A collapsed cursor, where start equals end, instead finishes any open
		// action mode and clears its state.
		if (linkPromptEnabled && linkDialog != null && start != end) {
			postDelayed(new ShowLinkPromptTask(this), 500L);
		} else if (start == end) {
			if (actionMode != null) {
				actionMode.finish();
				actionMode = null;
				showing = false;
			}
		}
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// The superclass performs the menu action first, so the reapply step sees the text after
		// the cut or paste.
		boolean rvz = super.onTextContextMenuItem(id);
		if (id == android.R.id.cut || id == android.R.id.paste) {
			reapplyStyles();
		}
		return rvz;
	}

	/**
	 * Set the listener to be invoked when there are potential
	 * changes in selection styles.
	 *
	 * @param listener
	 */
	public void setOnSelectionChangedListener(SelectionChangedListener listener) {
		selectionListener = listener;
	}

	public void setKeyboardShortcutsEnabled(boolean enabled) {
		keyboardShortcutsEnabled = enabled;
	}

	public void setColorPicker(ColorPicker p) {
		colorPicker = p;
	}

	public void setCurrentActionMode(ActionMode currentActionMode) {
		this.actionMode = currentActionMode;
	}

	public void setIsShowing(boolean isShowing) {
		this.showing = isShowing;
	}
}
