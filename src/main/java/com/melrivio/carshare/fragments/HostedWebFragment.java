/*
 * Hosts an AdvancedWebView that shows either a URL or an HTML string taken from the arguments.
 * Every link the page opens goes through handleUrlFromClient, which loads web links itself and
 * passes other schemes (maps, mail, phone, intent and anything else) to outside apps through
 * launchIntent. Page downloads become DownloadManager requests held in downloadRequest.
 * enqueueDownload queues the request once storage write permission is held, otherwise it asks for
 * the permission with request code 30, and onPermissionsGranted retries the stored request. The
 * web view is built in onViewCreated and must exist before onResume and onPause, which forward to
 * it; onDestroy tears it down and deletes temp_ files from the external cache.
 */
package com.melrivio.carshare.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ShareCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanviza.util.FileNamePrefixFilter;
import com.melrivio.android.carsharing.vancouver.R;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.net.URISyntaxException;
import java.util.List;

import app.core.AppUtils;
import app.core.AppUtils2;
import app.core.BaseDialogFragment;
import app.core.BaseLayoutFragment;
import app.core.ViewUtils;

import org.joda.time.DateTime;

public final class HostedWebFragment extends BaseLayoutFragment {

    public AdvancedWebView webView;
    public ProgressBar progressBar;
    public String htmlData;
    public String url;
    /**
     * Pending download kept between the permission request and onPermissionsGranted; it is cleared
     * there and in onDestroy.
     */
    public DownloadManager.Request downloadRequest;
    /**
     * Set true once the web view is configured in onViewCreated and false at the start of
     * onDestroy.
     */
    public boolean viewReady;

    @Override
    public void readArguments(Bundle bundle) {
        // Both keys are optional; when both are present, onViewCreated prefers url over data.
        if (bundle != null) {
            url = bundle.getString("url");
            htmlData = bundle.getString("data");
        }
    }
    @Override
    public int getLayoutResId() {
        return com.melrivio.android.carsharing.vancouver.R.layout.hosted_web_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (webView != null) {
            // Forwarded so the web view receives the results of activities it started.
            webView.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        viewReady = false;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        downloadRequest = null;
        htmlData = null;
        url = null;
        // Files whose names start with temp_ in the app's external cache are removed when the
        // fragment is destroyed; with no external cache directory, nothing is deleted.
        final File externalCacheDir = getContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            // clear the matching files from the external cache
            final File[] files = externalCacheDir.listFiles(new FileNamePrefixFilter("temp_"));
            for (File file : files) file.delete();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        // The web view is resumed before the fragment's own resume handling, the mirror of
        // onPause, which pauses it after.
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the storage request issued by enqueueDownload (code 30) triggers the retry, but the
        // stored request is dropped afterwards whatever the code, so a grant for another code also
        // discards a pending download.
        if (requestCode == 30 && downloadRequest != null) {
            enqueueDownload(this);
        }
        downloadRequest = null;
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A web view left from an earlier view of this same fragment is destroyed before the new
        // one is looked up.
        if(webView!=null){
            webView.destroy();
        }
        progressBar = ViewUtils.requireChildView(view, android.R.id.progress);
        // The spinner stays visible until onPageFinished hides it.
        ViewUtils.setVisibilityOnMainThread(progressBar, View.VISIBLE);
        webView = ViewUtils.requireChildView(view, R.id.webview);
        webView.setDesktopMode(false);
        webView.setGeolocationEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        viewReady = true;

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks console messages as handled, so the default handler does
                // not log page console output.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    // Empty titles are ignored, so the activity keeps its current title.
                    getActivity().setTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads delegate to the same handler, which always returns true; the
                // WebView therefore never loads a link by itself, and any load happens through
                // explicit loadUrl calls.
                return handleUrlFromClient(view, request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrlFromClient(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                ViewUtils.setVisibilityOnMainThread(progressBar, View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only DNS lookup failures on a still-attached fragment swap in the bundled error
                // page; other errors go only to the default handling.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP && !isDetached()) {
                    // show the bundled error page when the host can't be resolved
                    view.loadUrl("file:///android_asset/load_error.html");
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Invoice links take their file name from the Content-Disposition text between the
                // first and second '='. For example, 'attachment; filename=abc.pdf' gives
                // 'abc.pdf' and the file client_abc.pdf in Downloads; with no '=' or an empty
                // name, nothing is downloaded.
                if(url.contains("InvoiceDownload")){
                    String[] parsedUrlParams = contentDisposition.split("=");
                    if(parsedUrlParams.length>1 && !TextUtils.isEmpty(parsedUrlParams[1]))
                        try {
                            downloadRequest = new DownloadManager.Request(AppUtils2.parseUri(url));
                            // The page's cookies for the URL are copied onto the request, so the
                            // download is made with the same session.
                            downloadRequest
                                    .setMimeType(mimetype)
                                    .addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, String.format("%s_%s", "client", parsedUrlParams[1]));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                downloadRequest.allowScanningByMediaScanner();

                            // Either queues the request now or asks for storage permission, in
                            // which case the request stays in downloadRequest for the retry.
                            enqueueDownload(HostedWebFragment.this);
                        } catch (IllegalStateException | SecurityException e) {
                            showDownloadFailed();
                        }
                }else{
                    // Other downloads are saved as <seconds>-invoice.pdf whatever their MIME type,
                    // using the current time in whole seconds; for example, 1234567 ms gives
                    // 1234-invoice.pdf.
                    try {
                        downloadRequest = new DownloadManager.Request(AppUtils2.parseUri(url));
                        downloadRequest
                                .setMimeType(mimetype)
                                .addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DateTime.now().getMillis()/1000L + "-invoice.pdf");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            downloadRequest.allowScanningByMediaScanner();

                        enqueueDownload(HostedWebFragment.this);
                    } catch (IllegalStateException | SecurityException e) {
                        showDownloadFailed();
                    }
                }
            }
        });

        if (!TextUtils.isEmpty(url)) {
            String path = url.split("\\?")[0];
            if (path.endsWith(".pdf")) {
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
            } else {
                webView.loadUrl(url);
            }
        } else if (!TextUtils.isEmpty(htmlData)) {
            // Without a URL the HTML string is loaded with a null base URL; with neither, a blank
            // page is shown.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl("about:blank");
        }
    }

    /**
     * Decides what to do with a link by its URI scheme: each branch loads it into the same view,
     * starts another app, or does nothing. The method returns true in every case.
     */
    public final boolean handleUrlFromClient(WebView view, String url) {
        final Uri uri = AppUtils2.parseUri(url);
        final Context activity = AppUtils.findActivity(view);
        switch (uri.getScheme()) {
            case "newtab":
                view.loadUrl(url.split("newtab:")[1]);
                break;
            case "geo:0,0?q=":
            case "maps":
                // If no activity can show the location, the link is loaded in the web view
                // instead.
                try {
                    launchIntent(activity, new Intent(Intent.ACTION_VIEW, uri), activity.getString(com.melrivio.android.carsharing.vancouver.R.string.TXT_GENERAL_CHOOSE_NAV_APP), "Sorry you don't have this application installed on your phone");
                } catch (ActivityNotFoundException exc) {
                    view.loadUrl(url);
                }
                break;
            case "mailto":
                MailTo mailTo = MailTo.parse(url);
                // The mailto fields become an email share intent; only non-null parts are set, and
                // the body is read as HTML.
                ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(AppUtils.findActivity(view));
                builder.setType("message/rfc822");
                if (mailTo.getTo() != null) {
                    builder.addEmailTo(mailTo.getTo());
                }
                if (mailTo.getCc() != null) {
                    builder.addEmailCc(mailTo.getCc());
                }
                if (mailTo.getSubject() != null) {
                    builder.setSubject(mailTo.getSubject());
                }
                if (mailTo.getBody() != null) {
                    builder.setText(Html.fromHtml(mailTo.getBody()));
                }
                builder.startChooser();
                break;
            case "http":
            case "https":

                // Special http(s) links are recognised by a substring anywhere in the URL, checked
                // in this order: app_notify, app_popover, a .pdf ending, then app_lang, which is
                // swallowed without loading.
                if (url.contains("app_notify")) {
                    final FragmentActivity fragmentActivity = getActivity();
                    final Bundle args = new Bundle();
                    args.putBoolean("cancelable", false);
                    args.putInt("positive_id", com.melrivio.android.carsharing.vancouver.R.string.TXT_GENERAL_OK);
                    args.putString("title", uri.getQueryParameter("title"));
                    args.putString("message_html", uri.getQueryParameter("message"));
                    final BaseDialogFragment dialog = new BaseDialogFragment();
                    dialog.setArguments(args);
                    // The dialog tag marks the requested follow-up: action=disconnect wins over
                    // closeview=true, and otherwise a plain info dialog is shown.
                    String tag = null;
                    if ("disconnect".equalsIgnoreCase(uri.getQueryParameter("action"))) {
                        tag = "sign_out_dlg";
                    } else if ("true".equalsIgnoreCase(uri.getQueryParameter("closeview"))) {
                        tag = "close_webview_dlg";
                    } else {
                        tag = "info_dlg";
                    }
                    AppUtils.showDialogSafely(fragmentActivity, dialog, tag);
                    // A tracking event is sent only when a success parameter is present. A value
                    // of 'false' or '0' counts as not complete, and any other value as complete.
                    if( uri.getQueryParameter("success") != null){
                        AppUtils.trackWithProperties("app",
                                uri.getBooleanQueryParameter("success", false) ?
                                        "registration_complete" :
                                        "registration_uncomplete", null);
                    }
                } else if (url.contains("app_popover")) {
                    String urlParamValue = uri.getQueryParameter("url");
                    if (!TextUtils.isEmpty(urlParamValue) && 3 <= urlParamValue.length() && urlParamValue.contains("../")) {
                        String[] urlParts = url.split("@");
                        if (2 == urlParts.length) {
                            view.loadUrl(String.format("%s%s", urlParts[0], urlParamValue));
                        }
                    } else if( !TextUtils.isEmpty(urlParamValue) && urlParamValue.endsWith(".pdf")) {
                        view.loadUrl( "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(urlParamValue));
                    }
                } else if (url.endsWith(".pdf")) {
                    view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
                } else if (!url.contains("app_lang")) {
                    view.loadUrl(url);
                }
                break;
            case "tel":
                try {
                    // Devices without telephony do nothing. With the call permission the number is
                    // dialled directly, otherwise the dialer opens with it filled in, and launch
                    // failures are ignored.
                    if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        String intentAction = AppUtils.hasCallPermission(activity) ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
                        final Uri uriCall = AppUtils2.parseUri(url);
                        activity.startActivity(new Intent(intentAction, uriCall));
                    }
                } catch (SecurityException | ActivityNotFoundException ignore) {
                }
                break;
            case "intent":
                try {
                    final Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // The parsed intent must be browsable and has any explicit component and
                    // selector removed, so it resolves only through the intent filters of
                    // browsable activities.
                    parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    parsedIntent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        parsedIntent.setSelector(null);
                    }
                    launchIntent(activity, parsedIntent, "Choose the application", "Sorry you don't have this application installed on your phone");
                    // This branch returns early, with the same true result as every other branch;
                    // a malformed intent URI is only logged.
                    return true;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Any other scheme is offered to outside apps, and an exception during the
                    // launch is only logged.
                    launchIntent(activity, new Intent(Intent.ACTION_VIEW, uri), "Choose the application", "Sorry you don't have this application installed on your phone");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return true;
    }

    /**
     * Starts intent according to how many activities resolve it. None shows a cancelable dialog
     * with notFoundMessage, exactly one is started directly, and two or more go through a chooser
     * titled chooseTitle.
     */
    public final void launchIntent(Context activity, Intent intent, String chooseTitle, String notFoundMessage) {

        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> lst = packageManager.queryIntentActivities(intent, 0);
        switch (lst.size()) {
            case 0:
                FragmentActivity fragmentActivity = getActivity();
                final Bundle args = new Bundle();
                args.putBoolean("cancelable", true);
                args.putInt("positive_id", com.melrivio.android.carsharing.vancouver.R.string.TXT_GENERAL_OK);
                args.putString("message", notFoundMessage);
                final BaseDialogFragment dialog = new BaseDialogFragment();
                dialog.setArguments(args);
                AppUtils.showDialogSafely(fragmentActivity, dialog, "external_app_not_found");
                break;
            case 1:
                activity.startActivity(intent);
                break;
            default:
                activity.startActivity(Intent.createChooser(intent, chooseTitle));
                break;
        }
    }

    /**
     * Shown when building or queueing a download throws IllegalStateException or
     * SecurityException.
     */
    private void showDownloadFailed() {
        final Bundle args = new Bundle();
        args.putBoolean("cancelable", true);
        args.putInt("positive_id", com.melrivio.android.carsharing.vancouver.R.string.TXT_GENERAL_OK);
        args.putInt("message_id", com.melrivio.android.carsharing.vancouver.R.string.ERROR_CODE_9999);
        final BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.setArguments(args);
        AppUtils.showDialogSafely(getActivity(), dialog, "download_failed");
    }

    /**
     * Static and given the fragment, so the download listener and the permission callback can both
     * call it. It reads the fragment's downloadRequest, which must be set first.
     */
    public static void enqueueDownload(HostedWebFragment context) {
        if (AppUtils.hasPermission(context.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            final DownloadManager downloadManager = (DownloadManager) context.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(context.downloadRequest);
        } else {
            // Without the permission nothing is queued here; onPermissionsGranted retries when
            // code 30 comes back granted.
            AppUtils.requestPermissionsCompat(context, 30, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    public static final class Builder extends BaseLayoutFragment.ArgumentsHolder<Builder> {

    }
}
