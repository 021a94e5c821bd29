// Stand-in for EasyPermissions' obfuscated name `b_2` (PermissionCallbacks = `b_2.a_2`).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class b_2 {
    /** PermissionCallbacks: a = onPermissionsGranted, b = onPermissionsDenied. */
    public interface a_2 {
        void a(int requestCode, List<String> perms);

        void b(int requestCode, List<String> perms);
    }

    /** hasPermissions */
    public static boolean a(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /** requestPermissions */
    public static void a(Activity activity, String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }

    /** onRequestPermissionsResult */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }
}
