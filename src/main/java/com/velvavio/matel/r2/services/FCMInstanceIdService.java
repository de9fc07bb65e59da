/*
 * Re-registers the Firebase messaging token with the backend each time it is refreshed.
 * onTokenRefresh clears the stored token in Tray preferences, reads the new token and, if the
 * session has a user, calls registerTokenWithServer with that user's id. Failed attempts, whether
 * network failures or non-200 statuses, are retried on a new thread after a delay that doubles
 * each time. retryCount and retryDelayMs are shared by all attempts of this service instance.
 */
package com.velvavio.matel.r2.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.api.ApiService;
import com.velvavio.matel.r2.api.models.BaseApiResponseModel;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import net.grandcentrix.tray.AppPreferences;

public class FCMInstanceIdService extends FirebaseInstanceIdService {

    /**
     * Together these cap the requests at 15 per service instance: calls are made for retryCount 0
     * to 14. The counter and the delay are never reset, so a later refresh in the same instance
     * continues from where earlier ones stopped.
     */
    private int maxRetries = 15;
    private int retryCount = 0;
    private long retryDelayMs = 1000;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        AppPreferences preferences = new AppPreferences(this);
        // The token stored under "instance_id_token" is cleared before the new one is fetched.
        preferences.put("instance_id_token", null);

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.log("Refreshed token: " + refreshedToken);

        // With no user in the session the token is not sent, and nothing here sends it later.
        if (SessionManager.getInstance().getUser() != null) {
            registerTokenWithServer(SessionManager.getInstance().getUser().getId(), refreshedToken);
        }
    }

    private void registerTokenWithServer(final int id, final String token) {

        // Once retryCount reaches maxRetries the method returns without a request. This check is
        // the only limit on the non-200 retry path, which schedules a retry without testing the
        // count first.
        if (retryCount < maxRetries) {

            ApiService api = AppUtils.createApiService();
            Call<BaseApiResponseModel> call = api.registerNotifKey(id, token, SessionManager.getInstance().getToken(), AppUtils.getDeviceImei(this));

            call.enqueue(new Callback<BaseApiResponseModel>() {
                @Override
                public void onResponse(Call<BaseApiResponseModel> call, final Response<BaseApiResponseModel> response) {
                    // A non-2xx answer has no parsed body, so it is retried as a failure is.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().getStatus().getCode() == 200) {
                        Logger.log("SUKSES register FCM token ke server percobaan ke " + retryCount);
                    } else {
                        retryCount++;
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Logger.log("GAGAL register FCM token ke server percobaan ke " + retryCount + ". Message = " + response.body().getStatus().getMessage());
                                    Thread.sleep(retryDelayMs);
                                    registerTokenWithServer(id, token);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                        // Each scheduled retry doubles the delay field, which starts at 1000 ms.
                        retryDelayMs *= 2;
                    }
                }

                @Override
                public void onFailure(Call<BaseApiResponseModel> call, Throwable t) {
                    retryCount++;
                    // Network failures test the limit before scheduling a retry and log a final
                    // message once it is reached.
                    if (retryCount < maxRetries) {
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Logger.log("GAGAL register FCM token ke server percobaan ke " + retryCount);
                                    Thread.sleep(retryDelayMs);
                                    registerTokenWithServer(id, token);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                        retryDelayMs *= 2;

                    } else {
                        Logger.log("GAGAL register FCM token ke server setelah berkalikali coba");
                    }
                }
            });
        }
    }
}
