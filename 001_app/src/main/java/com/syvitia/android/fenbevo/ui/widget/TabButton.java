package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

/**
 * Tab按钮
 */
public class TabButton extends FrameLayout {

	private TextView titleView;
	private TextView unreadCountView;
	private View unreadNotifyView;

	public OnTabClickListener tabClickListener;
	private int mIndex;
	public TabButton(Context context) {
		this(context, null);
	}

    public TabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this frame so the ids below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.layout_tab_button, this, true);
        titleView = (TextView) findViewById(R.id.tab_btn_title);
        unreadCountView = (TextView) findViewById(R.id.tab_unread_notify_cnt);
        unreadNotifyView = findViewById(R.id.tab_unread_notify);

        setOnClickListener(clickListener);
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setIcon(int res) {
    }

    public void setSelectedButton(boolean selected) {
        titleView.setSelected(selected);
        setSelected(selected);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setUnreadNotify(int cnt) {
        // Only exactly 0 hides the count. Other values, negatives included, are shown.
        if (cnt == 0) {
            unreadCountView.setVisibility(GONE);
        } else {
            // Counts above 99 show "99+", e.g. 150.
            String text = cnt > 99 ? "99+" : Integer.toString(cnt);
            unreadCountView.setText(text);
            unreadCountView.setVisibility(VISIBLE);
            // The count and the plain dot are exclusive. Showing a count hides the dot.
            unreadNotifyView.setVisibility(INVISIBLE);
        }
    }

    public final boolean isUnreadCountVisible() {
        return unreadCountView.getVisibility() == VISIBLE;
    }

    public final void setUnreadNotifyVisible(boolean visible) {
        // isShown() also checks ancestors, so the dot may appear while this tab itself is hidden.
        if (visible && !unreadCountView.isShown()) {
            unreadNotifyView.setVisibility(VISIBLE);
        } else {
            unreadNotifyView.setVisibility(INVISIBLE);
        }
    }

    public final boolean isUnreadNotifyVisible() {
        return unreadNotifyView != null && unreadNotifyView.getVisibility() == VISIBLE;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Keeps the count badge inside the tab's width. Example: tab width 100, badge at 80..110
        // is moved to 70..100.
        final View v = unreadCountView;
        if (v.getVisibility() == GONE) {
            return;
        }
        int right = v.getRight(), left = v.getLeft(), parentWidth = getWidth();
        if (right > parentWidth) {
            v.layout(Math.max(0, parentWidth - v.getWidth()), v.getTop(), parentWidth, v.getBottom());
        } else if (left < 0) {
            v.layout(0, v.getTop(), Math.min(parentWidth, v.getWidth()), v.getBottom());
        }
    }

    private OnClickListener clickListener = new OnClickListener() {


        @Override
        public final void onClick(View v) {
            if (tabClickListener != null) {
                // Real clicks always report isClick = true.
                tabClickListener.onTabClick(mIndex, true);
            }
        }
    };

    public interface OnTabClickListener {

        void onTabClick(int index, boolean isClick);
    }
}
