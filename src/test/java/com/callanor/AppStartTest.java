package com.callanor;

import static org.junit.Assert.assertTrue;

import com.callanor.model.Config;
import com.callanor.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherEndsOnHomeScreenWithItsViewsAndTheConfigLoaded() {
        Config before = AppConfig.CONFIG;
        MainActivity home = AppStart.launchHome();
        assertTrue(home.findViewById(R.id.imageButtonMenu).isShown());
        assertTrue(home.findViewById(R.id.imageButtonListView).isShown());
        assertTrue(home.findViewById(R.id.constraintLayoutSearchStation).isShown());
        Backend.await(() -> AppConfig.CONFIG != before);
    }
}
