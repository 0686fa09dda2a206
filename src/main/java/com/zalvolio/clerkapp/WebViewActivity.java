/*
 * Shows a single web page in a WebView under a loading overlay, and hides the overlay when the
 * page finishes loading. onCreate first checks mobile and Wi-Fi connectivity and, if neither is
 * up, shows a dialog that cannot be cancelled; its OK button dismisses the dialog and closes the
 * activity. init wires the back icon, configures zoom and scaling, and starts the load. onDestroy
 * detaches the WebView from its parent and destroys it.
 */
package com.zalvolio.clerkapp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalvolio.clerkapp.databinding.ActivityWebViewBinding;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before any other method runs; every view access in this class goes
     * through it.
     */
    ActivityWebViewBinding binding;
    /**
     * Holds the most recently shown dialog. The OK listener built in onCreate reads this field to
     * dismiss it, so each showAlertMessage call replaces what that listener will close.
     */
    public AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(WebViewActivity.this, R.layout.activity_web_view);

        // This check does not return early: the loader and init still run, so the page load starts
        // behind the no-internet dialog.
        if (!isInternetConnected(WebViewActivity.this))
            showAlertMessage("No internet", getResources().getString(R.string.no_internet),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                            onBackPressed();
                        }
                    });

        // The overlay stays visible until onPageFinished sets both views to GONE.
        binding.rlAvLoader.setVisibility(View.VISIBLE);
        binding.avLoaderScore.setVisibility(View.VISIBLE);

        init();
    }

    /**
     * Inflates view_alert, fills in the title and message, and attaches the caller's listener to
     * the OK text. Back presses and outside taps cannot close the dialog, so that listener is the
     * only way out and must dismiss it.
     */
    public void showAlertMessage(String title, String message, View.OnClickListener onClickListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_alert, null);
        TextView tvAlertTitle = dialogView.findViewById(R.id.tvAlertTitle);
        TextView tvAlertMessage = dialogView.findViewById(R.id.tvAlertMessage);
        TextView tvAlertOK = dialogView.findViewById(R.id.tvAlertOK);
        tvAlertMessage.setText(message);
        tvAlertTitle.setText(title);
        tvAlertOK.setOnClickListener(onClickListener);
        dialogBuilder.setInverseBackgroundForced(false);
        dialogBuilder.setView(dialogView);
        alert = dialogBuilder.setCancelable(false).create();
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        // getWindow() is used only after create(), because the dialog's window exists from that
        // point on.
        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alert.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_corner_alert);
        alert.show();
        // Width is 80% of the screen, truncated to an int: a 1080 px wide display gives
        // (int)(864.0) = 864 px. The height wraps the content.
        alert.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns true for a null context, so callers treat a missing context as connected. Otherwise
     * the result is true if the mobile or the Wi-Fi network is connected or connecting, because
     * both branches can only set the flag to true. Any exception gives false.
     */
    public static boolean isInternetConnected(Context mContext) {
        boolean isInternet = false;
        if (mContext == null) {
            return true;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolean isMobileConn = false;
                boolean isWifiConn = false;

                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    isMobileConn = true;
                    isInternet = isMobileConn;
                }
                if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
                    isWifiConn = true;
                    isInternet = isWifiConn;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isInternet = false;
        }

        return isInternet;
    }

    private void init() {
        binding.ivBack.setOnClickListener(this);
        // This static call exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            WebView.enableSlowWholeDocumentDraw();
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setKeepScreenOn(true);
        binding.webview.getSettings().setDefaultTextEncodingName("utf-8");
        binding.webview.getSettings().setSupportZoom(true);
        binding.webview.getSettings().setBuiltInZoomControls(true);
        // Together with overview mode, the page starts zoomed out to fit the screen width.
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.loadUrl("http://terms.example/termsof.htm");

        // This client replaces the one set above, and it is the one in place when callbacks for
        // the asynchronous load arrive.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("WebView", "your current url when webpage loading.. finish" + url);

                // Runs on every finished page, including pages reached through links inside the
                // view, so the overlay is hidden again each time.
                binding.rlAvLoader.setVisibility(View.GONE);
                binding.avLoaderScore.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }


        });

    }

    @Override
    protected void onDestroy() {
        // destroy() runs only when the WebView is still attached; removing it from its parent
        // first takes it out of the view hierarchy before it is torn down.
        if (binding.webview != null && binding.webview.getParent() != null) {
            ((ViewGroup) binding.webview.getParent()).removeView(binding.webview);
            binding.webview.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so Back never steps through the WebView's own page history.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is wired to this listener in init, so other ids fall through with no
        // effect.
        if (v.getId() == R.id.iv_back)
            onBackPressed();
    }
}
