/*
 * Backed by one MutableLiveData per key, made on first use by either send or listen, so the two
 * may come in any order.
 */
package common.util.helper

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Hands a value from one screen to another under a key. The last value sent under a key is kept,
 * so a listener that registers after it was sent still gets it; listeners hear while their owner
 * is started and are dropped when it is destroyed.
 */
object FragmentResult {

    /**
     * Entries are never removed, so each key's last value lives as long as the process.
     */
    private val results = HashMap<String, MutableLiveData<Any>>()

    private fun result(key: String): MutableLiveData<Any> =
        synchronized(results) { results.getOrPut(key) { MutableLiveData() } }

    @JvmStatic
    fun send(key: String, value: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result(key).value = value
        } else {
            // From other threads postValue is used; several posts before the main thread runs
            // deliver only the last.
            result(key).postValue(value)
        }
    }

    @JvmStatic
    fun listen(key: String, owner: LifecycleOwner, block: (String) -> Unit) {
        // Values arrive as toString(), e.g. send(key, 42) gives "42"; each listen call adds one
        // more observer.
        result(key).observe(owner) { block(it.toString()) }
    }
}
