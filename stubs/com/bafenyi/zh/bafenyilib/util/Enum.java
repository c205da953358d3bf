// Stand-in for the app maker's SDK enums (no network): the update types and web page kinds.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeForceUpdate
    }

    public enum UrlType {
        UrlTypeFeedBack,
        UrlTypeMoreApp
    }
}
