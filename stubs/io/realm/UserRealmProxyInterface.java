/*
 * Declares a matching getter and setter for each of eleven fields; nothing here holds a value.
 */
package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for a model: the
 * realmGet$/realmSet$ pairs the model overrides.
 */
public interface UserRealmProxyInterface {
    boolean realmGet$active();
    String realmGet$expiredDate();
    int realmGet$id();
    boolean realmGet$loggedIn();
    String realmGet$nama();
    boolean realmGet$pernahLogin();
    String realmGet$registrationDate();
    String realmGet$telepon();
    String realmGet$token();
    String realmGet$topupDate();
    String realmGet$username();
    void realmSet$active(boolean value);
    void realmSet$expiredDate(String value);
    void realmSet$id(int value);
    void realmSet$loggedIn(boolean value);
    void realmSet$nama(String value);
    void realmSet$pernahLogin(boolean value);
    void realmSet$registrationDate(String value);
    void realmSet$telepon(String value);
    void realmSet$token(String value);
    void realmSet$topupDate(String value);
    void realmSet$username(String value);
}
