/*
 * Runs one database update as a foreground service. It asks the sync API for a download path,
 * downloads the file under a progress notification, stores it (unzipping archives) in the app's
 * database directory, and reports the outcome as a RecordFlags event on EventBus. The shared
 * activeCall field holds whichever request is in flight, so the cancel button, whose broadcast
 * reaches cancelReceiver, can stop either the sync call or the download. Notification id 101 is
 * reused by every stage, so each update replaces the last one. Every outcome ends in finishSync,
 * which clears the syncing flag, unregisters the receiver and stops the service.
 */
package com.velvavio.matel.r2.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import com.velvavio.matel.r2.AppConfig;
import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.api.ApiService;
import com.velvavio.matel.r2.api.ProgressListener;
import com.velvavio.matel.r2.api.models.SyncApiResponseModel2;
import com.velvavio.matel.r2.data.RecordFlags;
import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.models.Vehicle;
import com.velvavio.matel.r2.util.AppPreferences;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.util.Logger;
import com.velvavio.matel.r2.views.activities.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataSyncService extends Service {

    /**
     * Set by startSync and downloadUpdate and set to null once the download has arrived;
     * cancelReceiver cancels whatever it holds.
     */
    private Call activeCall;
    private NotificationManager notificationManager;
    protected Handler handler;
    protected Toast toast;
    /**
     * lastNotifyTime and elapsedSinceNotify throttle the progress notification; both start at 0.
     */
    private long lastNotifyTime;
    private long elapsedSinceNotify;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("SYNC SERVICE - Creating");

        this.handler = new Handler();
        this.toast = new Toast(this);
    }

    @Override
    public void onDestroy() {
        Logger.log("SYNC SERVICE - Destroying");
        toast = null;
        super.onDestroy();
    }

    /**
     * Called as download bytes arrive. On the first call elapsedSinceNotify is still 0, so the
     * call only measures the time since lastNotifyTime 0, which is large, and the next call with a
     * known length posts a notification.
     */
    private ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {

            // The progress notification is refreshed at most every 500 ms, and only while the
            // length is known
            if (elapsedSinceNotify >= 500 && contentLength > 0) {
                // The multiplication happens in long arithmetic before the cast: 1,536,000 of
                // 3,072,000 bytes gives 153,600,000 / 3,072,000 = 50, shown as "50%".
                int progress = (int) (100 * bytesRead / contentLength);

                // From 99% on, the bar turns indeterminate with the preparing text, and the cancel
                // button is dropped.
                if (progress >= 99) {
                    notificationManager.notify(101, new NotificationCompat.Builder(DataSyncService.this)
                            .setContentTitle("Promatel")
                            .setTicker("Mempersiapkan data baru")
                            .setContentText("Mempersiapkan data baru")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setProgress(0, 0, true)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .build());
                } else {
                    // Each regular update adds the cancel action again through buildCancelAction.
                    notificationManager.notify(101, new NotificationCompat.Builder(DataSyncService.this)
                            .setContentTitle("Promatel")
                            .setTicker("Update data berlangsung")
                            .setContentText(progress + "%")
                            .addAction(buildCancelAction())
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setProgress(100, progress, false)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setWhen(0L)
                            .build());
                }

                // Setting elapsedSinceNotify to 0 means the next call only measures time, so at
                // least one call passes between two notifications.
                lastNotifyTime = System.currentTimeMillis();
                elapsedSinceNotify = 0;
            } else {
                elapsedSinceNotify = new Date().getTime()-lastNotifyTime;
            }
        }
    };

    /**
     * Handles the "cancel" broadcast sent by the notification button. Cancelling activeCall makes
     * Retrofit report onFailure with a cancelled call, and that path posts the cancelled message.
     */
    protected BroadcastReceiver cancelReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("cancel")) {
                if(activeCall != null) {
                    activeCall.cancel();
                }
            }
        }
    };

    /**
     * Registers cancelReceiver for the "cancel" action on each call and returns a "Batal" button
     * that sends that broadcast. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent
     * across calls, and finishSync unregisters the receiver.
     */
    private NotificationCompat.Action buildCancelAction() {
        this.registerReceiver(cancelReceiver, new IntentFilter("cancel"));
        PendingIntent cancelIntent = PendingIntent.getBroadcast(this, 0, new Intent("cancel"), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Action(R.drawable.ic_cancel_sync, "Batal", cancelIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("SYNC SERVICE - Starting id "+startId);

        // forceUpdate is false when the intent is null, as it is on a sticky restart, or when the
        // intent has no extras or no forceUpdate key.
        boolean forceUpdate = (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("forceUpdate")) ? intent.getExtras().getBoolean("forceUpdate") : false;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Going foreground with id 101 before the sync starts ties the service to a visible
        // notification, which the later stages overwrite under the same id.
        startForeground(101, new NotificationCompat.Builder(this)
                .setContentTitle("Promatel")
                .setTicker("Pembaruan data sedang berlangsung")
                .setContentText("Pembaruan data sedang berlangsung")
                .addAction(buildCancelAction())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setWhen(0L)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build());

        startSync(forceUpdate);

        // START_STICKY asks the system to recreate the service if it is killed; it then calls
        // onStartCommand with a null intent, which starts a non-forced sync.
        return START_STICKY;
    }

    private void startSync(boolean forceUpdate) {

        // This client, with a 3-minute read timeout and a 1-minute connect timeout, serves only
        // the sync request; the download goes through AppUtils.createApiServiceWithProgress.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(3L, TimeUnit.MINUTES)
                .connectTimeout(1L, TimeUnit.MINUTES)
                .build();

        ApiService apiService = AppUtils.createApiServiceWithClient(client);
        // The full-sync call is built first and may be swapped for the incremental one just below,
        // so only one of the two is ever enqueued.
        activeCall = apiService.syncDatabase(SessionManager.getInstance().getToken(), AppUtils.getDeviceImei(this));

        // Without a forced update only the changes since the stored db code are fetched
        String storedDbCode = AppPreferences.getDbCode(this);
        if(!forceUpdate && storedDbCode != null) {
            activeCall = apiService.syncDatabaseSince(SessionManager.getInstance().getToken(), AppUtils.getDeviceImei(this), storedDbCode);
        }

        activeCall.enqueue(new Callback<SyncApiResponseModel2>() {
            @Override
            public void onResponse(Call<SyncApiResponseModel2> call, final Response<SyncApiResponseModel2> response) {

                Logger.log("SYNC sukses");

                // A non-2xx answer has no parsed body, so it ends the sync as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                final RecordFlags ev = new RecordFlags();

                // A failed login check opens LoginActivity in a fresh task and posts a failure
                // with no message. The "msg" extra holds text only when the server returned a user
                // that is inactive; otherwise it is null.
                if(!AppUtils.checkLoginStatus(DataSyncService.this, response.body().getUser())) {
                    Logger.log("SYNC unauthorized");

                    Intent intent = new Intent(DataSyncService.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Bundle extras = new Bundle();
                    extras.putString("msg", (response.body().getUser() != null && !response.body().getUser().isActive()) ? "Akun anda saat ini sedang tidak aktif. Aktifkan kembali user anda dengan melakukan topup." : null);
                    intent.putExtras(extras);
                    startActivity(intent);

                    ev.success = false;
                    ev.message = null;
                    EventBus.getDefault().post(ev);
                    finishSync();
                } else if (response.body().getStatus().getCode() != 200) {
                    Logger.log("SYNC not 200: " + response.body().getStatus().getCode());
                    ev.statusCode = response.body().getStatus().getCode();
                    ev.success = false;
                    ev.message = response.body().getStatus().getMessage();
                    EventBus.getDefault().post(ev);
                    finishSync();
                } else {
                    // Data holds the download path, optionally followed by the new db code
                    String[] dataResp = response.body().getData().split("_PROMATEL_");
                    // For example, "files/db.zip_PROMATEL_abc" gives urlDl "files/db.zip" and
                    // dbCode "abc". With no separator, dbCode is null and the stored code is later
                    // left unchanged.
                    String urlDl = dataResp[0];
                    String dbCode = (dataResp.length >= 2)? dataResp[1] : null;

                    // A relative path is resolved two levels above the backend URL; if it contains
                    // any of the three host words checked below, it is used as given as a full
                    // URL.
                    String urlSource = AppConfig.URL_BACKEND + "../../" + urlDl;

                    if(urlDl.contains("dropbox") || urlDl.contains("drive") || urlDl.contains("google")) {
                        urlSource = urlDl;
                    }

                    downloadUpdate(urlSource, dbCode);
                }
            }

            @Override
            public void onFailure(Call<SyncApiResponseModel2> call, Throwable t) {
                Logger.log("SYNC gagal");
                final RecordFlags ev = new RecordFlags();
                ev.success = false;
                ev.message = null;

                if (call.isCanceled()) {
                    ev.message = "Pembaruan data dibatalkan.";
                }

                EventBus.getDefault().post(ev);
                finishSync();
            }
        });
    }

    /**
     * Swaps activeCall for the download request, so the cancel button now stops the download.
     * Retrofit delivers onResponse on the main thread, so writing, unzipping and counting run on a
     * new thread, and the outcome is posted back through handler, which onCreate built on the main
     * thread.
     */
    private void downloadUpdate(final String urlSource, final String dbCode) {
        activeCall = AppUtils.createApiServiceWithProgress(progressListener).downloadFile(urlSource);
        activeCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                Logger.log("file downloaded. Writing the file to disk.");
                SessionManager.getInstance().setSyncing(true);

                new Thread() {
                    @Override
                    public void run() {
                        // The download has arrived, so cancel has nothing left to stop.
                        activeCall = null;
                        SessionManager.getInstance().setSyncing(true);

                        notificationManager.notify(101, new NotificationCompat.Builder(DataSyncService.this)
                                .setContentTitle("Promatel")
                                .setTicker("Mempersiapkan data baru")
                                .setContentText("Mempersiapkan data baru")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setProgress(0, 0, true)
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                                .build());
                        // A null body, which an HTTP error response gives, makes this return
                        // false, and the sync ends as a failure.
                        boolean writtenToDisk = writeResponseToFile(response.body(), isZipFile(urlSource));

                        final RecordFlags ev = new RecordFlags();

                        if (writtenToDisk) {
                            Logger.log("writtenToDisk");
                            ev.success = true;
                            // The new file is in place, so it may be read again.
                            SessionManager.getInstance().setSyncing(false);
                            // Deleted vehicles are removed only after the new file is in place, so
                            // the removal applies to the freshly written data, and the count
                            // stored next is taken after it.
                            removeArchivedVehicles();
                            int jmlData = VehicleDbHelper.getInstance(DataSyncService.this).countVehicles();
                            AppPreferences.setUnitDbCount(DataSyncService.this, jmlData);

                            // A missing or blank code keeps the previous one, so the next
                            // non-forced sync still asks for changes since that code.
                            if(dbCode != null && !dbCode.trim().equals("")) {
                                AppPreferences.setDbCode(DataSyncService.this, dbCode);
                            }
                        } else {
                            ev.success = false;
                            ev.message = null;
                        }

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(ev);
                            }
                        });
                        // finishSync runs on this worker thread right away, possibly before the
                        // posted event reaches subscribers.
                        finishSync();
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.log("SYNC gagal save DB. ");
                t.printStackTrace();
                final RecordFlags ev = new RecordFlags();
                ev.success = false;
                ev.message = null;

                if (call.isCanceled()) {
                    ev.message = "Pembaruan data dibatalkan.";
                }

                EventBus.getDefault().post(ev);
                finishSync();
            }
        });
    }

    /**
     * Each vehicle returned by RealmVehicleStore.searchDeletedVehicles(null) is removed from the
     * VehicleDbHelper database; a null or empty result does nothing.
     */
    private void removeArchivedVehicles() {
        List<Vehicle> searchResult = RealmVehicleStore.searchDeletedVehicles(null);
        if (searchResult != null && searchResult.size() > 0) {
            for(Vehicle realmDelVhc : searchResult) {
                VehicleDbHelper.getInstance(this).removeVehicle(realmDelVhc);
            }

        }
    }

    /**
     * Any occurrence of ".zip" in the URL counts, so "files/db.zip?x=1" is treated as an archive.
     */
    private boolean isZipFile(String file) {
        return file.contains(".zip");
    }

    /**
     * Common end of every success, failure and cancellation path: it clears the syncing flag,
     * removes the cancel receiver and stops the service.
     */
    private void finishSync() {
        SessionManager.getInstance().setSyncing(false);
        unregisterReceiver(cancelReceiver);
        stopSelf();
    }

    /**
     * Streams the body into the database directory, either to "kendaraan" or, for an archive, to
     * "zip/kendaraan.zip", which is then unzipped into the database directory and deleted. Returns
     * true only after the whole stream is copied and, for an archive, unzipped; a null body, an
     * unzip failure or any IOException gives false, since res is never set to true.
     */
    private boolean writeResponseToFile(ResponseBody body, boolean isZip){

        InputStream is = null;
        OutputStream os = null;
        boolean res = false;

        try {

            File f = new File(AppUtils.getDatabasePath(this) + "/kendaraan");

            if(isZip) {
                f = new File(AppUtils.getDatabasePath(this) + "/zip/kendaraan.zip");
            }
            // Creates the database directory or its "zip" folder if absent. createNewFile leaves
            // an existing file in place, and FileOutputStream then truncates it.
            f.getParentFile().mkdirs();

            f.createNewFile();
            is = null;
            os = null;

            try {
                byte[] fileReader = new byte[2048];

                if (body == null) {
                    if (is != null) {
                        is.close();
                    }

                    if (os != null) {
                        os.close();
                    }

                    return false;
                } else {
                    is = body.byteStream();
                    os = new FileOutputStream(f);

                    SessionManager.getInstance().setSyncing(true);

                    // Copies in 2048-byte chunks until read returns -1; a 5000-byte body takes
                    // reads of 2048, 2048 and 904 bytes.
                    while (true) {
                        int read = is.read(fileReader);

                        if (read == -1) {
                            os.flush();
                            SessionManager.getInstance().setSyncing(true);

                            if(isZip) {
                                // The archive entries are extracted straight into the database
                                // directory under their own names, and the zip file is deleted
                                // whether extraction worked or not.
                                boolean success = unzip(f, new File(AppUtils.getDatabasePath(this)));
                                f.delete();

                                if(!success) {
                                    if (is != null) {
                                        is.close();
                                    }

                                    if (os != null) {
                                        os.close();
                                    }

                                    return false;
                                }
                            }

                            if (is != null) {
                                is.close();
                            }

                            if (os != null) {
                                os.close();
                            }

                            return true;
                        }

                        os.write(fileReader, 0, read);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Extracts every entry under targetDirectory and creates folders as needed. Returns true only
     * when all entries were written. A write failure, a path outside the target or a folder that
     * cannot be made gives false, and entries already extracted stay on disk. Only an error while
     * closing the archive is thrown.
     */
    public static boolean unzip(File zipFile, File targetDirectory) throws IOException {
        boolean success = false;
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            String targetPath = targetDirectory.getCanonicalPath();
            // The separator is appended so that a sibling such as "/data/db2/x" does not count as
            // inside "/data/db".
            String targetPrefix = targetPath.endsWith(File.separator) ? targetPath : targetPath + File.separator;
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                String filePath = file.getCanonicalPath();
                // An entry such as "../x" resolves outside the target and throws here; the outer
                // catch turns that into a false result.
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPrefix))
                    throw new IOException("Entry is outside of the target directory: " +
                            ze.getName());
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                // Directory entries only need the folder made above, so nothing is written for
                // them.
                if (ze.isDirectory())
                    continue;
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    while ((count = zis.read(buffer)) != -1)
                        fos.write(buffer, 0, count);
                } catch (Exception e) {
                    e.printStackTrace();
                    return success;
                }
            }

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            zis.close();
        }

        return  success;
    }
}
