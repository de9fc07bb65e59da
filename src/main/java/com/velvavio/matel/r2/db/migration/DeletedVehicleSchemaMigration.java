/*
 * Realm schema migration that adds the DeletedVehicle table when the stored schema version is
 * below 4, so an upgrade from 3 to 5 creates it and one from 4 to 5 changes nothing; newVersion is
 * not consulted.
 */
package com.velvavio.matel.r2.db.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;

public class DeletedVehicleSchemaMigration implements RealmMigration {

	@Override
	public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
		// Schemas older than version 4 have no DeletedVehicle table yet
		if (oldVersion < 4) {
			createDeletedVehicleTable(realm);
		}
	}

	private void createDeletedVehicleTable(DynamicRealm realm) {
		// Column names and types must mirror the DeletedVehicle model's fields, with nopol as
		// primary key, or Realm will reject that model against the migrated schema.
		realm.getSchema()
		.create("DeletedVehicle")
		.addField("nopol", String.class, FieldAttribute.PRIMARY_KEY)
		.addField("model", String.class)
		.addField("company", String.class)
		.addField("sisaHutang", double.class)
		.addField("cabang", String.class)
		.addField("namaPenghutang", String.class)
		.addField("year", int.class)
		.addField("nomorRangka", String.class)
		.addField("nomorMesin", String.class)
		.addField("warna", String.class)
		.addField("addedOn", String.class)
		.addField("updatedOn", String.class)
		.addField("addedByUser", boolean.class)
		.addField("deletionStatus", int.class);
	
	}

}
