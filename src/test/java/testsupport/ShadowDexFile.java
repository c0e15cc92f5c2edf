/*
 * Replaces DexFile so that ARouter's scan of dex entries returns route class names from the class
 * path. The constructor and close do nothing, so no file is ever opened. Each call to entries
 * searches every class path root that holds the routes folder, whether a directory or a jar. It
 * keeps only the .class files directly inside that folder and turns their paths into dotted class
 * names. The TreeSet sorts and deduplicates them, and the same list comes back whatever file name
 * was passed.
 */
package testsupport;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric there are no dex files, so ARouter's scan for its route tables finds nothing.
 * This shadow's entries() lists the classes under com/alibaba/android/arouter/routes on the test
 * class path instead (folders and jars), which is what ARouter.init looks for.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        TreeSet<String> names = new TreeSet<>();
        try {
            // getResources returns the folder from every class path entry that has it, for example
            // the build output folder and each dependency jar.
            Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // list() returns null on an I/O error or when the path is not a directory, and
                    // that case is treated as an empty folder.
                    String[] files = new File(url.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addClass(names, ROUTES + "/" + file);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    // Turning off caches means closing this JarFile cannot close a cached instance
                    // that other code shares.
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            // Only entries directly inside the folder pass: "routes/A.class" is
                            // kept, while "routes/sub/B.class" has a slash after the prefix and is
                            // dropped.
                            if (entry.getName().startsWith(ROUTES + "/")
                                    && entry.getName().indexOf('/', ROUTES.length() + 1) < 0) {
                                addClass(names, entry.getName());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return Collections.enumeration(names);
    }

    private static void addClass(TreeSet<String> names, String path) {
        if (path.endsWith(".class")) {
            // For example, "com/alibaba/android/arouter/routes/Foo.class" becomes
            // "com.alibaba.android.arouter.routes.Foo". Paths without .class, such as subfolder
            // names, are ignored.
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }

    @Implementation
    protected void close() {
    }
}
