/*
 * Edit screen for the user's own profile fields, with one row each for gender, birthday, city,
 * about, nickname, ID, QR code and notice. Tapping a row opens an editor such as a date picker, a
 * gender list, the city picker or a text editor. The entered value goes to a presenter check, and
 * a waiting dialog is shown only when that check returns true. The presenter answers through the
 * ProfileBirthdayCallback methods, which hide the dialog and write the new value into a row.
 * finish reports OK or CANCELED to ProfileMeActivity, together with a "base.info.changed" flag.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.common.CitySelectActivity;
import com.syvitia.android.fenbevo.ui.common.PopMenuListener;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileBirthdayView;
import com.syvitia.android.fenbevo.ui.profile.detail.ProfileMePresenter2;
import com.syvitia.android.fenbevo.ui.profile.view.ProfileItemView;
import com.syvitia.android.fenbevo.ui.qrcode.PersonQRCodeActivity;
import com.syvitia.android.fenbevo.ui.setting.AccountIdSettingActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public class ProfileMeEditActivity extends BaseActivity implements View.OnClickListener, ProfileBirthdayView.ProfileBirthdayCallback {

    private final String TAG = ProfileMeEditActivity.class.getSimpleName();

    private ProfileItemView genderItem;
	private ProfileItemView birthdayItem;
	private ProfileItemView cityItem;
	private ProfileItemView aboutItem;
	private ProfileItemView nicknameItem;
	private ProfileItemView idItem;
	private ProfileItemView codeItem;
	private ProfileItemView noticeItem;
	
	/**
	 * Kept as a field so the date listener can dismiss the dialog it belongs to.
	 */
	DatePickerDialog birthdayDialog;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Every getPresenter() cast to ProfileBirthdayView in this class depends on this presenter
        // type.
        return new ProfileMePresenter2(this);
    }

	public static void launchForResult(Activity activity, int requestCode) {
		Intent starter = new Intent(activity, ProfileMeEditActivity.class);
		activity.startActivityForResult(starter, requestCode);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_me_edit);
		setTitle(R.string.profile_edit_txt_title);
		genderItem = (ProfileItemView) findViewById(R.id.item_gender);
		birthdayItem = (ProfileItemView) findViewById(R.id.item_birthday);
		cityItem = (ProfileItemView) findViewById(R.id.item_city);
		aboutItem = (ProfileItemView) findViewById(R.id.item_about);
		codeItem = (ProfileItemView) findViewById(R.id.item_code);
		idItem = (ProfileItemView) findViewById(R.id.item_id);
		nicknameItem = (ProfileItemView) findViewById(R.id.item_nickname);
		noticeItem = (ProfileItemView) findViewById(R.id.item_notice);

		// The about text is capped at two lines in its row.
		aboutItem.setMaxLines(2);
		codeItem.rightImage.setImageResource(R.drawable.skin_ic_me_code);
		codeItem.rightImage.setVisibility(View.VISIBLE);

		nicknameItem.setOnClickListener(this);
		birthdayItem.setOnClickListener(this);
		genderItem.setOnClickListener(this);
		cityItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		codeItem.setOnClickListener(this);
		idItem.setOnClickListener(this);
		noticeItem.setOnClickListener(this);

		setBackFinish();

		((ProfileBirthdayView) getPresenter()).openDatePicker();
	}

	@Override
	public void finish() {
		// The "base.info.changed" extra comes from isBirthdayVisible. ProfileMeActivity reads it
		// only when the result is OK, which requires isLocationVisible to be true.
		setResult(((ProfileBirthdayView) getPresenter()).isLocationVisible() ? RESULT_OK : RESULT_CANCELED,
				new Intent().putExtra("base.info.changed", ((ProfileBirthdayView) getPresenter()).isBirthdayVisible()));
		super.finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.item_birthday) {
			ProfileBirthdayView pPresenter = (ProfileBirthdayView) getPresenter();
			int year = pPresenter.getYear();
			int month = pPresenter.getMonth();
			int day = pPresenter.getDay();
			// 未设置生日时默认 2000-01-01
			if (year == 0 || month == 0 || day == 0) {
				year = 2000;
				month = 1;
				day = 1;
			}
			birthdayDialog = DialogUtils.createDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
					ProfileBirthdayView pPresenter = (ProfileBirthdayView) getPresenter();
					// Null-checks the presenter before validating. The dialog is dismissed and the
					// event logged whether or not the date is accepted.
					if (pPresenter != null && pPresenter.isValidDate(year, month, day)) {
						showWaitingDialog(true);
					}
					IggAgent.getInstance().onEvent("04010011");
					birthdayDialog.dismiss();
				}
			}, year, (month == 0 ? 1 : month), day);
			birthdayDialog.show();
			IggAgent.getInstance().onEvent("04010010");
        } else if (id == R.id.item_gender) {
            DialogUtils.createGenderDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // which is the index of the chosen gender item; a waiting dialog appears only
                    // when the presenter accepts it.
                    if (((ProfileBirthdayView) getPresenter()).isValidSex(which)) {
                        showWaitingDialog(true);
                    }
                }
            }).show();
            IggAgent.getInstance().onEvent("04010009");
		} else if (id == R.id.item_id) {
			// Request 103; a successful result calls clearBirthday on the presenter.
			AccountIdSettingActivity.start(this, 103);
			IggAgent.getInstance().onEvent("04010004");
        } else {
			ProfileBirthdayView pPresenter = (ProfileBirthdayView) getPresenter();
			if (id == R.id.item_city) {
				// Opens the city picker with the current values and request 95. Its result returns
				// "country_name" and "city_name".
				CitySelectActivity.startCitySelect(this, pPresenter.getCountry(), pPresenter.getBirthdayText(), 95);
				IggAgent.getInstance().onEvent("04010012");
			} else if (id == R.id.item_about) {
				// Each text editor carries a tag (81 about, 80 nickname, 96 notice), and
				// inputListener switches on that tag when input is confirmed.
				PopMenuListener.showAboutEditor(this, aboutItem.getContent(), 81, inputListener);
				IggAgent.getInstance().onEvent("04010014");
			} else if (id == R.id.item_nickname || id == R.id.tv_name) {
				PopMenuListener.showProfileNameEditor(this, pPresenter.getNickname(), 80, inputListener);
				// Both ids open the same nickname editor; only the logged event differs.
				if (id == R.id.tv_name) {
					IggAgent.getInstance().onEvent("04010006");
				} else {
					IggAgent.getInstance().onEvent("04010007");
				}
			} else if (id == R.id.item_code) {
				PersonQRCodeActivity.startWithUserName(this, pPresenter.getUserName());
				IggAgent.getInstance().onEvent("04010005");
			} else if (id == R.id.item_notice) {
				PopMenuListener.showLiveNoticeEditor(this, noticeItem.getContent(), 96, inputListener);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 95:
				// The waiting dialog is shown only when isSameLocation returns true for the
				// returned country and city.
				if (((ProfileBirthdayView) getPresenter()).isSameLocation(intent.getStringExtra("country_name"), intent.getStringExtra("city_name"))) {
					showWaitingDialog(true);
				}
				IggAgent.getInstance().onEvent("04010013");
				break;
			case 103:
				((ProfileBirthdayView) getPresenter()).clearBirthday();
				break;
			default:
                break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public final void onBirthdayError(String countryName) {
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// This callback writes its value into the about row.
		aboutItem.setContent(countryName);
	}

	@Override
	public final void onFieldUpdated(String nickName, String bmpPath) {
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// The normalised nickname is passed through appendZeroWidthSpace before it is shown.
		nicknameItem.setContent(ViewUtil.appendZeroWidthSpace(ContactLookup.normalizeName(nickName)));
	}

	@Override
	public final void onNicknameError(String textError) {
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// This callback's text goes into the notice row.
		noticeItem.setContent(textError);
	}

	@Override
	public final void onError(int errorCode) {
		int sexContent = 0;
		int sexIcon = 0;
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// 2 为女性，1 为男性，其余为未设置
		if (errorCode == 2) {
			sexContent = R.string.profile_gender_txt_female;
			sexIcon = R.drawable.ic_female;
		} else if (errorCode == 1) {
			sexContent = R.string.profile_gender_txt_male;
			sexIcon = R.drawable.ic_male;
		}
		genderItem.setRightImage(sexIcon);
		if (sexContent == 0) {
			genderItem.setContent(null);
		} else {
			genderItem.contentText.setText(sexContent);
		}
	}

	@Override
	public final void onCountryError(String country) {
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// The country text fills the city row.
		cityItem.setContent(country);
	}

	@Override
	public final void onUserNameError(String text) {
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// This callback's text goes into the birthday row.
		birthdayItem.setContent(text);
	}

	@Override
	public final void onSaveResult(String username, boolean error) {
		showWaitingDialog(false);
		if (isFinishing())
			return;

		// The ID row is disabled when error is true and shows the username either way.
		idItem.setEnabled(!error);
		idItem.setContent(username);
	}

	/**
	 * Returning false rejects the input after a toast. Every other path, including invalid values
	 * refused by the presenter, returns true.
	 */
	private PopMenuListener.InputListener inputListener = new PopMenuListener.InputListener() {
		@Override
		public final boolean onInputConfirmed(int tag, String strValue) {

			ProfileBirthdayView pPresenter = (ProfileBirthdayView) getPresenter();
			switch (tag) {
			case 80:
				// Names are trimmed before both length checks, so " a " trims to "a", has length 1
				// and gets the limit toast. The untrimmed value is what reaches the presenter.
				if (TextUtils.isEmpty(strValue.trim())) {
					ToastUtil.show(R.string.me_err_nonename);
					return false;
				}
				if (strValue.trim().toLowerCase().length() < 2) {
					ToastUtil.show(R.string.nickname_edit_txt_limit2);
					return false;
				} else if (pPresenter.isValidUserName(strValue)) {
					showWaitingDialog(true);
				}
				IggAgent.getInstance().onEvent("04010008");
				break;

			case 96:
				if (pPresenter.isValidNickname(strValue)) {
					showWaitingDialog(true);
				}
				break;

			case 81:
				// Tag 81 is the about editor: the text goes through isValidCountry, and the event
				// is logged whether or not it is accepted.
				if (pPresenter.isValidCountry(strValue)) {
					showWaitingDialog(true);
				}
				IggAgent.getInstance().onEvent("04010015");
				break;

			default:
				break;
			}

			return true;
		}

	};
	@Override
	public final void onSexError(int errorCode) {
		// Same as the other callbacks: the dialog is hidden, then a non-zero code is shown as an
		// error toast and 0 shows nothing.
		showWaitingDialog(false);
		if (isFinishing())
			return;

		if (errorCode != 0) {
			ErrorMessages.showErrorToast(errorCode);
		}
	}
}
