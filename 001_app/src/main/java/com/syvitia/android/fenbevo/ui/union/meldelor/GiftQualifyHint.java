/*
 * Supplies the title resource and the prompt text for the gift qualification tip, choosing a
 * message that includes the given count or a fallback message.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.common.BaseTipsProvider;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ValueUtils;

public final class GiftQualifyHint extends BaseTipsProvider {
    @Override
    public final int getDialogTheme() {
        return R.string.group_txt_giftqualify;
    }

    @Override
    public final String buildPromptText(Context context, String charSequence) {
        // For example, input "5" gives the tips string formatted with "5", while empty input or a
        // value that parses to 0 or less gives the none string.
        return (!TextUtils.isEmpty(charSequence) && ValueUtils.parseInt(charSequence) > 0) ? context.getString(R.string.group_txt_giftqualify_tips, charSequence) : context.getString(R.string.group_txt_giftqualify_tipsnone);
    }
}
