/*
 * Singleton SQLite helper for the kendaraan database, which holds the bulk vehicle table plus
 * deleted and note tables; it also bridges that table and RealmVehicleStore. Searches combine
 * manually added Realm vehicles with up to 50 GLOB matches from SQLite. Archiving deletes the
 * SQLite row and copies the vehicle into Realm, and restoreVehicle reverses that. Plates, frame
 * and engine numbers go through AppUtils.decodeText on write and encodeText on read, and the
 * company through the paired token-shift helpers. While SessionManager reports busy,
 * searchVehicles and countVehicles return empty results and post a toast.
 */
package com.velvavio.matel.r2.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.models.Vehicle;
import com.velvavio.matel.r2.util.AppPreferences;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.util.Logger;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class VehicleDbHelper extends SQLiteOpenHelper{

    /**
     * Shared instance handed out by getInstance. It is replaced when its open database reports a
     * version other than 11.
     */
    private static VehicleDbHelper instance;

    /**
     * nopol is the primary key, so INSERT OR REPLACE in the insert methods overwrites the row with
     * the same plate instead of adding a second one.
     */
    String createKendaraanSql = "CREATE TABLE IF NOT EXISTS `kendaraan` (\n" +
                "\t`nopol`\tTEXT PRIMARY KEY NOT NULL,\n" +
                "\t`model`\tTEXT NOT NULL,\n" +
                "\t`warna`\tTEXT,\n" +
                "\t`nomor_rangka`\tTEXT,\n" +
                "\t`nomor_mesin`\tTEXT,\n" +
                "\t`tahun`\tINTEGER,\n" +
                "\t`leasing`\tTEXT,\n" +
                "\t`cabang`\tTEXT,\n" +
                "\t`nama_penghutang`\tTEXT,\n" +
                "\t`sisa_hutang`\tREAL,\n" +
                "\t`date`\tTEXT\n" +
                ");";

    /**
     * Same columns as kendaraan, except alasan in place of date. Created by onCreate and by the
     * migration from versions below 6.
     */
    String createDeletedSql = "CREATE TABLE IF NOT EXISTS `deleted` (\n" +
                "\t`nopol`\tTEXT PRIMARY KEY NOT NULL,\n" +
                "\t`model`\tTEXT NOT NULL,\n" +
                "\t`warna`\tTEXT,\n" +
                "\t`nomor_rangka`\tTEXT,\n" +
                "\t`nomor_mesin`\tTEXT,\n" +
                "\t`tahun`\tINTEGER,\n" +
                "\t`leasing`\tTEXT,\n" +
                "\t`cabang`\tTEXT,\n" +
                "\t`nama_penghutang`\tTEXT,\n" +
                "\t`sisa_hutang`\tREAL,\n" +
                "\t`alasan`\tTEXT\n" +
                ");";

    String createNoteSql = "CREATE TABLE IF NOT EXISTS `note` (\n" +
            "\t`nopol`\tTEXT PRIMARY KEY NOT NULL,\n" +
            "\t`note`\tTEXT\n" +
            ");";

    private Context context;

    private VehicleDbHelper(Context context) {
        // Database file kendaraan at version 11. getInstance compares against the same number, so
        // the two have to change together.
        super(context, "kendaraan", null, 11);
        this.context = context;
        Log.e("DB INIT", "DATABASE VERSION = 11");
    }

    public static synchronized VehicleDbHelper getInstance(Context context) {
        // Calling getReadableDatabase opens the current instance's database, so this check can
        // itself run onCreate or onUpgrade before comparing versions.
        if (instance == null || instance.getReadableDatabase().getVersion() != 11) {
            Log.e("DB INIT", "instansiasi dbHelper");
            // Uses the application context so the long-lived singleton does not keep an activity
            // alive.
            instance = new VehicleDbHelper(context.getApplicationContext());
        } else {
            Log.e("DB INIT", "dbHelper tidak diinisaisi");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("DB ON_CREATE","version = "+db.getVersion());

         db.execSQL(createKendaraanSql);
         // Runs once the kendaraan table exists, since it deletes from it. On a freshly created
         // file the table is already empty.
         clearKendaraanIfNeeded(db);
         db.execSQL(createDeletedSql);
         db.execSQL(createNoteSql);

        // The reset flag is cleared after creation, as in onUpgrade, so a pending reset is not
        // carried over.
        AppPreferences.setShouldResetKendaraan(context,false);
    }

    private void clearKendaraanIfNeeded(SQLiteDatabase db){
        if(AppPreferences.shouldResetKendaraan(context)==true){
            Log.e("DB ON_CREATE","clearTableKendaraanIfNedded()");
            db.delete("kendaraan",null,null);
            // Every full wipe of kendaraan in this class also clears the stored db code, keeping
            // the two in step.
            AppPreferences.clearDbCode(context);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
        Log.e("DB ON_UPDGRADE","OLD DATABASE VERSION = "+oldVersion);
        Log.e("DB ON_UPDGRADE","NEW DATABASE VERSION = "+newVersion);

        // Migrations are cumulative. A version-5 file gets both blocks, a version-6 file only the
        // wipe below, and versions 7 to 10 only the flag reset.
        if (oldVersion < 6) {
            db.execSQL(createDeletedSql);
            db.execSQL(createNoteSql);
            Log.e("DB MIGRATION","< 6");
        }

        if(oldVersion<7){
            db.delete("kendaraan",null,null);
            AppPreferences.clearDbCode(context);
            Log.e("DB MIGRATION", "< 7");
        }

        AppPreferences.setShouldResetKendaraan(context,false);
    }

    /**
     * Writes only the six listed columns. Because INSERT OR REPLACE replaces the whole row,
     * nomor_rangka, nomor_mesin, nama_penghutang and sisa_hutang of an existing plate become null.
     */
    public void insertVehicleRow(String nopol,String model,String color,int year, String company,String cabang,boolean isUserAdded){
         String updateSql;
         if(isUserAdded) {
             updateSql = "INSERT OR REPLACE INTO kendaraan (nopol, model, warna, tahun, leasing, cabang) VALUES (?, ?, ?, ?, ?, ? )";
         }else{
           updateSql = "INSERT OR REPLACE INTO kendaraan (nopol, model, warna, tahun, leasing, cabang) VALUES (?, ?, ?, ?, ?, ? )";
         }

         SQLiteDatabase db = this.getReadableDatabase();
         db.execSQL(updateSql, new Object[]{
                 String.valueOf(nopol),
                 String.valueOf(model),
                 String.valueOf(color),
                 String.valueOf(year),
                 String.valueOf(company),
                 String.valueOf(cabang)});
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);

        Log.e("ON_UPDGRADE","OLD DATABASE VERSION = "+oldVersion);
        Log.e("ON_UPDGRADE","NEW DATABASE VERSION = "+newVersion);
    }

    public void insertVehicle(Vehicle vehicle) {
        // nopol, nomor_rangka and nomor_mesin are stored through decodeText, and the company
        // through shiftTokenForward keyed by the plate as given. searchVehicles uses encodeText
        // and shiftTokenBackward on the same columns when reading.
        String updateSql = "INSERT OR REPLACE INTO kendaraan (nopol, model, warna, nomor_rangka, nomor_mesin, tahun, leasing, cabang, nama_penghutang, sisa_hutang) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(updateSql, new Object[]{
                String.valueOf(AppUtils.decodeText(vehicle.getNopol())),
                String.valueOf(vehicle.getModel()),
                String.valueOf(vehicle.getWarna()),
                String.valueOf(AppUtils.decodeText(vehicle.getNomorRangka())),
                String.valueOf(AppUtils.decodeText(vehicle.getNomorMesin())),
                vehicle.getYear(),
                String.valueOf(AppUtils.shiftTokenForward(vehicle.getNopol(), vehicle.getCompany())),
                String.valueOf(vehicle.getCabang()),
                String.valueOf(vehicle.getNamaPenghutang()),
                vehicle.getSisaHutang()});
    }

    public List<Vehicle> searchVehicles(String searchType, String keyword){

        List<Vehicle> vehicles;

        // While busy no query runs. A toast is posted and an empty list returned.
        if (SessionManager.getInstance().isBusy()) {
            // The toast is posted through the main looper, so showing it works whichever thread
            // calls this method.
            Handler handler = new Handler(context.getMainLooper());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Harap tunggu! Data sedang dipersiapkan...", Toast.LENGTH_SHORT).show();
                }
            });
            vehicles = new ArrayList<>();
        } else{
            vehicles = new ArrayList<>();

            // Only plate searches include Realm vehicles. They come first in the list, are marked
            // as user-added and carry no frame, engine or debt fields.
            if( searchType.equals("Nopol")) {

                /** Query kendaraan input manual */
                RealmResults<com.velvavio.matel.r2.db.models.Vehicle> vehicleRealmResults = RealmVehicleStore.queryVehiclesByNopol(AppUtils.encodeText(keyword));

                if (vehicleRealmResults != null && vehicleRealmResults.size() > 0) {
                    for (com.velvavio.matel.r2.db.models.Vehicle realmVehicle : vehicleRealmResults) {
                        Vehicle vehicle = new Vehicle();
                        vehicle.setNopol(realmVehicle.getNopol());
                        vehicle.setModel(realmVehicle.getModel());
                        vehicle.setWarna(realmVehicle.getWarna());
                        vehicle.setYear(realmVehicle.getYear());
                        vehicle.setCompany(realmVehicle.getCompany());
                        vehicle.setCabang(realmVehicle.getCabang());
                        vehicle.setAddedByUser(true);
                        vehicles.add(vehicle);
                    }

                }
            }

            /** Query kendaraan dari database SQLite */
            String query;
            // Any search type other than Nopol or Noka searches nomor_mesin.
            if (searchType.equals("Nopol")){
                query = "SELECT * FROM kendaraan WHERE nopol GLOB ? LIMIT 50";
            } else if (searchType.equals("Noka")){
                query = "SELECT * FROM kendaraan WHERE nomor_rangka GLOB ? LIMIT 50";
            } else {
                query = "SELECT * FROM kendaraan WHERE nomor_mesin GLOB ? LIMIT 50";
            }

            SQLiteDatabase db = this.getReadableDatabase();
            // GLOB is case-sensitive and uses * as its wildcard, so B12 becomes *B12* and matches
            // B1234XY. A * or ? inside the keyword also acts as a wildcard.
            Cursor cursor = db.rawQuery(query, new String[]{"*" + keyword + "*"});

            try {
                if (cursor.moveToFirst()) {
                    do {
                        // The company is shifted back using the plate after encodeText, while
                        // insertVehicle shifted it using the plate before decodeText.
                        String nopol = AppUtils.encodeText(cursor.getString(cursor.getColumnIndex("nopol")));
                        String rangka = AppUtils.encodeText(cursor.getString(cursor.getColumnIndex("nomor_rangka")));
                        String mesin = AppUtils.encodeText(cursor.getString(cursor.getColumnIndex("nomor_mesin")));
                        String company = AppUtils.shiftTokenBackward(nopol, cursor.getString(cursor.getColumnIndex("leasing")));

                        Vehicle vehicle = new Vehicle();
                        vehicle.setNopol(nopol);
                        vehicle.setModel(cursor.getString(cursor.getColumnIndex("model")));
                        vehicle.setWarna(cursor.getString(cursor.getColumnIndex("warna")));
                        vehicle.setNomorRangka(rangka);
                        vehicle.setNomorMesin(mesin);
                        vehicle.setYear(cursor.getInt(cursor.getColumnIndex("tahun")));
                        vehicle.setCompany(company);
                        vehicle.setCabang(cursor.getString(cursor.getColumnIndex("cabang")));
                        vehicle.setNamaPenghutang(cursor.getString(cursor.getColumnIndex("nama_penghutang")));
                        vehicle.setSisaHutang(cursor.getDouble(cursor.getColumnIndex("sisa_hutang")));

                        // getColumnIndex returns -1 when a column is missing, so addedOn is set
                        // only when the row has a date column.
                        int i = cursor.getColumnIndex("date");
                        if (i >= 0) {
                            vehicle.setAddedOn(cursor.getString(i));
                        }
                        vehicles.add(vehicle);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // A failure while reading stops the loop. Rows read so far stay in the returned
                // list, and the error is only logged.
                Logger.log("Error while trying to get kendaraan from database");
            } finally {
                // Closed in finally so the cursor is released on both the normal and the failing
                // path.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return vehicles;
    }

    /**
     * Empties kendaraan and clears the stored db code together, as the version-7 migration does.
     */
    public void clearVehicles(){
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete("kendaraan",null,null);
        AppPreferences.clearDbCode(context);
    }

    public int countVehicles(){
        int count = 0;

        // Returns 0 while busy, the same value an empty table gives.
        if (SessionManager.getInstance().isBusy()) {
            Handler handler = new Handler(context.getMainLooper());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Harap tunggu! Sedang Mempersiapkan Data Baru...", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            String countSql = "select count(nopol) from kendaraan";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countSql, null);

            // COUNT always yields one row, so moveToFirst succeeds even on an empty table and
            // count becomes 0.
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        }

        return count;
    }

    public void deleteVehicle(String nopol){
        // Deletes by the nopol exactly as given, with no decodeText, unlike archiveVehicle and
        // removeVehicle.
        String deleteSql = "DELETE FROM kendaraan WHERE nopol = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(deleteSql, new Object[]{String.valueOf(nopol)});
    }

    public List<Vehicle> searchDeletedVehicles(String nopol){
        return RealmVehicleStore.searchDeletedVehicles(nopol);
    }

    /**
     * The SQLite row is deleted first and the Realm archive written second. The plate is decoded
     * the way insertVehicle stored it, while the Realm copy keeps the model's own values.
     */
    public void archiveVehicle(Vehicle vehicle, String deletionStatus){
        String deleteSql = "DELETE FROM kendaraan WHERE nopol = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(deleteSql, new Object[]{String.valueOf(AppUtils.decodeText(vehicle.getNopol()))});

        RealmVehicleStore.archiveVehicle(vehicle,deletionStatus);
    }

    /**
     * Reverses archiveVehicle. The Realm entry is removed by the model's nopol, then insertVehicle
     * writes the row back with its usual decoding.
     */
    public void restoreVehicle(Vehicle vehicle){
        RealmVehicleStore.deleteDeletedVehicle(vehicle.getNopol());
        insertVehicle(vehicle);
    }

    /**
     * Same SQLite delete as archiveVehicle, but nothing is written to the Realm archive, so this
     * vehicle does not become listed by searchDeletedVehicles.
     */
    public void removeVehicle(Vehicle vehicle){
        String deleteSql = "DELETE FROM kendaraan WHERE nopol = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(deleteSql, new Object[]{String.valueOf(AppUtils.decodeText(vehicle.getNopol()))});
    }
}
