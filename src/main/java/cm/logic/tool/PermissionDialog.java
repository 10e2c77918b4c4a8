/*
 * Only fixes the permission title; its callback type adds nothing to ICallback, so both buttons
 * reach the caller directly.
 */
package cm.logic.tool;

import android.app.Activity;

import cm.logic.R;

/**
 * 权限说明弹窗。
 */
public class PermissionDialog extends AgreeDialog {

    public interface IPermissionDialogCallback extends ICallback {
    }

    public PermissionDialog(Activity activity, CharSequence content, IPermissionDialogCallback callback) {
        super(activity, content, R.string.permission_dialog_title, callback);
    }
}
