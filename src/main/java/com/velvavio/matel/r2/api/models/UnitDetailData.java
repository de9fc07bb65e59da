/*
 * Response model carrying a single Vehicle in its public data field.
 */
package com.velvavio.matel.r2.api.models;

import com.velvavio.matel.r2.models.Vehicle;

public class UnitDetailData extends BaseApiResponseModel implements java.io.Serializable {

	public Vehicle data;
}
