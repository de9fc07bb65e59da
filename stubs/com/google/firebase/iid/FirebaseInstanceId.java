package com.google.firebase.iid;

/**
 * Stand-in for Firebase's instance id. Push tokens come from Google's servers, which can't be had
 * here, so the token is whatever the caller sets; null until then.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
