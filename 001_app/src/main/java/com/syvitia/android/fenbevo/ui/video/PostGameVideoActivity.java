/*
 * Publishing screen for a video, reached with a URL, a type and a game id that are read from the
 * saved state or the launching intent. It shows a description editor whose counter tracks length
 * against a limit of 500. For type 0 it builds a horizontal strip of one-second frame positions,
 * and tapping one shows that frame as the thumbnail. The release button in the title bar returns
 * RESULT_OK to the caller that start launched with request code 4046.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.ui.video.adapter.FrameAdapter;
import com.syvitia.android.fenbevo.ui.video.presenter.VideoLoader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostGameVideoActivity extends BaseActivity {
    private String gameBelongId;
    private int type;
    private String url;

    private ImageView thumbImageView;
    private RecyclerView frameRecyclerView;
    private EditText descriptionEdit;
    private CheckBox shareMomentCheckBox;
    TextView countTextView;

    String descriptionText;
    ForegroundColorSpan countHighlightSpan;
    private FrameAdapter frameAdapter;
    /**
     * Request code 4046 is the one ReleaseGameVideoActivity.onActivityResult matches, and it
     * finishes itself when this screen returns RESULT_OK.
     */
    public static void start(Activity context, String urlString, int type, String gameBelongId) {
        Intent intent = new Intent(context, PostGameVideoActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_url", urlString);
        intent.putExtra("key_gamebelongid", gameBelongId);
        context.startActivityForResult(intent, 4046);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_video_post);
        // Saved state wins over the intent, so the launch values survive recreation. The keys
        // match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("key_type", 0);
            url = savedInstanceState.getString("key_url");
            gameBelongId = savedInstanceState.getString("key_gamebelongid");
        } else {
            type = getIntent().getIntExtra("key_type", 0);
            url = getIntent().getStringExtra("key_url");
            gameBelongId = getIntent().getStringExtra("key_gamebelongid");
        }

        setTitle(R.string.gamevideo_title_publishvideo);
        setBackFinish();
        findTitleTextById(R.string.common_btn_release);
        setTitleRightTextBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK reaches the launcher under request 4046, which closes that screen as
                // well.
                setResult(RESULT_OK);
                finish();
            }
        });

        thumbImageView = (ImageView) findViewById(R.id.iv_video_thumb);
        frameRecyclerView = (RecyclerView) findViewById(R.id.rv_selimg);
        descriptionEdit = (EditText) findViewById(R.id.et_discription);
        shareMomentCheckBox = (CheckBox) findViewById(R.id.chkbox_sharemoment);
        countTextView = (TextView) findViewById(R.id.tv_count);
        countHighlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.title_text_color));
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                descriptionText = s.toString();
                int length = descriptionText.length();
                // Lengths 1 to 500 show the length with the highlight span against 500, so 12
                // characters render as 12 and 500. Above 500 the counter keeps its previous text,
                // and an empty field shows a plain 0 of 500.
                if (length > 0) {
                    if (500 >= length) {
                        countTextView.setText(
                                RtlHelper.applySpansToInts(
                                length,
                                500,
                                countHighlightSpan,
                                null)
                        );
                    }
                } else {
                    countTextView.setText(RtlHelper.formatIntPair(0, 500));
                }
            }
        });
        // The watcher only fires on later edits, so the cached text and the counter are
        // initialised here to match the starting field.
        descriptionText = descriptionEdit.getText().toString();
        countTextView.setText(RtlHelper.formatIntPair(0, 500));
        setupFrameSelector();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_type", type);
        outState.putString("key_url", url);
        outState.putString("key_gamebelongid", gameBelongId);
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new VideoLoader(this, new VideoLoader.OnVideosLoadedListener() {
            @Override
            public void onVideosLoaded(ArrayList<ArrayList<VideoBean>> result) {

            }
        });
    }

    private void setupFrameSelector() {
        // Only type 0 gets a frame strip. The null check keeps a second call from building a
        // second adapter.
        if (type == 0 && frameAdapter == null) {
            final LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            frameRecyclerView.setLayoutManager(linearLayout);
            frameAdapter = new FrameAdapter(this, url);
            frameRecyclerView.setAdapter(frameAdapter);
            // The duration is read from the adapter's frame loader right after construction and is
            // in milliseconds.
            long duration = frameAdapter.frameLoader.durationMs;
            List<Long> items = new ArrayList<>();
            // One entry per whole second, so a 4500 ms video gives 4500 / 1000 = 4 items: 0, 1000,
            // 2000 and 3000. A video under one second gives an empty list.
            for (int index = 0; index < duration / 1000L; index++) {
                items.add((long) (index * 1000));
            }
            frameAdapter.setItems(items);
            frameAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemview, int position) {
                    // The selection is stored before notifyDataSetChanged so the rebind can
                    // highlight the tapped item. The thumbnail then shows the frame at that
                    // position, where item p holds p * 1000 ms.
                    frameAdapter.selectedPosition = position;
                    frameAdapter.notifyDataSetChanged();
                    frameAdapter.displayFrame(position, thumbImageView);
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });

            // The first frame is shown as the default thumbnail before the user picks one.
            frameAdapter.displayFrame(0, thumbImageView);
        }
    }
}
