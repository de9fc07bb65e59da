/*
 * Holds one user as parsed from a backend answer and exposes it only through getters. With no
 * setters or constructor, the fields can only be filled reflectively, as a JSON parser does.
 */
package com.velvavio.matel.r2.models;

import java.io.Serializable;

/**
 * The user as the backend sends it in its answers.
 */
public class User implements Serializable {

    private int id;
    private String username;
    private String token;
    private String nama;
    private String telepon;
    private boolean loggedIn;
    private boolean active;
    /**
     * The three dates stay the strings that were received; nothing here parses or checks them.
     */
    private String registrationDate;
    private String expiredDate;
    private String topupDate;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getNama() {
        return nama;
    }

    public String getTelepon() {
        return telepon;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isActive() {
        return active;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getTopupDate() {
        return topupDate;
    }
}
