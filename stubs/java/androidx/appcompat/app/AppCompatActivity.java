package androidx.appcompat.app;

import android.app.Activity;

import cm.lib.utils.UtilsPermissions;

/**
 * Stand-in for androidx's AppCompatActivity, which is served only as an AAR whose classes need
 * its own resources: an Activity that hands the permission result it receives on to
 * UtilsPermissions.
 */
public class AppCompatActivity extends Activity {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unlike androidx's AppCompatActivity, this stub forwards every permission result to
        // UtilsPermissions.
        UtilsPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
