// A replacement for the library class com.just.agentweb.DefaultWebClient (only what this app uses):
// the choice of how links that open other apps are handled.
package com.just.agentweb;

public class DefaultWebClient {

    /**
     * Only ASK exists here, while the library's enum offers more ways.
     */
    public enum OpenOtherPageWays { ASK }
}
