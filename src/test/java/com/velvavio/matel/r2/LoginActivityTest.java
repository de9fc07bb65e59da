package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.velvavio.matel.r2.views.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void opensWithItsBoundViews() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(activity.relInfo);
        assertEquals(View.GONE, activity.relInfoDialog.getVisibility());
        activity.relInfo.performClick();
        assertEquals(View.VISIBLE, activity.relInfoDialog.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.relInfoDialog.getVisibility());
    }
}
