// Stand-in for the ad library's splash ad callback (no network).
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {

    void OnShow();

    void OnError(boolean isTimeOut, String msg, int code);

    void OnClick();

    void skipNextPager();
}
