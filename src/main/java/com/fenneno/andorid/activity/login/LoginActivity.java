/*
 * Signs a user in with a name and password, or through WeChat or QQ authorization, then saves the
 * returned session and user data and closes the screen. login and loginThird each build a
 * DPLoadingPage. Its load sends an account.login request through StringProtocol, and its
 * createLoadedView parses the reply as a RegisterEntity and stores it. The third-party path runs
 * two share-SDK steps, authorization and then a profile fetch, before its request.
 * onActivityResult forwards results to mShareAPI for those steps. The title bar also carries a
 * register action and a return action.
 */
package com.fenneno.andorid.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.DApplication;
import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.RegisterEntity;
import com.fenneno.andorid.utils.ConfigHelper;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends ActionBarActivity {
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView mCommonTvHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_2)
    EditText mCommonEditHorizontalNumber2;
    @Bind(R.id.common_fllayout_horizontal_number_1)
    FrameLayout mCommonFllayoutHorizontalNumber1;
    @Bind(R.id.common_fllayout_horizontal_number_2)
    FrameLayout mCommonFllayoutHorizontalNumber2;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    /**
     * Created in onCreate and used by loginThird and onActivityResult, so both rely on onCreate
     * having run.
     */
    private UMShareAPI mShareAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitle("登录");
        mShareAPI = UMShareAPI.get(this);
        TextAction mTextAction = new TextAction(this, "注册");
        mTextAction.setHorizontalRule(1);
        mTextAction.getView().setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
        });
        // Puts the register text in the title bar. A tap opens RegisterActivity on top of this
        // screen without closing it.
        getActionTitleBar().setActionBarAction(mTextAction);
    }

    @OnClick(R.id.common_tv_horizontal_number_1)
    public void login() {
        if (checkData()) {
            DPLoadingPage loginPasswordTask = new DPLoadingPage(this) {
                // Set by load and read by createLoadedView, so load has to complete before the
                // view is built.
                String json;

                @Override
                public View createLoadedView() {
                    // registerEntity.session is read straight away, so the reply must parse to a
                    // non-null entity.
                    RegisterEntity registerEntity = GsonUtils.fromJson(json, RegisterEntity.class);
                    // The session token and the raw reply are saved under separate keys,
                    // "USER_SESSION" and "user_info".
                    PreferenceUtils.edit().putString("USER_SESSION", registerEntity.session).apply();
                    PreferenceUtils.edit().putString("user_info", json).apply();
                    LoginHelper.updateUserInfo(registerEntity);
                    ConfigHelper.initUnread();
                    LoginHelper.setLogin(true);
                    UIUtils.showToastSafe("登录成功");
                    LoginActivity.this.finish();
                    // Unlike the third-party path, password login also raises the
                    // car-number-change flag on DApplication.
                    DApplication.setCarNumberChange(true);

                    return null;
                }

                @Override
                public LoadResult load() {

                    StringProtocol stringProtocol = new StringProtocol(LoginActivity.this);
                    HashMap<String, String> map = stringProtocol.getMap();
                    map.put("method", "account.login");
                    map.put("uname", mCommonEditHorizontalNumber1.getText().toString().trim());
                    // The typed name is saved as USERPHONE before the request is sent, so it is
                    // kept even when the login fails.
                    PreferenceUtils.edit().putString(PrefrenceKey.USERPHONE, mCommonEditHorizontalNumber1.getText().toString().trim()).apply();
                    map.put("pwd", mCommonEditHorizontalNumber2.getText().toString().trim());
                    json = stringProtocol.load("login", map);
                    return LoadResult.SUCCEED;
                }
            };
            loginPasswordTask.show();
        }

    }

    /**
     * The name is checked before the password, so with both empty only "请输入用户名" appears. For
     * example, name "a" and password "  " trims to "" and gives "请输入密码".
     */
    public boolean checkData() {

        String name = mCommonEditHorizontalNumber1.getText().toString().trim();
        String password = mCommonEditHorizontalNumber2.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(password)) {
                return true;
            } else {
                UIUtils.showToastSafe("请输入密码");
            }

        } else {

            UIUtils.showToastSafe("请输入用户名");
        }
        return false;
    }

    @OnClick(R.id.common_tv_horizontal_number_2)
    public void forgetPassword() {
        // Started without finishing this screen, so backing out of password recovery returns here.
        Intent intent = new Intent(LoginActivity.this, FindpasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.common_fllayout_horizontal_number_1)
    public void weChat() {
        // Both buttons share loginThird; only the platform passed differs.
        loginThird(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.common_fllayout_horizontal_number_2)
    public void QQ() {
        loginThird(SHARE_MEDIA.QQ);
    }

    @Override
    public void addDefaultReturnAction() {
        // Built once, the return action finishes with a transition on API 21 and up and with a
        // plain finish on older devices. It is added only when a title bar exists.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });

        }
        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }

    }

    public void loginThird(final SHARE_MEDIA platform) {

        // Step one asks the user to authorize on the chosen platform. Only when that completes
        // does step two fetch the user's profile, whose map then feeds the server request.
        mShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> map) {
                mShareAPI.getPlatformInfo(LoginActivity.this, share_media, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                        // Shows the platform's string form before the request starts.
                        UIUtils.showToastSafe(share_media.toString());
                        DPLoadingPage loginThirdTask = new DPLoadingPage(LoginActivity.this) {
                            String json;

                            @Override
                            public View createLoadedView() {
                                RegisterEntity registerEntity = GsonUtils.fromJson(json, RegisterEntity.class);
                                PreferenceUtils.edit().putString("USER_SESSION", registerEntity.session).apply();
                                PreferenceUtils.edit().putString("user_info", json).apply();
                                LoginHelper.updateUserInfo(registerEntity);
                                ConfigHelper.initUnread();
                                LoginHelper.setLogin(true);
                                UIUtils.showToastSafe("登录成功");
                                LoginActivity.this.finish();
                                return null;
                            }

                            @Override
                            public LoadResult load() {
                                StringProtocol stringProtocol = new StringProtocol(LoginActivity.this);
                                HashMap<String, String> params = stringProtocol.getMap();
                                params.put(PrefrenceKey.method, "account.login");
                                // userType is the platform's string form in lower case, and openId
                                // is the profile's "openid" entry. userInfo carries the whole
                                // profile map serialized by Gson.
                                params.put("userType", share_media.toString().toLowerCase());
                                params.put("openId", data.get("openid"));
                                params.put("userInfo", GsonUtils.toJson(data));

                                json = stringProtocol.load("xx", params);

                                return LoadResult.SUCCEED;
                            }
                        };
                        loginThirdTask.show();

                    }

                    // Errors and cancellations in either step end the flow with no message to the
                    // user.
                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK receives the outcome of the platform screens it opened
        // during authorization.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
