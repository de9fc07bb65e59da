/*
 * Installs the app-wide default Realm configuration when the process starts, at schema version 4
 * with DeletedVehicleSchemaMigration, so each later default Realm opens with it.
 */
package com.velvavio.matel.r2;

import android.app.Application;

import com.velvavio.matel.r2.db.migration.DeletedVehicleSchemaMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MatelApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Schema 4 is the first with the DeletedVehicle table.
		Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
				.schemaVersion(4)
				.migration(new DeletedVehicleSchemaMigration())
				.build());
	}
}
