/*
 * Tests of the support chat. Signing in and out sets and clears the chat user's email and phone.
 * The home chat bubble and the station screen's help alert open a conversation tagged with
 * FRESHCHAT_TAG, and the help alert's call button dials the configured support number. Each test
 * starts the backend and clears the user first. There is no tearDown, so the station test destroys
 * its own screen.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Support chat through the Freshchat stand-in, and the need-help alert's call and chat. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
        User.clear(context);
    }

    @Test
    public void signInAndSignOutTellTheChatWhoIsChatting() throws Exception {
        AppStart.launchHome();
        // Before sign-in the chat user has no email. Signing in fills in email and phone, and
        // User.clear empties them again.
        assertNull(Freshchat.getInstance(context).getUser().getEmail());
        BackendTest.signIn("alex.morgan@example.com", "Volt-2024");
        assertEquals("alex.morgan@example.com", Freshchat.getInstance(context).getUser().getEmail());
        assertEquals("5555550123", Freshchat.getInstance(context).getUser().getPhone());
        User.clear(context);
        assertNull(Freshchat.getInstance(context).getUser().getEmail());
    }

    @Test
    public void theHomeChatBubbleOpensTheChat() {
        ConversationOptions before = Freshchat.getLastConversationOptions();
        AppStart.launchHome().findViewById(R.id.constraintLayoutChat).performClick();
        // assertNotSame shows that the click recorded a new options object rather than leaving an
        // older one. The tags must be exactly the one configured tag.
        assertNotSame(before, Freshchat.getLastConversationOptions());
        assertEquals(Collections.singletonList(AppConfig.FRESHCHAT_TAG), Freshchat.getLastConversationOptions().getTags());
    }

    /** The station screen, opened with a station's id, offers the need-help alert. */
    @Test
    public void needHelpDialsTheSupportNumberOrOpensTheChat() {
        AppStart.launchHome();
        // The station screen is built directly with station 1001, not through the list. The
        // controller is kept so it can be destroyed at the end.
        ActivityController<StationInfoActivity> controller = Robolectric.buildActivity(StationInfoActivity.class,
                new Intent(context, StationInfoActivity.class).putExtra("stationId", 1001L)).setup();
        StationInfoActivity station = controller.get();
        View fabChat = station.findViewById(R.id.fabChat);
        // The help button is awaited because it shows only once the screen has loaded.
        Backend.await(fabChat::isShown);

        fabChat.performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.findViewById(R.id.buttonCall).performClick();
        Intent dial = shadowOf(station).getNextStartedActivity();
        // Skips intents queued before the dial intent until the ACTION_DIAL one is reached.
        while (!Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(station).getNextStartedActivity();
        }
        // The dial URI is tel: followed by the configured support number.
        assertEquals("tel:" + AppConfig.CONFIG.getSupportMobileNumber(), dial.getData().toString());

        ConversationOptions before = Freshchat.getLastConversationOptions();
        fabChat.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonChat).performClick();
        assertNotSame(before, Freshchat.getLastConversationOptions());
        assertEquals(Collections.singletonList(AppConfig.FRESHCHAT_TAG), Freshchat.getLastConversationOptions().getTags());
        // closed, so that it keeps polling the station into no later test
        controller.pause().stop().destroy();
    }
}
