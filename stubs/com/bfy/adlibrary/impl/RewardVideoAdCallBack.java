// Stand-in for the ad library's reward video callback (no network).
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {

    void onShowRewardVideo();

    void onErrorRewardVideo(boolean isError, String adType, int errorCode, boolean isEnd);

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    void onCloseRewardVideo(boolean completed);
}
