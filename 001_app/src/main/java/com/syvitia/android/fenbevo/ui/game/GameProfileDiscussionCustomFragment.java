/*
 * Shows a game discussion list for one custom type and lets the user pick a type for a moment from
 * an action sheet. applyArguments stores the type id from the arguments as text, and buildTagMap
 * and isCollectAllowed compare each GameCustom's iTypeId against that text. buildTagMap collects
 * the ids and labels of customs that pass GameProfileUtil.isValidFlag, and marks this page's own
 * type with the remove-button string. bindTags splits that map into matching id and label lists,
 * and hands the ids, with the moment, to CustomMomentItemClickListener.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.os.Bundle;

import com.syvitia.android.im.core.model.GameCustom;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.game.discussion.ui.CustomMomentItemClickListener;
import app.community.game.moment.DiscussionPresenter;
import game.profile.util.GameProfileUtil;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameProfileDiscussionCustomFragment extends GameProfileDiscussionBaseFragment<DiscussionPresenter>{

    /** This page's custom type id, as text. */
    public String customTypeIdText;

    @Override
    public void applyArguments(Bundle args) {
        // Bundle.getLong gives 0 when the key is absent, so a missing argument makes the text "0".
        customTypeIdText = String.valueOf(args.getLong("extrs_custom_type_id"));
        iGetType = 11L;
    }

    @Override
    public boolean hasMoreItems() {
        return false;
    }

    @Override
    public LinkedHashMap<Long, String> buildTagMap(Moment moment) {
        // With no activity the result is null rather than an empty map; getString below needs the
        // fragment attached.
        if (getSafeActivity() == null) {
            return null;
        }
        // Insertion order sets the row order of the action sheet; a repeated iTypeId overwrites
        // the label but keeps its first position.
        LinkedHashMap<Long, String> tagMap = new LinkedHashMap<>();
        GameCustom[] gameCustom = getGameCustoms();
        if (gameCustom != null && gameCustom.length > 0) {
            for (int i = 0; i < gameCustom.length; i++) {
                if (GameProfileUtil.isValidFlag(gameCustom[i].iCustomType)) {
                    // Example: with customTypeIdText "7", the custom whose iTypeId is 7 is
                    // labelled with the remove string followed by its localized description, and
                    // all other valid customs carry the plain description.
                    if (String.valueOf(gameCustom[i].iTypeId).equals(customTypeIdText)) {
                        String name = getString(R.string.setting_btn_remove) + GameProfileUtil.getLocalizedDesc(gameCustom[i]);
                        tagMap.put(gameCustom[i].iTypeId, name);
                    } else {
                        tagMap.put(gameCustom[i].iTypeId, GameProfileUtil.getLocalizedDesc(gameCustom[i]));
                    }
                }
            }
        }
        return tagMap;
    }

    @Override
    public void showEmptyPage() {
        setEmptyImageVisible(false);
        setEmptyText(R.string.gameprofile_txt_nodiscuss);
        setEmptyVisible(true);
    }

    // Allowed only when this page's own custom type is a discussion type and any discussion type exists
    @Override
    public boolean isCollectAllowed() {
        boolean isDiscussTag = false;
        long customTagType = 0;
        GameCustom[] gameTags = getGameCustoms();
        if (gameTags != null && gameTags.length > 0) {
            for (GameCustom tags : gameTags) {
                if (GameProfileUtil.isValidFlag(tags.iCustomType)) {
                    isDiscussTag = true;
                }
                // If several customs match, the last one's type wins; if none match, customTagType
                // stays 0 and the result rests on isValidFlag(0).
                if (String.valueOf(tags.iTypeId).equals(customTypeIdText)) {
                    customTagType = tags.iCustomType;
                }
            }
        }

        return GameProfileUtil.isValidFlag(customTagType) && isDiscussTag;
    }

    @Override
    public DiscussionPresenter createPresenter() {
        return new DiscussionPresenter(new DiscussionModel());
    }

    @Override
    public boolean isFragmentDetached() {
        return false;
    }

    @Override
    public void bindTags(final Moment moment, LinkedHashMap<Long, String> tagMap) {
        // Both lists are filled in the map's order, so sheet row i corresponds to
        // tagIdList.get(i); tagMap must not be null here.
        final List<Long> tagIdList = new ArrayList<>();
        List<String> tagNameList = new ArrayList<>();
        for (Map.Entry<Long, String> entry : tagMap.entrySet()) {
            tagIdList.add(entry.getKey());
            tagNameList.add(entry.getValue());
        }
        ItemListAdapter adapter = new ItemListAdapter(getSafeActivity(), tagNameList.toArray(new String[0]));
        DialogUtils.showActionSheet(getContext(), null, adapter, new CustomMomentItemClickListener(this, tagIdList, moment)).show();
    }
}
