/*
 * Contract for a holder of the Application: init receives it, and the two getters hand it and a
 * context back.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationComponent {
    Application getApplication();

    Context getApplicationContext();

    void init(Application application);
}
