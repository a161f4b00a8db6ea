/*
 * Displays a QR card either for a user or for a union, which is a chat room or a game room. Union
 * mode applies when a nonzero union id and a non-empty union user name arrived through
 * startForUnion or the saved state. Otherwise the card is for strUserName, falling back to the
 * signed-in account. refreshQrCode fills the name, location, sex icon, avatar and tips and encodes
 * the code once, reusing the bitmap afterwards. The title bar menu either snapshots the card
 * layout to a JPEG or opens the scanner after a short delay posted on mHandler, whose pending
 * callbacks onDestroy drops.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.IconMenuAdapter;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.crypto.CryptoUtils;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.File;

public class PersonQRCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each key names both an intent extra and the saved-state entry, so the two read paths in
     * onCreate use the same names.
     */
    private static final String KEY_USER_NAME     = "userName";
    private static final String EXTRA_UNION_ID    = "unionId";
    private static final String EXTRA_UNION_NAME  = "unionName";
    private static final String EXTRA_UNION_USER_NAME  = "unionUserName";
    private static final String EXTRA_UNION_HEAD  = "unionHeadUrl";

    private ImageView    qrImageView;
    private OfficeTextView nameTextView;
    private TextView  cityTextView;
    private AvatarImageView avatarImageView;
    private TextView tipsTextView;
    private Bitmap       qrBitmap;
    private View         qrContainer;
    private ImageView         sexImageView;
    private String       strUserName;
    private String unionHeadUrl ;
    /**
     * Zero means no union, which selects the user card in refreshQrCode.
     */
    private Long  unionId = 0L;
    private String unionUserName;

    private String unionName ;
    /**
     * Parallel arrays: index 0 is the save item and index 1 the scan item, matching the positions
     * handled in onItemClick.
     */
    private String[] menuItems;
    private int[] menuIcons;
    /**
     * Kept so the menu's item listener can dismiss the dialog it belongs to.
     */
    private Dialog menuDialog;
    /**
     * Holds the delayed scanner launch so onDestroy can cancel it.
     */
    private Handler mHandler = new Handler();
    private int copy = 0;
    /**
     * Same tap counter as the download screen: in non-release builds the export runs once, on the
     * tenth tap.
     */
    View.OnClickListener debugExportListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (!AppConfig.isRelease) {
                copy++;
                if (copy == 10) {
                    exportDatabase(PersonQRCodeActivity.this);
                }
            }
        }
    };


    /**
     * Starts the user card; no union extras are set, so unionId reads as 0 in onCreate.
     */
    public static void startWithUserName(Context context, String userName) {
        Intent starter = new Intent();
        starter.putExtra(KEY_USER_NAME, userName);
        starter.setClass(context, PersonQRCodeActivity.class);
        context.startActivity(starter);
    }
    /**
     * Starts the union card; no user name extra is set, so strUserName falls back to the signed-in
     * account, which the union branch does not use for the code content.
     */
    public static void startForUnion(Context context, Long unionId, String unionName,String resultPlayerName,String headUrl) {
        Intent starter = new Intent();
        starter.putExtra(EXTRA_UNION_ID, unionId);
        starter.putExtra(EXTRA_UNION_NAME, unionName);
        starter.putExtra(EXTRA_UNION_USER_NAME, resultPlayerName);
        starter.putExtra(EXTRA_UNION_HEAD, headUrl);
        starter.setClass(context, PersonQRCodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than as field initializers because getString needs the activity's
        // resources.
        menuItems  = new String[]{ getString(R.string.more_txt_saveQRcode), getString(R.string.addfriend_btn_scanqrcode) };
        menuIcons = new int[]{ R.drawable.ic_qrcode_save, R.drawable.ic_qrcode_scan_normal};
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                strUserName = intent.getStringExtra(KEY_USER_NAME);
                unionUserName = intent.getStringExtra(EXTRA_UNION_USER_NAME);
                unionName = intent.getStringExtra(EXTRA_UNION_NAME);
                // A missing union id reads as 0, which keeps the screen in user mode.
                unionId = intent.getLongExtra(EXTRA_UNION_ID,0L);
                unionHeadUrl = intent.getStringExtra(EXTRA_UNION_HEAD);

            }
        } else {
            strUserName = savedInstanceState.getString(KEY_USER_NAME);
            unionName = savedInstanceState.getString(EXTRA_UNION_NAME);
            unionUserName = savedInstanceState.getString(EXTRA_UNION_USER_NAME);
            unionId = savedInstanceState.getLong(EXTRA_UNION_ID,0L);
            unionHeadUrl = savedInstanceState.getString(EXTRA_UNION_HEAD);
        }
        // A null or empty name is replaced by the signed-in account's name before refreshQrCode
        // runs.
        if (TextUtils.isEmpty(strUserName)) {
            strUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        }

        setContentView(R.layout.activity_person_qrcode);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitle(R.string.more_btn_myQRcode);

        nameTextView = (OfficeTextView) findViewById(R.id.tv_name);
        cityTextView = (TextView) findViewById(R.id.tv_city);
        tipsTextView = (TextView) findViewById(R.id.tv_codetips);
        qrImageView = (ImageView) findViewById(R.id.iv_qr);
        avatarImageView = (AvatarImageView) findViewById(R.id.iv_avatar);
        qrContainer = findViewById(R.id.layout_qrcode);
        sexImageView = (ImageView) findViewById(R.id.iv_sex);

        setBackFinish();
        // Runs after the views are found, since refreshQrCode writes into them.
        refreshQrCode();

        qrImageView.setOnClickListener(debugExportListener);

        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        // This activity's onClick handles the title bar's right button, which opens the menu.
        setTitleRightImageBtnClickListener(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The user name and the union fields are written so the same card is restored after
        // recreation.
        outState.putString(KEY_USER_NAME, strUserName);
        outState.putString(EXTRA_UNION_NAME, unionName);
        outState.putString(EXTRA_UNION_USER_NAME, unionUserName);
        // Unboxing a null unionId would throw, so null is saved as 0, which onCreate reads back as
        // user mode.
        outState.putLong(EXTRA_UNION_ID, unionId != null ? unionId : 0L);
        outState.putString(EXTRA_UNION_HEAD, unionHeadUrl);
    }

    /**
     * Fills the card and encodes the code only when no live bitmap exists; a later call just sets
     * the same bitmap again, so it does not refresh the text views.
     */
    private void refreshQrCode() {
        String qrcode;
        String picUrl = null;
        String strLinkpr = null;
        int sex = 0;

        if (qrBitmap == null || qrBitmap.isRecycled()) {
            int screenWidth = ScreenUtil.getScreenWidth();
            // Pixel width of the code is the screen width minus two side gaps of 26dp plus the
            // settingitem margin, capped at 684. With a 1080 px screen, 78 px for 26dp and a 48 px
            // margin, this gives 1080 - 2 x (78 + 48) = 828, which the cap brings down to 684.
            int exportWidth = screenWidth - 2 * (ScreenUtil.dpToPx(26) + getResources().getDimensionPixelSize(R.dimen.settingitem_onright_margin_right_large));
            exportWidth = Math.min(exportWidth, 684);
            // Union mode needs both a nonzero id and a union user name; if either is missing, the
            // code falls through to the user card.
            if (unionId != 0 && !TextUtils.isEmpty(unionUserName)) {
                boolean isChatRoom = ChatIdUtil.isChatRoomId(unionUserName);
                boolean isGameRoom = ChatIdUtil.isGameRoomId(unionUserName);

                // The chat-room check comes first, so an id that matched both kinds is treated as
                // a chat room.
                if (isChatRoom) {
                    UnionInfo groupInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(unionId);
                    if (groupInfo != null) {
                        strLinkpr = groupInfo.getUserName();
                        picUrl = UnionUrlHelper.getUnionSmallHeadUrl(groupInfo);
                    }
                    // The link is built from the id even when the union record is missing; only
                    // the avatar name and picture are then left null.
                    qrcode = UnionUrlHelper.buildUnionUrl(unionId, true);

                } else if (isGameRoom) {
                    GameRoomInfo info = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomById(unionId);
                    if (info != null) {
                        strLinkpr = info.getUserName();
                        picUrl = GameRoomHelper.getRoomSmallHeadUrl(info);
                    }
                    qrcode = UnionUrlHelper.buildUnionUrl(unionId, false);

                } else {
                    // A union user name of neither kind leaves the code content empty while the
                    // union texts are still shown.
                    qrcode = "";
                }

                sexImageView.setVisibility(View.GONE);
                cityTextView.setVisibility(View.GONE);
                nameTextView.setText(unionName);
                tipsTextView.setText(getResources().getString(R.string.groupprofile_share_txt_codetips));
                // Unions pass 3 as the sex value to displayAvatar, distinct from the 1 and 2 that
                // the user branch maps to icons.
                sex = 3;

            } else {
                // Same content scheme as DownloadQRCodeActivity: the fixed prefix plus the
                // AES-encrypted linkp= and name.
                qrcode = "http://qrlink.example/qr/00" + CryptoUtils.encryptAes("linkp=" + strUserName);
                AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
                // The signed-in account is read from its own record; any other name is looked up
                // among contacts.
                if (strUserName.equals(info.getUserName())) {
                    picUrl = info.getPcSmallHeadImgUrl();
                    sex = info.getSex();
                    strLinkpr = info.getUserName();

                    nameTextView.setTextWithIdentity(info.getNickName(), info.getUserName());
                    // Location text is hidden when both parts are empty and shows one part alone
                    // when the other is empty; otherwise country and city are joined by a space,
                    // so X and Y give X Y.
                    if (TextUtils.isEmpty(info.getPcCountry()) && TextUtils.isEmpty(info.getPcCity())) {
                        cityTextView.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(info.getPcCity())) {
                            cityTextView.setText(info.getPcCountry());
                        } else if (TextUtils.isEmpty(info.getPcCountry())) {
                            cityTextView.setText(info.getPcCity());
                        } else {
                            cityTextView.setText(info.getPcCountry() + " " + info.getPcCity());
                        }
                    }
                } else {
                    // A contact that is not found leaves picUrl and strLinkpr null and sex 0, so
                    // the city line is hidden and the sex icon is removed below.
                    UserInfo userInfo = CoreModuleHolder.getInstance().getContactModule().getUserInfo(strUserName);
                    if (userInfo != null) {
                        picUrl = userInfo.getPcSmallHeadImgUrl();
                        sex = userInfo.getSex();
                        strLinkpr = userInfo.getUserName();
                    }
                    nameTextView.setName(userInfo);
                    if (userInfo == null || (TextUtils.isEmpty(userInfo.getPcCountry()) && TextUtils.isEmpty(userInfo.getPcCity()))) {
                        cityTextView.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(userInfo.getPcCity())) {
                            cityTextView.setText(userInfo.getPcCountry());
                        } else if (TextUtils.isEmpty(userInfo.getPcCountry())) {
                            cityTextView.setText(userInfo.getPcCity());
                        } else {
                            cityTextView.setText(userInfo.getPcCountry() + " " + userInfo.getPcCity());
                        }
                    }

                }

                tipsTextView.setText(getResources().getString(R.string.more_txt_myQRcode_intro));
                // 2 shows the female icon and 1 the male icon; any other value, including the 0 of
                // an unknown contact, hides the icon.
                if (sex == 2) {
                    sexImageView.setImageResource(R.drawable.ic_female);
                } else if (sex == 1) {
                    sexImageView.setImageResource(R.drawable.ic_male);
                }else {
                    sexImageView.setVisibility(View.GONE);
                }
            }

            avatarImageView.displayAvatar(strLinkpr, sex, picUrl);
            // Opaque black (0xff000000) and -1, which is opaque white as an ARGB int, are passed
            // to the encoder with the width computed above.
            qrBitmap = QrCodeUtil.encodeQrBitmap(qrcode, exportWidth, 0xff000000, -1);
            qrImageView.setImageBitmap(qrBitmap);
        } else {
            qrImageView.setImageBitmap(qrBitmap);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null drops every pending callback, so a scanner launch still waiting out its 500
        // ms delay does not run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right_btn:
                // The dialog is stored in menuDialog before any item can be clicked, so the
                // listener can dismiss it.
                menuDialog = PopMenu.showAboveView(v, new IconMenuAdapter(
                        getApplicationContext(), menuItems, menuIcons),
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public final void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                menuDialog.dismiss();
                                switch (position) {
                                    case 0:  {
                                        // refreshQrCode first makes sure the image holds a bitmap,
                                        // regenerating it if it was recycled, before the container
                                        // is snapshotted.
                                        refreshQrCode();
                                        try {
                                            qrContainer.buildDrawingCache();
                                            Bitmap bitmap = qrContainer.getDrawingCache();
                                            // The snapshot of the whole card is saved under a
                                            // millisecond timestamp name such as
                                            // 1234567890123.jpg.
                                            QrCodeUtil.saveQrImageNamed(qrContainer.getContext(), System.currentTimeMillis() + ".jpg", bitmap);
                                            qrContainer.destroyDrawingCache();
                                        } catch (OutOfMemoryError e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                    case 1:
                                        // The scanner opens 500 ms after the tap, posted on
                                        // mHandler so onDestroy can cancel it.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public final void run() {
                                                CaptureActivity.start(PersonQRCodeActivity.this, true);
                                            }
                                        }, 500L);
                                        break;
                                }
                            }
                        }, 0
                );

                break;

            default:
                break;
        }
    }

    /**
     * Same copy as DownloadQRCodeActivity.exportDatabase: the app's data directory into AppData/db
     * under external storage.
     */
    public static void exportDatabase(Context context){
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "AppData";
        String targetPath = path + File.separator + "db";
        FileUtils.copyFileOrDirByPath("/data/data/" + context.getPackageName(), targetPath);
    }
}
