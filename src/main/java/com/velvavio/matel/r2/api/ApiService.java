package com.velvavio.matel.r2.api;

import b.ac;

import com.velvavio.matel.r2.api.models.BaseApiResponseModel;
import com.velvavio.matel.r2.api.models.LeasingCabangCounts;
import com.velvavio.matel.r2.api.models.SyncApiResponseModel2;
import com.velvavio.matel.r2.api.models.UnitDetailData;

import d.b_2;
import d.b.c_2;
import d.b.e_2;
import d.b.f;
import d.b.k;
import d.b.o;
import d.b.t;
import d.b.w;

/**
 * Every path resolves against the base URL AppUtils gives the builder; most calls also carry the
 * session token and dvcId.
 */
public interface ApiService {

	@f(a = "check_auth.php")
	@k(a = "Cache-Control: no-cache")
	b_2<BaseApiResponseModel> checkAuth(
			@t(a = "token") String token,
			@t(a = "dvcId") String dvcId);

	@f(a = "detail_unit.php")
	b_2<UnitDetailData> getUnitDetail(
			@t(a = "token") String token,
			@t(a = "dvcId") String dvcId,
			@t(a = "nopol") String nopol);

	@e_2
	@k(a = "Cache-Control: no-cache")
	@o(a = "login.php")
	b_2<BaseApiResponseModel> login(
			@c_2(a = "username") String username,
			@c_2(a = "password") String password,
			@c_2(a = "dvcId") String dvcId,
			@t(a = "apikey") String apiKey);

	@e_2
	@k(a = "Cache-Control: no-cache")
	@o(a = "simpanNote.php")
	b_2<BaseApiResponseModel> saveNote(
			@t(a = "token") String token, 
			@t(a = "dvcId") String dvcId,
			@c_2(a = "userId") String userId,
			@c_2(a = "nopol") String nopol, 
			@c_2(a = "note") String note);

	@f(a = "cek_new_data.php")
	@k(a = "Cache-Control: no-cache")
	b_2<BaseApiResponseModel> checkNewData(
			@t(a = "token") String token,
			@t(a = "dvcId") String dvcId,
			@t(a = "lastVersionCode") String lastVersionCode);

	@f(a = "leasing_cabang_count.php")
	@k(a = "Cache-Control: no-cache")
	b_2<LeasingCabangCounts> getLeasingCabangCounts(
			@t(a = "token") String token, 
			@t(a = "dvcId") String dvcId);

	/**
	 * userId is an int here, while saveNote takes it as a String.
	 */
	@o(a = "register_notifkey.php")
	@e_2
	@k(a = "Cache-Control: no-cache")
	b_2<BaseApiResponseModel> registerNotifKey(
			@c_2(a = "userId") int userId, 
			@c_2(a = "newToken") String newToken,
			@t(a = "token") String token, 
			@t(a = "dvcId") String dvcId);

	/**
	 * recordDeletion and recordDeletionWithReason hit the same script; only the second sends
	 * penjelasan, and both send batalHapus as an int.
	 */
	@f(a = "catat_penghapusan.php")
	@k(a = "Cache-Control: no-cache")
	b_2<ac> recordDeletion(
			@t(a = "token") String token,
			@t(a = "dvcId") String dvcId,
			@t(a = "nopol") String nopol,
			@t(a = "batalHapus") int batalHapus,
			@t(a = "alasan") String alasan);

	@f(a = "catat_penghapusan.php")
	@k(a = "Cache-Control: no-cache")
	b_2<ac> recordDeletionWithReason(
			@t(a = "token") String token,
			@t(a = "dvcId") String dvcId,
			@t(a = "nopol") String nopol,
			@t(a = "batalHapus") int batalHapus,
			@t(a = "alasan") String alasan,
			@t(a = "penjelasan") String penjelasan);

	/**
	 * syncDatabase and syncDatabaseSince share one script; only the second passes lastVersionCode.
	 */
	@f(a = "sync_database.php")
	@k(a = "Cache-Control: no-cache")
	b_2<SyncApiResponseModel2> syncDatabase(
			@t(a = "token") String token,
			@t(a = "dvcId") String dvcId);

	@f(a = "sync_database.php")
	@k(a = "Cache-Control: no-cache")
	b_2<SyncApiResponseModel2> syncDatabaseSince(
			@t(a = "token") String token,
			@t(a = "dvcId") String dvcId,
			@t(a = "lastVersionCode") String lastVersionCode);

	/**
	 * No fixed path here; the target comes from fileUrl on each call and the body is returned as
	 * is.
	 */
	@f
	b_2<ac> downloadFile(@w String fileUrl);

}
