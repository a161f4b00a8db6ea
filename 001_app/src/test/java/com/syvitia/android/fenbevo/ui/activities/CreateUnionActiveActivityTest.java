/*
 * Two tests of the create-activity screen, each starting the core, CoreProvider, skins and toasts
 * and registering an account straight through the register module before opening the screen with
 * startCreate from a plain activity. The first waits for the five seeded templates, opens the
 * template screen from the list header, fills it in and saves, hands its result back and checks
 * that a sixth template appears and that its row shows its title. The second types a user limit
 * beyond the int range in the limit dialog and checks that the screen shows the no-limit text.
 */
package com.syvitia.android.fenbevo.ui.activities;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.resources.strings.CoreProvider;

/**
 * The create-activity screen as the union's activity list opens it: it seeds the five local
 * templates; a template written in the template screen it opens is saved and joins the list, its
 * row naming it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateUnionActiveActivityTest {

    @Test
    public void aNewTemplateIsSavedAndListed() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        CoreProvider.getInstance().attachContext(app);
        SkinManager.getInstance().init(app);
        ToastUtil.setContext(app);
        NewRegResponse[] registered = new NewRegResponse[1];
        // Unlike AccountScreens.register, the password goes in unhashed and the error code is not
        // checked; the wait ends on any non-null response, and if none comes idleUntil simply
        // returns after ten seconds without failing.
        core.getRegisterModule().regNewAccount(System.nanoTime() + "@mail.test", "Leader", "secret12", "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = resp;
                    }
                });
        idleUntil(() -> registered[0] != null);

        Activity unionList = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent startCreate sends is taken from the caller's shadow, so the screen is built
        // with exactly the extras the union list would pass.
        CreateUnionActiveActivity.startCreate(unionList, 2, 42L);
        Intent started = shadowOf(unionList).getNextStartedActivity();
        CreateUnionActiveActivity create = Robolectric.buildActivity(CreateUnionActiveActivity.class, started).setup().get();
        // idleUntil does not fail by itself, so the count is asserted again on the next line once
        // the seeding has run.
        idleUntil(() -> CreateUnionActiveActivity.getTemplateAdapter(create).getCount() == 5);
        assertEquals(5, CreateUnionActiveActivity.getTemplateAdapter(create).getCount());

        ListView list = create.findViewById(R.id.lv_template_list);
        // Position 0 of the list's adapter is the header row holding the add button; getView with
        // no recycled view inflates a fresh copy whose click listener still fires.
        View header = list.getAdapter().getView(0, null, list);
        header.findViewById(R.id.iv_add_template).performClick();
        // The template form is the same activity class, started for a result; it is built from the
        // captured intent so the request code and extras match.
        ShadowActivity.IntentForResult templateIntent = shadowOf(create).getNextStartedActivityForResult();
        CreateUnionActiveActivity templateScreen = Robolectric.buildActivity(CreateUnionActiveActivity.class, templateIntent.intent).setup().get();
        ListView form = templateScreen.findViewById(R.id.lv_template_list);
        // The form's first row holds the title and description fields.
        View fields = form.getAdapter().getView(0, null, form);
        ((EditText) fields.findViewById(R.id.et_active_title)).setText("Boss raid");
        ((EditText) fields.findViewById(R.id.et_discription)).setText("Meet at the gate");
        // The right title button saves the template, closes the form and sets RESULT_OK, which the
        // next two assertions check.
        templateScreen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        assertTrue(templateScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(templateScreen).getResultCode());

        // receiveResult delivers the form's result intent to the create screen as the answer to
        // the original request; the list should then hold 6 templates, the 5 seeded plus the new
        // one.
        shadowOf(create).receiveResult(templateIntent.intent, Activity.RESULT_OK, shadowOf(templateScreen).getResultIntent());
        idleUntil(() -> CreateUnionActiveActivity.getTemplateAdapter(create).getCount() == 6);
        // listed becomes true only if a template with both texts is found and its row's name shows
        // the title; with several matches, the last one decides.
        boolean listed = false;
        for (int i = 0; i < CreateUnionActiveActivity.getTemplateAdapter(create).getCount(); i++) {
            ActivitiesTemplate t = (ActivitiesTemplate) CreateUnionActiveActivity.getTemplateAdapter(create).getItem(i);
            if ("Boss raid".equals(t.getActiveTitle()) && "Meet at the gate".equals(t.getActiveDiscription())) {
                // its row, as the list shows it, names it
                View row = CreateUnionActiveActivity.getTemplateAdapter(create).getView(i, null, list);
                listed = "Boss raid".equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            }
        }
        assertTrue(listed);
    }

    @Test
    public void aUserLimitPastTheIntRangeIsTakenAsNoLimit() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        CoreProvider.getInstance().attachContext(app);
        SkinManager.getInstance().init(app);
        ToastUtil.setContext(app);
        NewRegResponse[] registered = new NewRegResponse[1];
        core.getRegisterModule().regNewAccount(System.nanoTime() + "@mail.test", "Leader", "secret12", "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = resp;
                    }
                });
        idleUntil(() -> registered[0] != null);

        Activity unionList = Robolectric.buildActivity(Activity.class).setup().get();
        CreateUnionActiveActivity.startCreate(unionList, 2, 42L);
        Intent started = shadowOf(unionList).getNextStartedActivity();
        CreateUnionActiveActivity create = Robolectric.buildActivity(CreateUnionActiveActivity.class, started).setup().get();
        // Tapping the user-limit item opens the limit dialog that the following lines read through
        // ShadowDialog.
        create.findViewById(R.id.item_user_limit).performClick();
        // the leader picks entry and types a limit too large for the count
        ShadowDialog.getLatestDialog().findViewById(R.id.signcount_img).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.signcount_Edit)).setText("3000000000");
        // 3000000000 is more than Integer.MAX_VALUE (2147483647), so it cannot be held as an int;
        // the screen is expected to show the no-limit text instead of a number.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals(create.getString(R.string.group_activity_txt_nouserlimit),
                ((TextView) create.findViewById(R.id.tv_user_limit_value)).getText().toString());
    }
}
