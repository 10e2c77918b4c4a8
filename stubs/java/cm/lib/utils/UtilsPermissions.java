package cm.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the CM base library's permission helper, backed by the platform's own permission
 * calls. The system's answer arrives through AppCompatActivity.onRequestPermissionsResult.
 */
public final class UtilsPermissions {

    public interface IPermissionCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    public static final int REQUEST_CODE = 1001;
    private static final String KEY_USER_AGREE_POLICY = "user_agree_policy";
    private static final String KEY_REQUESTED = "permission_requested_";

    private static IPermissionCallback sPendingCallback;

    private UtilsPermissions() {
    }

    public static boolean hasPermission(Context context, List<String> permissions) {
        return lacked(context, permissions).isEmpty();
    }

    public static List<String> getLackedPermissions(Activity activity, String... permissions) {
        return lacked(activity, Arrays.asList(permissions));
    }

    private static List<String> lacked(Context context, List<String> permissions) {
        List<String> lacked = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacked.add(permission);
            }
        }
        return lacked;
    }

    /**
     * True while the system can still show its own request: none was requested before, or the
     * activity should show a rationale for one of them.
     */
    public static boolean canShowRationaleDialog(Activity activity, List<String> permissions) {
        boolean requestedBefore = false;
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
            requestedBefore |= UtilsMMkv.getBoolean(KEY_REQUESTED + permission);
        }
        return !requestedBefore;
    }

    public static void requestPermission(Activity activity, String[] permissions, IPermissionCallback callback) {
        for (String permission : permissions) {
            UtilsMMkv.putBoolean(KEY_REQUESTED + permission, true);
        }
        sPendingCallback = callback;
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * Answers the pending callback once with the system's result.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IPermissionCallback callback = sPendingCallback;
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        sPendingCallback = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean isGranted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (isGranted ? granted : denied).add(permissions[i]);
        }
        callback.onResult(denied.isEmpty(), granted, denied);
    }

    public static boolean hasUserAgreePolicy() {
        return UtilsMMkv.getBoolean(KEY_USER_AGREE_POLICY);
    }

    public static void setUserAgreePolicy(boolean agreed) {
        UtilsMMkv.putBoolean(KEY_USER_AGREE_POLICY, agreed);
    }
}
