package cm.logic.tool;

import android.app.Activity;
import android.app.AlertDialog;

import cm.logic.R;

/**
 * What the policy and permission dialogs share: a title, the content and the agree and refuse
 * buttons.
 */
abstract class AgreeDialog {

    private final Activity activity;
    private final CharSequence content;
    private final int titleId;

    AgreeDialog(Activity activity, CharSequence content, int titleId) {
        this.activity = activity;
        this.content = content;
        this.titleId = titleId;
    }

    protected abstract void onAgree();

    protected abstract void onRefuse();

    public void show(boolean cancelable, boolean canceledOnTouchOutside) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(content)
                .setPositiveButton(R.string.dialog_agree, (d, which) -> onAgree())
                .setNegativeButton(R.string.dialog_refuse, (d, which) -> onRefuse())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
