/*
 * Exposes the SQLite kendaraan table through a read-only content provider. The static matcher maps
 * the vehicle path to code 0 and vehicle/<number> to code 1, and getType turns those codes into
 * the MIME strings from VehicleContract. query opens the shared VehicleDbHelper instance and
 * returns a cursor over the table, filtered only by the caller's selection. insert, delete and
 * update throw.
 */
package com.velvavio.matel.r2.contentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.velvavio.matel.r2.db.VehicleDbHelper;

public class VehicleContentProvider extends ContentProvider {

    /**
     * Built once when the class loads, so every getType call shares the same matcher.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(VehicleContract.AUTHORITY, "vehicle", 0);
        // The # wildcard matches only a numeric segment, so vehicle/42 gives code 1 while a
        // segment with letters gives no match.
        matcher.addURI(VehicleContract.AUTHORITY, "vehicle/#", 1);

        return matcher;
    }


    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Goes through the helper's singleton, so the provider and the rest of the app share one
        // database helper and its version check.
        SQLiteDatabase db = VehicleDbHelper.getInstance(getContext()).getReadableDatabase();

        // The uri does not pick rows here: both vehicle and vehicle/# read the kendaraan table,
        // limited only by selection and selectionArgs.
        Cursor cursor = db.query("kendaraan", projection, selection, selectionArgs, null, null, sortOrder);
        assert getContext() != null;
        // Registering the uri lets a later notifyChange on that uri tell observers of this cursor
        // that the data changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 0:
                return VehicleContract.VehicleUris.contentTypeDir;

            case 1:
                return VehicleContract.VehicleUris.contentTypeItem;

            default:
                // Any uri the matcher does not know, including ones with another authority, ends
                // here.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
