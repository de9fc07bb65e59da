/*
 * Turns incoming Firebase data messages into a notification that opens MainActivity, but only
 * while the session holds a logged-in, active user; otherwise the message is dropped. The "title"
 * and "msg" data values become the notification text and are passed on to MainActivity as the
 * "title" and "pesan" extras.
 */
package com.velvavio.matel.r2.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velvavio.matel.r2.R;
import com.velvavio.matel.r2.SessionManager;
import com.velvavio.matel.r2.util.Logger;
import com.velvavio.matel.r2.views.activities.MainActivity;

public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (SessionManager.getInstance().getUser() != null &&
                SessionManager.getInstance().getUser().isLoggedIn() &&
                SessionManager.getInstance().getUser().isActive()) {
            Logger.log("FCM incomming msg");
            Logger.log("from " + remoteMessage.getFrom());
            Logger.log("from " + remoteMessage.getData().toString());

            String fcmTitle = remoteMessage.getData().get("title");
            String fcmMessage = remoteMessage.getData().get("msg");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            Bundle extras = new Bundle();
            extras.putString("title", fcmTitle);
            extras.putString("pesan", fcmMessage);
            Intent notifIntent = new Intent(this, MainActivity.class);
            notifIntent.putExtras(extras);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with those of the latest message; FLAG_ONE_SHOT lets the intent be used only
            // once.
            builder.setContentIntent(PendingIntent.getActivity(this, 0 /* Request code */, notifIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));

            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setContentTitle(fcmTitle);
            builder.setContentText(fcmMessage);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 99 makes each new message replace the previous notification instead of
            // adding another.
            notificationManager.notify(99, builder.build());
        }
    }

}
