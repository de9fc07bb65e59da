/*
 * Tests of the background services against the backend process that TestSupport starts. Push
 * messages go straight to the messaging service, and token refreshes go straight to the token
 * service. The tests check the posted notifications and the requests the backend wrote to its
 * record file. Network answers arrive on the main looper, so waitUntil repeatedly idles that
 * looper and re-checks the records until they match.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.TelephonyManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.velvavio.matel.r2.contentProviders.VehicleContract;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.models.Vehicle;
import com.velvavio.matel.r2.services.FCMInstanceIdService;
import com.velvavio.matel.r2.services.FcmMessagingService;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.views.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a message whose data holds title and msg and delivers it to a newly created service.
     * It returns the notification posted under id 99, or null if none was posted.
     */
    private Notification pushMessage(String title, String msg) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("msg", msg);
        Robolectric.setupService(FcmMessagingService.class).onMessageReceived(new RemoteMessage("server", data));
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(99);
    }

    @Test
    public void pushMessageNotifiesOnlyALoggedInActiveUser() throws Exception {
        // setUp leaves no user stored, so the message posts no notification.
        assertNull(pushMessage("Pengumuman", "Data baru sudah tersedia"));

        TestSupport.loginAs("demo", "rahasia");
        // The notification's PendingIntent opens MainActivity with the title under "title" and the
        // message text under "pesan".
        Intent opens = shadowOf(pushMessage("Pengumuman", "Data baru sudah tersedia").contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Pengumuman", opens.getStringExtra("title"));
        assertEquals("Data baru sudah tersedia", opens.getStringExtra("pesan"));

        // A later message's notification opens that message, not the first one.
        Notification second = pushMessage("Info", "Pesan kedua");
        assertEquals("Pesan kedua", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("pesan"));
    }

    @Test
    public void refreshedPushTokenIsSentForTheStoredUser() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        // The token must be set before onTokenRefresh, because that is where getToken reads it
        // from.
        FirebaseInstanceId.getInstance().setToken("push-token-2");
        Robolectric.setupService(FCMInstanceIdService.class).onTokenRefresh();
        // The record must hold the new token, the demo user's session token and user id 1.
        TestSupport.waitUntil(() -> TestSupport.recorded("register_notifkey.php", "push-token-2", TestSupport.DEMO_TOKEN, "\"userId\": \"1\""));
    }

    /** Refreshes the push token two tries short of the limit and waits for both; gives the longest main-looper pass. */
    private long refreshTokenTwoTriesBeforeTheLimit(String token) throws Exception {
        FirebaseInstanceId.getInstance().setToken(token);
        FCMInstanceIdService service = Robolectric.setupService(FCMInstanceIdService.class);
        // retryCount is set to 13 by reflection. The wait below ends when it reaches 15, so the
        // service makes exactly two tries.
        Field retryCount = FCMInstanceIdService.class.getDeclaredField("retryCount");
        retryCount.setAccessible(true);
        retryCount.set(service, 13);
        service.onTokenRefresh();

        // Each condition check runs after a 20 ms sleep and a main-looper idle. The gap between
        // checks therefore measures how long one idle took. For example, checks at 0, 25 and 1025
        // ms give a longest pass of 1000 ms, which means something held the main thread.
        long[] last = {System.currentTimeMillis()};
        long[] longestPass = {0};
        TestSupport.waitUntil(() -> {
            long now = System.currentTimeMillis();
            longestPass[0] = Math.max(longestPass[0], now - last[0]);
            last[0] = now;
            try {
                return retryCount.getInt(service) == 15;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return longestPass[0];
    }

    @Test
    public void refusedPushTokenRegistrationIsRetriedUpToItsLimitOffTheMainThread() throws Exception {
        // A user with an expired session token is stored directly, so the backend refuses the
        // registration.
        TestSupport.storeUser("{\"id\": 9, \"username\": \"lama\", \"token\": \"tok-expired\", \"loggedIn\": true, \"active\": true}");
        // Passes only if no looper pass took 900 ms or more, so no retry delay ran on the main
        // thread.
        assertTrue("a retry waited on the main thread", refreshTokenTwoTriesBeforeTheLimit("push-token-3") < 900);
        // Exactly two registration requests carry this token: one for each try from 13 to 15.
        assertEquals(2, TestSupport.records("register_notifkey.php").stream().filter(r -> r.contains("push-token-3")).count());
    }

    @Test
    public void pushTokenRegistrationAnsweredWithAnHttpErrorIsRetried() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        // Without a device id the backend answers 400, which Retrofit gives no body for.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(null);
        // The returned pass time is ignored. The test passes if retryCount reaches 15 before
        // waitUntil's 20-second limit.
        refreshTokenTwoTriesBeforeTheLimit("push-token-4");
    }

    @Test
    public void contentProviderServesTheVehicleTable() {
        Vehicle v = new Vehicle();
        v.setNopol("B7777QQ");
        v.setModel("DAIHATSU XENIA");
        v.setCompany("MAF");
        // The vehicle is written through the database helper and read back below through the
        // content resolver.
        VehicleDbHelper.getInstance(app).insertVehicle(v);

        try (Cursor cursor = app.getContentResolver().query(VehicleContract.VehicleUris.contentUri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The nopol column is compared with AppUtils.decodeText of the plate, not with the
            // plate as given.
            assertEquals(AppUtils.decodeText("B7777QQ"), cursor.getString(cursor.getColumnIndex("nopol")));
            assertEquals("DAIHATSU XENIA", cursor.getString(cursor.getColumnIndex("model")));
        }
        // The table URI reports the directory content type.
        assertEquals(VehicleContract.VehicleUris.contentTypeDir, app.getContentResolver().getType(VehicleContract.VehicleUris.contentUri));
    }

    @Test
    public void noteIsSentToTheBackend() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        // The wait passes once the backend has recorded simpanNote with the note text, the plate
        // as nopol and the demo user's token.
        AppUtils.saveNote("B1234CD", "unit terlihat di pasar", 1, "352099001761481");
        TestSupport.waitUntil(() -> TestSupport.recorded("simpanNote.php", "unit terlihat di pasar", "\"nopol\": \"B1234CD\"", TestSupport.DEMO_TOKEN));
    }
}
