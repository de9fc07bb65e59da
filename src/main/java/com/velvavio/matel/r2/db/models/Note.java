/*
 * Serializable pair of a nopol string and its note text; it does not extend RealmObject, so it has
 * no table in the Realm schema.
 */
package com.velvavio.matel.r2.db.models;

import java.io.Serializable;

public class Note implements Serializable {

	private String nopol;
	private String note;

	public Note() {
	}

	public Note(String nopol, String note) {
		this.nopol = nopol;
		this.note = note;
	}

	public String getNopol() {
		return nopol;
	}

	public void setNopol(String nopol) {
		this.nopol = nopol;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
