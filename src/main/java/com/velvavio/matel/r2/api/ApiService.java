/*
 * Declares the Retrofit endpoints of the backend. Each path is relative to the base URL the
 * service is built with. Every call except login and downloadFile sends the session token and
 * device id as query parameters. Login instead sends the credentials and device id as form fields,
 * plus an apikey query. Responses are parsed into this package's models, while the deletion-record
 * and download calls return the raw body.
 */
package com.velvavio.matel.r2.api;

import okhttp3.ResponseBody;

import com.velvavio.matel.r2.api.models.BaseApiResponseModel;
import com.velvavio.matel.r2.api.models.LeasingCabangCounts;
import com.velvavio.matel.r2.api.models.SyncApiResponseModel2;
import com.velvavio.matel.r2.api.models.UnitDetailData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

	@GET("check_auth.php")
	@Headers("Cache-Control: no-cache")
	Call<BaseApiResponseModel> checkAuth(
			@Query("token") String token,
			@Query("dvcId") String dvcId);

	@GET("detail_unit.php")
	Call<UnitDetailData> getUnitDetail(
			@Query("token") String token,
			@Query("dvcId") String dvcId,
			@Query("nopol") String nopol);

	@FormUrlEncoded
	@Headers("Cache-Control: no-cache")
	@POST("login.php")
	Call<BaseApiResponseModel> login(
			@Field("username") String username,
			@Field("password") String password,
			@Field("dvcId") String dvcId,
			@Query("apikey") String apiKey);

	@FormUrlEncoded
	@Headers("Cache-Control: no-cache")
	@POST("simpanNote.php")
	Call<BaseApiResponseModel> saveNote(
			@Query("token") String token, 
			@Query("dvcId") String dvcId,
			@Field("userId") String userId,
			@Field("nopol") String nopol, 
			@Field("note") String note);

	@GET("cek_new_data.php")
	@Headers("Cache-Control: no-cache")
	Call<BaseApiResponseModel> checkNewData(
			@Query("token") String token,
			@Query("dvcId") String dvcId,
			@Query("lastVersionCode") String lastVersionCode);

	@GET("leasing_cabang_count.php")
	@Headers("Cache-Control: no-cache")
	Call<LeasingCabangCounts> getLeasingCabangCounts(
			@Query("token") String token, 
			@Query("dvcId") String dvcId);

	@POST("register_notifkey.php")
	@FormUrlEncoded
	@Headers("Cache-Control: no-cache")
	Call<BaseApiResponseModel> registerNotifKey(
			@Field("userId") int userId, 
			@Field("newToken") String newToken,
			@Query("token") String token, 
			@Query("dvcId") String dvcId);

	/**
	 * Returns the raw body, so the caller reads and closes it itself. recordDeletionWithReason
	 * hits the same script with an extra penjelasan parameter.
	 */
	@GET("catat_penghapusan.php")
	@Headers("Cache-Control: no-cache")
	Call<ResponseBody> recordDeletion(
			@Query("token") String token,
			@Query("dvcId") String dvcId,
			@Query("nopol") String nopol,
			@Query("batalHapus") int batalHapus,
			@Query("alasan") String alasan);

	@GET("catat_penghapusan.php")
	@Headers("Cache-Control: no-cache")
	Call<ResponseBody> recordDeletionWithReason(
			@Query("token") String token,
			@Query("dvcId") String dvcId,
			@Query("nopol") String nopol,
			@Query("batalHapus") int batalHapus,
			@Query("alasan") String alasan,
			@Query("penjelasan") String penjelasan);

	@GET("sync_database.php")
	@Headers("Cache-Control: no-cache")
	Call<SyncApiResponseModel2> syncDatabase(
			@Query("token") String token,
			@Query("dvcId") String dvcId);

	@GET("sync_database.php")
	@Headers("Cache-Control: no-cache")
	Call<SyncApiResponseModel2> syncDatabaseSince(
			@Query("token") String token,
			@Query("dvcId") String dvcId,
			@Query("lastVersionCode") String lastVersionCode);

	@GET
	Call<ResponseBody> downloadFile(@Url String fileUrl);

}
