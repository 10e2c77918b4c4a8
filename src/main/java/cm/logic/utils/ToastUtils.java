/*
 * Short toast on the application that HApplication.onCreate gives CMLogicFactory.
 */
package cm.logic.utils;

import android.widget.Toast;

import cm.logic.CMLogicFactory;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(CMLogicFactory.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
