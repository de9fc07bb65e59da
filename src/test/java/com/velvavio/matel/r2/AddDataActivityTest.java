/*
 * Drives AddDataActivity through its form and list and checks each change in both stores: Realm
 * through RealmVehicleStore, and SQLite through a raw query on kendaraan. save opens a new form,
 * fills it, submits and settles. Tests then read rows from the RecyclerView, so those rows must be
 * laid out before row is called.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvavio.matel.r2.db.RealmVehicleStore;
import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.views.activities.AddDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddDataActivityTest {

    private AddDataActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        activity = Robolectric.buildActivity(AddDataActivity.class).setup().get();
    }

    /**
     * Each call reopens the form with btnAddNewData and always stores year 2021, so only nopol,
     * model and leasing vary.
     */
    private void save(String nopol, String model, String leasing) {
        activity.btnAddNewData.performClick();
        activity.etNopol.setText(nopol);
        activity.etModelKendaraan.setText(model);
        activity.etLeasing.setText(leasing);
        activity.etTahun.setText("2021");
        activity.tvTambahkan.performClick();
        TestSupport.settle();
    }

    private View row(int position) {
        return activity.recyclerview.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads one column of the row with that nopol straight from SQLite, or null when no row
     * exists, so deletes can be checked there as well.
     */
    private String sqlite(String column, String nopol) {
        try (Cursor c = VehicleDbHelper.getInstance(activity).getReadableDatabase()
                .rawQuery("SELECT " + column + " FROM kendaraan WHERE nopol = ?", new String[]{nopol})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void addsEditsFiltersAndDeletesOwnVehicles() {
        assertEquals(View.VISIBLE, activity.relNoData.getVisibility());
        // The nopol is typed in lower case with spaces and found later as "B1111AA", so it is
        // stored upper case without spaces.
        save("b 1111 aa", "HONDA BEAT", "ADIRA");
        save("B2222BB", "YAMAHA MIO", "BAF");

        assertEquals(2, activity.recyclerview.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.relNoData.getVisibility());
        assertEquals("HONDA BEAT", RealmVehicleStore.findVehicle("B1111AA").getModel());
        assertEquals("HONDA BEAT", sqlite("model", "B1111AA"));
        assertEquals("2021", sqlite("tahun", "B1111AA"));

        ((TextView) row(0).findViewById(R.id.tvEdit)).performClick();
        // Edit mode locks the nopol field while model and year stay editable.
        assertFalse(activity.etNopol.isEnabled());
        activity.etModelKendaraan.setText("HONDA BEAT STREET");
        // A year that is not a number keeps the stored year.
        activity.etTahun.setText("2O21");
        activity.tvTambahkan.performClick();
        assertEquals("HONDA BEAT STREET", RealmVehicleStore.findVehicle("B1111AA").getModel());
        assertEquals(2021, RealmVehicleStore.findVehicle("B1111AA").getYear());
        assertEquals("HONDA BEAT STREET", sqlite("model", "B1111AA"));

        activity.imageButtonSearch.performClick();
        // The filter ignores case and matches inside the nopol: "2222b" finds B2222BB alone.
        activity.etFilter.setText("2222b");
        assertEquals(1, activity.recyclerview.getAdapter().getItemCount());
        // Closing the filter brings both vehicles back, which puts B2222BB at row 1 for the delete
        // below.
        activity.imageButtonSearch.performClick();
        TestSupport.settle();

        ((TextView) row(1).findViewById(R.id.tvHapus)).performClick();
        // Deleting removes the vehicle from Realm and SQLite and drops it from the list.
        assertNull(RealmVehicleStore.findVehicle("B2222BB"));
        assertNull(sqlite("model", "B2222BB"));
        assertEquals(1, activity.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void validationToastsComeInOrderAndADuplicateNopolIsRefused() {
        // Checks run in order: nopol, then model, then leasing. Each failure toasts and keeps the
        // form open, so the third check is reached by filling the model and submitting again.
        save("", "", "");
        assertEquals("Nopol tidak boleh kosong.", ShadowToast.getTextOfLatestToast());
        save("B3333CC", "", "");
        assertEquals("Model kendaraan tidak boleh kosong.", ShadowToast.getTextOfLatestToast());
        activity.etModelKendaraan.setText("VESPA");
        activity.tvTambahkan.performClick();
        assertEquals("Leasing tidak boleh kosong.", ShadowToast.getTextOfLatestToast());

        // tvBatal closes the half-filled form, so the next save starts from a fresh one.
        activity.tvBatal.performClick();
        save("B3333CC", "VESPA", "FIF");
        save("B3333CC", "VESPA", "FIF");
        // The second identical save is refused because the nopol already exists, leaving one row.
        assertEquals("Sudah ada kendaaraan dengan nopol B3333CC.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.recyclerview.getAdapter().getItemCount());
    }
}
