// A replacement for the library class com.just.agentweb.WebViewClient: the plain Android one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
