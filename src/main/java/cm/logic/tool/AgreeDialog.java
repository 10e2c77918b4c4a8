/*
 * Builds a fresh two-button AlertDialog on each show from the fields subclasses pass up; agree
 * goes through the overridable onAgree, refuse straight to the callback.
 */
package cm.logic.tool;

import android.app.Activity;
import android.app.AlertDialog;

import cm.logic.R;

/**
 * What the policy and permission dialogs share: a title, the content and the agree and refuse
 * buttons.
 */
public abstract class AgreeDialog {

    public interface ICallback {
        void onAgree();

        void onRefuse();
    }

    private final Activity activity;
    private final CharSequence content;
    private final int titleId;
    private final ICallback callback;

    /**
     * Package-private, so only this package's dialogs extend it.
     */
    AgreeDialog(Activity activity, CharSequence content, int titleId, ICallback callback) {
        this.activity = activity;
        this.content = content;
        this.titleId = titleId;
        this.callback = callback;
    }

    /**
     * An override that skips super leaves the callback without onAgree.
     */
    protected void onAgree() {
        callback.onAgree();
    }

    public void show(boolean cancelable, boolean canceledOnTouchOutside) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(content)
                .setPositiveButton(R.string.dialog_agree, (d, which) -> onAgree())
                .setNegativeButton(R.string.dialog_refuse, (d, which) -> callback.onRefuse())
                .setCancelable(cancelable)
                .create();
        // Android's Dialog also turns cancelable on when this is true; a cancel by back or outside
        // touch reaches neither callback.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
