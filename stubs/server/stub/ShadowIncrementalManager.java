// The device's part of reading an apk's v2 signature (not app code): Robolectric cannot memory-map a file for the
// framework's signature check (android.util.apk.DataSource), so the file is read with pread instead; the framework's
// PackageManager.getPackageArchiveInfo then verifies the archive itself. Registered in robolectric.properties.
package stub;

import android.os.incremental.IncrementalManager;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = IncrementalManager.class, isInAndroidSdk = false)
public class ShadowIncrementalManager {
    /** Only DataSource.create asks; true makes it read the file (ReadFileDataSource) rather than map it. */
    @Implementation
    protected static boolean isIncrementalFileFd(FileDescriptor fd) {
        // fd is ignored, unlike the framework's per-file check.
        return true;
    }
}
