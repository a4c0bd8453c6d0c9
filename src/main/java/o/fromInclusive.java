/*
 * Activity that opens a web profile page in a WebView, waits for a navigation, then injects a
 * script that finds the profile element and sends its CSS background-image value back through a
 * JavaScript bridge. processProfileImage turns that value into a URL, returns it as the result
 * Intent's data and finishes. The navigated flag links the two: it starts false and is set in
 * shouldOverrideUrlLoading, so injection waits until at least one navigation has passed through
 * that hook.
 */
package o;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public final class fromInclusive extends AppCompatActivity {
   private boolean navigated;

   public static final void markNavigated(fromInclusive activity) {
      activity.navigated = true;
   }

   public static final boolean hasNavigated(fromInclusive activity) {
      return activity.navigated;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492897);
      WebView webView = (WebView)this.findViewById(2131296787);
      if (webView != null) {
         try {
            // Cookies, cache and history are cleared first, so the page starts without any stored
            // session from an earlier run.
            CookieManager.getInstance().removeAllCookies((ValueCallback)null);
            CookieManager.getInstance().flush();
            webView.clearCache(true);
            webView.clearHistory();
            WebSettings settings = webView.getSettings();
            // The injected script needs JavaScript enabled, and it calls back through this
            // activity, exposed as window.HTMLOUT.
            settings.setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, "HTMLOUT");
            WebViewClient client = new WebViewClient() {
               @Override
               public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                  fromInclusive.markNavigated(fromInclusive.this);
                  return false;
               }

               @Override
               public final void onPageFinished(WebView view, String url) {
                  super.onPageFinished(view, url);
                  // Injection needs three things: a non-null url, a recorded navigation, and
                  // getSupportParentActivityIntent.onTransact accepting the url against
                  // entry=psn_profile with the flag false.
                  if (url != null && fromInclusive.hasNavigated(fromInclusive.this) && getSupportParentActivityIntent.onTransact((CharSequence)url, (CharSequence)"entry=psn_profile", false)) {
                     // The observer watches the whole body subtree. Once .psn-profiles exists, it
                     // sends that element's backgroundImage string to processProfileImage and
                     // disconnects.
                     webView.evaluateJavascript("var targetNode = document.body;\nvar config = { attributes: true, childList: true, subtree: true };\nvar callback = function(mutationsList, observer) {\n    for(var mutation of mutationsList) {\n\t\tvar profileImage = document.querySelector('.psn-profiles');\n\t\tif(profileImage != null)\n\t\t{\n\t\t\twindow.HTMLOUT.processProfileImage(profileImage.style.backgroundImage);\n\t\t\tobserver.disconnect();\n\t\t\tobserver.takeRecords();\n\t\t}\n    }\n};\n\nvar observer = new MutationObserver(callback);\nobserver.observe(targetNode, config);", (ValueCallback)null);
                  }

               }
            };
            webView.setWebViewClient(client);
            webView.loadUrl("https://id.sonyentertainmentnetwork.com/id/management/#/p/psn_profile");
         } catch (Exception e) {
            // Setup errors go to AppLog.info instead of propagating out of onCreate.
            AppLog.info((Throwable)e);
            return;
         }
      }

   }

   /**
    * Android runs JavascriptInterface methods on a bridge thread, not the UI thread.
    */
   @JavascriptInterface
   public final void processProfileImage(String avatarUrl) throws IOException {
      setButtonPanelLayoutHint.asBinder(avatarUrl, "avatarUrl");
      Intent intent = new Intent();
      // The value arrives in CSS form, url("..."). These calls use its opening marker and its
      // closing marker to get the address that the scheme checks inspect.
      String url = getSupportParentActivityIntent.onTransact((CharSequence)avatarUrl, (CharSequence)"url(\"");
      url = getSupportParentActivityIntent.setDefaultImpl((CharSequence)url, (CharSequence)"\")");
      if (!getSupportParentActivityIntent.getDefaultImpl((CharSequence)url, (CharSequence)"https", true) && !getSupportParentActivityIntent.getDefaultImpl((CharSequence)url, (CharSequence)"http", true)) {
         if (getSupportParentActivityIntent.getDefaultImpl((CharSequence)url, "//", false)) {
            url = getSupportParentActivityIntent.getDefaultImpl((CharSequence)url, "https:");
         } else {
            url = getSupportParentActivityIntent.getDefaultImpl((CharSequence)url, "https://");
         }
      }

      intent.setData(Uri.parse(url));
      // -1 is RESULT_OK, so the caller receives the URL as the Intent's data.
      this.setResult(-1, intent);
      this.finish();
   }
}
