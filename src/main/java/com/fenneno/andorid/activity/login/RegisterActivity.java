/*
 * First registration step: it collects a mobile number, a password typed twice and an image code.
 * It then asks the server for an SMS code and opens MessagePwActivity with the number and
 * password. onCreate reads two JSON strings from preferences: the enum data supplies the
 * image-code URL, and the home init data supplies the title and link behind mTvXieyi. onClick runs
 * checkData first and only then starts a DPLoadingPage, whose load() sends the request and stores
 * the response for createLoadedView(). index is shared between onCreate and the image's tap
 * listener to vary the image URL.
 */
package com.fenneno.andorid.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.EnumEntity;
import com.fenneno.andorid.entity.HomeInitEntity;
import com.fenneno.andorid.hybrid.DpWebViewActivity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.StringUtils;
import com.fenneno.andorid.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.FrescoUtils;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends ActionBarActivity {
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView commonTvHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_2)
    EditText mCommonEditHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_3)
    EditText mCommonEditHorizontalNumber3;
    @Bind(R.id.common_edit_horizontal_number_4)
    EditText mCommonEditHorizontalNumber4;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    @Bind(R.id.common_img_horizontal_number_1)
    SimpleDraweeView mCommonImgHorizontalNumber1;
    /**
     * Parsed from INIT_ENUM in onCreate; when null, no image code is displayed and taps on the
     * image only bump index.
     */
    EnumEntity mEnumEntity;
    @Bind(R.id.tv_xieyi)
    TextView mTvXieyi;
    /**
     * Counter appended to the image-code URL; it starts at 0 on every visit and only grows.
     */
    int index = 0;
    /**
     * Stays null when home_init_crash is empty, which is the case the mTvXieyi listener checks
     * for.
     */
    private HomeInitEntity mHomeInitEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setTitle("注册");

        String homeInitJson = PreferenceUtils.getString("home_init_crash", "");
        // An empty string is not handed to Gson here; the entity is left null instead.
        if (!TextUtils.isEmpty(homeInitJson)) {
            mHomeInitEntity = GsonUtils.fromJson(homeInitJson, HomeInitEntity.class);
        }


        // The cache clear runs before the first displayUrl, whose URL ends in "&content0" on every
        // visit.
        FrescoUtils.clearDataCache();
        String enumJson = PreferenceUtils.getString("INIT_ENUM", "");
        // This parse has no emptiness check; the null checks below guard both displays.
        mEnumEntity = GsonUtils.fromJson(enumJson, EnumEntity.class);
        // Each tap increments index, so the URL differs every time: "…&content0" first, then
        // "…&content1", then "…&content2". Until the enums fetched at start are stored (none
        // when it ran offline) there is no image code to show.
        if (mEnumEntity != null) {
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, mEnumEntity.data.imgCodeUrl.register + "&content" + index);
        }
        mCommonImgHorizontalNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index++;
                if (mEnumEntity != null) {
                    FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, mEnumEntity.data.imgCodeUrl.register + "&content" + index);
                }
            }
        });

        mTvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the title and link from articleUrl.register in DpWebViewActivity; with no
                // home init stored there is no link to open.
                if (mHomeInitEntity == null) {
                    return;
                }
                Intent intent = new Intent(RegisterActivity.this, DpWebViewActivity.class);
                intent.putExtra("title", mHomeInitEntity.data.articleUrl.register.title);
                intent.putExtra("url", mHomeInitEntity.data.articleUrl.register.linkUrl);
                startActivity(intent);
            }
        });


    }

    @OnClick(R.id.common_tv_horizontal_number_1)
    public void onClick() {
        // When checkData returns false no request is made; checkData shows any message itself.
        if (checkData()) {
            DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
                String json;

                @Override
                public View createLoadedView() {
                    // The json field is set by load() below. A response that is not JSON only logs
                    // the exception and stays on this screen.
                    try {

                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.optString("data");
                        UIUtils.showToastSafe(result);

                        Intent intent = new Intent(RegisterActivity.this, MessagePwActivity.class);
                        // The number and the first password field are passed on trimmed, just as
                        // checkData saw them; MessagePwActivity sends this pwd as both pwd and
                        // rpwd.
                        intent.putExtra("mobile", mCommonEditHorizontalNumber1.getText().toString().trim());
                        intent.putExtra("pwd", mCommonEditHorizontalNumber2.getText().toString().trim());
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public LoadResult load() {
                    StringProtocol stringProtocol = new StringProtocol(RegisterActivity.this);
                    HashMap<String, String> map = stringProtocol.getMap();
                    map.put("method", "account.getsmscode");
                    map.put("codeType", "register");
                    map.put("mobile", mCommonEditHorizontalNumber1.getText().toString().trim());
                    // imgCode is whatever the user typed from the displayed image; checkData only
                    // ensured it is non-empty.
                    map.put("imgCode", mCommonEditHorizontalNumber4.getText().toString().trim());
                    json = stringProtocol.load("account.getsmscode", map);
                    return LoadResult.SUCCEED;
                }
            };
            dpLoadingPage.show();
        }
    }

    /**
     * Validates the form in a fixed order and toasts only the first failure: empty mobile, then
     * StringUtils.isMobileNO, empty password, empty confirmation, mismatch, empty image code. A
     * non-empty number that isMobileNO rejects returns false without a toast. All values are
     * trimmed first, so "abc " and "abc" count as matching passwords, while "a1" and "a2" give
     * "两次密码不一致" and false.
     */
    public boolean checkData() {
        String mobile = mCommonEditHorizontalNumber1.getText().toString().trim();
        String pw1 = mCommonEditHorizontalNumber2.getText().toString().trim();
        String pw2 = mCommonEditHorizontalNumber3.getText().toString().trim();
        String imgCode = mCommonEditHorizontalNumber4.getText().toString().trim();
        boolean result = false;

        if (TextUtils.isEmpty(mobile)) {
            UIUtils.showToastSafe("手机号码为空");
        } else {

            if (StringUtils.isMobileNO(mobile)) {
                if (!TextUtils.isEmpty(pw1)) {
                    if (!TextUtils.isEmpty(pw2)) {
                        if (pw1.equals(pw2)) {

                            if (!TextUtils.isEmpty(imgCode)) {
                                // Reached only when every earlier check passed; this is the single
                                // place result becomes true.
                                result = true;
                            } else {

                                UIUtils.showToastSafe("请输入图片验证码");
                            }
                        } else {
                            UIUtils.showToastSafe("两次密码不一致");
                        }
                    } else {
                        UIUtils.showToastSafe("请确认密码");
                    }
                } else {

                    UIUtils.showToastSafe("请输入密码");
                }
            }
        }
        return result;
    }

    @Override
    public void addDefaultReturnAction() {
        // Built once; later calls reuse the existing action and only add it to the title bar.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                // Same return behavior as in MessagePwActivity: finishAfterTransition from
                // Lollipop on, plain finish before.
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
}
