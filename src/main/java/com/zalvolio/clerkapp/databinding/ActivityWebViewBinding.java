/*
 * Abstract binding that holds the web screen's loader, back image, loader container and WebView as
 * final fields.
 */
package com.zalvolio.clerkapp.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views with ids in activity_web_view. No layout variables are declared.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar avLoaderScore;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlAvLoader;

    /**
     * Typed as WebView, so callers can load pages without casting.
     */
    @NonNull
    public final WebView webview;

    /**
     * The four views are stored in parameter order; ViewDataBinding receives the root and the
     * count of observed fields.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar avLoaderScore, ImageView ivBack, RelativeLayout rlAvLoader, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avLoaderScore = avLoaderScore;
        this.ivBack = ivBack;
        this.rlAvLoader = rlAvLoader;
        this.webview = webview;
    }
}
