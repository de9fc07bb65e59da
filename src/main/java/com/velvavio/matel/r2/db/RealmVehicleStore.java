/*
 * Static helpers around the default Realm that store manually added vehicles, team members, the
 * logged-in user and archived vehicles. Each write method opens an instance, makes its change in
 * one transaction, commits and closes. Query methods that return RealmResults or a Realm object
 * leave their instance open, so the live results stay usable. saveUser clears every stored user
 * first, so one User record remains, and loadUser reads it. searchDeletedVehicles copies archived
 * rows into plain model objects, which stay readable after the instance is closed.
 */
package com.velvavio.matel.r2.db;

import com.velvavio.matel.r2.db.models.DeletedVehicle;
import com.velvavio.matel.r2.db.models.TeamMember;
import com.velvavio.matel.r2.db.models.Vehicle;
import com.velvavio.matel.r2.db.models.User;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmVehicleStore {

    /**
     * Case-sensitive substring match on nopol. searchVehicles passes its keyword through
     * AppUtils.encodeText before calling this.
     */
    public static RealmResults<Vehicle> queryVehiclesByNopol(String nopol){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Vehicle.class)
                .contains("nopol", nopol)
                .findAll();
    }

    public static RealmResults<TeamMember> queryTeamMembers(){
        Realm realm = Realm.getDefaultInstance();

        return realm.where(TeamMember.class).findAll();
    }

    public static void addTeamMember(String name, String phone){
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        // createObject needs the open transaction. The object goes into Realm right away and is
        // filled by the setters below.
        TeamMember t = realm.createObject(TeamMember.class);

        t.setNama(name);
        t.setTelepon(phone);

        realm.copyToRealm(t);
        realm.commitTransaction();

        realm.close();
    }

    /**
     * The parameter is the app's plain model User. It is copied field by field into the Realm User
     * type of the same simple name imported above.
     */
    public static void saveUser(com.velvavio.matel.r2.models.User user){
        // Runs before this method opens its own instance and transaction, because clearUsers
        // commits and closes its own.
        clearUsers();

        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        User u = realm.createObject(User.class);
        u.setLoggedIn(user.isLoggedIn());
        u.setUsername(user.getUsername());
        u.setToken(user.getToken());
        u.setId(user.getId());
        // pernahLogin is set to true whatever the input holds.
        u.setPernahLogin(true);
        u.setRegistrationDate(user.getRegistrationDate());
        u.setExpiredDate(user.getExpiredDate());
        u.setNama(user.getNama());
        u.setTopupDate(user.getTopupDate());
        u.setTelepon(user.getTelepon());
        u.setActive(user.isActive());

        realm.copyToRealm(u);

        realm.commitTransaction();

        realm.close();
    }

    /**
     * Returns the first stored User, or null when none exists. After saveUser there is only one.
     */
    public static User loadUser(){
        return Realm.getDefaultInstance().where(User.class).findFirst();
    }

    public static void clearUsers(){
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        RealmResults<User> users = realm.where(User.class).findAll();

        if(users!=null){
            users.deleteAllFromRealm();
        }

        realm.commitTransaction();

        realm.close();
    }

    public static void deleteTeamMember(TeamMember teamMember){
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        // Matches by phone number, not by object identity, so the first member sharing that
        // telepon is the one removed.
        TeamMember t = realm.where(TeamMember.class).equalTo("telepon", teamMember.getTelepon()).findFirst();

        t.deleteFromRealm();

        realm.commitTransaction();

        realm.close();
    }

    public static Vehicle findVehicle(String nopol){

        Realm realm = Realm.getDefaultInstance();

        // Exact match, unlike queryVehiclesByNopol's substring match. Returns null when no vehicle
        // has that nopol.
        return realm.where(Vehicle.class).equalTo("nopol", nopol).findFirst();
    }

    public static void deleteVehicleByNopol(String nopol){
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        // Removes every vehicle with this exact nopol and does nothing when none match.
        realm.where(Vehicle.class).equalTo("nopol", nopol).findAll().deleteAllFromRealm();

        realm.commitTransaction();

        realm.close();
    }

    public static void archiveVehicle(com.velvavio.matel.r2.models.Vehicle vehicle, String deletionStatus){
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        // The nopol is given as the primary key value at creation.
        DeletedVehicle v = realm.createObject(DeletedVehicle.class, vehicle.getNopol());
        v.setModel(vehicle.getModel());
        v.setYear(vehicle.getYear());
        v.setWarna(vehicle.getWarna());
        v.setCompany(vehicle.getCompany());
        v.setCabang(vehicle.getCabang());
        v.setNomorMesin(vehicle.getNomorMesin());
        v.setNomorRangka(vehicle.getNomorRangka());
        v.setNamaPenghutang(vehicle.getNamaPenghutang());
        v.setSisaHutang(vehicle.getSisaHutang());
        v.setAddedByUser(vehicle.isAddedByUser());
        v.setAddedOn(vehicle.getAddedOn());
        v.setUpdatedOn(vehicle.getUpdatedOn());

        // KETARIK gives 2, LELANG 3 and LAIN 4. Any other status keeps the default 1, and a null
        // status throws at equals.
        int deletionCode = 1;

        if (deletionStatus.equals("KETARIK")) {
            deletionCode = 2;
        } else if (deletionStatus.equals("LELANG")) {
            deletionCode = 3;
        } else if (deletionStatus.equals("LAIN")) {
            deletionCode = 4;
        }

        v.setDeletionStatus(deletionCode);

        realm.copyToRealmOrUpdate(v);

        realm.commitTransaction();

        realm.close();
    }

    public static void deleteDeletedVehicle(String nopol){
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        // Removes the archived entry, which restoreVehicle relies on before writing the vehicle
        // back to SQLite.
        realm.where(DeletedVehicle.class).equalTo("nopol", nopol).findAll().deleteAllFromRealm();

        realm.commitTransaction();

        realm.close();
    }

    public static List<com.velvavio.matel.r2.models.Vehicle> searchDeletedVehicles(String nopol){
        List<com.velvavio.matel.r2.models.Vehicle> deletedVehicles = new ArrayList<>();

        Realm realm = Realm.getDefaultInstance();

        RealmResults<DeletedVehicle> deletedVehicleRealmResults;

        // A null nopol lists every archived vehicle. Otherwise the match is a case-insensitive
        // substring, so b12 finds B1234, unlike queryVehiclesByNopol.
        if (nopol == null){
            deletedVehicleRealmResults = realm.where(DeletedVehicle.class).findAll();
        } else {
            deletedVehicleRealmResults = realm.where(DeletedVehicle.class)
                    .contains("nopol", nopol, Case.INSENSITIVE)
                    .findAll();
        }

        if (deletedVehicleRealmResults != null && deletedVehicleRealmResults.size() > 0) {
            for (DeletedVehicle deletedVehicle : deletedVehicleRealmResults) {
                // Each result is copied into a plain model object so the list stays readable after
                // realm.close() below.
                com.velvavio.matel.r2.models.Vehicle dv = new com.velvavio.matel.r2.models.Vehicle();
                dv.setNopol(deletedVehicle.getNopol());
                dv.setModel(deletedVehicle.getModel());
                dv.setYear(deletedVehicle.getYear());
                dv.setWarna(deletedVehicle.getWarna());
                dv.setCompany(deletedVehicle.getCompany());
                dv.setCabang(deletedVehicle.getCabang());
                dv.setNomorMesin(deletedVehicle.getNomorMesin());
                dv.setNomorRangka(deletedVehicle.getNomorRangka());
                dv.setNamaPenghutang(deletedVehicle.getNamaPenghutang());
                dv.setSisaHutang(deletedVehicle.getSisaHutang());
                dv.setAddedByUser(deletedVehicle.isAddedByUser());
                dv.setDeletionStatus(deletedVehicle.getDeletionStatus());
                dv.setAddedOn(deletedVehicle.getAddedOn());
                dv.setUpdatedOn(deletedVehicle.getUpdatedOn());

                deletedVehicles.add(dv);
            }
        }

        realm.close();

        return deletedVehicles;
    }
}
