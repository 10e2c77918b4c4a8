package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat OpenSDK's factory; WeChat's sign-in is not rebuilt here. Its API asks
 * the package manager whether WeChat is installed and keeps the requests it is handed.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    public static final class StandInApi implements IWXAPI {
        private final Context context;
        public final List<BaseReq> sentRequests = new ArrayList<>();

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true without registering with WeChat, unlike the OpenSDK.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only recorded; the OpenSDK sends it to WeChat.
            sentRequests.add(req);
            return true;
        }
    }
}
