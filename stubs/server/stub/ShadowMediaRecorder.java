// The device's part of recording audio (not app code): Robolectric's MediaRecorder records nothing, whereas a phone's
// leaves the file it was given by setOutputFile; stop() therefore creates that file (empty) if it is missing, so the
// recording screen returns a path that exists. Registered in robolectric.properties.
package stub;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaRecorder.class)
public class ShadowMediaRecorder extends org.robolectric.shadows.ShadowMediaRecorder {
    @Implementation
    @Override
    protected void stop() {
        super.stop();
        String path = getOutputPath();
        if (path != null) {
            try {
                new File(path).createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
