/*
 * Holds one vehicle record: plate, frame and engine numbers, colour, year, leasing company,
 * branch, debtor and remaining debt, plus fields for when and how it was added and its deletion
 * status. Instances are filled field by field in three ways: by Gson, which fills company from the
 * JSON key "leasing"; by fromRealm and fromRealms, which copy the Realm db model; and by
 * fromCursor, which reads one row of a SQLite cursor. Because the class is Serializable, a whole
 * record can go through standard Java serialization.
 */
package com.velvavio.matel.r2.models;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.velvavio.matel.r2.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Vehicle implements Serializable {

    private String nopol;
    private String model;
    private String nomorRangka;
    private String nomorMesin;
    private String warna;
    private int year;
    /**
     * Gson reads and writes this field under the JSON key "leasing", the same name as the cursor
     * column that fromCursor reads into it.
     */
    @SerializedName("leasing")
    private String company;
    private String cabang;
    private String namaPenghutang;
    private double sisaHutang;
    private String addedOn;
    private String updatedOn;
    private boolean addedByUser;
    private int deletionStatus;

    public String getNopol() {
        return nopol;
    }

    public void setNopol(String nopol) {
        this.nopol = nopol;
    }

    /**
     * Strips every space character from the plate, so "B 1234 XY" and "B1234XY" give the same key
     * "B1234XY". Tabs and other whitespace stay, and a null nopol makes this throw
     * NullPointerException.
     */
    public String getSearchKey() {
        return this.nopol.replace(" ", "");
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public double getSisaHutang() {
        return sisaHutang;
    }

    public void setSisaHutang(double sisaHutang) {
        this.sisaHutang = sisaHutang;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public boolean isAddedByUser() {
        return addedByUser;
    }

    public void setAddedByUser(boolean addedByUser) {
        this.addedByUser = addedByUser;
    }

    public int getDeletionStatus() {
        return deletionStatus;
    }

    public void setDeletionStatus(int deletionStatus) {
        this.deletionStatus = deletionStatus;
    }

    public String getCabang() {
        return cabang;
    }

    public void setCabang(String cabang) {
        this.cabang = cabang;
    }

    public String getNamaPenghutang() {
        return namaPenghutang;
    }

    public void setNamaPenghutang(String namaPenghutang) {
        this.namaPenghutang = namaPenghutang;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getNomorRangka() {
        return nomorRangka;
    }

    public void setNomorRangka(String nomorRangka) {
        this.nomorRangka = nomorRangka;
    }

    public String getNomorMesin() {
        return nomorMesin;
    }

    public void setNomorMesin(String nomorMesin) {
        this.nomorMesin = nomorMesin;
    }

    public String getWarna() {
        return warna;
    }

    public void setWarna(String warna) {
        this.warna = warna;
    }

    /**
     * Converts each Realm model with fromRealm and keeps the input order. An empty input gives an
     * empty list, and a null input throws NullPointerException.
     */
    public static List<Vehicle> fromRealms(List<com.velvavio.matel.r2.db.models.Vehicle> realms) {

        List<Vehicle> vehicles = new ArrayList<>();

        for (com.velvavio.matel.r2.db.models.Vehicle realm : realms) {
            vehicles.add(Vehicle.fromRealm(realm));
        }

        return vehicles;
    }

    /**
     * Builds a plain Vehicle by copying the Realm model's values through the setters. A null model
     * throws NullPointerException on the first getter call.
     */
    public static Vehicle fromRealm(com.velvavio.matel.r2.db.models.Vehicle realm) {
        Vehicle v = new Vehicle();

        v.setNopol(realm.getNopol());
        v.setModel(realm.getModel());
        v.setCompany(realm.getCompany());
        v.setSisaHutang(realm.getSisaHutang());
        v.setAddedByUser(realm.isAddedByUser());
        v.setAddedOn(realm.getAddedOn());
        v.setDeletionStatus(realm.getDeletionStatus());
        v.setUpdatedOn(realm.getAddedOn());
        v.setCabang(realm.getCabang());
        v.setNamaPenghutang(realm.getNamaPenghutang());
        v.setYear(realm.getYear());
        v.setNomorRangka(realm.getNomorRangka());
        v.setNomorMesin(realm.getNomorMesin());
        v.setWarna(realm.getWarna());

        return v;
    }

    /**
     * Reads the row the cursor currently points at without moving it, so the caller must position
     * the cursor first. Every column named below must be in the query, since getColumnIndex gives
     * -1 for a missing one. addedOn, updatedOn, addedByUser and deletionStatus are not read and
     * keep their defaults of null, null, false and 0.
     */
    public static Vehicle fromCursor(Cursor cursor) {
        Vehicle v = new Vehicle();

        // The plate, frame and engine numbers pass through AppUtils.encodeText before they are
        // stored.
        String nopol = AppUtils.encodeText(cursor.getString(cursor.getColumnIndex("nopol")));
        String rangka = AppUtils.encodeText(cursor.getString(cursor.getColumnIndex("nomor_rangka")));
        String mesin = AppUtils.encodeText(cursor.getString(cursor.getColumnIndex("nomor_mesin")));
        // The leasing value depends on the plate: it goes through AppUtils.shiftTokenBackward with
        // the already encoded nopol as the first argument, so nopol must be computed before this
        // line.
        String leasing = AppUtils.shiftTokenBackward(nopol, cursor.getString(cursor.getColumnIndex("leasing")));

        v.setNopol(nopol);
        v.setModel(cursor.getString(cursor.getColumnIndex("model")));
        v.setWarna(cursor.getString(cursor.getColumnIndex("warna")));
        v.setNomorRangka(rangka);
        v.setNomorMesin(mesin);
        v.setYear(cursor.getInt(cursor.getColumnIndex("tahun")));
        v.setCompany(leasing);
        v.setCabang(cursor.getString(cursor.getColumnIndex("cabang")));
        v.setNamaPenghutang(cursor.getString(cursor.getColumnIndex("nama_penghutang")));
        v.setSisaHutang(cursor.getDouble(cursor.getColumnIndex("sisa_hutang")));

        return v;
    }

}
