// Stand-in for im.delight.android.webview.AdvancedWebView (Android-AdvancedWebView library, not
// served from Maven Central). Only the members the app calls: constructors, setDesktopMode,
// setGeolocationEnabled, the file chooser (openFileInput, onActivityResult and the fields it uses)
// and getFileUploadPromptLabel.
package im.delight.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class AdvancedWebView extends WebView {

  private static final String DESKTOP_USER_AGENT =
      "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36";

  protected WeakReference<Activity> mActivity;
  protected WeakReference<android.app.Fragment> mFragment;
  protected ValueCallback<Uri> mFileUploadCallbackFirst;
  protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
  protected String mUploadableFileTypes = "*/*";
  protected int mRequestCodeFilePicker = 51426;
  private String mDefaultUserAgent;

  public AdvancedWebView(Context context) {
    super(context);
    init(context);
  }

  public AdvancedWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void init(Context context) {
    if (context instanceof Activity) {
      mActivity = new WeakReference<>((Activity) context);
    }
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    mDefaultUserAgent = settings.getUserAgentString();
    setWebChromeClient(null);
  }

  public void setDesktopMode(boolean enabled) {
    WebSettings settings = getSettings();
    settings.setUserAgentString(enabled ? DESKTOP_USER_AGENT : mDefaultUserAgent);
    settings.setUseWideViewPort(enabled);
    settings.setLoadWithOverviewMode(enabled);
    settings.setSupportZoom(enabled);
    settings.setBuiltInZoomControls(enabled);
  }

  public void setGeolocationEnabled(boolean enabled) {
    getSettings().setGeolocationEnabled(enabled);
  }

  /** Wraps the given client so that file inputs of the page open the app's chooser. */
  @Override
  public void setWebChromeClient(final WebChromeClient client) {
    super.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
          FileChooserParams params) {
        boolean multiple = params != null && params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
        openFileInput(null, filePathCallback, multiple);
        return true;
      }

      @Override
      public boolean onConsoleMessage(ConsoleMessage message) {
        return client != null ? client.onConsoleMessage(message) : super.onConsoleMessage(message);
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        if (client != null) {
          client.onReceivedTitle(view, title);
        }
      }

      @Override
      public void onReceivedIcon(WebView view, Bitmap icon) {
        if (client != null) {
          client.onReceivedIcon(view, icon);
        }
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        if (client != null) {
          client.onProgressChanged(view, newProgress);
        }
      }
    });
  }

  public void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst,
      ValueCallback<Uri[]> fileUploadCallbackSecond, boolean allowMultiple) {
    if (mFileUploadCallbackFirst != null) {
      mFileUploadCallbackFirst.onReceiveValue(null);
    }
    mFileUploadCallbackFirst = fileUploadCallbackFirst;
    if (mFileUploadCallbackSecond != null) {
      mFileUploadCallbackSecond.onReceiveValue(null);
    }
    mFileUploadCallbackSecond = fileUploadCallbackSecond;

    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    if (allowMultiple) {
      intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }
    intent.setType(mUploadableFileTypes);
    Intent chooser = Intent.createChooser(intent, getFileUploadPromptLabel());
    if (mFragment != null && mFragment.get() != null) {
      mFragment.get().startActivityForResult(chooser, mRequestCodeFilePicker);
    } else if (mActivity != null && mActivity.get() != null) {
      mActivity.get().startActivityForResult(chooser, mRequestCodeFilePicker);
    }
  }

  /** Hands the picked files to the pending callbacks; anything else answers them with null. */
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (requestCode != mRequestCodeFilePicker) {
      return;
    }
    Uri[] picked = null;
    if (resultCode == Activity.RESULT_OK && intent != null) {
      if (intent.getData() != null) {
        picked = new Uri[] { intent.getData() };
      } else if (intent.getClipData() != null) {
        picked = new Uri[intent.getClipData().getItemCount()];
        for (int i = 0; i < picked.length; i++) {
          picked[i] = intent.getClipData().getItemAt(i).getUri();
        }
      }
    }
    if (mFileUploadCallbackFirst != null) {
      mFileUploadCallbackFirst.onReceiveValue(picked == null ? null : picked[0]);
      mFileUploadCallbackFirst = null;
    } else if (mFileUploadCallbackSecond != null) {
      mFileUploadCallbackSecond.onReceiveValue(picked);
      mFileUploadCallbackSecond = null;
    }
  }

  protected String getFileUploadPromptLabel() {
    return "Choose a file";
  }
}
