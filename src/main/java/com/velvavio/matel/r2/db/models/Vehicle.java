/*
 * Realm model for the Vehicle table, keyed by nopol and holding the same fourteen fields as
 * DeletedVehicle. The public accessors call realmGet$/realmSet$ methods. On an unmanaged object
 * those methods read and write the fields, and on a managed one Realm's proxy overrides them to
 * use the database. toRealms walks a list of com.velvavio.matel.r2.models.Vehicle objects, and
 * toRealm turns each into a new managed row in the default Realm, so both need an open write
 * transaction.
 */
package com.velvavio.matel.r2.db.models;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.VehicleRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Column names and types must match the stored Vehicle table, or Realm reports a schema mismatch
 * when it opens.
 */
public class Vehicle extends RealmObject implements VehicleRealmProxyInterface {

	/**
	 * Primary key, set only when toRealm calls createObject; a second row with the same nopol
	 * cannot be created.
	 */
	private String nopol;
	private String model;
	private String company;
	/**
	 * Kept as a double, and toRealm copies it without conversion.
	 */
	private double sisaHutang;
    private String cabang;
    private String namaPenghutang;
    private int year;
    private String nomorRangka;
    private String nomorMesin;
    private String warna;
	/**
	 * Timestamps are stored as strings, so ordering or comparing them depends on the text format
	 * the caller supplies.
	 */
	private String addedOn;
	private String updatedOn;
	private boolean addedByUser;
	private int deletionStatus;

	/**
	 * Realm needs this public no-argument constructor to build model and proxy instances.
	 */
	public Vehicle() {
	}

	/**
	 * Reads through realmGet$nopol so that a managed Vehicle returns the database value and not
	 * the Java field.
	 */
	public String getNopol() {
		return realmGet$nopol();
	}

	public void setNopol(String nopol) {
		realmSet$nopol(nopol);
	}

	public String getModel() {
		return realmGet$model();
	}

	public void setModel(String model) {
		realmSet$model(model);
	}

	public String getCompany() {
		return realmGet$company();
	}

	public void setCompany(String company) {
		realmSet$company(company);
	}

	public double getSisaHutang() {
		return realmGet$sisaHutang();
	}

	public void setSisaHutang(double sisaHutang) {
		realmSet$sisaHutang(sisaHutang);
	}

	public String getAddedOn() {
		return realmGet$addedOn();
	}

	public void setAddedOn(String addedOn) {
		realmSet$addedOn(addedOn);
	}

	public String getUpdatedOn() {
		return realmGet$updatedOn();
	}

	public void setUpdatedOn(String updatedOn) {
		realmSet$updatedOn(updatedOn);
	}

	public boolean isAddedByUser() {
		return realmGet$addedByUser();
	}

	public void setAddedByUser(boolean addedByUser) {
		realmSet$addedByUser(addedByUser);
	}

	public int getDeletionStatus() {
		return realmGet$deletionStatus();
	}

	public void setDeletionStatus(int deletionStatus) {
		realmSet$deletionStatus(deletionStatus);
	}

	public String getCabang() {
		return realmGet$cabang();
	}

	public void setCabang(String cabang) {
		realmSet$cabang(cabang);
	}

	public String getNamaPenghutang() {
		return realmGet$namaPenghutang();
	}

	public void setNamaPenghutang(String namaPenghutang) {
		realmSet$namaPenghutang(namaPenghutang);
	}

	public int getYear() {
		return realmGet$year();
	}

	public void setYear(int year) {
		realmSet$year(year);
	}

	public String getNomorRangka() {
		return realmGet$nomorRangka();
	}

	public void setNomorRangka(String nomorRangka) {
		realmSet$nomorRangka(nomorRangka);
	}

	public String getNomorMesin() {
		return realmGet$nomorMesin();
	}

	public void setNomorMesin(String nomorMesin) {
		realmSet$nomorMesin(nomorMesin);
	}

	public String getWarna() {
		return realmGet$warna();
	}

	public void setWarna(String warna) {
		realmSet$warna(warna);
	}


	/**
	 * Builds one managed row per input element, in order, by calling toRealm. An empty list gives
	 * an empty result without opening the Realm. A repeated nopol in the list makes the second
	 * createObject throw.
	 */
	public static List<Vehicle> toRealms(List<com.velvavio.matel.r2.models.Vehicle> list) {
		List<Vehicle> vehicles = new ArrayList<>();
		for (com.velvavio.matel.r2.models.Vehicle vehicle : list) {
			vehicles.add(Vehicle.toRealm(vehicle));
		}

		return vehicles;
	}

	// Creates the object in the default Realm; the caller must be inside a write transaction
	public static Vehicle toRealm(com.velvavio.matel.r2.models.Vehicle vehicle) {
		// Takes a reference to the current thread's default Realm; the close below gives that
		// reference back.
		Realm realm = Realm.getDefaultInstance();
		// createObject takes the primary key directly, so nopol is never set afterwards. It throws
		// outside a write transaction or when the nopol is already in the table.
		Vehicle realmVehicle = realm
				.createObject(Vehicle.class, vehicle.getNopol());
        // Copies the thirteen non-key fields. A new model field must be copied here too, otherwise
        // new rows keep its default: null, 0 or false.
        realmVehicle.setModel(vehicle.getModel());
        realmVehicle.setCompany(vehicle.getCompany());
        realmVehicle.setSisaHutang(vehicle.getSisaHutang());
        realmVehicle.setAddedByUser(vehicle.isAddedByUser());
        realmVehicle.setAddedOn(vehicle.getAddedOn());
        realmVehicle.setDeletionStatus(vehicle.getDeletionStatus());
        realmVehicle.setUpdatedOn(vehicle.getUpdatedOn());
        realmVehicle.setCabang(vehicle.getCabang());
        realmVehicle.setNamaPenghutang(vehicle.getNamaPenghutang());
        realmVehicle.setYear(vehicle.getYear());
        realmVehicle.setNomorRangka(vehicle.getNomorRangka());
        realmVehicle.setNomorMesin(vehicle.getNomorMesin());
        realmVehicle.setWarna(vehicle.getWarna());
		// Only this reference is released; the caller's open transaction keeps the Realm open.
		realm.close();

		// The returned Vehicle is managed and bound to this thread. It stays usable while the
		// Realm is open, and its values persist once the caller commits.
		return realmVehicle;
	}

	/**
	 * Direct field accessors that back every public getter and setter above on an unmanaged
	 * Vehicle.
	 */
	@Override
	public boolean realmGet$addedByUser() {
		return addedByUser;
	}

	@Override
	public String realmGet$addedOn() {
		return addedOn;
	}

	@Override
	public String realmGet$cabang() {
		return cabang;
	}

	@Override
	public String realmGet$company() {
		return company;
	}

	@Override
	public int realmGet$deletionStatus() {
		return deletionStatus;
	}

	@Override
	public String realmGet$model() {
		return model;
	}

	@Override
	public String realmGet$namaPenghutang() {
		return namaPenghutang;
	}

	@Override
	public String realmGet$nomorMesin() {
		return nomorMesin;
	}

	@Override
	public String realmGet$nomorRangka() {
		return nomorRangka;
	}

	@Override
	public String realmGet$nopol() {
		return nopol;
	}

	@Override
	public double realmGet$sisaHutang() {
		return sisaHutang;
	}

	@Override
	public String realmGet$updatedOn() {
		return updatedOn;
	}

	@Override
	public String realmGet$warna() {
		return warna;
	}

	@Override
	public int realmGet$year() {
		return year;
	}

	/**
	 * Assigns only the Java field; a managed Vehicle's proxy override writes the database instead.
	 */
	@Override
	public void realmSet$addedByUser(boolean value) {
		addedByUser = value;
	}

	@Override
	public void realmSet$addedOn(String value) {
		addedOn = value;
	}

	@Override
	public void realmSet$cabang(String value) {
		cabang = value;
	}

	@Override
	public void realmSet$company(String value) {
		company = value;
	}

	@Override
	public void realmSet$deletionStatus(int value) {
		deletionStatus = value;
	}

	@Override
	public void realmSet$model(String value) {
		model = value;
	}

	@Override
	public void realmSet$namaPenghutang(String value) {
		namaPenghutang = value;
	}

	@Override
	public void realmSet$nomorMesin(String value) {
		nomorMesin = value;
	}

	@Override
	public void realmSet$nomorRangka(String value) {
		nomorRangka = value;
	}

	public void realmSet$nopol(String value) {
		nopol = value;
	}

	@Override
	public void realmSet$sisaHutang(double value) {
		sisaHutang = value;
	}

	@Override
	public void realmSet$updatedOn(String value) {
		updatedOn = value;
	}

	@Override
	public void realmSet$warna(String value) {
		warna = value;
	}

	@Override
	public void realmSet$year(int value) {
		year = value;
	}
}
