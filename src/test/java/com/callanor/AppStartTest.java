package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.callanor.api.UserRquest;
import com.callanor.model.Config;
import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.callanor.utils.DataProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherEndsOnHomeScreenWithItsViewsAndTheConfigLoaded() {
        // Keeps the reference from before launch; the wait below passes only once AppConfig.CONFIG
        // holds a different object.
        Config before = AppConfig.CONFIG;
        MainActivity home = AppStart.launchHome();
        assertTrue(home.findViewById(R.id.imageButtonMenu).isShown());
        assertTrue(home.findViewById(R.id.imageButtonListView).isShown());
        assertTrue(home.findViewById(R.id.constraintLayoutSearchStation).isShown());
        Backend.await(() -> AppConfig.CONFIG != before);
    }

    @Test
    public void theStartSignsARememberedUserInAgain() {
        Context context = RuntimeEnvironment.getApplication();
        Backend.start();
        // Signs out first, then stores the remembered PreLogin before launch so the start finds
        // it.
        User.clear(context);
        UserRquest.PreLogin remembered = new UserRquest.PreLogin();
        remembered.email = "alex.morgan@example.com";
        remembered.password = "Volt-2024";
        new DataProcessor(context).setPreLogin(remembered);

        MainActivity home = AppStart.launchHome();
        // The re-sign-in answers asynchronously, so the test waits for the session before reading
        // the name and the menu's description.
        Backend.await(User::session);
        assertEquals("Alex", User.getFirstName());
        assertEquals(home.getString(R.string.my_account), home.findViewById(R.id.imageButtonMenu).getContentDescription());
    }
}
