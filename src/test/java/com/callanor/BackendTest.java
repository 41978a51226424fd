/*
 * Checks the backend rules the app's jobs depend on by calling the app's own API client directly
 * instead of going through screens. Each test restarts the backend, signs in a seeded account
 * through the same login path the app uses, and keeps an authenticated client from setUp. The
 * helpers read the wallet balance and a port's status back through authenticated endpoints and
 * send OCPP requests for station 1001, so a test can act and then check the effect.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.UserRquest;
import com.callanor.api.UserResponse;
import com.callanor.model.OCPP;
import com.callanor.model.PromoCode;
import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** The backend stand-in's rules that the jobs rest on, through the app's own ApiClient/ApiInterface. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private ApiInterface api;

    /** Signs the seeded user in the way the app does: auth/login, then User.set. */
    static void signIn(String email, String password) throws IOException {
        // The login uses the AuthFree client because no token exists yet. User.set then stores the
        // answer, and later Auth clients rely on that stored user, so signIn must run before any
        // authenticated call.
        Context context = RuntimeEnvironment.getApplication();
        UserRquest.PreLogin preLogin = new UserRquest.PreLogin();
        preLogin.email = email;
        preLogin.password = password;
        UserResponse.UserData answer = ApiClient.AuthFree.getClient().create(ApiInterface.class)
                .login(new UserRquest.Login(context, preLogin)).execute().body();
        User.set(context, preLogin, answer.getData(), true, true);
    }

    @Before
    public void setUp() throws IOException {
        // Order matters here: the backend runs before the login reaches it, and the Auth client is
        // created only after signIn has stored a user.
        Backend.start();
        signIn("alex.morgan@example.com", "Volt-2024");
        api = ApiClient.Auth.getClient().create(ApiInterface.class);
    }

    private double balance() throws IOException {
        // Each call sends a fresh Utils.timestamp, so a balance read after an action reflects that
        // action.
        return api.accountBalance(User.getUuid(), Utils.timestamp()).execute().body().getData().getAccountBalance();
    }

    private String portStatus(long stationId, int port) throws IOException {
        // The ports list is indexed from 0, so index 0 here is the port that ocpp() addresses as
        // connector 1.
        return api.ocppActiveTransaction(stationId, User.getUuid(), AppConfig.ORG_ID, Utils.timestamp()).execute()
                .body().getData().getPorts().get(port).getStatus().getStatus();
    }

    private String ocpp(String requestType) throws IOException {
        // Always targets station 1001, reference IBP-01, connector 1, and returns the backend's
        // status word, such as "Accepted" or "Rejected".
        return ApiClient.OCPP.getClient().create(ApiInterface.class)
                .ocppRequest(new OCPP(1001, "IBP-01", 1, requestType)).execute().body().getStatus();
    }

    @Test
    public void remoteStartThenStopMovesThePortAndDebitsTheWallet() throws IOException {
        // Traced: the first start is accepted and the port reads CHARGING; a second start on the
        // busy port is rejected; the stop is accepted and the port returns to AVAILABLE; then the
        // wallet has dropped.
        double before = balance();
        assertEquals("Accepted", ocpp(AppKeyValue.REMOTE_START));
        assertEquals(AppKeyValue.CHARGING, portStatus(1001, 0));
        assertEquals("Rejected", ocpp(AppKeyValue.REMOTE_START));
        assertEquals("Accepted", ocpp(AppKeyValue.REMOTE_STOP));
        assertEquals(AppKeyValue.AVAILABLE, portStatus(1001, 0));
        // at least the transaction fee of 0.50 and its sales tax
        assertEquals(true, balance() <= before - 0.5);
    }

    @Test
    public void promoCodeCreditsTheWalletOnce() throws IOException {
        // The first use credits exactly 10.0, checked to within 0.001. A repeat or an unknown code
        // only returns a message, so the balance stays at before + 10.0.
        double before = balance();
        PromoCode promoCode = new PromoCode();
        promoCode.setCode("WELCOME10");
        assertEquals(200, api.addPromoCode(promoCode).execute().body().getStatus());
        assertEquals(before + 10.0, balance(), 0.001);
        assertEquals("Promocode Already Used", api.addPromoCode(promoCode).execute().body().getMessage());
        promoCode.setCode("NOSUCHCODE");
        assertEquals("Invalid PromoCode", api.addPromoCode(promoCode).execute().body().getMessage());
        assertEquals(before + 10.0, balance(), 0.001);
    }

    @Test
    public void authEndpointsRefuseAWrongToken() throws IOException {
        // The uuid is read before User.clear so the request still names a real account, and the
        // 401 is tied to the token side.
        String uuid = User.getUuid();
        User.clear(RuntimeEnvironment.getApplication());
        assertEquals(401, ApiClient.Auth.getClient().create(ApiInterface.class)
                .accountBalance(uuid, Utils.timestamp()).execute().code());
    }
}
