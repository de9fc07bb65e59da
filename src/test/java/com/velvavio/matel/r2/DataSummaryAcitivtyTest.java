/*
 * Checks DataSummaryAcitivty, which loads counts from the backend for the logged-in user. It
 * covers the list and its text filter, the fail panel with retry, and the move to login when the
 * backend rejects the stored user.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.View;

import com.velvavio.matel.r2.views.activities.DataSummaryAcitivty;
import com.velvavio.matel.r2.views.activities.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataSummaryAcitivtyTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private int rows(DataSummaryAcitivty activity) {
        return activity.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void listsCountsAndFiltersByLeasingCabangOrBoth() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        DataSummaryAcitivty activity = Robolectric.buildActivity(DataSummaryAcitivty.class).setup().get();
        // The loading panel hides once the answer is shown; the demo user's answer has four rows.
        TestSupport.waitUntil(() -> activity.relLoading.getVisibility() == View.GONE);
        assertEquals(4, rows(activity));

        // The filter ignores case: "jakarta" keeps the two rows of that cabang, and "adira bog"
        // leaves the one row matching both leasing and cabang.
        activity.etFilter.setText("jakarta");
        assertEquals(2, rows(activity));
        activity.etFilter.setText("adira bog");
        assertEquals(1, rows(activity));
        activity.etFilter.setText("");
        assertEquals(4, rows(activity));
    }

    @Test
    public void failedCallShowsRetryPanelAndRetryLoads() throws Exception {
        TestSupport.loginAs("demo", "rahasia");
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // An empty device id makes the backend call fail, which shows relFail.
        shadowOf(phone).setDeviceId("");
        DataSummaryAcitivty activity = Robolectric.buildActivity(DataSummaryAcitivty.class).setup().get();
        TestSupport.waitUntil(() -> activity.relFail.getVisibility() == View.VISIBLE);

        shadowOf(phone).setDeviceId("352099001761481");
        activity.tvRetry.performClick();
        // Retry hides the fail panel at once, before the new call answers.
        assertEquals(View.GONE, activity.relFail.getVisibility());
        TestSupport.waitUntil(() -> rows(activity) == 4);
    }

    @Test
    public void userFailingTheLoginCheckGoesToLogin() throws Exception {
        // A stored user whose token the backend no longer accepts is cleared from Realm and sent
        // to login.
        TestSupport.storeUser("{\"id\": 9, \"username\": \"lama\", \"token\": \"tok-expired\", \"loggedIn\": true, \"active\": true}");
        DataSummaryAcitivty activity = Robolectric.buildActivity(DataSummaryAcitivty.class).setup().get();
        TestSupport.waitUntil(activity::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(SessionManager.getInstance().getUser());
    }
}
