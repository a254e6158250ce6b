/*
 * Starting MainActivity with no saved session, since signIn is never called, must hand over to
 * LoginActivity at once without showing a toast.
 */
package com.nordeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nordeza.ui.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void openingTheAppWithoutASessionLandsOnLoginWithoutAToast() {
        MainActivity main = start(MainActivity.class, null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(toast());
    }
}
