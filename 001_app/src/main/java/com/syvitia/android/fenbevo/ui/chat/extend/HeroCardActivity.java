/*
 * Shows a hero card popup built from an XML string that launch passes as an intent extra. onCreate
 * finds every view, prepares image options (memory and disk caching, RGB_565), parses the string
 * with HeroCardParser into a HeroCardInfo, and copies its fields into the views. Icons load
 * through ImageLoader, and posy and soularms fall back to local drawables when their URL is empty.
 * Taps on the outer layout or the close text finish the activity. The centre panel also has the
 * listener but matches no case, so taps on the card itself do nothing.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.module.chat.helper.HeroCardParser;
import com.syvitia.im.core.module.chat.helper.XmlParser;
import com.syvitia.im.core.module.chat.model.HeroCardInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HeroCardActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The extra key that launch writes and onCreate reads; both must use this same field.
     */
    private static String extraContent = "extrs_content";
    private String content;
    private ImageView heroAvatar;
    private TextView heroNameText;
    private TextView startLvText;
    private TextView heroLvText;
    private ImageView skillIcon;
    private TextView skillLvText;
    private ImageView talentIcon;
    private TextView talentLvText;
    private ImageView posyIcon;
    private TextView posyLvText;
    private ImageView soularmsIcon;
    private TextView soularmsLvText;
    private TextView atkNameText;
    private TextView atkValueText;
    private TextView hpNameText;
    private TextView hpValueText;
    private TextView hitlvNameText;
    private TextView hitlvValueText;
    private TextView ducklvNameText;
    private TextView ducklvValueText;
    private TextView critlvNameText;
    private TextView critlvValueText;
    private TextView critatklvNameText;
    private TextView critatklvValueText;
    private TextView critdeflvNameText;
    private TextView critdeflvValueText;
    /**
     * Built once in onCreate, before any displayImage call uses it.
     */
    private DisplayImageOptions displayOptions;

    public static void launch(Activity ctx, String content) {
        Intent newIntent = new Intent(ctx, HeroCardActivity.class);
        newIntent.putExtra(extraContent, content);
        ctx.startActivity(newIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_herocard);
        findViewById(R.id.ll_main).setOnClickListener(this);
        // The centre panel gets a click listener so taps inside the card are consumed here. They
        // do not reach the outer layout, whose tap would close the popup.
        findViewById(R.id.ll_center).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        heroAvatar = (ImageView)findViewById(R.id.av_herocard);
        heroNameText = (TextView)findViewById(R.id.tv_heroname);
        startLvText = (TextView)findViewById(R.id.tv_startlv);
        heroLvText = (TextView)findViewById(R.id.tv_herolv);
        skillIcon = (ImageView)findViewById(R.id.av_skill);
        skillLvText = (TextView)findViewById(R.id.tv_skill_lv);
        talentIcon = (ImageView)findViewById(R.id.av_talent);
        talentLvText = (TextView)findViewById(R.id.tv_talent_lv);
        posyIcon = (ImageView)findViewById(R.id.av_posy);
        posyLvText = (TextView)findViewById(R.id.tv_posy_lv);
        soularmsIcon = (ImageView)findViewById(R.id.av_soularms);
        soularmsLvText = (TextView)findViewById(R.id.tv_soularms_lv);
        atkNameText = (TextView)findViewById(R.id.tv_atk);
        atkValueText = (TextView)findViewById(R.id.tv_atk_value);
        hpNameText = (TextView)findViewById(R.id.tv_hp);
        hpValueText = (TextView)findViewById(R.id.tv_hp_value);
        hitlvNameText = (TextView)findViewById(R.id.tv_hitlv);
        hitlvValueText = (TextView)findViewById(R.id.tv_hitlv_value);
        ducklvNameText = (TextView)findViewById(R.id.tv_ducklv);
        ducklvValueText = (TextView)findViewById(R.id.tv_ducklv_value);
        critlvNameText = (TextView)findViewById(R.id.tv_critlv);
        critlvValueText = (TextView)findViewById(R.id.tv_critlv_value);
        critatklvNameText = (TextView)findViewById(R.id.tv_critatklv);
        critatklvValueText = (TextView)findViewById(R.id.tv_critatklv_value);
        critdeflvNameText = (TextView)findViewById(R.id.tv_critdeflv);
        critdeflvValueText = (TextView)findViewById(R.id.tv_critdeflv_value);

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        // RGB_565 stores two bytes per pixel with no alpha channel, halving memory compared with
        // ARGB_8888.
        displayOptions = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();

        content = getIntent().getStringExtra(extraContent);
        // Empty content skips binding, leaving the views as inflated. Any exception during parsing
        // or binding is logged, and the views stay as far as binding got.
        try {
            if (!TextUtils.isEmpty(content)) {
                HeroCardInfo info;
                if (TextUtils.isEmpty(content)) {
                    info = null;
                } else {
                    info = new HeroCardInfo();
                    XmlParser.parseXml(content, new HeroCardParser(info));
                }
                ImageLoader.getInstance().displayImage(info.heroHeadUrl,heroAvatar,displayOptions);
                heroNameText.setText(info.heroName);
                startLvText.setText(info.heroStartLv);
                heroLvText.setText("lv " + info.heroLv);
                // Flag 2 and flag 1 each pick their own star background; any other value,
                // including 0, falls back to star0.
                if (ValueUtils.parseInt(info.heroFlag) == 2) {
                    startLvText.setBackgroundResource(R.drawable.chat_herocard_popup_star2);
                } else if (ValueUtils.parseInt(info.heroFlag) == 1) {
                    startLvText.setBackgroundResource(R.drawable.chat_herocard_popup_star);
                } else {
                    startLvText.setBackgroundResource(R.drawable.chat_herocard_popup_star0);
                }
                ImageLoader.getInstance().displayImage(info.skillIcon,skillIcon,displayOptions);
                // Level and maximum are joined as text. Example: skillLv "3" and skillMaxLv "5"
                // display "3/5".
                skillLvText.setText(info.skillLv + "/" + info.skillMaxLv);
                ImageLoader.getInstance().displayImage(info.talentIcon,talentIcon,displayOptions);
                talentLvText.setText(info.talentLv + "/" + info.talentMaxLv);

                if (!TextUtils.isEmpty(info.posyIcon)) {
                    ImageLoader.getInstance().displayImage(info.posyIcon,posyIcon,displayOptions);
                } else {
                    posyIcon.setImageResource(R.drawable.ic_herocard_posy);
                }
                // A "0" on either side blanks the text. Example: posyLv "0" with posyMaxLv "10"
                // shows nothing. A null level throws, which the catch logs, and the views after
                // this point stay unbound.
                if (info.posyLv.equals("0") || info.posyMaxLv.equals("0")) {
                    posyLvText.setText("");
                } else {
                    posyLvText.setText(info.posyLv + "/" + info.posyMaxLv);
                }

                if (!TextUtils.isEmpty(info.soularmsIcon)) {
                    ImageLoader.getInstance().displayImage(info.soularmsIcon,soularmsIcon,displayOptions);
                } else {
                    soularmsIcon.setImageResource(R.drawable.ic_herocard_soularms);
                }
                // Same rule as posy: a zero on either side clears the text instead of showing
                // "0/x".
                if (info.soularmsLv.equals("0") || info.soularmsMaxLv.equals("0")) {
                    soularmsLvText.setText("");
                } else {
                    soularmsLvText.setText(info.soularmsLv + "/" + info.soularmsMaxLv);
                }

                // Stat labels and values both come from the parsed content, so the labels shown
                // depend on the sender.
                atkNameText.setText(info.atkName);
                atkValueText.setText(info.atkValue);
                hpNameText.setText(info.hpName);
                hpValueText.setText(info.hpValue);
                hitlvNameText.setText(info.hitlvName);
                hitlvValueText.setText(info.hitlvValue);
                ducklvNameText.setText(info.ducklvName);
                ducklvValueText.setText(info.ducklvValue);
                critlvNameText.setText(info.critlvName);
                critlvValueText.setText(info.critlvValue);
                critatklvNameText.setText(info.critatklvName);
                critatklvValueText.setText(info.critatklvValue);
                critdeflvNameText.setText(info.critdeflvName);
                critdeflvValueText.setText(info.critdeflvValue);
            }
        } catch (Exception e) {
            Log.e("HeroCardActivity", "Failed to bind hero card content", e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the outer layout and the close text finish the activity. The centre panel id has no
        // case and is ignored.
        switch (v.getId()) {
            case R.id.ll_main:
            case R.id.tv_close:
                finish();
                break;
        }
    }
}
