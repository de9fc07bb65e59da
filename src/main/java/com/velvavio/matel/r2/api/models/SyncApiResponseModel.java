/*
 * Response model whose data wraps the list of Vehicle records under kendaraans; both data and the
 * list stay null until set.
 */
package com.velvavio.matel.r2.api.models;

import com.velvavio.matel.r2.models.Vehicle;

import java.util.List;

public class SyncApiResponseModel extends BaseApiResponseModel{

	private SyncApiResponseData data;

	public SyncApiResponseData getData() {
		return data;
	}

	public void setData(SyncApiResponseData data) {
		this.data = data;
	}

	public static class SyncApiResponseData {
		private List<Vehicle> kendaraans;

		public List<Vehicle> getKendaraans() {
			return kendaraans;
		}

		public void setKendaraans(List<Vehicle> kendaraans) {
			this.kendaraans = kendaraans;
		}
	}
}
