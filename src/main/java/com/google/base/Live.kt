/*
 * Extends MutableLiveData so that a value can be set from any thread and observed through a
 * lambda, with or without a lifecycle owner. clear stores null, which the companion's observe
 * skips and observeBlock passes on.
 */
package com.google.base

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 数据订阅
 */
open class Live<T>(liveValue: T? = null) : MutableLiveData<T>() {

    companion object {
        /** Calls block with every value the data takes, with no owner (for the app's lifetime). */
        fun <T> observeBlock(live: LiveData<T>, block: (T?) -> Unit) {
            live.observeForever { block(it) }
        }

        /** Like observeBlock, but skips null (a cleared value). */
        fun <T> observe(live: LiveData<T>, block: (T) -> Unit) {
            live.observeForever { if (it != null) block(it) }
        }
    }

    init {
        // A null initial value is not stored, so the data stays unset and observers get no first
        // call until a value is set.
        liveValue?.let {
            this.value = it
        }
    }

    open fun observeBlock(owner: LifecycleOwner? = null, block: (T?) -> Unit) {
        if (owner == null) {
            observeForever { block(it) }
        } else {
            observe(owner) { block(it) }
        }
    }

    fun clear() {
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T?>) {
        super.observeForever(observer)
    }

    override fun setValue(value: T?) {
        // Off the main thread the value is posted, so it lands later on the main thread and a read
        // right after may still return the old value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }
}
