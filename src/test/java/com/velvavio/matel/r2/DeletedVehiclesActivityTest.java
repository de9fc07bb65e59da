/*
 * Checks the deleted-vehicles screen: archiving through VehicleDbHelper with a reason code, the
 * list with each reason's label, the nopol filter, and restoring a vehicle, which is also reported
 * to the backend.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvavio.matel.r2.db.VehicleDbHelper;
import com.velvavio.matel.r2.models.Vehicle;
import com.velvavio.matel.r2.util.AppUtils;
import com.velvavio.matel.r2.views.activities.DeletedVehiclesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeletedVehiclesActivityTest {

    private VehicleDbHelper db;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.loginAs("demo", "rahasia");
        db = VehicleDbHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts into SQLite with nomor mesin "NS" plus the nopol, and returns the vehicle so it can
     * be archived at once.
     */
    private Vehicle vehicle(String nopol, String leasing) {
        Vehicle v = new Vehicle();
        v.setNopol(nopol);
        v.setModel("HONDA SUPRA");
        v.setCompany(leasing);
        v.setNomorMesin("NS" + nopol);
        db.insertVehicle(v);
        return v;
    }

    /**
     * Scrolling and settling first ensures the row is laid out, since findViewByPosition gives
     * null for rows that are not. The reason label sits in tvNamaPenghutang.
     */
    private String reason(DeletedVehiclesActivity activity, int position) {
        activity.recyclerview.scrollToPosition(position);
        TestSupport.settle();
        View row = activity.recyclerview.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tvNamaPenghutang)).getText().toString();
    }

    @Test
    public void archivesWithReasonsListsFiltersAndRestores() throws Exception {
        db.archiveVehicle(vehicle("B1001AA", "ADIRA"), "KETARIK");
        db.archiveVehicle(vehicle("B2002BB", "BAF"), "LAIN");
        db.archiveVehicle(vehicle("B3003CC", "FIF"), "LUNAS");
        // Archived vehicles leave the search: no nopol starting with "B" is found, though all
        // three start with it.
        assertTrue(db.searchVehicles("Nopol", AppUtils.decodeText("B")).isEmpty());

        DeletedVehiclesActivity activity = Robolectric.buildActivity(DeletedVehiclesActivity.class).setup().get();
        TestSupport.settle();
        assertEquals(3, activity.recyclerview.getAdapter().getItemCount());
        // Each reason code shows as a label, in archiving order: KETARIK as "Sudah Ditarik", LAIN
        // as "Lain-Lain", LUNAS as "Lepas Lancar".
        assertEquals("Sudah Ditarik", reason(activity, 0));
        assertEquals("Lain-Lain", reason(activity, 1));
        assertEquals("Lepas Lancar", reason(activity, 2));

        activity.imageButtonSearch.performClick();
        activity.etFilter.setText("b2002");
        TestSupport.settle();
        assertEquals(1, activity.recyclerview.getAdapter().getItemCount());
        // tvBatalHapus on the one filtered row restores B2002BB and removes it from this list.
        activity.recyclerview.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvBatalHapus).performClick();
        TestSupport.settle();

        assertEquals(2, activity.recyclerview.getAdapter().getItemCount());
        // The restored vehicle is searchable again with its company kept.
        assertEquals("BAF", db.searchVehicles("Nopol", AppUtils.decodeText("B2002")).get(0).getCompany());
        // The restore is also reported to catat_penghapusan.php with batalHapus "1", which
        // TestSupport.recorded is polled for.
        TestSupport.waitUntil(() -> TestSupport.recorded("catat_penghapusan.php", "\"nopol\": \"B2002BB\"", "\"batalHapus\": \"1\""));
    }
}
