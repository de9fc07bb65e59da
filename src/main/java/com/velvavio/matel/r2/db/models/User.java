/*
 * Realm model for a user record: an int id, three boolean flags (loggedIn, active, pernahLogin), a
 * token, contact strings and three date strings. The class declares no primary key. Each public
 * getter and setter forwards to its realmGet$ or realmSet$ accessor. On a managed object Realm's
 * proxy overrides those accessors to use the database, and on an unmanaged one they use the fields
 * below. Setters on a managed User therefore need an open write transaction.
 */
package com.velvavio.matel.r2.db.models;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;

public class User extends RealmObject implements UserRealmProxyInterface {

	/**
	 * A plain int with no primary-key attribute, so Realm does not enforce that id values are
	 * unique.
	 */
	private int id;
	/**
	 * loggedIn, active and pernahLogin are separate columns, and setting one never changes
	 * another.
	 */
	private boolean loggedIn;
	private String token;
	private boolean active;
	private String username;
    private String telepon;
    private String nama;
    /**
     * expiredDate, registrationDate and topupDate are plain strings. Nothing here parses or
     * compares them, so their format is whatever the caller writes.
     */
    private String expiredDate;
    private String registrationDate;
    private String topupDate;
    private boolean pernahLogin;
	
	/**
	 * Realm requires a public no-argument constructor to instantiate the model and its proxy.
	 */
	public User() {
	}
	
	/**
	 * Reads via realmGet$id so that a managed User returns the stored value rather than the Java
	 * field.
	 */
	public int getId() {
		return realmGet$id();
	}
	
	public void setId(int id) {
		this.realmSet$id(id);
	}
	
	public boolean isLoggedIn() {
		return realmGet$loggedIn();
	}
	
	public void setLoggedIn(boolean loggedIn) {
		this.realmSet$loggedIn(loggedIn);
	}

	public String getToken() {
		return realmGet$token();
	}
	
	public void setToken(String token) {
		this.realmSet$token(token);
	}
	
	public boolean isActive() {
		return realmGet$active();
	}
	
	public void setActive(boolean active) {
		this.realmSet$active(active);
	}
	
	public String getUsername() {
		return realmGet$username();
	}
	
	public void setUsername(String username) {
		this.realmSet$username(username);
	}
	
	public String getTelepon() {
		return realmGet$telepon();
	}
	
	public void setTelepon(String telepon) {
		this.realmSet$telepon(telepon);
	}

	public String getNama() {
		return realmGet$nama();
	}
	
	public void setNama(String nama) {
		this.realmSet$nama(nama);
	}

	public String getExpiredDate() {
		return realmGet$expiredDate();
	}
	
	public void setExpiredDate(String expiredDate) {
		this.realmSet$expiredDate(expiredDate);
	}

	public String getRegistrationDate() {
		return realmGet$registrationDate();
	}

	public void setRegistrationDate(String registrationDate) {
		this.realmSet$registrationDate(registrationDate);
	}

	public String getTopupDate() {
		return realmGet$topupDate();
	}

	public void setTopupDate(String topupDate) {
		this.realmSet$topupDate(topupDate);
	}

	public boolean isPernahLogin() {
		return realmGet$pernahLogin();
	}

	public void setPernahLogin(boolean pernahLogin) {
		this.realmSet$pernahLogin(pernahLogin);
	}

	/**
	 * Field-level accessors behind the public getters and setters; only an unmanaged User reaches
	 * these bodies.
	 */
	@Override
	public boolean realmGet$active() {
		return active;
	}

	@Override
	public String realmGet$expiredDate() {
		return expiredDate;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public boolean realmGet$loggedIn() {
		return loggedIn;
	}

	@Override
	public String realmGet$nama() {
		return nama;
	}

	@Override
	public boolean realmGet$pernahLogin() {
		return pernahLogin;
	}

	@Override
	public String realmGet$registrationDate() {
		return registrationDate;
	}

	@Override
	public String realmGet$telepon() {
		return telepon;
	}

	@Override
	public String realmGet$token() {
		return token;
	}

	@Override
	public String realmGet$topupDate() {
		return topupDate;
	}

	@Override
	public String realmGet$username() {
		return username;
	}

	@Override
	public void realmSet$active(boolean value) {
		active = value;
	}

	@Override
	public void realmSet$expiredDate(String value) {
		expiredDate = value;
	}

	/**
	 * Writes only the Java field; on a managed User the proxy's override performs the database
	 * write instead.
	 */
	@Override
	public void realmSet$id(int value) {
		id = value;
	}

	@Override
	public void realmSet$loggedIn(boolean value) {
		loggedIn = value;
	}

	@Override
	public void realmSet$nama(String value) {
		nama = value;
	}

	@Override
	public void realmSet$pernahLogin(boolean value) {
		pernahLogin = value;
	}

	@Override
	public void realmSet$registrationDate(String value) {
		registrationDate = value;
	}

	@Override
	public void realmSet$telepon(String value) {
		telepon = value;
	}

	@Override
	public void realmSet$token(String value) {
		token = value;
	}

	@Override
	public void realmSet$topupDate(String value) {
		topupDate = value;
	}

	@Override
	public void realmSet$username(String value) {
		username = value;
	}
}
