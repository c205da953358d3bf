package com.belbelor.e8d.yzp5.app;

import com.blankj.utilcode.util.SPUtils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric starts this in place of MyApplication (the "Test" prefix): SPUtils keeps the
 * preferences it opened in a static map, which outlives a test's application, so each test's app
 * opens them afresh, as a new process would, before MyApplication starts.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            // The name must match SPUtils' static field, or every test fails with an
            // AssertionError.
            Field opened = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            opened.setAccessible(true);
            ((Map<?, ?>) opened.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The map is cleared first so that MyApplication's own SPUtils reads open this test's
        // preferences.
        super.onCreate();
    }
}
