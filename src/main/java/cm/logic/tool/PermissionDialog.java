package cm.logic.tool;

import android.app.Activity;

import cm.logic.R;

/**
 * 权限说明弹窗。
 */
public class PermissionDialog extends AgreeDialog {

    public interface IPermissionDialogCallback {
        void onAgree();

        void onRefuse();
    }

    private final IPermissionDialogCallback callback;

    public PermissionDialog(Activity activity, CharSequence content, IPermissionDialogCallback callback) {
        super(activity, content, R.string.permission_dialog_title);
        this.callback = callback;
    }

    @Override
    protected void onAgree() {
        callback.onAgree();
    }

    @Override
    protected void onRefuse() {
        callback.onRefuse();
    }
}
