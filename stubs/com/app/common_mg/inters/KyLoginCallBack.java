package com.app.common_mg.inters;

import com.app.common_mg.bean.KyUserInfo;

/** Stand-in for the channel login SDK's login callback. */
public interface KyLoginCallBack {
    void onLoginSuccess(KyUserInfo kyUserInfo);

    void onLoginFailure(int code, String msg);

    void onLogout();
}
