/*
 * Realm model holding three strings: nama, telepon and bbmPin. It declares no primary key. The
 * public accessors go through realmGet$/realmSet$, so a managed instance, whose Realm proxy
 * overrides them, reads and writes the database, while an unmanaged one uses the fields.
 */
package com.velvavio.matel.r2.db.models;

import io.realm.RealmObject;
import io.realm.TeamMemberRealmProxyInterface;

public class TeamMember extends RealmObject implements TeamMemberRealmProxyInterface {
	
	private String bbmPin;
	private String nama;
	private String telepon;
	
	/**
	 * Realm requires this public no-argument constructor to create instances.
	 */
	public TeamMember() {
	}

	public String getNama() {
		return realmGet$nama();
	}
	
	public void setNama(String nama) {
		this.realmSet$nama(nama);
	}
	
	public String getTelepon() {
		return realmGet$telepon();
	}
	
	public void setTelepon(String telepon) {
		this.realmSet$telepon(telepon);
	}
	
	public String getBbmPin() {
		return realmGet$bbmPin();
	}
	
	public void setBbmPin(String bbmPin) {
		this.realmSet$bbmPin(bbmPin);
	}

	@Override
	public String realmGet$bbmPin() {
		return bbmPin;
	}

	@Override
	public String realmGet$nama() {
		return nama;
	}

	@Override
	public String realmGet$telepon() {
		return telepon;
	}

	@Override
	public void realmSet$bbmPin(String value) {
		bbmPin = value;
	}

	@Override
	public void realmSet$nama(String value) {
		nama = value;
	}

	@Override
	public void realmSet$telepon(String value) {
		telepon = value;
	}
}
