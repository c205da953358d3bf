/*
 * Reads power figures from the platform's internal PowerProfile class by reflection, building a
 * new instance from the context on each call. Both methods return -1 when the class, constructor
 * or method cannot be reached, or when the call fails.
 */
package app.main.util;

import android.content.Context;

import java.lang.reflect.Method;

public class PowerProfileUtil {
    public static double getAveragePower(Context context, String deviceName) {
        double power = -1;
        try {
            Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            Method getAveragePower = powerProfileClass.getDeclaredMethod("getAveragePower", String.class);
            // The result is cast to double. A return of another type would throw
            // ClassCastException, which the catch also turns into -1.
            power = (double) getAveragePower.invoke(powerProfile, deviceName);
            // A result of 0 for a name triggers a second lookup with ".display0" appended to the
            // same name; that second result is returned even if it is also 0.
            if (power == 0) power = (double) getAveragePower.invoke(powerProfile, deviceName + ".display0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return power;
    }

    public static double getBatteryCapacity(Context context) {
        double power = -1;
        try {
            Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            Method getAveragePower = powerProfileClass.getDeclaredMethod("getBatteryCapacity");
            // The capacity is returned exactly as PowerProfile reports it; failures leave -1.
            power = (double) getAveragePower.invoke(powerProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return power;
    }
}
