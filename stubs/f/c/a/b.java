// A replacement for Glide's entry point under its shrunk name (only what this app calls): hands on
// to the real Glide, t = Glide.with, p = load, a = apply, q0 = into.
package f.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

public class b {

    public static Requests t(Context context) {
        return new Requests(Glide.with(context));
    }

    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public Request p(String url) {
            return new Request(manager.load(url));
        }
    }

    public static class Request {
        private final RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Request a(BaseRequestOptions<?> options) {
            return new Request(builder.apply(options));
        }

        public Target<Drawable> q0(ImageView view) {
            return builder.into(view);
        }
    }
}
