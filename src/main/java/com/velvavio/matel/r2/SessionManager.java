package com.velvavio.matel.r2;

import android.content.Context;

import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.db.models.User;

/**
 * The session of the user stored in Realm, and whether a sync is writing the vehicle database.
 */
public class SessionManager {

	private static final SessionManager instance = new SessionManager();

	private volatile boolean syncing = false;

	public static SessionManager getInstance() {
		return instance;
	}

	public User getUser() {
		return RealmVehicleStore.loadUser();
	}

	public String getToken() {
		User user = getUser();
		return user != null ? user.getToken() : null;
	}

	public String getUsername() {
		User user = getUser();
		return user != null ? user.getUsername() : null;
	}

	// The stored user is the session, so setLoggedIn and logout keep nothing of their own.
	public void setLoggedIn() {
	}

	public void clearUser() {
		RealmVehicleStore.clearUsers();
	}

	public void logout(Context context) {
	}

	public boolean isBusy() {
		return syncing;
	}

	public void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}
}
