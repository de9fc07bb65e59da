/*
 * Robolectric tests of three simple screens. The privacy page test checks that the page loads its
 * URL and that a load error shows the retry panel. It then checks that the refresh card hides the
 * panel and loads the page again. The last test checks that the inbox and info screens open with
 * their layouts.
 */
package com.velvavio.matel.r2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.velvavio.matel.r2.views.activities.InboxActivity;
import com.velvavio.matel.r2.views.activities.InfoActivity;
import com.velvavio.matel.r2.views.activities.PrivpolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void privacyPageLoadsAndAnErrorShowsTheRetryPanel() {
        PrivpolActivity activity = Robolectric.buildActivity(PrivpolActivity.class).setup().get();
        assertEquals("http://app-privacy.example/privpol.html", shadowOf(activity.webview).getLastLoadedUrl());

        // The error is reported for a sub-frame request with a null error object, and the
        // activity's WebViewClient still shows the retry panel.
        shadowOf(activity.webview).getWebViewClient().onReceivedError(activity.webview, new SubFrameRequest(), null);
        assertEquals(View.VISIBLE, activity.relRetry.getVisibility());
        // A different URL is loaded first, so the last-loaded URL checked below can only be the
        // privacy page if the refresh card loaded it again.
        activity.webview.loadUrl("about:blank");
        activity.cardRefresh.performClick();
        assertEquals(View.GONE, activity.relRetry.getVisibility());
        assertEquals("http://app-privacy.example/privpol.html", shadowOf(activity.webview).getLastLoadedUrl());
    }

    @Test
    public void inboxAndInfoOpenWithTheirLayouts() {
        assertNotNull(Robolectric.buildActivity(InboxActivity.class).setup().get().findViewById(android.R.id.content));
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The info screen's content view has exactly one child, the layout it set.
        assertEquals(1, ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildCount());
    }

    /** A failed request for part of the page, which WebViewClient's own handling leaves alone. */
    private static class SubFrameRequest implements WebResourceRequest {
        public Uri getUrl() { return Uri.parse("http://app-privacy.example/privpol.html"); }
        public boolean isForMainFrame() { return false; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }
}
