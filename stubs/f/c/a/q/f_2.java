// A replacement for Glide's request options under their shrunk name (only what this app calls).
package f.c.a.q;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class f_2 {

    /** Options that apply the given transformation to the loaded bitmap. */
    public static RequestOptions f0(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
