/*
 * Lets the user choose collection labels. Typed or tapped names become selected tags in the upper
 * FlowLayout, followed by the input field, while every known tag appears in a lower FlowLayout
 * that mirrors which of them are selected. Each area is kept as three parallel lists (names,
 * views, states), which addTag, the click handlers and the backspace handler grow and shrink
 * together. In new mode the chosen labels are returned to the caller; in edit mode they are saved
 * through CollectionTagPresenter for one collection or a batch, and the result callbacks finish
 * the screen. checkTagLimit caps the selection at maxTagCount by hiding the input.
 */
package com.syvitia.android.fenbevo.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.igg.widget.FlowLayout;
import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.ui.collection.presenter.CollectionTagView;
import com.syvitia.android.fenbevo.ui.collection.presenter.impl.CollectionTagPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.CollectionTag;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class AddLabelActivity extends BaseActivity {
    /**
     * Upper bound on selected tags; checkTagLimit hides the input once the selection is about to
     * reach it.
     */
    private final int maxTagCount = 200;

    /**
     * Mode flags set in initData. isNew returns labels to the caller; otherwise a non-empty
     * collectionIds selects batch update and collectionId selects single-collection update.
     */
    boolean isNew;
    long collectionId;
    ArrayList<Integer> collectionIds;

    /**
     * Selected tags, kept as parallel lists so that index i of each refers to the same tag. A true
     * state means the tag is highlighted, and the next backspace or tap deletes it.
     */
    ArrayList<String> selectedLabels = new ArrayList<String>();
    ArrayList<TextView> selectedViews = new ArrayList<TextView>();
    ArrayList<Boolean> selectedStates = new ArrayList<Boolean>();
    FlowLayout tagContainer;
    EditText inputEdit;
    /**
     * One params object shared by the input and every tag view, giving each a 30dp height.
     */
    private ViewGroup.MarginLayoutParams tagLayoutParams;

    /**
     * All known tags, also parallel by index; here a true state means the same name is currently
     * in selectedLabels.
     */
    ArrayList<String> allLabels = new ArrayList<String>();
    ArrayList<TextView> allViews = new ArrayList<TextView>();
    ArrayList<Boolean> allStates = new ArrayList<Boolean>();
    private FlowLayout allTagContainer;

    /**
     * New mode passes no collection id, so completion returns the chosen labels in the result
     * instead of saving them.
     */
    public static void startNew(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddLabelActivity.class);
        intent.putExtra("is_new", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startNew(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), AddLabelActivity.class);
        intent.putExtra("is_new", true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Single edit: without is_new, the activity preloads this collection's current tags and saves
     * through updateTags.
     */
    public static void startEdit(Activity activity, long collectionId, int requestCode) {
        Intent intent = new Intent(activity, AddLabelActivity.class);
        intent.putExtra("collection_id", collectionId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Batch edit: the selection starts empty, and completion calls batchUpdateTags for all the
     * ids.
     */
    public static void startBatchEdit(Activity activity, ArrayList<Integer> collectionIds, int requestCode) {
        Intent intent = new Intent(activity, AddLabelActivity.class);
        intent.putIntegerArrayListExtra("collection_ids", collectionIds);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new CollectionTagPresenter(new CollectionTagView.CollectionTagCallback() {

            @Override
            public void onUpdateError(int errCode) {
                showWaitingDialog(false);
                ToastUtil.showMessage(ErrorMessages.getErrorMessage(errCode));
            }

            // A successful single update returns the final labels together with the collection id.
            @Override
            public void onTagsUpdated() {
                showWaitingDialog(false);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("collect_labels", selectedLabels);
                intent.putExtra("collect_id", collectionId);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onBatchError(int errCode) {
                showWaitingDialog(false);
                ToastUtil.showMessage(ErrorMessages.getErrorMessage(errCode));
            }

            @Override
            public void onBatchUpdated(List<Long> collectIds) {
                showWaitingDialog(false);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onTagsLoaded(List<String> tagList) {
                // Fills the all-tags area only while it is still empty, so tags already added by
                // initData are not loaded a second time.
                if (allLabels.size() == 0) {
                    if (tagList.size() > 0) {
                        findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                    }
                    for (String tagName : tagList) {
                        addTag(false, tagName);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_label);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setTitle(R.string.my_collection_title_addlabel);
        findTitleTextById(R.string.common_complete);

        tagContainer = (FlowLayout) findViewById(R.id.tag_container);
        allTagContainer = (FlowLayout) findViewById(R.id.tag_all_container);

        tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.height = ScreenUtil.dpToPx(30.0F);
        // The input is created in code and added to tagContainer as its first child; later
        // bringToFront calls keep it as the last child, after every selected tag.
        inputEdit = new EditText(getApplicationContext());
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputEdit.setSingleLine();
        // Typed labels are limited to 15 characters; tags loaded from the presenter are not
        // filtered.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        inputEdit.setHint(R.string.my_collection_title_addlabel);
        inputEdit.setMinEms(4);
        inputEdit.setTextSize(2, 14);
        inputEdit.setBackgroundResource(R.drawable.tag_edit);
        inputEdit.setHintTextColor(getResources().getColor(R.color.tip_text_A_color));
        inputEdit.setTextColor(Color.parseColor("#000000"));
        inputEdit.setLayoutParams(tagLayoutParams);
        tagContainer.addView(inputEdit);
        inputEdit.requestFocus();
        inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DEL:
                            // Backspace on an empty input first highlights the last tag, then removes it.
                            int lastIndex = selectedViews.size() - 1;
                            if (lastIndex >= 0) {
                                TextView selectedTag = selectedViews.get(lastIndex);
                                String tagName = selectedTag.getText().toString();
                                if (selectedStates.get(lastIndex)) {
                                    // Second backspace: the highlighted last tag leaves all three
                                    // lists and the container, and its copy in the all-tags area
                                    // loses its selected mark.
                                    selectedLabels.remove(lastIndex);
                                    selectedViews.remove(selectedTag);
                                    selectedStates.remove(lastIndex);
                                    tagContainer.removeView(selectedTag);
                                    // The count just dropped, so checkTagLimit runs again; if the
                                    // input was hidden and the count is below the limit, it is
                                    // shown again.
                                    checkTagLimit();
                                    int allIndex = allLabels.indexOf(tagName);
                                    if (allIndex != -1) {
                                        if (allStates.get(allIndex)) {
                                            TextView tagView = allViews.get(allIndex);
                                            applyTagStyle(tagView, false, false);
                                            allStates.set(allIndex, false);
                                        }
                                    }
                                } else {
                                    // The first backspace highlights the last tag only when the
                                    // field is empty, so deleting typed characters never touches
                                    // tags.
                                    String inputStr = inputEdit.getText().toString();
                                    if (inputStr.equals("")) {
                                        updateTagStyle(selectedTag, true);
                                        selectedStates.set(lastIndex, true);
                                    }
                                }
                            }
                            break;
                    }
                }
                // Returning false lets the EditText still handle the key itself, for example by
                // deleting a typed character.
                return false;
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts Send, Done or a hardware Enter press. Text made only of spaces is
                // ignored, but other text is kept as typed, so " a b" becomes the tag " a b".
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (null != keyEvent && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    String tagStr = inputEdit.getText().toString();
                    String tmpStr = tagStr.replaceAll(" ", "");
                    if (tmpStr.length() > 0) {
                        addTag(true, tagStr);
                    }
                }
                return false;
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any typing cancels pending deletions: highlighted selected tags return to the
                // blue create style and lose their delete icon.
                for (int j = 0; j < selectedStates.size(); j++) {
                    if (selectedStates.get(j)) {
                        TextView tagView = selectedViews.get(j);
                        applyTagStyle(tagView, true, true);
                        selectedStates.set(j, false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Back also reports RESULT_OK, with an empty label list, which is the same result as
        // completing new mode with nothing chosen.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                ArrayList<String> ls = new ArrayList<String>();
                intent.putStringArrayListExtra("collect_labels", ls);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setTitleRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In new mode, with nothing selected and nothing typed, an empty list is returned
                // at once. Otherwise, text still in the input is committed as a tag first, so the
                // user need not press Done.
                KeyboardUtil.hideKeyboard(inputEdit);
                String inputStr = inputEdit.getText().toString();
                String tmpStr = inputStr.replaceAll(" ", "");
                if (isNew && selectedLabels.size() == 0 && tmpStr.length() == 0) {
                    Intent intent = new Intent();
                    ArrayList<String> ls = new ArrayList<String>();
                    intent.putStringArrayListExtra("collect_labels", ls);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (tmpStr.length() > 0) {
                        addTag(true, inputStr);
                    }
                    // Edit modes save through the presenter and wait for onTagsUpdated,
                    // onBatchUpdated or an error callback to close the waiting dialog; new mode
                    // returns selectedLabels directly.
                    if (!isNew) {
                        showWaitingDialog(true);
                        if (collectionIds == null || collectionIds.size() == 0) {
                            ((CollectionTagView) getPresenter()).updateTags(collectionId, selectedLabels);
                        } else {
                            ((CollectionTagView) getPresenter()).batchUpdateTags(collectionIds, selectedLabels);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("collect_labels", selectedLabels);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        // Runs after the containers and the input exist, because addTag adds views to them.
        initData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the mode and ids are saved; initData rebuilds the tag views from the presenter.
        outState.putBoolean("is_new", isNew);
        outState.putLong("collection_id", collectionId);
        outState.putIntegerArrayList("collection_ids", collectionIds);
    }

    private void initData(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isNew = savedInstanceState.getBoolean("is_new");
            collectionId = savedInstanceState.getLong("collection_id");
            collectionIds = savedInstanceState.getIntegerArrayList("collection_ids");
        } else {
            isNew = getIntent().getBooleanExtra("is_new", false);
            collectionId = getIntent().getLongExtra("collection_id", 0);
            collectionIds = getIntent().getIntegerArrayListExtra("collection_ids");
        }
        // Only single-collection edit preloads that collection's tags as selected and hides the
        // prompt; new and batch modes start with nothing selected.
        if (!isNew && (collectionIds == null || collectionIds.size() == 0)) {
            findViewById(R.id.tv_prompt).setVisibility(View.GONE);
            String[] tagArray = ((CollectionTagView) getPresenter()).getTagNames(collectionId);
            if (tagArray != null) {
                for (String tagName : tagArray) {
                    addTag(true, tagName);
                }
            }
        }
        // Selected tags are added first, so that addTag can mark each matching all-tag as selected
        // when it is created.
        List<CollectionTag> tagList = ((CollectionTagView) getPresenter()).getTagList();
        if (tagList.size() > 0) {
            findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        }
        for (CollectionTag tag : tagList) {
            addTag(false, tag.getTagContent());
        }
    }

    /**
     * Adds a tag to the selected list (isSelected) or to the list of all tags.
     * Returns false for empty or duplicate names, or when the limit is reached.
     */
    boolean addTag(final boolean isSelected, final String tagName) {
        final List<TextView> targetView;
        final List<String> targetList;
        final List<Boolean> targetState;
        final FlowLayout targetLayout;
        if (isSelected) {
            targetView = selectedViews;
            targetList = selectedLabels;
            targetState = selectedStates;
            targetLayout = tagContainer;
            // The limit applies only to the selected area; the all-tags list has no cap.
            if (checkTagLimit()) {
                return false;
            }
        } else {
            targetView = allViews;
            targetList = allLabels;
            targetState = allStates;
            targetLayout = allTagContainer;
        }
        // Empty names and exact-text duplicates are refused; a duplicate typed into the selected
        // area just clears the input.
        if (!tagName.equals("")) {
            for (TextView existTagView : targetView) {
                if (existTagView.getText().toString().equals(tagName)) {
                    if (isSelected) {
                        inputEdit.setText("");
                        inputEdit.requestFocus();
                    }
                    return false;
                }
            }
            final TextView tagView = new TextView(this);
            tagView.setTextSize(2, 14);
            tagView.setGravity(Gravity.CENTER_VERTICAL);
            // New selected tags start in the blue create style, and all-tags start in the plain
            // black style.
            applyTagStyle(tagView, false, isSelected);
            tagView.setText(tagName);
            tagView.setLayoutParams(tagLayoutParams);
            targetList.add(tagName);
            targetView.add(tagView);
            // An all-tag whose name is already selected starts marked, drawn in the create style
            // without a delete icon.
            if (!isSelected && selectedLabels.contains(tagName)) {
                updateTagStyle(tagView, false);
                targetState.add(true);
            } else {
                targetState.add(false);
            }
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is looked up on each click, because removals shift positions in
                    // the parallel lists.
                    int idx = targetView.indexOf(tagView);
                    if (idx != -1) {
                        String tagName = tagView.getText().toString();
                        // There are four cases. A highlighted selected tag is deleted. A marked
                        // all-tag is unmarked and its selected copy removed. An unmarked selected
                        // tag is highlighted with a delete icon. An unmarked all-tag is added to
                        // the selection and marked only if addTag accepts it (below the limit, not
                        // a duplicate).
                        if (targetState.get(idx)) {
                            if (isSelected) {
                                targetLayout.removeView(tagView);
                                targetView.remove(idx);
                                targetList.remove(idx);
                                targetState.remove(idx);
                                int allIndex = allLabels.indexOf(tagName);
                                if (allIndex != -1) {
                                    if (allStates.get(allIndex)) {
                                        TextView allTagView = allViews.get(allIndex);
                                        applyTagStyle(allTagView, false, false);
                                        allStates.set(allIndex, false);
                                    }
                                }
                                // Deleting from the selection brings the input back when it was
                                // hidden at the limit.
                                if (selectedLabels.size() < maxTagCount) {
                                    inputEdit.setVisibility(View.VISIBLE);
                                }
                            } else {
                                applyTagStyle(tagView, false, false);
                                targetState.set(idx, false);
                                // selectedIndex also serves as the child index in tagContainer,
                                // because the input is kept as the last child. For example, with
                                // the selection [a, work, b], tapping the marked all-tag "work"
                                // removes index 1 from the lists and from the container.
                                int selectedIndex = selectedLabels.indexOf(tagName);
                                selectedViews.remove(selectedIndex);
                                tagContainer.removeViewAt(selectedIndex);
                                selectedLabels.remove(tagName);
                                selectedStates.remove(selectedIndex);
                            }
                        } else {
                            if (isSelected) {
                                updateTagStyle(tagView, isSelected);
                                targetState.set(idx, true);
                            } else {
                                if (addTag(true, tagName)) {
                                    updateTagStyle(tagView, isSelected);
                                    targetState.set(idx, true);
                                }
                            }
                        }
                    }
                }
            });
            // The new view is appended after the input; bringToFront moves the input back to the
            // end, and it is cleared for the next label.
            targetLayout.addView(tagView);
            if (isSelected) {
                inputEdit.bringToFront();
                inputEdit.setText("");
                inputEdit.requestFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * true draws the filled highlight with white text and a trailing delete icon. false switches
     * to the blue create style but leaves any icon in place; applyTagStyle with resetDrawable
     * removes it.
     */
    private void updateTagStyle(TextView tagView, boolean isSelected) {
        if (isSelected) {
            tagView.setBackgroundResource(R.drawable.tag_create_selected);
            tagView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tagView.setBackgroundResource(R.drawable.tag_create_normal);
            tagView.setTextColor(Color.parseColor("#19aae3"));
        }
        if (isSelected) {
            RtlHelper.setCompoundDrawableResources(tagView, 0, 0, R.drawable.ic_collection_tag_del, 0);
            tagView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.HalfPadding));
        }
    }

    /**
     * isCreateTag picks the blue style used in the selected area, or the plain black all-tags
     * style; resetDrawable strips the delete icon added by updateTagStyle.
     */
    private static void applyTagStyle(TextView tagView, boolean resetDrawable, boolean isCreateTag) {
        if (isCreateTag) {
            tagView.setBackgroundResource(R.drawable.tag_create_normal);
            tagView.setTextColor(Color.parseColor("#19aae3"));
        } else {
            tagView.setBackgroundResource(R.drawable.tag_all_normal);
            tagView.setTextColor(Color.BLACK);
        }
        if (resetDrawable) {
            RtlHelper.setCompoundDrawablesCompat(tagView, null, null, null, null);
        }
    }

    /**
     * Hides the input when the tag limit is reached and returns true in that case.
     */
    boolean checkTagLimit() {
        // At or above the limit nothing more can be added: the input is hidden and a toast
        // explains why.
        if (selectedLabels.size() >= maxTagCount) {
            inputEdit.setVisibility(View.GONE);
            ToastUtil.showToast(R.string.my_collection_msg_overlimit);
            return true;
        } else {
            // This runs before the caller adds a tag. With 199 selected, the input is hidden now,
            // because the caller's add brings the count to 200. If the input was hidden and the
            // count is below the limit, it is shown, cleared and focused again.
            if (inputEdit.getVisibility() != View.GONE || selectedLabels.size() >= maxTagCount) {
                if (selectedLabels.size() == (maxTagCount - 1)) {
                    inputEdit.setVisibility(View.GONE);
                }
            } else {
                inputEdit.setVisibility(View.VISIBLE);
                inputEdit.bringToFront();
                inputEdit.setText("");
                inputEdit.requestFocus();
            }
            return false;
        }
    }

}
