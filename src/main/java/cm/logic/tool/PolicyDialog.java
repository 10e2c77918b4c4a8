/*
 * Fixes the policy title and saves agreement before the caller hears of it.
 */
package cm.logic.tool;

import android.app.Activity;

import cm.lib.utils.UtilsPermissions;
import cm.logic.R;

/**
 * 隐私协议弹窗；同意时先保存用户的同意。
 */
public class PolicyDialog extends AgreeDialog {

    public interface IPolicyDialogCallback extends ICallback {
    }

    public PolicyDialog(Activity activity, CharSequence content, IPolicyDialogCallback callback) {
        super(activity, content, R.string.policy_dialog_title, callback);
    }

    @Override
    protected void onAgree() {
        // Saved first, so whatever the callback starts already sees the policy agreed.
        UtilsPermissions.setUserAgreePolicy(true);
        super.onAgree();
    }
}
