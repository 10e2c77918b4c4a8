/*
 * Counts taps that each follow the previous one within a second and, at a set count, toasts build
 * constants from AppConfig with the stored device id.
 */
package app.tap;

import android.view.View;

import app.config.AppConfig;

import cm.lib.utils.UtilsMMkv;
import cm.logic.utils.ToastUtils;

import java.text.MessageFormat;

/**
 * 连续快速点击五次时以 Toast 显示构建信息。
 */
public class DebugTapHandler {
    public long lastTapTime;
    public int tapCount;

    public void onTap(View v) {
        long time = System.currentTimeMillis();
        if (time - lastTapTime < 1000) {
            tapCount += 1;
            // The first tap of a run resets the count to 0, so the toast appears on the sixth
            // quick tap. Later quick taps push the count past 5 and show nothing until a slow tap
            // resets it.
            if (tapCount == 5) {
                ToastUtils.show(MessageFormat.format("app:{0}\nvesionCode:{1}\nversionName:{2}\napplicationId:{3}\ndeviceId:{4}", AppConfig.APP_TAG + "_" + AppConfig.BUILD_TYPE, AppConfig.VERSION_CODE, AppConfig.VERSION_NAME, AppConfig.APPLICATION_ID, UtilsMMkv.getString("device_id")));
            }
        } else {
            tapCount = 0;
        }

        lastTapTime = time;
    }
}
