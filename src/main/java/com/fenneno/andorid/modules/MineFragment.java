/*
 * Drives the account screen: a header whose widgets switch between logged-in and logged-out
 * states, balance and order-count badges read from a cached JSON preference, a menu list built
 * from a bundled asset file, and buttons that open other activities, several only after a
 * LoginHelper.needLogin check. onCreateView inflates and binds the views, and onActivityCreated
 * builds the menu and, when logged in, requests member details. onFragmentShowed refreshes the
 * header each time the fragment becomes visible. Changing the avatar runs as a chain: getHead
 * opens the picker, onSelectedMediaChanged stores the path, uploadFile fetches a token and key,
 * and upload sends the file and shows it on success.
 */
package com.fenneno.andorid.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.AccountHistroyActivity;
import com.fenneno.andorid.activity.MessaegCenterActivity;
import com.fenneno.andorid.activity.MyOrderActivity;
import com.fenneno.andorid.activity.RechangeActivity;
import com.fenneno.andorid.activity.login.LoginActivity;
import com.fenneno.andorid.activity.login.RegisterActivity;
import com.fenneno.andorid.entity.JiFenEntity;
import com.fenneno.andorid.entity.MineMenuItemEntity;
import com.fenneno.andorid.utils.BaseProtocol;
import com.fenneno.andorid.utils.ConfigHelper;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.ExtendMediaPicker;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.BadgeView;
import com.fenneno.andorid.view.adapter.MineAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrilor.lyfframework.UpdataImageEntity;
import com.telrilor.lyfframework.base.BaseFragment;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.FrescoUtils;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;

import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements ExtendMediaPicker.OnMediaPickerListener {

    @Bind(R.id.common_fllayout_horizontal_number_1)
    FrameLayout         mCommonFllayoutHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_3)
    TextView            mCommonTvHorizontalNumber3;
    @Bind(R.id.common_lllayout_vertical_number_1)
    LinearLayout        mCommonLllayoutVerticalNumber1;
    @Bind(R.id.common_lllayout_vertical_number_2)
    LinearLayout        mCommonLllayoutVerticalNumber2;
    @Bind(R.id.common_lllayout_vertical_number_3)
    LinearLayout        mCommonLllayoutVerticalNumber3;
    @Bind(R.id.common_lllayout_vertical_number_4)
    LinearLayout        mCommonLllayoutVerticalNumber4;
    @Bind(R.id.common_lllayout_vertical_number_5)
    LinearLayout        mCommonLllayoutVerticalNumber5;
    @Bind(R.id.iv_user_head)
    SimpleDraweeView    mIvUserHead;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView            mCommonTvHorizontalNumber2;
    @Bind(R.id.common_tv_horizontal_number_13)
    TextView            mCommonTvHorizontalNumber13;
    @Bind(R.id.common_tv_horizontal_number_19)
    TextView            mCommonTvHorizontalNumber19;
    @Bind(R.id.common_img_horizontal_number_12)
    ImageView           mCommonImgHorizontalNumber12;
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView            mCommonTvHorizontalNumber1;
    /**
     * Scratch reference reassigned on every bindOrderNum call; the badge that lasts for each view
     * is kept in that view's tag.
     */
    private BadgeView mBadge;
    @Bind(R.id.activity_main)
    FrameLayout         mActivityMain;
    /**
     * Created on each avatar tap; onActivityResult forwards to it only once it exists.
     */
    private ExtendMediaPicker mPickerImage;
    @Bind(R.id.tv_name)
    TextView            tv_name;
    @Bind(R.id.ll_qiangbao)
    LinearLayout ll_qiangbao;
    @Bind(R.id.tv_ye)
    TextView mTvYe;
    @Bind(R.id.tv_jf)
    TextView mTvJf;
    @Bind(R.id.img1)
    TextView mImg1;
    @Bind(R.id.img2)
    TextView mImg2;
    @Bind(R.id.img3)
    TextView mImg3;
    @Bind(R.id.img4)
    TextView mImg4;
    @Bind(R.id.img5)
    TextView mImg5;
    MineAdapter mMineAdapter;
    /**
     * Built on the first upload and reused for later ones.
     */
    UploadManager uploadManager;
    /**
     * Set from the picked media before the token request; upload reads the file from this field,
     * not from the path given to uploadFile, and the success callback displays and stores it.
     */
    String        uploadFilePath;
    private BadgeView badge = null;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override @Nullable public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mine, null);
        // Binding here makes the fields usable before onActivityCreated, which adds the menu list
        // to mCommonFllayoutHorizontalNumber1.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The menu list lives in its own inflated layout, which is attached to the header's frame
        // layout below after the loading page is started.
        final View inflate = View.inflate(getActivity(), R.layout.refresh_recyclerview, null);
        final RefreshRecyclerView recyclerView = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);
        DPLoadingPage dpLoadingPage = new DPLoadingPage(getActivity()) {
            // Filled by load and read by createLoadedView and the item click handler; it is null
            // when the asset could not be parsed.
            List<MineMenuItemEntity> menuList;

            @Override public View createLoadedView() {
                // The adapter is wired into recyclerView through RecyclerViewManager, so the page itself
                // returns no view.
                mMineAdapter = new MineAdapter(getActivity());
                mMineAdapter.setData(menuList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                RecyclerViewManager
                    .with(mMineAdapter, linearLayoutManager)
                    .setMode(RecyclerMode.NONE)
                    .setOnItemClickListener((holder, position) -> {
                        // position indexes menuList directly because the same list was handed to
                        // the adapter.
                        MineMenuItemEntity mineMenuItemEntity = menuList.get(position);
                        // "0".equals tolerates a null login value: any entry whose login is not
                        // exactly "0" takes the else branch and opens without the needLogin check.
                        if ("0".equals(mineMenuItemEntity.login)) {
                            if (LoginHelper.needLogin(getActivity())) {
                                if (!TextUtils.isEmpty(mineMenuItemEntity.destination)) {

                                    try {
                                        // destination holds a fully qualified activity class name;
                                        // a name that does not resolve only prints the stack trace
                                        // and nothing opens.
                                        Class<?> aClass = Class.forName(mineMenuItemEntity.destination);
                                        Intent intent = new Intent(getActivity(), aClass);
                                        // Only the entry at index 7 gets the extra "pay" = "pay",
                                        // and only in this login-checked branch, so reordering the
                                        // asset file moves the extra to a different entry.
                                        if (position == 7) {
                                            intent.putExtra("pay", "pay");
                                        }
                                        startActivity(intent);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(mineMenuItemEntity.destination)) {

                                try {
                                    Class<?> aClass = Class.forName(mineMenuItemEntity.destination);
                                    Intent intent = new Intent(getActivity(), aClass);

                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }).into(recyclerView, getActivity());

                return null;
            }

            @Override public LoadResult load() {
                // Returns SUCCEED even when getMenuList yields null, so createLoadedView still
                // runs with a null list.
                menuList = getMenuList(getActivity());
                return LoadResult.SUCCEED;
            }
        };

        dpLoadingPage.show();
        mCommonFllayoutHorizontalNumber1.addView(inflate);
        // Member details are requested only when a user is already logged in at this point.
        if (LoginHelper.isLogin()) {
            getMemberInfo();
        }
    }

    /**
     * Sends method member.detail through StringProtocol with the "member" argument and reports
     * SUCCEED whatever the response; createLoadedView returns no view.
     */
    private void getMemberInfo() {
        DPLoadingPage dpLoadingPage = new DPLoadingPage(getActivity()) {
            @Override public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(getActivity());
                HashMap<String, String> map = stringProtocol.getMap();
                map.put("method", "member.detail");
                stringProtocol.load("member", map);
                return LoadResult.SUCCEED;
            }

            @Override public View createLoadedView() {
                return null;
            }
        };
        dpLoadingPage.show();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears every field set by MineFragment$$ViewBinder, so the views must not be touched
        // again until onCreateView binds once more.
        ButterKnife.unbind(this);
    }

    /**
     * Parses mine_gridview_content.json from assets into menu entries with Gson; any exception,
     * such as a missing file or malformed JSON, is printed and null is returned rather than an
     * empty list.
     */
    static List<MineMenuItemEntity> getMenuList(Context context) {
        List<MineMenuItemEntity> list = null;
        try {
            list = new Gson().fromJson(new InputStreamReader(context.getAssets().open("mine_gridview_content.json")), new TypeToken<List<MineMenuItemEntity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Opens account history with no login check; login, register and setinfo below also open
     * directly.
     */
    @OnClick(R.id.common_tv_horizontal_number_1)
    public void accountHistory() {
        Intent intent = new Intent(getActivity(), AccountHistroyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.common_tv_horizontal_number_2)
    public void login() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.common_tv_horizontal_number_13)
    public void register() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * The message image's handler opens the message center only when LoginHelper.needLogin returns
     * true, the same gate used by order, chongzhi and the order tabs.
     */
    @OnClick(R.id.common_img_horizontal_number_12)
    public void onClick() {
        if (LoginHelper.needLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), MessaegCenterActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.common_tv_horizontal_number_19)
    public void setinfo() {
        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.common_tv_horizontal_number_3)
    public void order() {
        if (LoginHelper.needLogin(getContext())) {
            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
            startActivity(intent);
        }
    }
    @OnClick(R.id.tvchongzhi)
    public void chongzhi(){
        if (LoginHelper.needLogin(getContext())) {
            Intent intent = new Intent(getActivity(), RechangeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Maps each of the five vertical layouts to an order tab index from 0 to 4 by view id; for
     * example, common_lllayout_vertical_number_3 gives selectId 2, and any other id does nothing.
     */
    @OnClick({R.id.common_lllayout_vertical_number_1, R.id.common_lllayout_vertical_number_2,
        R.id.common_lllayout_vertical_number_3, R.id.common_lllayout_vertical_number_4,
        R.id.common_lllayout_vertical_number_5}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_lllayout_vertical_number_1:
                jumpMyorderActivity(0);
                break;
            case R.id.common_lllayout_vertical_number_2:
                jumpMyorderActivity(1);
                break;
            case R.id.common_lllayout_vertical_number_3:
                jumpMyorderActivity(2);
                break;
            case R.id.common_lllayout_vertical_number_4:
                jumpMyorderActivity(3);
                break;
            case R.id.common_lllayout_vertical_number_5:
                jumpMyorderActivity(4);
                break;
        }
    }

    /**
     * Passes the tab index as the int extra "selectId"; order() opens the same activity without
     * it.
     */
    private void jumpMyorderActivity(int selectId) {
        if (LoginHelper.needLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("selectId", selectId);
            startActivity(intent);
        }
    }

    /**
     * Runs each time the fragment is shown, so a login made on another screen shows up here. When
     * logged in, the info link and ll_qiangbao are visible and login and register are hidden;
     * logged out is the reverse, and INVISIBLE keeps their layout space.
     */
    @Override protected void onFragmentShowed() {
        super.onFragmentShowed();
        mCommonTvHorizontalNumber19.setVisibility(LoginHelper.isLogin() ? View.VISIBLE : View.INVISIBLE);
        ll_qiangbao.setVisibility(LoginHelper.isLogin() ? View.VISIBLE : View.INVISIBLE);
        mCommonTvHorizontalNumber13.setVisibility(LoginHelper.isLogin() ? View.INVISIBLE : View.VISIBLE);
        mCommonTvHorizontalNumber2.setVisibility(LoginHelper.isLogin() ? View.INVISIBLE : View.VISIBLE);
        if (LoginHelper.isLogin()) {
            mIvUserHead.setImageURI(LoginHelper.getUserHead());
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(LoginHelper.getUserNickName());
            ConfigHelper.initJifen();
            // Reads the JSON cached under "jifen"; an empty value, which is also the default,
            // leaves balance, points and badges as they were.
            String jifen = PreferenceUtils.getString("jifen", "");
            if (!TextUtils.isEmpty(jifen)) {
                JiFenEntity jiFenEntity = GsonUtils.fromJson(jifen, JiFenEntity.class);
                mTvYe.setText(jiFenEntity.data.advance);
                // The balance is also stored under PrefrenceKey.yue.
                PreferenceUtils.edit().putString(PrefrenceKey.yue, jiFenEntity.data.advance).apply();
                mTvJf.setText(jiFenEntity.data.point);
                // Only three views get badges: waitConfirm on img3, waitPay on img2 and waitFinish
                // on img4; img1 and img5 never get one.
                bindOrderNum(mImg3, jiFenEntity.data.orderCount.waitConfirm);
                bindOrderNum(mImg2, jiFenEntity.data.orderCount.waitPay);
                bindOrderNum(mImg4, jiFenEntity.data.orderCount.waitFinish);
            }
        } else {
            tv_name.setVisibility(View.GONE);
            // A count of 0 hides any badge already attached and creates none, so a logged-out user
            // sees no counts.
            bindOrderNum(mImg2,0);
            bindOrderNum(mImg3,0);
            bindOrderNum(mImg4,0);
        }
    }

    // The badge for a view is created once and kept in the view's tag
    private void bindOrderNum(View iv,int badgeCnt) {
        // Gets any badge stored in the view's tag. With no badge and a positive count, one is
        // created, shown and stored in the tag; an existing badge with a positive count is updated
        // and shown; an existing badge with 0 is hidden. Example on img2: 3 creates "3", a later 0
        // hides it, and a later 5 reuses it to show "5". No badge with 0 does nothing, and a
        // negative count leaves any badge as it is.
        mBadge = null;
        if(iv.getTag() != null)
            mBadge = (BadgeView)iv.getTag();
        if(mBadge == null && badgeCnt >0) {
            mBadge = new BadgeView(getActivity(), iv);
            mBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            mBadge.setBadgeMargin(5);
            mBadge.setTextSize(8);
            mBadge.setText(String.valueOf(badgeCnt));
            mBadge.show();
            iv.setTag(mBadge);
        }else if(mBadge != null && badgeCnt >0){
            mBadge.setText(String.valueOf(badgeCnt));
            mBadge.show();
        }else if(mBadge != null && badgeCnt == 0){
            mBadge.hide();
        }
    }

    public void bingView(View view, String badgeCnt, boolean show)
    {
    }
    /**
     * Ignored when logged out; the picker is anchored to mActivityMain, and its result comes back
     * through onActivityResult and then onSelectedMediaChanged.
     */
    @OnClick(R.id.iv_user_head) public void getHead() {
        if (LoginHelper.isLogin()) {
            mPickerImage = new ExtendMediaPicker(this);
            mPickerImage.setOnMediaPickerListener(this);
            mPickerImage.showPickerView(true, mActivityMain);
        }
    }

    @Override public void onSelectedMediaChanged(String mediaUri) {
        // An empty or null URI is ignored; otherwise the URI is stored for upload and sent as both
        // file_name and design_name.
        if (!TextUtils.isEmpty(mediaUri)) {
            uploadFilePath = mediaUri;
            uploadFile(mediaUri, mediaUri);
        }
    }

    /**
     * Forwards the result to the picker only if getHead created one.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPickerImage != null) {
            mPickerImage.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null path does nothing. load requests a token with method upload.gettoken and type photo,
     * and returns SUCCEED only when the parsed response and its data are non-null, otherwise
     * EMPTY. createLoadedView dereferences data, so it relies on being called only after SUCCEED.
     */
    public void uploadFile(final String path, final String fileName) {
        if (path != null) {
            DPLoadingPage dpLoadingPage = new DPLoadingPage(getActivity()) {
                UpdataImageEntity updataImageEntity;

                @Override public View createLoadedView() {
                    upload(updataImageEntity.data.token, updataImageEntity.data.key);
                    return null;
                }

                @Override public LoadResult load() {
                    StringProtocol stringProtocol = new StringProtocol(getActivity());
                    HashMap<String, String> map = stringProtocol.getMap();
                    map.put(PrefrenceKey.method, "upload.gettoken");
                    map.put("type", "photo");
                    map.put("file_name", path);
                    map.put("design_name", fileName);
                    String json = stringProtocol.load("x", map);
                    updataImageEntity = GsonUtils.fromJson(json, UpdataImageEntity.class);
                    return (updataImageEntity != null && updataImageEntity.data != null) ? LoadResult.SUCCEED : LoadResult.EMPTY;
                }
            };
            dpLoadingPage.show();
        }
    }

    /**
     * Sends the file at uploadFilePath under the given key and token, using the UploadManager
     * built from BaseProtocol.uploadConfiguration.
     */
    private void upload(String uploadToken, String key) {
        UIUtils.showToastSafe("上传中，请耐心等待");
        if (uploadManager == null) {
            uploadManager = new UploadManager(BaseProtocol.uploadConfiguration());
        }
        File uploadFile = new File(uploadFilePath);
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler
            () {
            @Override public void progress(String key, double percent) {

            }
        }, null);
        long startTime = System.currentTimeMillis();
        long fileLength = uploadFile.length();
        AsyncRun.run(new Runnable() {
            @Override public void run() {

            }
        });
        // On a successful upload the avatar shows the local file and its path is stored under
        // MEMBER_HEAD_IMG_LOCATION.
        uploadManager.put(uploadFile, key, uploadToken, (savedKey, respInfo, jsonData) -> {
            // On failure only a toast is shown; the avatar and the stored path stay as they were.
            if (!respInfo.isOK()) {
                UIUtils.showToastSafe("上传失败");
                return;
            }
            UIUtils.showToastSafe("上传成功");
            FrescoUtils.displayLocalUrl(mIvUserHead, uploadFilePath);
            PreferenceUtils.edit().putString("MEMBER_HEAD_IMG_LOCATION", uploadFilePath).apply();
            String id = jsonData.optString("id");

        }, uploadOptions);
    }
}
