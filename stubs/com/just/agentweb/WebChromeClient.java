// A replacement for the library class com.just.agentweb.WebChromeClient: the plain Android one.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
