/*
 * Shows a VIP user's profile and, when editing is allowed, lets the user fill it in and submit it.
 * onCreate reads the user names and the edit flag, wires the views and asks the presenter for the
 * profile. The presenter then calls onUserInfoLoaded, which copies the profile into the views.
 * Country, province and city come back from RegionSelectActivity through onActivityResult, and the
 * post button copies the views back into tUserInfo, checks the required fields and calls
 * addVipUser. tUserInfo and editMode together decide, through isViewMode, whether each field can
 * be edited.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.contract.VipUserContract;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.presenter.VipUserPresenter;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionSelectActivity;
import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.region.RegionDao;
import com.syvitia.android.im.core.model.Birthday;
import com.syvitia.android.im.core.model.VipUserInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Registers itself as the click listener for the header views and as the presenter's callback, so
 * query and add results arrive through the on... methods below.
 */
public class VipUserEditInfoActivity extends BaseActivity
        implements View.OnClickListener,VipUserContract.VipUserCallback{

    private VipItemView iggIdItem;
    private VipItemView gameItem;

    private VipItemView gameRoomItem;
    private VipItemView gameIdentityItem;

    private VipItemView countryItem;

    private VipItemView surnameItem;
    private VipItemView nameItem;

    private VipItemView name2Item;

    /**
     * Package-visible because the gender dialog listener inside onCreate writes its text.
     */
    VipItemView genderItem;
    VipItemView birthdayItem;

    private VipItemView addressItem;
    private VipItemView detailedAddressItem;
    private VipItemView address1Item;
    private VipItemView address2Item;
    private VipItemView provinceItem;
    private VipItemView zipcodeItem;

    private VipItemView areaCodeItem;
    private VipItemView emailItem;

    private CheckBox topGameCheck;

    private TextView agreementText;

    private ImageView whatIcon;

    private TextView postText;

    private LinearLayout bottomInfoLayout;
    private LinearLayout chain1Layout;
    private LinearLayout china2Layout;
    private LinearLayout notChina2Layout;

    /**
     * These keys name both the launch intent extras and the saved-state entries, so onCreate reads
     * either source with the same keys.
     */
    private static final String EXTRS_EDIT = "extrs_edit";

    private static final String EXTRS_USERNAME = "extrs_username";
    private static final String EXTRS_PUB_USERNAME = "extrs_pub_username";

    private String username;
    private String pubUsername;
    /**
     * Combined with tUserInfo.iEditTimes in isViewMode; on its own it only decides whether
     * asterisks show.
     */
    private boolean editMode;

    DatePickerDialog birthdayDialog;

    /**
     * Starts as an empty instance so that isViewMode, formatBirthday and the pickers can read it
     * before the query returns; onUserInfoLoaded replaces it with the loaded profile.
     */
    VipUserInfo tUserInfo = new VipUserInfo();

    private RegionDao regionManager;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new VipUserPresenter(this);
    }

    /**
     * Callers pass editMode false to open the profile read-only.
     */
    public static void start(Context context, String username, String pubUsername, boolean editMode) {
        Intent intent = new Intent(context, VipUserEditInfoActivity.class);
        intent.putExtra(EXTRS_EDIT, editMode);
        intent.putExtra(EXTRS_USERNAME, username);
        intent.putExtra(EXTRS_PUB_USERNAME, pubUsername);
        context.startActivity(intent);
    }

    public static void startForEdit(Context context, String username, String pubUsername) {
        start(context, username, pubUsername, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipuser_info);

        // Saved state takes priority over the intent after the activity is recreated; when the
        // intent lacks the edit extra, editMode defaults to true.
        if (savedInstanceState != null) {
            username = savedInstanceState.getString(EXTRS_USERNAME);
            pubUsername = savedInstanceState.getString(EXTRS_PUB_USERNAME);
            editMode = savedInstanceState.getBoolean(EXTRS_EDIT);
        } else {
            username = getIntent().getStringExtra(EXTRS_USERNAME);
            pubUsername = getIntent().getStringExtra(EXTRS_PUB_USERNAME);
            editMode = getIntent().getBooleanExtra(EXTRS_EDIT, true);
        }


        setTitle(R.string.vip_profile_txt_title);
        setBackClickListener(this);

        iggIdItem = (VipItemView)findViewById(R.id.vip_iggid);
        gameItem = (VipItemView)findViewById(R.id.vip_game);
        gameRoomItem = (VipItemView)findViewById(R.id.vip_gameroom);
        gameIdentityItem = (VipItemView)findViewById(R.id.vip_game_identity);
        countryItem = (VipItemView)findViewById(R.id.vip_country);
        surnameItem = (VipItemView)findViewById(R.id.vip_surname);
        nameItem = (VipItemView)findViewById(R.id.vip_name);
        name2Item = (VipItemView)findViewById(R.id.vip_name2);
        genderItem = (VipItemView)findViewById(R.id.vip_gender);
        birthdayItem = (VipItemView)findViewById(R.id.vip_birthday);
        addressItem = (VipItemView)findViewById(R.id.vip_address);
        detailedAddressItem = (VipItemView)findViewById(R.id.vip_detailed_address);
        address1Item = (VipItemView)findViewById(R.id.vip_address1);
        address2Item = (VipItemView)findViewById(R.id.vip_address2);
        provinceItem = (VipItemView)findViewById(R.id.vip_province);
        zipcodeItem = (VipItemView)findViewById(R.id.vip_zipcode);
        areaCodeItem = (VipItemView)findViewById(R.id.vip_areacode);
        emailItem = (VipItemView)findViewById(R.id.vip_email);

        emailItem.setEditType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        zipcodeItem.setEditType(InputType.TYPE_CLASS_NUMBER);

        // These four items are filled from pickers or dialogs rather than typed, so their text
        // entry is turned off here, whatever the mode.
        countryItem.setEditState(false);

        genderItem.setEditState(false);
        birthdayItem.setEditState(false);
        addressItem.setEditState(false);
        provinceItem.setEditState(false);

        // refreshVisibility never visits these two items, so their asterisks are set only here.
        updateAsterisk(iggIdItem);
        updateAsterisk(gameItem);

        topGameCheck = (CheckBox)findViewById(R.id.check_v);
        agreementText = (TextView)findViewById(R.id.tv_agreement);
        whatIcon = (ImageView)findViewById(R.id.iv_what);
        postText = (TextView)findViewById(R.id.tv_post);

        bottomInfoLayout = (LinearLayout)findViewById(R.id.ll_bottom_info);
        chain1Layout = (LinearLayout)findViewById(R.id.ll_chain1);
        china2Layout = (LinearLayout)findViewById(R.id.ll_china2);
        notChina2Layout = (LinearLayout)findViewById(R.id.ll_not_china2);

        // "%X" prints the ARGB int as unsigned hex, e.g. 0xFF3399CC gives "FF3399CC", and
        // substring(2) drops the alpha byte to leave "3399CC" for the HTML font tag.
        int color = getResources().getColor(R.color.content_text_clickable_color);
        String clickable = String.format(Locale.ENGLISH, "%X", color).substring(2);

        String clickableText = String.format("<font color=\"#%s\">" + getString(R.string.vip_profile_txt_celebrity2) + "</font>", clickable);
        String agreementStr = getString(R.string.vip_profile_txt_celebrity, clickableText) + " ";

        agreementText.setText(Html.fromHtml(agreementStr));

        // With init true the game mask stays hidden and the post button is not shown yet, because
        // tUserInfo is still empty and iTopGame is not known.
        refreshVisibility(true);

        regionManager = new RegionDao(this);

        postText.setOnClickListener(this);
        whatIcon.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        findViewById(R.id.tv_mask_what).setOnClickListener(this);

        // Request code 0 asks the region picker for a country; onActivityResult treats this code
        // as a country result and every other code as a province/city result.
        countryItem.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewMode()) {
                    RegionSelectActivity.startSelect(VipUserEditInfoActivity.this, 0, null);
                }
            }
        });

        genderItem.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewMode()) {
                    DialogUtils.createGenderDialog(VipUserEditInfoActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // The dialog's button index is stored as the sex value directly: 2
                            // shows female, 1 shows male, and any other index changes the value
                            // but leaves the text as it was.
                            tUserInfo.iSex = which;

                            if (tUserInfo.iSex == 2) {
                                genderItem.setEditText(getString(R.string.profile_gender_txt_female));
                            } else if (tUserInfo.iSex == 1) {
                                genderItem.setEditText(getString(R.string.profile_gender_txt_male));
                            }
                        }
                    }).show();
                }
            }
        });

        birthdayItem.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewMode()) {

                    // mbd is the profile's own Birthday object, so the 2000-01-01 default is
                    // written into tUserInfo even if the picker is then cancelled.
                    Birthday mbd = tUserInfo.tBirthday;
                    if (mbd.iYear == 0 || mbd.iMonth == 0 || mbd.iDay == 0) {
                        mbd.iYear = 2000;
                        mbd.iMonth = 1;
                        mbd.iDay = 1;
                    }

                    birthdayDialog = DialogUtils.createDatePickerDialog(VipUserEditInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            birthdayDialog.dismiss();

                            // The picker's month is zero-based, so it is shifted to one-based
                            // before storing. A zero day is stored as 1, because formatBirthday
                            // treats any zero part as an unset birthday.
                            monthOfYear = monthOfYear + 1;

                            if (dayOfMonth == 0) {
                                dayOfMonth = 1;
                            }

                            tUserInfo.tBirthday.iYear = year;
                            tUserInfo.tBirthday.iMonth = monthOfYear;
                            tUserInfo.tBirthday.iDay = dayOfMonth;

                            String formatedBirthday = formatBirthday();
                            birthdayItem.setEditText(formatedBirthday);
                        }
                    },
                            ValueUtils.parseInt(mbd.iYear),
                            ValueUtils.parseInt(mbd.iMonth),
                            ValueUtils.parseInt(mbd.iDay)
                    );
                    birthdayDialog.show();
                }
            }
        });

        // Both address items open the province/city picker with request code 1 and pass the
        // current country code so the picker can list that country's regions.
        addressItem.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewMode()) {
                    RegionSelectActivity.startSelect(VipUserEditInfoActivity.this, 1, tUserInfo.pcCountryCode);
                }
            }
        });

        provinceItem.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isViewMode()) {
                    RegionSelectActivity.startSelect(VipUserEditInfoActivity.this, 1, tUserInfo.pcCountryCode);
                }
            }
        });

        // reset runs before the query; the loading indicator is hidden again by onUserInfoLoaded
        // or onQueryFailed.
        showLoading(true);

        VipUserContract presenter = (VipUserContract)getPresenter();
        presenter.reset();
        presenter.queryVipUser(username, pubUsername);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(EXTRS_USERNAME, username);
        outState.putString(EXTRS_PUB_USERNAME, pubUsername);
        outState.putBoolean(EXTRS_EDIT, editMode);
    }

    /**
     * A failed query closes the screen, since there is no profile to show or edit.
     */
    @Override
    public final void onQueryFailed(int errCode) {
        ToastUtil.showMessage(ErrorMessages.getErrorMessage(errCode));
        showLoading(false);
        finish();
    }

    /**
     * Unlike a failed query, a failed add keeps the screen open with the entered values so the
     * user can post again.
     */
    @Override
    public final void onAddFailed(int errCode) {
        ToastUtil.showMessage(ErrorMessages.getErrorMessage(errCode));
        showLoading(false);
    }

    @Override
    public final void onAddSucceeded(int count) {
        showLoading(false);

        ToastUtil.showMessageRes(R.string.vip_profile_msg_succ);
        finish();
    }

    @Override
    public final void onUserInfoLoaded(VipUserInfo userInfo) {
        // On a null profile the screen keeps the empty tUserInfo and the layout set up by
        // onCreate.
        showLoading(false);

        if (userInfo == null) {
            return;
        }

        // The loaded profile must be stored before isViewMode is called below, since iEditTimes
        // from this profile decides the title and which items stay editable.
        tUserInfo = userInfo;

        if (isViewMode()) {
            setTitle(R.string.vip_profile_txt_title);
        } else {
            setTitle(R.string.vip_profile_edit_title);
        }

        refreshVisibility(false);

        // A present ID or game name is only shown; an empty one becomes editable unless the screen
        // is in view mode.
        if (!TextUtils.isEmpty(userInfo.pcIggId)) {
            iggIdItem.setEditText(userInfo.pcIggId);
        } else {
            iggIdItem.setEditState(!isViewMode());
        }

        if (!TextUtils.isEmpty(userInfo.pcGameName)) {
            gameItem.setEditText(userInfo.pcGameName);
        } else {
            gameItem.setEditState(!isViewMode());
        }

        if (!TextUtils.isEmpty(userInfo.pcGameRoomName)) {
            gameRoomItem.setEditText(userInfo.pcGameRoomName);
        }

        if (!TextUtils.isEmpty(userInfo.pcGameRoleName)) {
            gameIdentityItem.setEditText(userInfo.pcGameRoleName);
        }

        if (!TextUtils.isEmpty(userInfo.pcFirstName)) {
            surnameItem.setEditText(userInfo.pcFirstName);
        }

        // The second name goes into both name items because the country decides which of them is
        // visible.
        if (!TextUtils.isEmpty(userInfo.pcSecondName)) {
            nameItem.setEditText(userInfo.pcSecondName);
            name2Item.setEditText(userInfo.pcSecondName);
        }

        if (userInfo.iSex == 2) {
            genderItem.setEditText(getString(R.string.profile_gender_txt_female));
        } else if (userInfo.iSex == 1) {
            genderItem.setEditText(getString(R.string.profile_gender_txt_male));
        }

        // formatBirthday returns null when any part of the birthday is zero.
        String formatedBirthday = formatBirthday();
        birthdayItem.setEditText(formatedBirthday);

        // pcArea2 feeds the detailed address (country "86") and the second address line (other
        // countries), so both are filled.
        if (!TextUtils.isEmpty(userInfo.pcArea2)) {
            detailedAddressItem.setEditText(userInfo.pcArea2);
            address2Item.setEditText(userInfo.pcArea2);
        }

        if (!TextUtils.isEmpty(userInfo.pcArea1)) {
            address1Item.setEditText(userInfo.pcArea1);
        }

        if (!TextUtils.isEmpty(userInfo.pcZipCode)) {
            zipcodeItem.setEditText(userInfo.pcZipCode);
        }

        if (!TextUtils.isEmpty(userInfo.pcEmail)) {
            emailItem.setEditText(userInfo.pcEmail);
        }

        // Province and city are joined with a space: province "P" and city "C" give "P C", and
        // only a city gives "C"; the result fills both items for the same reason as the names.
        String address = null;
        if (!TextUtils.isEmpty(userInfo.pcProvince)) {
            address = userInfo.pcProvince;
        }
        if (!TextUtils.isEmpty(userInfo.pcCity)) {
            if (!TextUtils.isEmpty(address)) {
                address += " " + userInfo.pcCity;
            } else {
                address = userInfo.pcCity;
            }
        }

        if (!TextUtils.isEmpty(address)) {
            provinceItem.setEditText(address);
            addressItem.setEditText(address);
        }

        if (!TextUtils.isEmpty(userInfo.pcMobile)) {
            areaCodeItem.setEditText(userInfo.pcMobile);
        }

        if (!TextUtils.isEmpty(userInfo.pcCountry)) {
            countryItem.setEditText(userInfo.pcCountry);
        }

        // Without a country code the whole lower address block stays hidden until a country is
        // picked.
        if (TextUtils.isEmpty(userInfo.pcCountryCode)) {
            bottomInfoLayout.setVisibility(View.GONE);
        } else {
            // the province item is hidden when the country has no provinces
            boolean noProvince = true;
            // When the region store is missing, the province item is kept visible rather than
            // hidden.
            if (regionManager != null) {
                if (regionManager.getProvincesByPreviousCode(userInfo.pcCountryCode).size() != 0) {
                    noProvince = false;
                }
            } else {
                noProvince = false;
            }

            updateAddressVisibility(userInfo.pcCountryCode.equals("86"), noProvince);
        }
    }

    /**
     * init is true only for the first call from onCreate, before any profile is loaded.
     */
    private void refreshVisibility(boolean init) {
        if (isViewMode()) {
            postText.setVisibility(View.GONE);
            findViewById(R.id.ll_gamemask).setVisibility(View.GONE);
        } else {
            if (!init) {
                postText.setVisibility(View.VISIBLE);
            }

            // The game mask appears only in edit mode after loading, and only when the profile's
            // top-game flag is 0.
            if (tUserInfo.iTopGame == 0 && !init) {
                findViewById(R.id.ll_gamemask).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_gamemask).setVisibility(View.GONE);
            }
        }

        setupArrowItem(countryItem);
        setupArrowItem(genderItem);
        setupArrowItem(birthdayItem);
        setupArrowItem(provinceItem);
        setupArrowItem(addressItem);

        setupEditItem(gameRoomItem);
        setupEditItem(areaCodeItem);
        setupEditItem(emailItem);
        setupEditItem(zipcodeItem);

        setupEditItem(address1Item);
        setupEditItem(detailedAddressItem);
        setupEditItem(address2Item);
        setupEditItem(name2Item);
        setupEditItem(nameItem);
        setupEditItem(surnameItem);
        setupEditItem(gameIdentityItem);
    }

    /**
     * Returns year-month-day with the month and day padded to two digits, e.g. 2000, 1, 5 gives
     * "2000-01-05"; any zero part yields null.
     */
    final String formatBirthday() {
        String formatedBirthday = null;
        Birthday mbd = tUserInfo.tBirthday;
        if (!(mbd.iYear == 0 || mbd.iMonth == 0 || mbd.iDay == 0)) {
            // Locale.US keeps ASCII digits whatever the device language.
            NumberFormat format = NumberFormat.getInstance(Locale.US);
            format.setMaximumIntegerDigits(2);
            format.setMinimumIntegerDigits(2);

            formatedBirthday = String.format("%s-%s-%s",
                    String.valueOf(mbd.iYear),
                    format.format(mbd.iMonth),
                    format.format(mbd.iDay));
        }

        return formatedBirthday;
    }

    /**
     * noCity affects only the non-"86" layout; in the "86" branch the province item's visibility
     * is left as it was.
     */
    private void updateAddressVisibility(boolean china, boolean noCity) {
        if (china) {
            bottomInfoLayout.setVisibility(View.VISIBLE);
            chain1Layout.setVisibility(View.VISIBLE);
            china2Layout.setVisibility(View.VISIBLE);

            name2Item.setVisibility(View.GONE);
            notChina2Layout.setVisibility(View.GONE);
        } else {
            bottomInfoLayout.setVisibility(View.VISIBLE);
            chain1Layout.setVisibility(View.GONE);
            china2Layout.setVisibility(View.GONE);

            name2Item.setVisibility(View.VISIBLE);
            notChina2Layout.setVisibility(View.VISIBLE);

            if (noCity) {
                provinceItem.setVisibility(View.GONE);
            } else {
                provinceItem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In view mode the text entry is turned off and the hint cleared, so an empty field shows
     * nothing.
     */
    private void setupEditItem(VipItemView item) {
        final boolean isViewMode = isViewMode();
        item.setEditState(!isViewMode);
        if (isViewMode) {
            item.setEditHint("");
        }

        updateAsterisk(item);
    }

    /**
     * address2Item never shows an asterisk; every other item shows one exactly when editMode is
     * true, even if isViewMode has made it read-only.
     */
    private void updateAsterisk(VipItemView item) {
        if (item == address2Item) {
            item.setShowAsterisk(false);
        } else if (editMode) {
            item.setShowAsterisk(true);
        } else {
            item.setShowAsterisk(false);
        }
    }

    /**
     * Editing is possible only when editMode is true and the profile has no recorded edits:
     * editMode true with iEditTimes 0 is editable, while iEditTimes 1 or editMode false is view
     * mode.
     */
    final boolean isViewMode() {
        return !editMode || editMode && tUserInfo.iEditTimes > 0;
    }

    /**
     * Picker items show a right arrow instead of a text field when they are editable.
     */
    private void setupArrowItem(VipItemView item) {
        final boolean isViewMode = isViewMode();
        item.setRightArrow(!isViewMode);
        if (isViewMode) {
            item.setEditHint("");
        }

        updateAsterisk(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_what || id == R.id.tv_mask_what) {
            String url = AppConfig.gameTalentUrl + "/explain.php";
            BrowserWebActivity.start(this, getString(R.string.discover_celebrity_txt_title),
                    url, true, false);
        } else if (id == R.id.tv_post) {
            if (tUserInfo == null) {
                tUserInfo = new VipUserInfo();
            }

            // Every typed value is copied into tUserInfo before validation; country, province and
            // city codes come from onActivityResult, not from the views.
            tUserInfo.pcIggId = iggIdItem.getEditText();
            tUserInfo.pcGameName = gameItem.getEditText();
            tUserInfo.iTopGame = topGameCheck.isChecked() ? 1 : 0;
            tUserInfo.pcGameRoomName = gameRoomItem.getEditText();
            tUserInfo.pcGameRoleName = gameIdentityItem.getEditText();

            tUserInfo.pcUserName = username;

            tUserInfo.pcFirstName = surnameItem.getEditText();
            tUserInfo.pcMobile = areaCodeItem.getEditText();
            tUserInfo.pcEmail = emailItem.getEditText();
            tUserInfo.pcZipCode = zipcodeItem.getEditText();
            tUserInfo.pcCountry = countryItem.getEditText();
            // Missing province and city codes are sent as empty strings instead of null.
            if (TextUtils.isEmpty(tUserInfo.pcProvinceCode)) {
                tUserInfo.pcProvinceCode = "";
            }

            if (TextUtils.isEmpty(tUserInfo.pcCityCode)) {
                tUserInfo.pcCityCode = "";
            }

            // Country "86" takes the name from nameItem and the address from detailedAddressItem;
            // other countries take name2Item and both address lines.
            if ("86".equals(tUserInfo.pcCountryCode)) {
                tUserInfo.pcSecondName = nameItem.getEditText();
                tUserInfo.pcArea2 = detailedAddressItem.getEditText();
            } else {
                tUserInfo.pcSecondName = name2Item.getEditText();
                tUserInfo.pcArea1 = address1Item.getEditText();
                tUserInfo.pcArea2 = address2Item.getEditText();
            }

            // The ID, surname and address items are not in this check; the address items are
            // checked below, and surname only for country "86".
            boolean isFilling = !gameItem.isEditEmpty()
                    && !gameRoomItem.isEditEmpty()
                    && !gameIdentityItem.isEditEmpty()
                    && !countryItem.isEditEmpty()
                    && !name2Item.isEditEmpty()
                    && !genderItem.isEditEmpty()
                    && !birthdayItem.isEditEmpty()
                    && !zipcodeItem.isEditEmpty()
                    && !areaCodeItem.isEditEmpty()
                    && !emailItem.isEditEmpty();

            // address fields are only checked once the common fields are filled
            boolean isFillingaddress = false;
            // Without a country code isFillingaddress stays false, so posting is refused until a
            // country is picked.
            if (isFilling && !TextUtils.isEmpty(tUserInfo.pcCountryCode)) {
                if (tUserInfo.pcCountryCode.equals("86")) {
                    isFillingaddress = !surnameItem.isEditEmpty()
                            && !addressItem.isEditEmpty()
                            && !detailedAddressItem.isEditEmpty();
                } else {
                    isFillingaddress = !address1Item.isEditEmpty()
                            && !provinceItem.isEditEmpty();
                }
            }

            isFilling = isFilling && isFillingaddress;

            // On success onAddSucceeded finishes the screen; on failure onAddFailed keeps it open.
            if (isFilling) {
                showLoading(true);
                VipUserContract presenter = (VipUserContract)getPresenter();
                presenter.addVipUser(tUserInfo, pubUsername);
            } else {
                ToastUtil.showMessageRes(R.string.vip_profile_msg_notfilling);
            }
        } else  if (id == R.id.rl_title_bar_back) {
            back();
        } else  if (id == R.id.tv_agreement) {
            String mTitle = getString(R.string.vip_profile_txt_celebrity2);
            MingleConfig.getInstance().getInt("key_curr_ip_status", 0);
            // The current app language is passed to the agreement page as a query parameter.
            String lang = "&lang=" + MingleConfig.getLanguageOrDefault();

            BrowserWebActivity.start(this, mTitle, "http://app.example/gameTalent/GameUp.php?ac=agreement" + lang, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * In view mode there is nothing to lose and the screen closes at once; otherwise a dialog asks
     * first, and only its confirm button finishes.
     */
    private void back() {
        if (isViewMode()) {
            finish();
        } else {
            DialogUtils.createTextButtonsDialog(this, getString(R.string.vip_profile_txt_back),
                    getString(R.string.btn_cancel), getString(R.string.welivetool_txt_back), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            finish();
                        }
                    }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is the result code the region picker returns with a selection; any other result,
        // such as a cancel, leaves the fields unchanged.
        if (resultCode == 200) {
            if (requestCode == 0) {
                String country = data.getStringExtra("region_country");
                String countryCode = data.getStringExtra("region_country_code");
                boolean isSingle = data.getBooleanExtra("region_country_is_single", false);

                // Picking a different country clears the shown province and address text, since
                // the old region does not belong to the new country.
                if (!TextUtils.isEmpty(country) && !country.equals(tUserInfo.pcCountry)) {
                    provinceItem.setEditText("");
                    addressItem.setEditText("");
                }

                countryItem.setEditText(country);
                tUserInfo.pcCountryCode = countryCode;
                tUserInfo.pcCountry = country;

                boolean isChina = tUserInfo.pcCountryCode.equals("86");
                // The picker's single-region flag is passed as noCity, so the province item is
                // hidden for such countries outside "86".
                updateAddressVisibility(isChina, isSingle);

            } else {
                String province = data.getStringExtra("region_province");
                String city = data.getStringExtra("region_city");
                String provinceCode = data.getStringExtra("region_province_code");
                String cityCode = data.getStringExtra("region_city_code");

                // The names and codes are saved in tUserInfo so that a later post sends them along
                // with the typed fields.
                tUserInfo.pcProvinceCode = provinceCode;
                tUserInfo.pcCityCode = cityCode;
                tUserInfo.pcProvince = province;
                tUserInfo.pcCity = city;

                String address = null;
                if (!TextUtils.isEmpty(province)) {
                    address = province;
                }
                if (!TextUtils.isEmpty(city)) {
                    if (!TextUtils.isEmpty(address)) {
                        address += " " + city;
                    } else {
                        address = city;
                    }
                }

                // The joined region text goes to whichever item the current country shows:
                // addressItem for "86", provinceItem otherwise.
                if ("86".equals(tUserInfo.pcCountryCode)) {
                    addressItem.setEditText(address);
                } else {
                    provinceItem.setEditText(address);
                }
            }
        }
    }
}
