// A replacement for Glide's MultiTransformation under its shrunk name: several transformations
// applied in turn.
package f.c.a.m;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

public class h_2<T> extends MultiTransformation<T> {

    @SafeVarargs
    public h_2(Transformation<T>... transformations) {
        super(transformations);
    }
}
