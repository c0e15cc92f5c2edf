/*
 * Binds a Glide request to any View by storing the request in the view's tag under a fixed id, so
 * setRequest and getRequest read and write the view itself rather than a field. Sizes come from
 * the nested SizeDeterminer. It either answers at once from layout params or the measured size, or
 * it registers a pre-draw listener and notifies waiting callbacks once both dimensions are valid.
 * After listenForAttachState, a cleared request is restarted when the view attaches and cleared
 * when it detaches, and onLoadStarted and onLoadCleared add and remove that listener around loads.
 * Subclasses supply setPlaceholder and may override onResourceLoading.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Preconditions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class CustomViewTarget<T extends View, Z> implements Target<Z> {
    private static final String TAG = "CustomViewTarget";

    /**
     * The current Request is kept on the view under this keyed tag, which leaves the view's plain
     * tag free for other code.
     */
    @IdRes
    private static final int viewTagId = com.bumptech.glide.R.id.glide_custom_view_target_tag;


    /**
     * Created by listenForAttachState. While it is null, adding and removing the attach listener
     * do nothing.
     */
    @Nullable
    private View.OnAttachStateChangeListener attachStateListener;

    /**
     * Records whether attachStateListener is currently registered, so repeated calls never
     * register it twice or unregister it when it is absent.
     */
    private boolean isAttached;
    /**
     * True only while handleDetach is clearing the request. It lets onLoadCleared keep the attach
     * listener, so that a later attach can restart the request.
     */
    private boolean isClearing;
    public final T view;
    private final SizeDeterminer sizeDeterminer;

    /**
     * Fails fast on a null view. The size determiner stays bound to this same view for the
     * target's lifetime.
     */
    public CustomViewTarget(@NonNull T view) {
        this.view = Preconditions.checkNotNull(view);
        this.sizeDeterminer = new SizeDeterminer(view);

    }

    private void setResourceTag(@Nullable Object tag) {
        view.setTag(viewTagId, tag);
    }

    @Nullable
    private Object getResourceTag() {
        return view.getTag(viewTagId);
    }

    private void addAttachStateListener() {
        if (attachStateListener != null && !isAttached) {
            view.addOnAttachStateChangeListener(attachStateListener);
            isAttached = true;
        }
    }

    private void removeAttachStateListener() {
        if (attachStateListener != null && isAttached) {
            view.removeOnAttachStateChangeListener(attachStateListener);
            isAttached = false;
        }
    }

    /**
     * Registers a listener that restarts the request when the view is attached to a window
     * and clears it when the view is detached.
     */
    @NonNull
    public final CustomViewTarget<T, Z> listenForAttachState() {
        // Repeated calls return the same target without creating a second listener.
        if (attachStateListener != null) {
            return this;
        }

        attachStateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                handleAttach();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                handleDetach();
            }
        };
        // Registers at once, so attach and detach are observed even before any load starts.
        addAttachStateListener();
        return this;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        // Drops any pending size request. Callbacks still waiting for a size are discarded, not
        // notified.
        sizeDeterminer.clearOnPreDrawListener();
        setPlaceholder(placeholder);

        // A clear that comes from a detach keeps the listener, so the next attach can call begin
        // again. Any other clear also stops watching attach state.
        if (!isClearing) {
            removeAttachStateListener();
        }
    }

    /**
     * Called when the load is cleared, with the placeholder {@link Drawable} to show.
     */
    public abstract void setPlaceholder(@Nullable Drawable placeholder);

    public final void handleAttach() {
        final Request request = getRequest();

        // Only a cleared request is restarted. A running or finished request is left alone, so
        // reattaching does not reload it.
        if (request != null && request.isCleared()) {
            request.begin();
        }
    }

    public final void handleDetach() {
        final Request request = getRequest();

        if (request != null) {
            // The flag brackets clear so that, if clearing leads to onLoadCleared, that method can
            // tell the clear came from a detach.
            isClearing = true;
            request.clear();
            isClearing = false;
        }
    }

    @Override
    public final void setRequest(@Nullable Request request) {
        setResourceTag(request);
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        sizeDeterminer.getSize(cb);
    }

    @NonNull
    public final T getView() {
        return view;
    }

    /**
     * See {@link View#requestLayout()}.
     */
    @NonNull
    public final CustomViewTarget<T, Z> waitForLayout() {
        // Makes getDimension report UNSET while a layout is pending, so a size measured before
        // that layout is not used.
        sizeDeterminer.waitForLayoutRequest = true;
        return this;
    }

    @Override
    public final void removeCallback(@NonNull SizeReadyCallback cb) {
        sizeDeterminer.removeCallback(cb);
    }

    /**
     * Subclasses can override this to handle the {@link Drawable} shown when a load starts
     * (do nothing by default).
     *
     * @param placeholder The placeholder to be shown.
     */
    public void onResourceLoading(@Nullable Drawable placeholder) {
        // Do nothing by default.
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable placeholder) {
        // Re-registers the attach listener in case an earlier clear removed it.
        addAttachStateListener();
        onResourceLoading(placeholder);
    }

    @Override
    @Nullable
    public final Request getRequest() {
        final Object tag = getResourceTag();
        Request request = null;
        if (tag != null) {
            // A non-null tag that is not a Request means something else wrote under this key. It
            // is rejected with an exception instead of being returned.
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException("You must not pass non-R.id ids to setTag(id)");
            }
        }
        return request;
    }

    @Override
    public String toString() {
        return "Target for: " + view;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Works out the size of a view from its layout parameters, its current size or the
     * display size, and notifies the waiting callbacks once both dimensions are known.
     */
    @VisibleForTesting
    public static final class SizeDeterminer {
        /**
         * Size value meaning that no dimension is known yet.
         */
        private static final int UNSET = 0;

        private final View view;
        /**
         * Callbacks waiting for a valid size. Each is held at most once, and the list is emptied
         * after notification or clearing.
         */
        private final List<SizeReadyCallback> callbacks = new ArrayList<>();
        public boolean waitForLayoutRequest;

        @Nullable
        private PreDrawListener preDrawListener;

        /**
         * The display length is cached for all instances after the first lookup. Tests can set it
         * to skip the WindowManager query.
         */
        @Nullable
        @VisibleForTesting
        public static Integer maxDisplayLength;

        public SizeDeterminer(@NonNull View view) {
            this.view = view;
        }


        public void clearOnPreDrawListener() {
            final ViewTreeObserver observer = view.getViewTreeObserver();
            // Changing listeners on an observer that is no longer alive throws, so removal is
            // skipped. The field is still nulled, so a later getSize registers a fresh listener.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(preDrawListener);
            }
            preDrawListener = null;
            callbacks.clear();
        }

        public void removeCallback(@NonNull SizeReadyCallback cb) {
            callbacks.remove(cb);
        }

        public void getSize(@NonNull SizeReadyCallback cb) {
            int currentWidth = getViewWidth();
            int currentHeight = getViewHeight();
            // Fast path: when both dimensions are already valid, the callback runs synchronously
            // and nothing is registered.
            if (areDimensionsValid(currentWidth, currentHeight)) {
                cb.onSizeReady(currentWidth, currentHeight);
                return;
            }

            // Duplicates are ignored, so each callback is notified only once.
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // A single pre-draw listener serves all queued callbacks.
            if (preDrawListener == null) {
                final ViewTreeObserver observer = view.getViewTreeObserver();
                preDrawListener = new PreDrawListener(this);
                observer.addOnPreDrawListener(preDrawListener);
            }
        }

        public void checkCurrentDimensions() {
            // With nothing waiting, for example after the last callback was removed, there is
            // nothing to measure.
            if (callbacks.isEmpty()) {
                return;
            }

            int currentWidth = getViewWidth();
            int currentHeight = getViewHeight();
            // The size is still unknown, so the listener stays and the check runs again on the
            // next pre-draw.
            if (!areDimensionsValid(currentWidth, currentHeight)) {
                return;
            }

            notifyCallbacks(currentWidth, currentHeight);

            // Clearing happens only after notifying, so every waiting callback receives the size
            // exactly once before the list is emptied.
            clearOnPreDrawListener();
        }

        private void notifyCallbacks(int width, int height) {
            // Iterate over a copy in case a callback changes the list.
            for (SizeReadyCallback cb : new ArrayList<>(callbacks)) {
                cb.onSizeReady(width, height);
            }
        }

        private int getViewHeight() {
            int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int layoutParamSize = layoutParams != null ? layoutParams.height : UNSET;
            return getDimension(view.getHeight(), layoutParamSize, verticalPadding);
        }

        private int getViewWidth() {
            int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int layoutParamSize = layoutParams != null ? layoutParams.width : UNSET;
            return getDimension(view.getWidth(), layoutParamSize, horizontalPadding);
        }

        /**
         * Resolves one dimension in this order: the layout-param size minus padding, then the
         * measured size minus padding, then the display length for an unmeasured WRAP_CONTENT
         * view, else UNSET. Example: a layout width of 300 with padding 20 gives 280. MATCH_PARENT
         * (-1) minus 20 is -21, so a measured width of 500 gives 480 instead.
         */
        private int getDimension(int viewSize, int layoutParamSize, int paddingSize) {
            int adjustedParamSize = layoutParamSize - paddingSize;
            if (adjustedParamSize > UNSET) {
                return adjustedParamSize;
            }

            // With waitForLayout set, a pending layout blocks the measured-size fallback, because
            // the current measured size may predate that layout.
            if (waitForLayoutRequest && view.isLayoutRequested()) {
                return UNSET;
            }
            int adjustedViewSize = viewSize - paddingSize;
            if (adjustedViewSize > UNSET) {
                return adjustedViewSize;
            }
            // Not measured yet and wrapping its content: fall back to the display size.
            if (!view.isLayoutRequested() && layoutParamSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return getMaxDisplayLength(view.getContext());
            }
            // UNSET (0) fails isValidDimension, so getSize queues the callback and waits for a
            // later pre-draw.
            return UNSET;
        }

        private static int getMaxDisplayLength(@NonNull Context context) {
            // Queried once and taken as the longer side of the default display, so the same value
            // serves width and height in either orientation. Example: a 1080 x 2400 display caches
            // 2400.
            if (maxDisplayLength == null) {
                WindowManager windowManager = (WindowManager) context .getSystemService(Context.WINDOW_SERVICE);
                Display display = Preconditions.checkNotNull(windowManager).getDefaultDisplay();
                Point displayDimensions = new Point();
                display.getSize(displayDimensions);
                maxDisplayLength = Math.max(displayDimensions.x, displayDimensions.y);

            }
            return maxDisplayLength;
        }

        private boolean areDimensionsValid(int width, int height) {
            return isValidDimension(width) && isValidDimension(height);
        }

        private boolean isValidDimension(int dimension) {
            // Integer.MIN_VALUE is accepted alongside positive sizes, matching Glide's
            // Target.SIZE_ORIGINAL. Zero and other negative values are rejected.
            return dimension > 0 || dimension == Integer.MIN_VALUE;
        }

        public static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            /**
             * A weak reference, so a listener still attached to the view tree does not keep the
             * SizeDeterminer and its callbacks reachable.
             */
            private final WeakReference<SizeDeterminer> sizeDeterminerRef;

            public PreDrawListener(@NonNull SizeDeterminer sizeDeterminer) {
                sizeDeterminerRef = new WeakReference<>(sizeDeterminer);
            }

            @Override
            public boolean onPreDraw() {
                SizeDeterminer sizeDeterminer = sizeDeterminerRef.get();
                if (sizeDeterminer != null) {
                    sizeDeterminer.checkCurrentDimensions();
                }
                // Returning true lets the current frame draw. Checking the size never cancels a
                // draw.
                return true;
            }

        }
    }

    /**
     * @deprecated Has no effect.
     */
    @Deprecated
    public final CustomViewTarget<T, Z> setResourceId(@IdRes int resourceId) {
        return this;
    }
}
