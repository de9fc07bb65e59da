/*
 * Checks how MainActivity starts: the move to login without a session, and the sync it starts with
 * the count it then shows. It also covers search by each spinner position, a pushed message, and
 * one of its buttons.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.velvavio.matel.r2.services.DataSyncService;
import com.velvavio.matel.r2.views.activities.LoginActivity;
import com.velvavio.matel.r2.views.activities.MainActivity;
import com.velvavio.matel.r2.views.activities.MemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void loggedOutStartGoesToLogin() {
        // With no stored user, the screen starts LoginActivity and finishes itself.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void syncsThenSearchesByTheThreeTypes() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records started services, so the test runs the sync itself with the
        // same intent.
        Intent sync = shadowOf(activity).getNextStartedService();
        assertEquals(DataSyncService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(DataSyncService.class, sync).create().startCommand(0, 1);
        // The success toast comes from onSyncFinished, which also refreshed the count to the four
        // rows of the demo data.
        TestSupport.waitUntil(() -> "Data berhasil diperbarui.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Jumlah data: 4", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Position 0 searches by nopol: "b 12" becomes "B12" and finds B1234CD, whose row shows
        // its leasing and hides the noka/nosin panel.
        search(activity, 0, "b 12");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("B1234CD", ((TextView) row.findViewById(R.id.tvNopol)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvInfoUnit)).getText().toString().contains("ADIRA"));
        assertEquals(View.GONE, row.findViewById(R.id.relNokaNosin).getVisibility());

        // Position 1 searches by noka; the row labels the panel "Noka:" and shows the full noka.
        search(activity, 1, "mh3sg");
        row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("B1987XY", ((TextView) row.findViewById(R.id.tvNopol)).getText().toString());
        assertEquals("Noka:", ((TextView) row.findViewById(R.id.tvNokaNosinLabel)).getText().toString());
        assertEquals("MH3SG3180LK654321", ((TextView) row.findViewById(R.id.tvNokaNosin)).getText().toString());

        // Position 2 matches "3NRH" and shows the full value, 3NRH777888, in the same panel.
        search(activity, 2, "3NRH");
        row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("3NRH777888", ((TextView) row.findViewById(R.id.tvNokaNosin)).getText().toString());
    }

    /**
     * Selects a spinner position, types the keyword as a user would, presses search and settles
     * the list so rows can be read.
     */
    private void search(MainActivity activity, int type, String keyword) {
        ((Spinner) activity.findViewById(R.id.spSearchType)).setSelection(type);
        ((EditText) activity.findViewById(R.id.etSearch)).setText(keyword);
        activity.findViewById(R.id.btnSearch).performClick();
        TestSupport.settle();
    }

    @Test
    public void showsAPushedMessageAndOpensOtherScreens() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        Intent pushed = new Intent().putExtra("title", "Info").putExtra("pesan", "Data baru tersedia");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, pushed).setup().get();
        // A pesan extra opens an alert on start, and the alert's message is that text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Data baru tersedia", message.getText().toString());

        // btnMember is one of the buttons wired by openOnClick.
        activity.findViewById(R.id.btnMember).performClick();
        assertEquals(MemberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
