/*
 * Holds the authority, content uri and MIME type strings that VehicleContentProvider matches
 * against and reports for vehicle data.
 */
package com.velvavio.matel.r2.contentProviders;

import android.net.Uri;

public class VehicleContract {
    static final String AUTHORITY = "com.velvavio.matel.r2";
    private static final Uri baseUri = Uri.parse("content://" + AUTHORITY);

    public static final class VehicleUris {
        public static final Uri contentUri = baseUri.buildUpon().appendPath("vehicle").build();

        public static final String contentTypeDir = "vnd.android.cursor.dir/" + contentUri + "/vehicle";
        public static final String contentTypeItem = "vnd.android.cursor.item/" + contentUri + "/vehicle";
    }

}
