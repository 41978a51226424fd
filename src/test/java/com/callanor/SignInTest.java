/*
 * Drives sign-in under Robolectric from the home screen: the menu button opens the pre-login form,
 * and its email or mobile entry leads either to a password screen or to a six-box OTP screen.
 * Results are read from User, from the result codes screens set and from the dialogs they show.
 * setUp starts a fresh BackendStub, clears the stored user and launches home, so each test begins
 * signed out. Robolectric does not pass results between screens, so tests start each next screen
 * from the recorded Intent and hand results back with receiveResult. The stub's otp lookup
 * supplies the code the server issued for a number.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.callanor.api.UserRquest;
import com.callanor.model.User;
import com.callanor.stubs.BackendStub;
import com.callanor.utils.Alert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** Sign-in: the pre-login form, then the password or OTP step, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private MainActivity home;
    private BackendStub stub;

    @Before
    public void setUp() {
        // The stub is kept so tests can read the OTP it issued for a mobile number.
        stub = Backend.start();
        // Cleared before home launches, so the first menu tap opens the pre-login form rather than
        // the account screen.
        User.clear(RuntimeEnvironment.getApplication());
        home = AppStart.launchHome();
    }

    /** Starts the screen the activity opened last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen can be taken only once; if nothing was started it returns null and getComponent()
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The recorded Intent is replayed as is, so the new screen sees the extras the caller put
        // on it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a dialog showing this message. */
    static Dialog awaitMessage(int message) {
        return awaitMessage(RuntimeEnvironment.getApplication().getString(message));
    }

    static Dialog awaitMessage(String text) {
        Backend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // No dialog, a dismissed dialog or one without textViewMessage all count as not yet
            // shown; contentEquals compares against the view's CharSequence without converting it
            // first.
            TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.textViewMessage);
            return view != null && text.contentEquals(view.getText());
        });
        // The lambda cannot hand back the dialog it matched, so the latest dialog is read again
        // after the wait.
        return ShadowDialog.getLatestDialog();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private PreLoginActivity open() {
        home.findViewById(R.id.imageButtonMenu).performClick();
        return next(home, PreLoginActivity.class);
    }

    private PreLoginActivity preLogin(String email, String mobile) {
        PreLoginActivity preLogin = open();
        type(preLogin, R.id.editTextEmail, email);
        type(preLogin, R.id.editTextMobileNumber, mobile);
        // Blank strings leave a field empty; the form's own checks decide whether Next moves on or
        // shows a message.
        preLogin.findViewById(R.id.buttonNext).performClick();
        return preLogin;
    }

    private <T extends Activity> T step(PreLoginActivity preLogin, Class<T> type) {
        // peekNextStartedActivity leaves the Intent queued for next to consume; the wait covers
        // the server's answer that comes before the form starts its next step.
        Backend.await(() -> shadowOf(preLogin).peekNextStartedActivity() != null);
        return next(preLogin, type);
    }

    private void typeOtp(Activity activity, String otp) {
        int[] boxes = {R.id.editTextOTP1, R.id.editTextOTP2, R.id.editTextOTP3, R.id.editTextOTP4, R.id.editTextOTP5, R.id.editTextOTP6};
        // Puts one character in each box in order; otp needs at least six characters or substring
        // throws.
        for (int i = 0; i < boxes.length; i++) {
            type(activity, boxes[i], otp.substring(i, i + 1));
        }
    }

    @Test
    public void signsInWithPasswordFromTheHomeMenuAndWithTheTextedOtpWhereAScreenAsksToSignIn() {
        PreLoginActivity preLogin = preLogin("alex.morgan@example.com", "");
        LoginActivity login = step(preLogin, LoginActivity.class);
        type(login, R.id.editTextPassword, "Volt-2024");
        login.findViewById(R.id.buttonLogin).performClick();
        // The password screen finishes on success with RESULT_OK, which the next lines read.
        Backend.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("alex.morgan@example.com", User.getEmail());
        assertTrue(User.session());
        // The result is handed to the pre-login form by hand, and the form must then finish too.
        shadowOf(preLogin).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        assertTrue(preLogin.isFinishing());
        // The home screen hears USER_CHANGED and its menu is now the account.
        Backend.await(() -> "My account".contentEquals(home.findViewById(R.id.imageButtonMenu).getContentDescription()));
        home.findViewById(R.id.imageButtonMenu).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A guest asked to sign in by a screen; by mobile alone the server texts an OTP.
        User.clear(home);
        // The list names the screen that asked; it is checked at the end as the action of a
        // broadcast.
        Alert.alertRequestToLogin(home, "Sign in to go on", new ArrayList<>(Collections.singletonList(StationInfoActivity.class.getName())));
        // The dialog's positive button opens the pre-login form from home.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPostiive).performClick();
        PreLoginActivity asked = next(home, PreLoginActivity.class);
        type(asked, R.id.editTextMobileNumber, "5555550188");
        asked.findViewById(R.id.buttonNext).performClick();
        OtpVerificationActivity otp = step(asked, OtpVerificationActivity.class);
        // Only the last three digits of the number appear in the message: "5555550188" shows
        // "188".
        assertEquals("An OTP was sent to the mobile number ending in 188.", ((TextView) otp.findViewById(R.id.textViewInfo)).getText().toString());
        // stub.otp returns the code issued for this number, typed one digit per box.
        typeOtp(otp, stub.otp("5555550188"));
        otp.findViewById(R.id.buttonLogin).performClick();
        Backend.await(otp::isFinishing);
        assertEquals("sam.lee@example.com", User.getEmail());
        assertTrue(User.session());
        shadowOf(asked).receiveResult(otp.getIntent(), Activity.RESULT_OK, null);
        assertTrue(asked.isFinishing());
        // getBroadcastIntents records every broadcast sent; one whose action is
        // StationInfoActivity's class name is the notice meant for the screen that asked for
        // sign-in.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> StationInfoActivity.class.getName().equals(intent.getAction())));
    }

    /** Google hands over a full name; only its first word is the first name. */
    @Test
    public void aFullNameSplitsAtItsFirstWordOnly() {
        UserRquest.PreLogin preLogin = new UserRquest.PreLogin();
        preLogin.setFullName("Ann Annabel Smith");
        // setFullName splits at the first space: "Ann Annabel Smith" gives firstName "Ann" and
        // lastName "Annabel Smith".
        assertEquals("Ann", preLogin.firstName);
        assertEquals("Annabel Smith", preLogin.lastName);
    }

    @Test
    public void theFormsChecksAndTheServersRefusalsShowTheirMessages() {
        // Each preLogin opens a new form from the home menu: both fields blank gives enter_email,
        // an address with nothing after the at sign gives invalid_email, five digits give
        // invalid_mobile and an unknown address gives account_not_exist.
        preLogin("", "");
        awaitMessage(R.string.enter_email);
        preLogin("alex.morgan@", "");
        awaitMessage(R.string.invalid_email);
        preLogin("", "55555");
        awaitMessage(R.string.invalid_mobile);
        preLogin("nobody@example.com", "");
        awaitMessage(R.string.account_not_exist);

        // Google sign-in (the served play-services-auth) has no Play services here: it answers not signed in.
        PreLoginActivity google = open();
        ((ViewGroup) google.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        // The sign-in screen started for a result is answered RESULT_CANCELED, the way a failed
        // Google sign-in returns.
        shadowOf(google).receiveResult(shadowOf(google).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        awaitMessage(R.string.failed_to_signin);

        LoginActivity login = step(preLogin("alex.morgan@example.com", ""), LoginActivity.class);
        // The password box is left empty here.
        login.findViewById(R.id.buttonLogin).performClick();
        awaitMessage(R.string.enter_password);
        // A password the account does not have, so the server refuses it.
        type(login, R.id.editTextPassword, "Volt-2023");
        login.findViewById(R.id.buttonLogin).performClick();
        awaitMessage(R.string.invalid_password);

        OtpVerificationActivity otp = step(preLogin("", "5555550123"), OtpVerificationActivity.class);
        // Chooses a six-digit code sure to differ from the issued one: "111111" when the issued
        // code is "000000", otherwise "000000".
        typeOtp(otp, stub.otp("5555550123").equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.buttonLogin).performClick();
        awaitMessage(R.string.invalid_otp);
        otp.findViewById(R.id.buttonResendOTP).performClick();
        // The resend message is formatted with the last three digits, "123" for "5555550123".
        awaitMessage(String.format(otp.getString(R.string.otp_sent_to_mobile_number_ending_with_s), "123"));
        // None of the refusals signed anyone in or closed a screen.
        assertTrue(!User.session() && !login.isFinishing() && !otp.isFinishing());
    }
}
