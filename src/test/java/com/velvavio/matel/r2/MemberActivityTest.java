/*
 * Robolectric tests of the member screen. The first test adds members through the on-screen form,
 * checks that a blank name and a blank phone are each refused with a toast, and deletes a member
 * from the list. The second starts the screen in pick mode and checks that tapping a row returns
 * that member as the activity result. TestSupport.setUp resets the stored app state before each
 * test, so every test starts with no members.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.views.activities.MemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Opens the form with btnTambah, fills both fields and submits. It then runs the main looper
     * so the list lays out its rows. When a field is blank the screen shows a toast and no member
     * is added.
     */
    private void add(MemberActivity activity, String name, String phone) {
        activity.btnTambah.performClick();
        activity.etNewMemberName.setText(name);
        activity.etNewMemberPhone.setText(phone);
        activity.tvTambahkanNewMember.performClick();
        TestSupport.settle();
    }

    /**
     * Gives null for a position whose row is not laid out yet, which is why add and the pick-mode
     * test settle the looper first.
     */
    private View row(MemberActivity activity, int position) {
        return activity.recyclerview.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void addsRequiresNameThenPhoneAndRemoves() {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // No members are stored yet, so the no-data panel shows.
        assertEquals(View.VISIBLE, activity.relNodata.getVisibility());
        add(activity, "", "0811");
        assertEquals("Nama member harus diisi", ShadowToast.getTextOfLatestToast());
        add(activity, "Andi", "");
        assertEquals("Nomor telepon member harus diisi", ShadowToast.getTextOfLatestToast());
        add(activity, "Andi", "0811111");
        add(activity, "Bayu", "0822222");
        assertEquals(2, activity.recyclerview.getAdapter().getItemCount());
        // After a successful add, the new-member form is hidden again.
        assertEquals(View.GONE, activity.relNewMember.getVisibility());

        // Row 0 holds Andi, so clicking imEditMember there removes Andi and leaves only Bayu, both
        // in the list and in the store.
        row(activity, 0).findViewById(R.id.imEditMember).performClick();
        assertEquals(1, activity.recyclerview.getAdapter().getItemCount());
        assertEquals("Bayu", RealmVehicleStore.queryTeamMembers().get(0).getNama());
    }

    @Test
    public void selectableModeReturnsThePickedMember() {
        // The member is stored before the activity starts, so it is listed when the screen opens.
        RealmVehicleStore.addTeamMember("Citra", "0833333");
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class,
                new Intent().putExtra("selectable", true)).setup().get();
        TestSupport.settle();
        row(activity, 0).findViewById(R.id.relx).performClick();

        // Tapping a row in pick mode finishes with result code 98, and the member's name and phone
        // go in the result extras.
        assertEquals(98, shadowOf(activity).getResultCode());
        assertEquals("Citra", shadowOf(activity).getResultIntent().getStringExtra("memberName"));
        assertEquals("0833333", shadowOf(activity).getResultIntent().getStringExtra("memberPhone"));
    }
}
