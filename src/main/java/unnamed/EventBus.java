/*
 * Each key maps to one MutableLiveData holding the latest Event, stamped from a global counter,
 * and each observer is wrapped to drop events not newer than a threshold. observe takes the newest
 * seq at call time, which filters out the replay LiveData gives a new observer; observeSticky uses
 * 0 and accepts it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Events by key, delivered on the main thread while the observing owner is started. observe hears
 * only what is posted after it starts; observeSticky also hears the last value posted before.
 */
public final class EventBus {

    private static final Map<String, MutableLiveData<Event>> CHANNELS = new HashMap<>();
    /**
     * Only changed on the main thread; the first event gets 1, so a threshold of 0 lets every
     * event through.
     */
    private static int sequence;

    private static final class Event {
        final int seq;
        final Object value;

        Event(int seq, Object value) {
            this.seq = seq;
            this.value = value;
        }
    }

    private EventBus() {
    }

    private static synchronized MutableLiveData<Event> channel(String key) {
        MutableLiveData<Event> live = CHANNELS.get(key);
        if (live == null) {
            live = new MutableLiveData<>();
            CHANNELS.put(key, live);
        }
        return live;
    }

    public static void post(String key, Object value) {
        // Posts from other threads hop to the main looper first, so setValue and the counter never
        // run elsewhere.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> post(key, value));
            return;
        }
        // E.g. posts A and B get seq 1 and 2; observe then keeps 2 and a later C with seq 3
        // passes, while observeSticky also hears B.
        channel(key).setValue(new Event(++sequence, value));
    }

    public static <T> void observe(String key, LifecycleOwner owner, Observer<T> observer) {
        Event last = channel(key).getValue();
        // LiveData keeps only the latest value, so several posts while the owner is stopped reach
        // it as the last one only.
        observeFrom(key, owner, observer, last == null ? 0 : last.seq);
    }

    public static <T> void observeSticky(String key, LifecycleOwner owner, Observer<T> observer) {
        observeFrom(key, owner, observer, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T> void observeFrom(String key, LifecycleOwner owner, Observer<T> observer, int after) {
        channel(key).observe(owner, event -> {
            if (event.seq > after) {
                // The cast is not checked here; a value of the wrong type surfaces as
                // ClassCastException inside the observer.
                observer.onChanged((T) event.value);
            }
        });
    }
}
