/*
 * Runs the app's main path once and prints and saves what it shows. The launcher, with no user
 * stored, starts the login screen. The test logs in with the form and waits for the next activity
 * to be started. It then opens the main screen from that intent, runs the sync service that the
 * main screen started, and searches. show prints every visible text in a screen and renders it to
 * a 480×800 PNG.
 */
package com.velvavio.matel.r2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvavio.matel.r2.services.DataSyncService;
import com.velvavio.matel.r2.views.activities.LoginActivity;
import com.velvavio.matel.r2.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start command (README): the launcher under Robolectric against the backend stand-in. It
 * prints what each screen shows, saves PNGs under target/, and logs in as the stand-in's sample
 * user. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Must run before AppConfig is read, so URL_BACKEND points at the backend started here.
        TestSupport.setUp();
        System.out.println("Backend stand-in: " + AppConfig.URL_BACKEND);

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher started LoginActivity, and that intent is used to build the login screen.
        Intent loginIntent = shadowOf(launcher).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        show(login, "login-screen");

        ((EditText) login.findViewById(R.id.email)).setText("demo");
        ((EditText) login.findViewById(R.id.password)).setText("rahasia");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // The login answer arrives on the main looper, so waitUntil idles it until the login
        // screen starts an activity. peek leaves that intent in the queue for
        // getNextStartedActivity below.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        System.out.println("Logged in as " + SessionManager.getInstance().getUser().getNama());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Robolectric does not run started services by itself, so the sync service is built from
        // the intent that the main screen started and given one start command.
        Intent sync = shadowOf(main).getNextStartedService();
        Robolectric.buildService(DataSyncService.class, sync).create().startCommand(0, 1);
        // The sync service's toast is the sign that it has finished.
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        System.out.println("Sync: " + ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.etSearch)).setText("b1");
        main.findViewById(R.id.btnSearch).performClick();
        // Lets the result list lay out its rows before the screen is printed and drawn.
        TestSupport.settle();
        show(main, "main-screen");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // The decor view is measured and laid out at exactly the bitmap's size, so it draws into
        // all 480×800 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must already exist; otherwise FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved target/" + name + ".png)");
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints the hint in brackets, and "[null]" when there is no hint.
            // Newlines become spaces so each view prints on one line.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
