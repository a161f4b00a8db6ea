/*
 * Declares two drawing callbacks and two callbacks that take only a view; each drawing callback
 * receives a canvas, the RecyclerView, one child view, x and y offsets, an action state and an
 * active flag.
 */
package android.support.v7.widget.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemTouchUIUtil {
	
	void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive);

	void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                    float dX, float dY, int actionState, boolean isCurrentlyActive);

	void bA(View view);

	void bB(View view);
}
