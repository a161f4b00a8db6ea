/*
 * A FrameLayout shown for an empty recent-message list. Once inflated from XML, it binds its child
 * views, restyles the search box through the skin system and forwards button clicks to one
 * EmptyActionListener. Each click handler checks for a listener first, then records an event code
 * through IggAgent, then calls the matching callback, so with no listener set a click does nothing
 * and records nothing. A TextWatcher on the search field toggles which of the search and delete
 * buttons is visible.
 */
package com.syvitia.android.fenbevo.ui.widget.msg;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.skin.SkinUtils;
import com.syvitia.android.fenbevo.ui.widget.CommonNoDataView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import app.skin.core.SkinManager;
import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import com.syvitia.im.core.download.BitUtils;

import java.util.List;

public class RecentMsgEmptyLayout extends FrameLayout {

    /**
     * Both public views are bound in onFinishInflate and stay null until then.
     */
    public CommonNoDataView noDataView;//空界面
    public LinearLayout noUnionLayout; //没有公会时替换布局

    private TextView createUnionButton;
    private TextView findUnionButton;

    private ImageView deleteButton;
    private ImageView searchButton;
    private EditText searchEditText;

    /**
     * The listener is read at click time, so it can be set or replaced at any point after
     * inflation.
     */
    private EmptyActionListener listener;

    public RecentMsgEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A layout built with this constructor instead of being inflated from XML never runs
     * onFinishInflate, so every child field stays null.
     */
    public RecentMsgEmptyLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every id looked up here must exist in the inflated layout; a missing one leaves a null
        // field that throws as soon as a listener or setSelected is applied to it.
        createUnionButton = (TextView) findViewById(R.id.btn_create_union);
        findUnionButton = (TextView) findViewById(R.id.btn_find_union);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        searchEditText = (EditText) findViewById(R.id.et_search_txt);
        searchButton = (ImageView) findViewById(R.id.btn_search);

        View inputLayout = findViewById(R.id.recent_empty_input_layout);
        // Marks the input container as selected, so any state-list background on it renders its
        // selected state.
        inputLayout.setSelected(true);
        // The dark flag is read once here and used for both skin calls below, so it reflects the
        // skin at inflation time.
        boolean isDarkMode = SkinManager.getInstance().isDark();
        SkinUtils.findSkinForView(inputLayout).replaceAttr(new BubbleStyleBinder() {
            @Override
            public void apply(View view, List<SkinAttr> list, SkinResources skinResources) {
                // Keeps the top, bottom and left padding and zeroes only the right side; on API 17
                // and up the relative call repeats this with start and end, so the end padding is
                // also zero.
                int paddingTop = view.getPaddingTop();
                int paddingBottom = view.getPaddingBottom();
                int left = view.getPaddingLeft();
                view.setPadding(left, paddingTop, 0, paddingBottom);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    int start = view.getPaddingStart();
                    view.setPaddingRelative(start, paddingTop, 0, paddingBottom);
                }
            }
        }, isDarkMode);
        SkinUtils.setHintColor(SkinUtils.findSkinForView(searchEditText), R.color.skin_color_hint, isDarkMode);
        noUnionLayout = (LinearLayout) findViewById(R.id.ll_no_union);
        noDataView = (CommonNoDataView) findViewById(R.id.cndv_no_data);

        createUnionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    IggAgent.getInstance().onEvent("05010301");
                    listener.onCreateUnionClick(v);
                }
            }
        });

        findUnionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    IggAgent.getInstance().onEvent("05010201");
                    listener.onFindUnionClick(v);
                }
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    IggAgent.getInstance().onEvent("05010103");
                    listener.onDeleteClick(v);
                }
            }
        });

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    IggAgent.getInstance().onEvent("05010101");
                    // The field text is converted with BitUtils.toLong before it is handed to the
                    // listener as the search value.
                    listener.onSearch(v, BitUtils.toLong(searchEditText.getText().toString()));
                }
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the search button and shows the delete button; any text
                // reverses that.
                if (TextUtils.isEmpty(s.toString())) {
                    searchButton.setVisibility(GONE);
                    deleteButton.setVisibility(VISIBLE);
                } else {
                    searchButton.setVisibility(VISIBLE);
                    deleteButton.setVisibility(GONE);
                }
            }
        });

    }

    public void setRecentMsgEmptyLayoutListener(EmptyActionListener listener) {
        this.listener = listener;
    }


    /**
     * Each callback receives the clicked view; this layout calls onCreateUnionClick,
     * onFindUnionClick, onDeleteClick and onSearch from its own buttons.
     */
    public interface EmptyActionListener {

        void onCreateUnionClick(View v);

        void onFindUnionClick(View v);

        void onDeleteClick(View v);

        void onSearch(View v, long searchValue);

        void onAddContactClick(View v);

        void onBindGamesClick(View v);

        void onScanClick(View v);

        void onRequestClick(View v, long requestCount);
    }
}
