package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for a model: the
 * realmGet$/realmSet$ pairs the model overrides.
 */
public interface TeamMemberRealmProxyInterface {
    String realmGet$bbmPin();
    String realmGet$nama();
    String realmGet$telepon();
    void realmSet$bbmPin(String value);
    void realmSet$nama(String value);
    void realmSet$telepon(String value);
}
