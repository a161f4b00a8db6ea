/*
 * Builds and shows a medal detail dialog in a single call. The private constructor leaves show as
 * the only way to make one. show sets the layout, loads the picture through Universal Image Loader
 * and fills the four text fields.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitia.android.pelvobex.R;

/**
 * A union medal's card: its picture, name, how it is won, its skill and the time it is valid.
 * A tap anywhere closes it.
 */
public final class UnionMedalDialog extends Dialog {

    private UnionMedalDialog(Context context) {
        super(context);
    }

    public static UnionMedalDialog show(Context context, String imgUrl, String name, String getWay,
                                        String skillIntro, String validTime) {
        UnionMedalDialog dialog = new UnionMedalDialog(context);
        dialog.setContentView(R.layout.dialog_union_medal);
        // The picture may arrive after the dialog is already on screen, while the texts are set at
        // once.
        ImageLoader.getInstance().displayImage(imgUrl, (ImageView) dialog.findViewById(R.id.img_medal));
        ((TextView) dialog.findViewById(R.id.tv_medal_name)).setText(name);
        ((TextView) dialog.findViewById(R.id.tv_medal_get_way)).setText(getWay);
        ((TextView) dialog.findViewById(R.id.tv_medal_skill)).setText(skillIntro);
        ((TextView) dialog.findViewById(R.id.tv_medal_time)).setText(validTime);
        // The dismiss listener sits on the layout_medal view.
        dialog.findViewById(R.id.layout_medal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The dialog is returned already showing, so a caller can keep it and dismiss it later.
        return dialog;
    }
}
