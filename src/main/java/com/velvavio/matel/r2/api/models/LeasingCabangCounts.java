/*
 * Response model holding a list of entries, each pairing a leasing and a cabang with an integer
 * jumlah.
 */
package com.velvavio.matel.r2.api.models;

import java.util.ArrayList;
import java.util.List;

public class LeasingCabangCounts extends BaseApiResponseModel implements
		java.io.Serializable {

	/**
	 * Starts as an empty list, so getData returns a list rather than null until setData or
	 * deserialization replaces it.
	 */
	private List<LeasingCabangCount> data = new ArrayList<LeasingCabangCounts.LeasingCabangCount>();

	public List<LeasingCabangCount> getData() {
		return data;
	}

	public void setData(List<LeasingCabangCount> data) {
		this.data = data;
	}

	public static class LeasingCabangCount implements java.io.Serializable {

		private String cabang;

		private int jumlah;

		private String leasing;
		
		public String getLeasing() {
			return leasing;
		}

		public void setLeasing(String leasing) {
			this.leasing = leasing;
		}

		public String getCabang() {
			return cabang;
		}

		public void setCabang(String cabang) {
			this.cabang = cabang;
		}

		public int getJumlah() {
			return jumlah;
		}

		public void setJumlah(int jumlah) {
			this.jumlah = jumlah;
		}

	}
}
