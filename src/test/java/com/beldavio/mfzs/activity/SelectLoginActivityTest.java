package com.beldavio.mfzs.activity;

import static com.beldavio.mfzs.activity.ProfileActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.testsupport.ApiServer;
import com.beldavio.mfzs.utils.AccountUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by mail through the chooser, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SelectLoginActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ApiServer.start();
    }

    @Before
    public void reset() throws Exception {
        ApiServer.reset();
    }

    @Test
    public void registerByMailThenSignInAgain() {
        SelectLoginActivity chooser = Robolectric.buildActivity(SelectLoginActivity.class).setup().get();
        LoginActivity register = open(chooser, R.id.btn_register_mail);
        submit(register, "ann@example.com", "secret", "secret");
        waitFor(chooser::isFinishing);
        assertTrue(AccountUtils.isLoggedIn());
        assertEquals("ann@example.com", AccountUtils.getCurrentAccount().email);

        AccountUtils.clearToken();
        chooser = Robolectric.buildActivity(SelectLoginActivity.class).setup().get();
        LoginActivity login = open(chooser, R.id.btn_login_account);
        submit(login, "ann@example.com", "secret", null);
        waitFor(login::isFinishing);
        assertTrue(AccountUtils.isLoggedIn());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        SelectLoginActivity chooser = Robolectric.buildActivity(SelectLoginActivity.class).setup().get();
        submit(open(chooser, R.id.btn_register_mail), "ann@example.com", "secret", "secret");
        waitFor(chooser::isFinishing);
        AccountUtils.clearToken();

        chooser = Robolectric.buildActivity(SelectLoginActivity.class).setup().get();
        LoginActivity login = open(chooser, R.id.btn_login_account);
        submit(login, "ann@example.com", "wrong", null);
        waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountUtils.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anExpiredTokenSignsOutAndOpensTheChooser() {
        UserAccount stale = new UserAccount();
        stale.accountId = "10001";
        stale.token = "expired";
        stale.changbaAuth = new com.changba.aidl.AccessToken("", "", "");
        AccountUtils.saveAccount(stale);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        RequestFriendsActivity requests = Robolectric.buildActivity(RequestFriendsActivity.class).setup().get();
        waitFor(() -> !AccountUtils.isLoggedIn());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(requests.getString(R.string.login_expire), ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the chooser's button and starts the login screen it asked for. */
    private static LoginActivity open(SelectLoginActivity chooser, int button) {
        chooser.findViewById(button).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void submit(LoginActivity login, String email, String password, String again) {
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        if (again != null) {
            ((EditText) login.findViewById(R.id.edt_password_again)).setText(again);
        }
        login.findViewById(R.id.btn_submit).performClick();
    }
}
