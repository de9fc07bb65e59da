package com.velvavio.matel.r2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velvavio.matel.r2.db.VehicleDbHelper;

import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in of stubs/backend once per JVM and points AppConfig at it, and
 * gives each test a clean app: no stored user, no open vehicle database, no push token.
 */
public final class TestSupport {

    public static final String DEMO_TOKEN = "tok-demo-7f3a";

    private TestSupport() {
    }

    /** Call before anything reads AppConfig. */
    public static void setUp() throws Exception {
        // Robolectric is the device: Retrofit and OkHttp take their Android platform, as there,
        // and deliver callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        startBackend();
        Field instance = VehicleDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SessionManager.getInstance().setSyncing(false);
        FirebaseInstanceId.getInstance().setToken(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("352099001761481");
    }

    public static synchronized void startBackend() throws IOException {
        if (System.getProperty("matel.backend") != null) {
            return;
        }
        File workdir = Files.createTempDirectory("matel-backend").toFile();
        Process server = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0",
                "--workdir", workdir.getPath()).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String url = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        System.setProperty("matel.backend.workdir", workdir.getPath());
        System.setProperty("matel.backend", url);
    }

    /** Logs in through the backend and stores the user as the login screen does. */
    public static void loginAs(String username, String password) throws IOException {
        com.velvavio.matel.r2.db.RealmVehicleStore.saveUser(com.velvavio.matel.r2.util.AppUtils.createApiService()
                .login(username, password, "test-device", AppConfig.appName).execute().body().getUser());
    }

    /** Stores a user as the backend would have sent it, for sessions the backend no longer grants. */
    public static void storeUser(String json) {
        com.velvavio.matel.r2.db.RealmVehicleStore.saveUser(new com.google.gson.Gson().fromJson(json, com.velvavio.matel.r2.models.User.class));
    }

    /** The requests the stand-in recorded for one endpoint, as JSON lines. */
    public static List<String> records(String endpoint) {
        File file = new File(System.getProperty("matel.backend.workdir"), "records.jsonl");
        List<String> found = new ArrayList<>();
        try {
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (line.contains("\"endpoint\": \"" + endpoint + "\"")) {
                        found.add(line);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** Whether the stand-in recorded a request to endpoint holding all the parts. */
    public static boolean recorded(String endpoint, String... parts) {
        return records(endpoint).stream().anyMatch(r -> Arrays.stream(parts).allMatch(r::contains));
    }

    /** Runs the main looper through the next frames, so lists lay out their rows. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds, as network answers arrive on it. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
