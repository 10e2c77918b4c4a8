package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat OpenSDK's request base class; WeChat's sign-in is not rebuilt here.
 */
public abstract class BaseReq {
}
