/*
 * Lets the user pick a file as a design for a product, preview it, name it and upload it.
 * onActivityResult stores the chosen path in uploadFilePath, and the preview action, save() and
 * upload() all read it. save() asks the server for an upload token and key (upload.gettoken), and
 * upload() then sends the file through the Qiniu UploadManager. Its completion callback asks the
 * server to add the design to the cart (cart.update), posts a CartEvnet and closes the screen. The
 * product id from the starting intent is sent in both requests.
 */
package com.fenneno.andorid.modules;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.YulanActivity;
import com.fenneno.andorid.entity.CartEvnet;
import com.fenneno.andorid.entity.HomeInitEntity;
import com.fenneno.andorid.hybrid.DpWebViewActivity;
import com.fenneno.andorid.ipaulpro.afilechooser.utils.FileUtils;
import com.fenneno.andorid.utils.BaseProtocol;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.UpdataImageEntity;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.FrescoUtils;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.ImageAction;
import com.telrilor.lyfframework.views.action.TextAction;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 作品
 */
public class MoudleWorkActivity extends ActionBarActivity {

    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_btn_horizontal_number_1)
    Button mCommonBtnHorizontalNumber1;
    @Bind(R.id.common_img_horizontal_number_1)
    SimpleDraweeView mCommonImgHorizontalNumber1;
    @Bind(R.id.tv_xieyi)
    TextView mTvXieyi;
    @Bind(R.id.quick_start_image_upload_progressbar)
    ProgressBar mQuickStartImageUploadProgressbar;
    @Bind(R.id.rl_photo)
    RelativeLayout mRlPhoto;
    /**
     * Request code for the file chooser; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int REQUEST_CHOOSE_FILE = 7090;
    //添加圖片
    private String uploadFilePath;//文件路径
    /**
     * Created on the first upload with the configuration BaseProtocol supplies, then reused for
     * later uploads.
     */
    private UploadManager uploadManager;
    /**
     * Read from the "product_id" extra in onCreate, and null when that extra is absent. It is sent
     * as product_id when asking for a token, and as sku_id in the cart update and the posted
     * event.
     */
    private String mProduct_id;
    private ImageAction mPreviewAction;
    HomeInitEntity mHomeInitEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mould_work);

        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflated.
        ButterKnife.bind(this);

        // Cached home-init JSON. An empty value leaves mHomeInitEntity null, and the agreement
        // text then opens nothing.
        String home_init_crash = PreferenceUtils.getString("home_init_crash", "");

        if (!TextUtils.isEmpty(home_init_crash)) {
            mHomeInitEntity = GsonUtils.fromJson(home_init_crash, HomeInitEntity.class);
        }

        // The preview icon in the title bar opens YulanActivity on the chosen file. Until a file
        // has been chosen, a tap only shows a toast.
        mPreviewAction = new ImageAction(this, R.mipmap.img_yulan);
        mPreviewAction.setHorizontalRule(1);
        mPreviewAction.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(uploadFilePath)) {
                    Intent intent = new Intent(MoudleWorkActivity.this, YulanActivity.class);
                    intent.putExtra("path", uploadFilePath);
                    startActivity(intent);
                } else {
                    UIUtils.showToastSafe("请先上传作品");
                }

            }
        });

        getActionTitleBar().setActionBarAction(mPreviewAction);

        mProduct_id = getIntent().getStringExtra("product_id");

        mTvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHomeInitEntity == null) {
                    return;
                }
                // Opens the license article in the in-app web view, with the title and link taken
                // from the cached home-init data.
                Intent intent = new Intent(MoudleWorkActivity.this, DpWebViewActivity.class);
                intent.putExtra("title", mHomeInitEntity.data.articleUrl.license.title);
                intent.putExtra("url", mHomeInitEntity.data.articleUrl.license.linkUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addDefaultReturnAction() {
        // The return action is built once; later calls reuse it and only add it to the title bar
        // again.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou,
                    0);
            mReturnAction.setHorizontalRule(0);

            mReturnAction.getView().setOnClickListener(v -> {
                // finishAfterTransition exists from Lollipop on and runs the exit transition
                // before closing; earlier versions simply finish.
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

    @OnClick(R.id.rl_photo)
    public void updata() {
        selectUploadFile(REQUEST_CHOOSE_FILE);
    }

    /**
     * Wraps the get-content intent in a system chooser. When no app can answer it, the
     * ActivityNotFoundException is caught and the tap does nothing.
     */
    public void selectUploadFile(int requestCode) {
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target,
                getString(R.string.choose_file));
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHOOSE_FILE:
                // A cancelled pick, or a result without data, keeps any earlier choice.
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    String path;
                    try {
                        // The content Uri is resolved to a file path because upload() opens it
                        // with new File. If resolving throws, uploadFilePath and the preview image
                        // stay as they were.
                        path = FileUtils.getPath(this, uri);
                        uploadFilePath = path;
                        FrescoUtils.displayLocalUrl(mCommonImgHorizontalNumber1, path);

                    } catch (Exception e) {

                    }
                }
                break;
            default:
                break;
        }
        // super still receives every result, including results for this request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With a null path, meaning no file has been chosen yet, nothing happens and no message is
     * shown.
     */
    public void uploadFile(String path, String design_name) {
        if (path != null) {

            DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
                UpdataImageEntity updataImageEntity;

                @Override
                public LoadResult load() {
                    //load data
                    StringProtocol stringProtocol = new StringProtocol(MoudleWorkActivity.this);
                    HashMap<String, String> map = stringProtocol.getMap();
                    map.put(PrefrenceKey.method, "upload.gettoken");
                    map.put("type", "design");
                    map.put("file_name", path);
                    map.put("design_name", design_name);
                    map.put("product_id", mProduct_id);
                    String jsonData = stringProtocol.load("x", map);

                    updataImageEntity = GsonUtils.fromJson(jsonData, UpdataImageEntity.class);
                    // createLoadedView reads updataImageEntity.data, so SUCCEED is returned only
                    // when both the parsed reply and its data are present.
                    return updataImageEntity == null || updataImageEntity.data == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
                }

                @Override
                public View createLoadedView() {

                    // Starts the upload with the token and key stored by load(); no view is
                    // returned.
                    upload(updataImageEntity.data.token, updataImageEntity.data.key);
                    return null;
                }
            };

            dpLoadingPage.show();
        }
    }

    @OnClick(R.id.common_btn_horizontal_number_1)
    public void save() {
        // The name is trimmed, so a name made only of spaces is refused with a toast.
        String name = mCommonEditHorizontalNumber1.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            uploadFile(uploadFilePath, name);
        } else {
            UIUtils.showToastSafe("请设置作品名称");
        }
    }

    private void upload(String token, String key) {
        // The save button, the file picker area and the preview are disabled while the upload
        // runs. The completion callback turns them back on, whatever the outcome.
        mCommonBtnHorizontalNumber1.setClickable(false);
        mRlPhoto.setClickable(false);
        mPreviewAction.getView().setClickable(false);
        UIUtils.showToastSafe("上传中，请耐心等待");

        if (uploadManager == null) {
            uploadManager = new UploadManager(BaseProtocol.uploadConfiguration());
        }
        File file = new File(uploadFilePath);
        // Only a progress handler is supplied, and it forwards each percent to updateStatus. The
        // other options are left null or false.
        final UploadOptions uploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        updateStatus(percent);
                    }
                }, null);
        final long startTime = System.currentTimeMillis();
        final long size = file.length();

        AsyncRun.run(new Runnable() {
            @Override
            public void run() {

            }
        });
        // The completion callback reads the server's id and sends it as design_id in the cart
        // update. A failed upload has no reply to read it from; it is reported instead.
        uploadManager.put(file, key, token,
                (String key1, ResponseInfo info, JSONObject res) -> {
                    String id = info.isOK() ? res.optString("id") : null;

                    // Inside the lambda, this is the activity itself, so the page is built on it.
                    // The page is created for both outcomes but shown only when the upload
                    // succeeded.
                    DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {

                        @Override
                        public LoadResult load() {
                            //load data
                            StringProtocol stringProtocol = new StringProtocol(MoudleWorkActivity.this);
                            HashMap<String, String> map = stringProtocol.getMap();
                            map.put(PrefrenceKey.method, "cart.update");
                            map.put("type", "product");
                            map.put("sku_id", mProduct_id);
                            map.put("design_id", id);

                            // The reply is not read; load() returns SUCCEED as soon as the request
                            // returns.
                            stringProtocol.load("xx", map);
                            return LoadResult.SUCCEED;
                        }

                        @Override
                        public View createLoadedView() {

                            UIUtils.showToastSafe("上传成功");
                            // The event carries the product id and the new design id with ok set,
                            // for any EventBus subscriber registered for CartEvnet. After posting
                            // it, finish closes this screen.
                            CartEvnet cartEvnet = new CartEvnet();
                            cartEvnet.id = mProduct_id;
                            cartEvnet.designid = id;
                            cartEvnet.ok = true;
                            EventBus.getDefault().post(cartEvnet);
                            finish();
                            return null;
                        }
                    };
                    if (info.isOK()) {
                        dpLoadingPage.show();
                    } else {
                        UIUtils.showToastSafe("上传失败");
                    }

                    // Both progress displays are hidden whatever the outcome.
                    mProgressBar.setVisibility(View.GONE);
                    mQuickStartImageUploadProgressbar.setVisibility(View.GONE);
                    mCommonBtnHorizontalNumber1.setClickable(true);
                    mRlPhoto.setClickable(true);
                    mPreviewAction.getView().setClickable(true);
                }, uploadOptions
        );
    }

    /**
     * Called for each progress report during the upload. The title bar gets percent cast to an
     * int, and the inline bar gets percent times 100.
     */
    private void updateStatus(double percent) {
        mProgressBar.setVisibility(View.VISIBLE);
        int percentInt = (int) percent;
        setTitleProgressSmooth(percentInt);
        mQuickStartImageUploadProgressbar.setVisibility(View.VISIBLE);
        // For example, a percent of 0.42 sets the inline bar to 42.
        int progress = (int) (percent * 100);
        mQuickStartImageUploadProgressbar.setProgress(progress);
    }
}
