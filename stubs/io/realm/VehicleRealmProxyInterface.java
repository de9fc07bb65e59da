/*
 * Every field has both a getter and a setter except nopol, which this interface lets callers read
 * but not set.
 */
package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for a model: the
 * realmGet$/realmSet$ pairs the model overrides.
 */
public interface VehicleRealmProxyInterface {
    boolean realmGet$addedByUser();
    String realmGet$addedOn();
    String realmGet$cabang();
    String realmGet$company();
    int realmGet$deletionStatus();
    String realmGet$model();
    String realmGet$namaPenghutang();
    String realmGet$nomorMesin();
    String realmGet$nomorRangka();
    String realmGet$nopol();
    double realmGet$sisaHutang();
    String realmGet$updatedOn();
    String realmGet$warna();
    int realmGet$year();
    void realmSet$addedByUser(boolean value);
    void realmSet$addedOn(String value);
    void realmSet$cabang(String value);
    void realmSet$company(String value);
    void realmSet$deletionStatus(int value);
    void realmSet$model(String value);
    void realmSet$namaPenghutang(String value);
    void realmSet$nomorMesin(String value);
    void realmSet$nomorRangka(String value);
    void realmSet$sisaHutang(double value);
    void realmSet$updatedOn(String value);
    void realmSet$warna(String value);
    void realmSet$year(int value);
}
