/*
 * Provides three ItemTouchUIUtil implementations. b passes the offsets to y.d and y.e, and bA sets
 * both back to zero. c_2 builds on b: on the first active frame it stores the view's y.Y value in
 * a view tag and sets y.k above every sibling's value, then restores the stored value in bA. a_2
 * instead draws the child itself onto the canvas, shifted by the offsets, and uses bA and bB to
 * show and hide the view.
 */
package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v4.view.y;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.pelvobex.R;

final class c {

	static class b implements ItemTouchUIUtil {
		@Override
		public void bA(View view) {
			y.d(view, 0.0F);
			y.e(view, 0.0F);
		}

		@Override
		public final void bB(View view) {}

		@Override
		public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			y.d(view, dX);
			y.e(view, dY);
		}

		@Override
		public final void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {}
	}

	static final class a_2 implements ItemTouchUIUtil {

		// Draws the child translated by the given offsets
		private static void a(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY) {
			// Saving and restoring keeps the translation from affecting anything drawn on the
			// canvas afterwards.
			canvas.save();
			canvas.translate(dX, dY);
			recyclerView.drawChild(canvas, view, 0L);
			canvas.restore();
		}

		@Override
		public final void bA(View view) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public final void bB(View view) {
			view.setVisibility(View.INVISIBLE);
		}

		@Override
		public final void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			// Action state 2 is skipped here and drawn in onDrawOver instead, so each state is
			// drawn in exactly one of the two passes.
			if (actionState != 2) {
				a(c, recyclerView, view, dX, dY);
			}
		}

		@Override
		public final void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			if (actionState == 2) {
				a(c, recyclerView, view, dX, dY);
			}
		}
	}

	static final class c_2 extends b {

		// Lifts the active view above its siblings and remembers its previous elevation
		@Override
		public final void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
			// The tag check means only the first active frame records the value; otherwise later
			// frames would store the raised value and lose the original.
			if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
				Float originalElevation = y.Y(view);
				int childCount = recyclerView.getChildCount();
				// Starting at zero makes the result at least 1; for example, siblings at 2 and 4
				// give 5.
				float difference = 0.0f;
				for (int i = 0; i < childCount; ++i) {
					View child = recyclerView.getChildAt(i);
					if (child != view) {
						float elevation = y.Y(child);
						if (elevation > difference) {
							difference = elevation;
						}
					}
				}
				y.k(view, difference + 1.0f);
				view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
			}
			super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
		}

		@Override
		public final void bA(View view) {
			Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
			if (tag != null && tag instanceof Float) {
				y.k(view, (Float) tag);
			}
			// Clearing the tag lets the next active frame record a fresh value; a tag that is not
			// a Float is dropped without being applied.
			view.setTag(R.id.item_touch_helper_previous_elevation, null);
			super.bA(view);
		}
	}
}
