/*
 * Wraps a WebView in an inflated custom_screen layout and plays HTML5 full-screen content, such as
 * video, through its own WebChromeClient. The constructor builds the layout, installs the client,
 * applies the settings and places the WebView in the main_content frame. When a page asks for a
 * custom view, the client hides the WebView and the activity's tool bar and moves the view into
 * the activity's webview_parent layout. onHideCustomView, which hideCustomView also calls,
 * reverses each of these steps. The constructor's context must be an Activity, because the client
 * casts it to one for the title, progress, tool bar and dialogs.
 */
package com.lv.imanara.model.view.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.seldedex.ma2.R;
import com.lv.imanara.core.base.util.LogUtil;

public class HTML5WebView extends WebView {
    // カスタムビュー表示用フレームレイアウト
    private FrameLayout customViewLayout;
    /**
     * Outer frame that holds the inflated custom_screen layout; the WebView itself sits inside
     * that layout's main_content frame.
     */
    private FrameLayout webViewLayout;
    private ExtendsWebChromeClient mWebChromeClient;
    /**
     * The custom view now shown, or null when none is shown; while it is non-null, a second show
     * request is declined.
     */
    private View mCustomView;
    /**
     * Callback from the last accepted onShowCustomView, answered once that view is hidden.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    // 対象ActivityのContext
    private Context targetActivityContext;

    public HTML5WebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The context is stored before the client is installed, because every client callback casts it
     * to an Activity.
     */
    private void init(Context context) {
        this.targetActivityContext = context;
        this.webViewLayout = new FrameLayout(context);
        // Inflated with a null parent, so no existing layout is changed; the result is attached to
        // webViewLayout just below.
        FrameLayout customScreenLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen, null);
        customViewLayout = customScreenLayout.findViewById(R.id.fullscreen_custom_content);
        webViewLayout.addView(customScreenLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mWebChromeClient = new ExtendsWebChromeClient();
        setWebChromeClient(mWebChromeClient);
        init();

        ((FrameLayout) customScreenLayout.findViewById(R.id.main_content)).addView(this);
    }

    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // Debugging is turned on only when the string resource is exactly "true". The call is
        // static and affects every WebView in the process, and nothing here turns it off again.
        if ("true".equals(getContext().getApplicationContext().getString(
                R.string.webview_set_web_contents_debugging_enabled))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Leaves full-screen mode by the same path the page uses; does nothing when no custom view is
     * shown.
     */
    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    /**
     * ユーザーエージェントの末尾に文字列を追加
     *
     * @param fromapp 追加する文字列
     */
    public void setUserAgentPostfix(String fromapp) {
        String userAgent = getSettings().getUserAgentString();
        // Joins with a single space, so "Mozilla/5.0 (...)" and "app" give "Mozilla/5.0 (...)
        // app"; each call appends again, so calling it twice adds the postfix twice.
        userAgent = userAgent + " " + fromapp;
        getSettings().setUserAgentString(userAgent);

        LogUtil.d("setUserAgentPostfix User-Agent: " + getSettings().getUserAgentString());
    }

    /**
     * WebChromeClient拡張
     *
     */
    private class ExtendsWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;
        private View mVideoProgressView;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // This runs before the duplicate check below, so it happens on every request,
            // including one that is then declined.
            HTML5WebView.this.setVisibility(GONE);

            Activity targetActivity = (Activity) targetActivityContext;
            hideTabAndNaviBar(targetActivity);

            // Only one custom view at a time: a second request is answered at once with
            // onCustomViewHidden and is not shown.
            if (HTML5WebView.this.mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            HTML5WebView.this.customViewLayout.addView(view);   // カスタムビューをセットする
            HTML5WebView.this.mCustomView = view;
            HTML5WebView.this.customViewCallback = callback;

            RelativeLayout webViewParentLayout = targetActivity.findViewById(R.id.webview_parent);
            // The view was just added to customViewLayout, so it has a parent here. It must be
            // detached first, because addView throws for a view that already has a parent.
            ViewGroup customViewParent = (ViewGroup) mCustomView.getParent();
            if (customViewParent != null) {
                customViewParent.removeView(mCustomView);
            }
            // The custom view ends up in the activity's webview_parent layout; if the activity's
            // content view lacks that id, this line throws NullPointerException.
            webViewParentLayout.addView(mCustomView);
            HTML5WebView.this.customViewLayout.setVisibility(VISIBLE);
        }

        @Override
        public void onHideCustomView() {

            // With nothing to hide, returning here also keeps customViewCallback from being called
            // when no view was accepted.
            if (HTML5WebView.this.mCustomView == null) {
                return;
            }

            HTML5WebView.this.mCustomView.setVisibility(GONE);
            ViewGroup customViewParent = (ViewGroup) HTML5WebView.this.mCustomView.getParent();
            if (customViewParent != null) {
                customViewParent.removeView(HTML5WebView.this.mCustomView);
            }
            HTML5WebView.this.mCustomView = null;
            HTML5WebView.this.customViewLayout.setVisibility(GONE);

            // WebView is told the view is gone only after the view is detached and mCustomView is
            // cleared.
            HTML5WebView.this.customViewCallback.onCustomViewHidden();
            HTML5WebView.this.setVisibility(VISIBLE);

            Activity targetActivity = (Activity) targetActivityContext;
            showTabAndNaviBar(targetActivity);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on the first call and cached for the life of this client.
            if (mDefaultVideoPoster == null) {
                mDefaultVideoPoster = BitmapFactory.decodeResource(HTML5WebView.this.getResources(), R.drawable.lion_default_video_poster);
            }
            return mDefaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {

            // Inflated once with no parent and reused on later calls.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(HTML5WebView.this.targetActivityContext);
                mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Activity targetActivity = (Activity) targetActivityContext;
            targetActivity.setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Activity targetActivity = (Activity) targetActivityContext;
            // WebView reports 0 to 100 and the window progress feature takes 0 to 10000, so 45
            // becomes 4500 and 100 becomes 10000, a full bar.
            targetActivity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The user is asked each time: the third argument, false, tells WebView not to
            // remember the answer, so the prompt comes back on later requests.
            new AlertDialog.Builder(targetActivityContext)
                    .setMessage(origin + " が位置情報の利用を求めています。許可しますか？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Closing the dialog with back or a touch outside counts as a refusal,
                            // so the callback is still answered.
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        private void hideTabAndNaviBar(Activity targetActivity) {
            changeTabAndNaviBarVisibleStatus(targetActivity, false);
        }

        private void showTabAndNaviBar(Activity targetActivity) {
            changeTabAndNaviBarVisibleStatus(targetActivity, true);
        }

        /**
         * Only the tool_bar view is toggled; a layout without one is left unchanged.
         */
        private void changeTabAndNaviBarVisibleStatus(Activity targetActivity, boolean isTabAndNaviBarShow) {
            // ToolBarの表示・非表示を切り替える
            View toolBar = targetActivity.findViewById(R.id.tool_bar);
            int visibility = isTabAndNaviBarShow ? VISIBLE : GONE;
            if (toolBar != null) {
                toolBar.setVisibility(visibility);
            }
        }
    }
}
