// Stand-in for the ad library's full-screen video callback (no network).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {

    void OnClose();

    void error(boolean isClicked, String message, int entrance);

    void onRewardSuccessShow();
}
