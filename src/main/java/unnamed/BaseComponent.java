/*
 * Stores the Application handed to init and returns it from both final getters; until init runs,
 * both return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseComponent implements ApplicationComponent {
    public Application mApplication;

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    @Override
    public final Context getApplicationContext() {
        return mApplication;
    }

    /**
     * Marked CallSuper: an override that skips super.init leaves mApplication unset, so both
     * getters keep returning null.
     */
    @CallSuper
    @Override
    public void init(Application application) {
        this.mApplication = application;
    }
}
