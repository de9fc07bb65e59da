/*
 * Covers LoginActivity from the user's side. A successful login stores the session, opens
 * MainActivity and registers the push token, while a refused or failed login stays put with a
 * toast. A denied phone-state permission is not requested again, and the info dialog, message
 * banner and contact buttons each open their target. typeAndSubmit builds a new screen per call,
 * so each test starts from an empty form.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velvavio.matel.r2.views.activities.InfoActivity;
import com.velvavio.matel.r2.views.activities.LoginActivity;
import com.velvavio.matel.r2.views.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Fills the email and password fields by id and presses sign-in. The call answers later, so
     * callers wait for its effect.
     */
    private LoginActivity typeAndSubmit(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(username);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        return activity;
    }

    @Test
    public void sampleUserLogsInRegistersPushTokenAndOpensMain() throws Exception {
        // Set before login so the token that gets registered is known: the test waits for
        // register_notifkey.php with "push-token-1".
        FirebaseInstanceId.getInstance().setToken("push-token-1");
        LoginActivity activity = typeAndSubmit("demo", "rahasia");
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token comes from the backend's answer for the demo user and is read back through the
        // stored session.
        assertEquals("tok-demo-7f3a", SessionManager.getInstance().getToken());
        assertTrue(SessionManager.getInstance().getUser().isLoggedIn());
        TestSupport.waitUntil(() -> TestSupport.recorded("register_notifkey.php", "push-token-1"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        // A wrong password shows the server's own message, opens nothing and stores no user.
        LoginActivity activity = typeAndSubmit("demo", "salah");
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Gagal Login. Username atau password salah.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(SessionManager.getInstance().getUser());
    }

    @Test
    public void loginAnsweredWithAnHttpErrorFailsAndStays() throws Exception {
        // Without a device id the backend answers 400, which Retrofit gives no body for.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId(null);
        LoginActivity activity = typeAndSubmit("demo", "rahasia");
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);

        // With no body to read, the screen falls back to its fixed message about the connection.
        assertEquals("Gagal Login. Cek koneski internet anda dan Silahkan coba lagi.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deniedPhonePermissionIsNotAskedForAgainAtOnce() {
        // READ_PHONE_STATE is denied, so creating the screen requests it, with request code 999.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(999, asked.requestCode);

        activity.onRequestPermissionsResult(999, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Answering the request with a denial starts no new request: the last recorded one is
        // still the same object.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void infoDialogContactsAndMessageBanner() {
        // The msg extra is what the screen shows in its message banner, as the sync service sends
        // for an inactive account.
        Intent intent = new Intent().putExtra("msg", "Akun tidak aktif");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // relInfo opens the info dialog, and back closes the dialog instead of leaving the screen.
        activity.relInfo.performClick();
        assertEquals(View.VISIBLE, activity.relInfoDialog.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.relInfoDialog.getVisibility());

        assertEquals("Akun tidak aktif", activity.tvMessage.getText().toString());
        // Tapping the banner opens InfoActivity.
        activity.relMessage.performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.relEmail.performClick();
        // The email intent is wrapped in a chooser, so the mailto intent is read from
        // EXTRA_INTENT; its address is admin_email.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.admin_email), mail.getData().getSchemeSpecificPart());
        activity.findViewById(R.id.tvSelengkapnya).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // The WhatsApp row only toasts how to copy the number.
        activity.relWhatsapp.performClick();
        assertEquals("Tekan dan tahan untuk mengkopi nomor telepon.", ShadowToast.getTextOfLatestToast());
    }
}
