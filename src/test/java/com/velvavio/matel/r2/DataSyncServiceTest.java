/*
 * Runs DataSyncService against the backend and reads its result as the RecordFlags event it posts
 * on EventBus, which this test subscribes to. sync starts the service once and waits until an
 * event arrives, so outcome must be set back to null before a second sync in the same test. Each
 * test checks one path: full replacement, the 304 up-to-date answer, an HTTP error, an inactive
 * user and cancellation.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.velvavio.matel.r2.data.RecordFlags;
import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.models.Vehicle;
import com.velvavio.matel.r2.services.DataSyncService;
import com.velvavio.matel.r2.util.AppPreferences;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.views.activities.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataSyncServiceTest {

    private RecordFlags outcome;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        // Registering here and unregistering in tearDown keeps an old test instance from receiving
        // the next test's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so this runs on the posting thread; waitUntil only polls the field
     * for a non-null value.
     */
    @Subscribe
    public void onOutcome(RecordFlags flags) {
        outcome = flags;
    }

    private RecordFlags sync(Intent intent) throws InterruptedException {
        Robolectric.buildService(DataSyncService.class, intent).create().startCommand(0, 1);
        TestSupport.waitUntil(() -> outcome != null);
        return outcome;
    }

    private List<Vehicle> search(String type, String keyword) {
        return VehicleDbHelper.getInstance(app).searchVehicles(type, AppUtils.decodeText(keyword));
    }

    @Test
    public void plainSyncReplacesDatabaseStoresCodeAndCountAndDropsArchived() throws Exception {
        TestSupport.loginAs("lapangan", "lapangan123");
        Vehicle archived = new Vehicle();
        archived.setNopol("F4401AB");
        archived.setModel("SUZUKI SATRIA FU");
        // A vehicle archived before the sync must not be searchable after it, which the F4401
        // search below checks.
        RealmVehicleStore.archiveVehicle(archived, "LELANG");
        // A fresh install has no databases/ folder until the sync writes one.
        assertFalse(new File(AppUtils.getDatabasePath(app)).exists());

        assertTrue(sync(new Intent(app, DataSyncService.class)).success);

        // With three vehicles, both the stored count and the SQLite count are 3, and the stored db
        // code is ten characters long.
        assertEquals(3, AppPreferences.getUnitDbCount(app));
        assertEquals(10, AppPreferences.getDbCode(app).length());
        assertEquals(3, VehicleDbHelper.getInstance(app).countVehicles());
        // A noka prefix finds the row together with its nopol and its leasing company.
        List<Vehicle> found = search("Noka", "MHKM1");
        assertEquals("D5238ZZ", found.get(0).getNopol());
        assertEquals("OTO", found.get(0).getCompany());
        assertTrue(search("Nopol", "F4401").isEmpty());
        assertFalse(SessionManager.getInstance().isBusy());
    }

    @Test
    public void storedDbCodeAsksSinceItAndANon200StatusIsPosted() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        sync(new Intent(app, DataSyncService.class));
        outcome = null;

        // With a db code stored, the backend's 304 answer comes back as a failure carrying that
        // status code and its message.
        RecordFlags upToDate = sync(new Intent(app, DataSyncService.class));
        assertFalse(upToDate.success);
        assertEquals(304, upToDate.statusCode);
        assertEquals("Data sudah yang terbaru.", upToDate.message);

        outcome = null;
        // The forceUpdate extra makes the same second sync succeed in spite of the stored code.
        assertTrue(sync(new Intent(app, DataSyncService.class).putExtra("forceUpdate", true)).success);
    }

    @Test
    public void syncAnsweredWithAnHttpErrorPostsAFailure() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        // Without a device id the backend answers 400, which Retrofit gives no body for.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(null);

        RecordFlags failed = sync(new Intent(app, DataSyncService.class));
        assertFalse(failed.success);
        // An HTTP error posts no message, and the busy flag is still reset afterwards.
        assertNull(failed.message);
        assertFalse(SessionManager.getInstance().isBusy());
    }

    @Test
    public void inactiveUserIsSentToLoginWithTheInactiveMessage() throws Exception {
        // The backend treats this stored user as inactive. The service then clears the session and
        // starts LoginActivity with a msg extra that opens with the inactive notice.
        TestSupport.storeUser("{\"id\": 3, \"username\": \"nonaktif\", \"token\": \"tok-nonaktif-5d0e\", \"loggedIn\": true, \"active\": true}");
        assertFalse(sync(new Intent(app, DataSyncService.class)).success);

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getStringExtra("msg").startsWith("Akun anda saat ini sedang tidak aktif."));
        assertNull(SessionManager.getInstance().getUser());
    }

    @Test
    public void cancelBroadcastCancelsTheSync() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        Robolectric.buildService(DataSyncService.class, new Intent(app, DataSyncService.class)).create().startCommand(0, 1);
        // The "cancel" broadcast goes out right after the start, and the service answers with a
        // failure and the cancelled message.
        app.sendBroadcast(new Intent("cancel"));
        TestSupport.waitUntil(() -> outcome != null);

        assertFalse(outcome.success);
        assertEquals("Pembaruan data dibatalkan.", outcome.message);
    }
}
