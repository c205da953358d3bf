// Replacement for the dialog layer (AnyLayer's DialogLayer; only what this app calls): a full-screen overlay added over an
// activity's window content, holding an inflated layout placed by gravity on a tinted background.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DialogLayer {
    private final Activity activity;
    private int layoutId;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean cancelOnOutside = true;
    private boolean cancelOnBack = true;
    private int gravity = Gravity.CENTER;
    private Layer.Binder binder;
    private final Map<Integer, Layer.ClickListener> clickListeners = new LinkedHashMap<>();
    private final Set<Integer> dismissIds = new HashSet<>();
    private Layer.AnimatorCreator animators;
    private Layer.OnVisibleChangeListener visibleListener;
    private Layer.OnShowListener showListener;

    /** Full-screen background view; the content is its only child. */
    private FrameLayout root;
    private View content;
    private OnBackPressedCallback backCallback;
    private boolean showing;

    private DialogLayer(Activity activity) {
        this.activity = activity;
    }

    /** A new layer over the given activity. */
    public static DialogLayer with(Context context) {
        return new DialogLayer((Activity) context);
    }

    /** Content layout. */
    public DialogLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Background colour. */
    public DialogLayer backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Dismiss on a tap outside the content. */
    public DialogLayer setOutsideCancelable(boolean cancelable) {
        this.cancelOnOutside = cancelable;
        return this;
    }

    /** Dismiss on the back key. */
    public DialogLayer setBackCancelable(boolean cancelable) {
        this.cancelOnBack = cancelable;
        return this;
    }

    /** Gravity of the content. */
    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Called when shown, once the views exist. */
    public DialogLayer bindView(Layer.Binder binder) {
        this.binder = binder;
        return this;
    }

    /** Click listener for a view of the content. */
    public DialogLayer onClick(int id, Layer.ClickListener listener) {
        clickListeners.put(id, listener);
        return this;
    }

    /** Click listener for a view of the content; the layer is dismissed after it ran. */
    public DialogLayer onClickToDismiss(int id, Layer.ClickListener listener) {
        clickListeners.put(id, listener);
        dismissIds.add(id);
        return this;
    }

    /** Views of the content that dismiss the layer when clicked. */
    public DialogLayer dismissOnClick(int... ids) {
        for (int id : ids) {
            dismissIds.add(id);
        }
        return this;
    }

    public DialogLayer contentAnimator(Layer.AnimatorCreator animators) {
        this.animators = animators;
        return this;
    }

    public DialogLayer onVisibleChangeListener(Layer.OnVisibleChangeListener listener) {
        this.visibleListener = listener;
        return this;
    }

    public DialogLayer onShowListener(Layer.OnShowListener listener) {
        this.showListener = listener;
        return this;
    }

    /** Whether the layer is showing. */
    public boolean isShow() {
        return showing;
    }

    /** A view of the content, or null when not found or not shown yet. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return content == null ? null : (V) content.findViewById(id);
    }

    /** Shows the layer. */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent == null) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        }
        root = new FrameLayout(activity);
        root.setBackgroundColor(backgroundColor);
        // The background takes every tap that misses the content, so nothing below reacts.
        root.setOnClickListener(v -> {
            if (cancelOnOutside) {
                dismiss();
            }
        });
        // Back reaches the focused layer before the activity; it is used up even when the layer
        // stays.
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelOnBack) {
                dismiss();
            }
            return true;
        });
        content = LayoutInflater.from(activity).inflate(layoutId, root, false);
        content.setClickable(true); // taps on the content are not outside taps
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        root.addView(content, params);
        parent.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.requestFocus();
        // A direct onBackPressed() of the activity is answered the same way.
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (cancelOnBack) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }

        if (binder != null) {
            binder.bind(this);
        }
        Set<Integer> ids = new HashSet<>(clickListeners.keySet());
        ids.addAll(dismissIds);
        for (int id : ids) {
            View view = content.findViewById(id);
            if (view == null) {
                continue;
            }
            Layer.ClickListener listener = clickListeners.get(id);
            boolean dismiss = dismissIds.contains(id);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, v);
                }
                if (dismiss) {
                    dismiss();
                }
            });
        }
        if (visibleListener != null) {
            visibleListener.onShow(this);
        }
        if (showListener != null) {
            showListener.onShowing(this);
        }
        Animator in = animators == null ? null : animators.inAnim(content);
        if (in == null) {
            shown();
        } else {
            in.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    shown();
                }
            });
            in.start();
        }
    }

    /** Dismisses the layer; does nothing when it is not showing. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        View oldRoot = root;
        Animator out = animators == null ? null : animators.outAnim(content);
        if (out == null) {
            removed(oldRoot);
        } else {
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removed(oldRoot);
                }
            });
            out.start();
        }
    }

    private void shown() {
        if (showListener != null) {
            showListener.onShown(this);
        }
    }

    private void removed(View oldRoot) {
        ViewGroup parent = (ViewGroup) oldRoot.getParent();
        if (parent != null) {
            parent.removeView(oldRoot);
        }
        if (visibleListener != null) {
            visibleListener.onDismiss(this);
        }
    }
}
