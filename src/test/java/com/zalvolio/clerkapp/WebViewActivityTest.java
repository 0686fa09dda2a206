/*
 * Robolectric tests of WebViewActivity. With a network, the activity loads the terms page behind a
 * visible loader, the page-finished callback hides the loader, and the back arrow finishes the
 * activity. With both network types cleared, the activity shows the no-internet alert instead, and
 * the alert's OK both dismisses it and finishes the activity. Each test builds a fresh activity
 * with setup(), which takes it through create, start and resume before the first assertion.
 */
package com.zalvolio.clerkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void termsPageLoadsUnderTheLoaderAndTheArrowCloses() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://terms.example/termsof.htm", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_av_loader).getVisibility());
        // Robolectric reports a network by default, so no alert should have been raised during
        // setup, and the latest dialog is still null.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Robolectric renders no page, so the client's onPageFinished is called by hand to reach
        // the step that hides the loader.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://terms.example/termsof.htm");
        assertEquals(View.GONE, activity.findViewById(R.id.rl_av_loader).getVisibility());
        Ui.click(Ui.screen(activity), R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoNetworkTheAlertsOkClosesTheScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both types are cleared before the activity is built, because its network check runs
        // during setup.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.no_internet), Ui.text(alert.getWindow().getDecorView(), R.id.tvAlertMessage));
        alert.findViewById(R.id.tvAlertOK).performClick();
        assertTrue(!alert.isShowing() && activity.isFinishing());
    }
}
