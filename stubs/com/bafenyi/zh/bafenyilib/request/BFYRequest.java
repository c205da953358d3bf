// Stand-in for the app maker's SDK requests (no network): getMoreAppPic answers (false, null),
// there are no more-app pictures.
package com.bafenyi.zh.bafenyilib.request;

import java.util.List;

public class BFYRequest {

    public interface MoreAppPicCallback {
        void onResult(boolean success, List<String> pics);
    }

    public static void getMoreAppPic(MoreAppPicCallback callback) {
        callback.onResult(false, null);
    }
}
