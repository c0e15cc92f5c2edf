/*
 * Offers static entry points that hand work to a LoaderInstance. Each start variant funnels into
 * startWithNameAndCallback, passing null for the dynamic feature name or callback the caller left
 * out, and every call builds a new LoaderInstance, so no settings carry over between calls. The
 * builder methods return a new LoaderInstance that one of its own methods has preset, ready for
 * further setup. The nested interfaces declare the callbacks and operations that callers and
 * LoaderInstance exchange.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class LibraryLoader {
  /**
   * Private, so the class offers only static methods and nested types.
   */
  private LibraryLoader() {
  }
  public static void start(Context context, String appName) {
    startWithNameAndCallback(context, appName, null, null);
  }

  public static void startWithName(Context context, String appName, String dynamicFeatureName) {
    startWithNameAndCallback(context, appName, dynamicFeatureName, null);
  }

  public static void startWithCallback(Context context, String appName, Callback callback) {
    startWithNameAndCallback(context, appName, null, callback);
  }

  public static LoaderInstance builderWithDefaults() {
    return new LoaderInstance().withDefaults();
  }

  public static LoaderInstance defaultBuilder() {
    return new LoaderInstance().asDefault();
  }

  public static LoaderInstance builderWithListener(LoadListener loadListener) {
    return new LoaderInstance().withListener(loadListener);
  }

  /**
   * All start variants share this path; a null dynamicFeatureName or callback is passed on
   * unchanged to LoaderInstance.start.
   */
  public static void startWithNameAndCallback(Context context, String appName,
      String dynamicFeatureName, Callback callback) {
    new LoaderInstance().start(context, appName, dynamicFeatureName, callback);
  }

  public interface Installer {
    void install(Context context, String[] dynamicFeatureNames, String appName, File apkFile,
        LoaderInstance libraryLoaderOptions);
  }
  /** Listener passed to {@link LoaderInstance#withListener(LoadListener)}. */
  public interface LoadListener {
    void onResult(String status);
  }


  public interface NativeBridge {
    String lookup(String libraryLabel);

    String resolve(String libraryName);

    String[] listNames();

    void loadLibrary(String libraryName);

    void unload(String libraryName);
  }
  public interface Callback {
    void success();

    void onError(Throwable t);
  }
}
