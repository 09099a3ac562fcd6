/*
 * Shows the member's registration source and lets the user submit one when none is on record.
 * onCreate runs a DPLoadingPage whose load requests member.detail and parses the reply into
 * memberDetailEntity. Its createLoadedView then reads that entity: a non-empty reg_source is
 * written into the edit field, the field is made unfocusable and the submit text is hidden.
 * Otherwise tapping the submit text sends member.update with the trimmed field text through a
 * second DPLoadingPage, whose createLoadedView toasts success and closes the activity.
 */
package com.fenneno.andorid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.MemberDetailEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.ProgressDialogUtils;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.HashMap;

public class FromActivity extends ActionBarActivity {
    @Bind(R.id.common_edit_horizontal_number_1) EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_1) TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.activity_main) LinearLayout mActivityMain;
    /**
     * Written by the first load and read by its createLoadedView; stays null when the reply is
     * empty.
     */
    MemberDetailEntity memberDetailEntity;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_from);
        ButterKnife.bind(this);
        setTitle("注册来源");
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            @Override public View createLoadedView() {
                // Each link is null-checked because load leaves the entity null on an empty reply
                // and still returns SUCCEED.
                if (memberDetailEntity != null && memberDetailEntity.data != null
                        && !TextUtils.isEmpty(memberDetailEntity.data.reg_source)) {
                    mCommonEditHorizontalNumber1.setText(memberDetailEntity.data.reg_source);
                    // Turning off both focus modes keeps the user from editing a source that is
                    // already on record.
                    mCommonEditHorizontalNumber1.setFocusable(false);
                    mCommonEditHorizontalNumber1.setFocusableInTouchMode(false);
                    mCommonTvHorizontalNumber1.setVisibility(View.GONE);
                }
                return null;
            }

            @Override public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(FromActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put("method", "member.detail");
                String json = stringProtocol.load("xxx", map);
                ProgressDialogUtils.cancleDialog();
                if (!TextUtils.isEmpty(json)) {
                    memberDetailEntity = GsonUtils.fromJson(json, MemberDetailEntity.class);
                }
                // SUCCEED is returned whether or not a reply came back; the null checks in
                // createLoadedView cover the empty case.
                return LoadResult.SUCCEED;
            }
        };
        dpLoadingPage.show();
        mCommonTvHorizontalNumber1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Trimming makes a field of only spaces count as empty, e.g. "  " becomes "" and
                // the hint toast is shown instead of a request.
                String regSource = mCommonEditHorizontalNumber1.getText().toString().trim();
                if (!TextUtils.isEmpty(regSource)) {
                    ProgressDialogUtils.showDialog(FromActivity.this, null);
                    DPLoadingPage dpLoadingPage = new DPLoadingPage(FromActivity.this) {
                        @Override public View createLoadedView() {
                            ProgressDialogUtils.cancleDialog();
                            UIUtils.showToastSafe("更新成功");
                            FromActivity.this.finish();
                            return null;
                        }

                        @Override public LoadResult load() {
                            StringProtocol stringProtocol = new StringProtocol(FromActivity.this);
                            HashMap<String, String> map = stringProtocol.getMap();
                            map.put("method", "member.update");
                            // The field is read again here rather than reusing regSource, so the
                            // request carries whatever the field holds when load runs.
                            map.put("reg_source", mCommonEditHorizontalNumber1.getText().toString().trim());
                            stringProtocol.load("xxx", map);
                            ProgressDialogUtils.cancleDialog();
                            // The member.update reply is not read; SUCCEED follows any call, so
                            // the success toast and finish come next.
                            return LoadResult.SUCCEED;
                        }
                    };
                    dpLoadingPage.show();
                } else {
                    UIUtils.showToastSafe("请填写注册来源");
                }
            }
        });
    }
}
