package com.beldavio.mfzs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldavio.mfzs.model.UserAccount;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilsTest {

    /** A refused token ends the sign-in but keeps the account (its name stays for the login screen). */
    @Test
    public void clearTokenSignsOutAndKeepsTheAccount() throws Exception {
        assertFalse(AccountUtils.isLoggedIn());
        AccountUtils.saveAccount(UserAccount.fromJson(
                new JSONObject("{\"account_id\":\"42\",\"token\":\"t1\",\"nickname\":\"Ann\"}")));
        assertTrue(AccountUtils.isLoggedIn());
        assertEquals("42", AccountUtils.getUserId());
        assertEquals("Ann", AccountUtils.getNickname());

        AccountUtils.clearToken();
        assertFalse(AccountUtils.isLoggedIn());
        assertNull(AccountUtils.getCurrentAccount());
        assertNull(AccountUtils.getUserId());
        assertEquals("Ann", AccountUtils.getAccount().nickname);
    }
}
