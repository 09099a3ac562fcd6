/*
 * Shows an order confirmation screen, submits the order built from buyer details, and uploads
 * certificate files. onCreate parses the order JSON from the "data" extra to show the total. It
 * passes the same string to a two-page pager, and the page on screen sets the shared buyerType.
 * The third tab sends every buyer and invoice field held on the application object as an
 * order.create request; once an order id comes back, it opens the payment screen and closes this
 * one. Certificate uploads run in order: selectUploadFile opens a picker, onActivityResult records
 * the path, and uploadFile fetches a token before upload() sends the file to Qiniu storage.
 */
package com.fenneno.andorid.modules;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.DApplication;
import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.OrdarPayEntity;
import com.fenneno.andorid.entity.OrderEntity;
import com.fenneno.andorid.entity.ShopCarNumberEntity;
import com.fenneno.andorid.ipaulpro.afilechooser.utils.FileUtils;
import com.fenneno.andorid.utils.BaseProtocol;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.telrilor.lyfframework.UpdataImageEntity;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Order confirmation screen with two pager pages, one per buyer type. The third tab submits the
 * order, and the REQUEST_ constants drive certificate file picking and upload.
 */
public class ShopOrderAvtivity extends ActionBarActivity {
	/**
	 * ButterKnife fills these five views in onCreate and clears them in onDestroy, so they are
	 * null outside that span.
	 */
	@Bind(R.id.common_viewpager)
	ViewPager mCommonViewpager;
	@Bind(R.id.common_tv_horizontal_number_1)
	TextView mCommonTvHorizontalNumber1;
	@Bind(R.id.common_tv_horizontal_number_2)
	TextView mCommonTvHorizontalNumber2;
	@Bind(R.id.common_tv_horizontal_number_3)
	TextView mCommonTvHorizontalNumber3;
	@Bind(R.id.tv_money)
	TextView mTvMoney;

	/**
	 * Raw order JSON from the launching intent, or null when the extra is absent. It is kept so
	 * that each pager fragment receives the same string.
	 */
	private String mData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_info_person);
		// Binding must come after setContentView, because the views are looked up in the inflated
		// layout. It must also come before the field uses below.
		ButterKnife.bind(this);
		mData = getIntent().getStringExtra("data");
		OrderEntity orderEntity = GsonUtils.fromJson(mData, OrderEntity.class);
		// The null checks leave the total label as laid out when the JSON yields no entity or no
		// data.
		if (orderEntity != null && orderEntity.data != null) {
			mTvMoney.setText("合计: ¥" + orderEntity.data.total_amount);
		}

		viewpagerAdapter mViewpagerAdapter = new viewpagerAdapter(getSupportFragmentManager());
		mCommonViewpager.setAdapter(mViewpagerAdapter);

		initListener();
	}

	private void initListener() {
		mCommonViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// onPageScrolled reports the first visible page. During a swipe from page 0 to
				// page 1, buyerType therefore stays "personal" until page 1 is the first page
				// shown. buyerType lives on the application-wide object that order.create reads,
				// so the page left on screen decides the submitted buyer type.
				if (position == 0) {
					UIUtils.getContext().buyerType = "personal";
					mCommonTvHorizontalNumber1.setBackgroundResource(R.mipmap.personchecked);
					mCommonTvHorizontalNumber2.setBackgroundResource(R.mipmap.companyunchecked);
				} else if (position == 1) {
					UIUtils.getContext().buyerType = "company";
					mCommonTvHorizontalNumber1.setBackgroundResource(R.mipmap.personunchecked);
					mCommonTvHorizontalNumber2.setBackgroundResource(R.mipmap.companychecked);
				}
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mCommonViewpager.setCurrentItem(0);

	}

	/**
	 * Tabs 1 and 2 only switch pages, and the scroll listener then updates buyerType and the tab
	 * images. Tab 3 submits the order.
	 */
	@OnClick({R.id.common_tv_horizontal_number_1, R.id.common_tv_horizontal_number_2, R.id.common_tv_horizontal_number_3})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_tv_horizontal_number_1:
				mCommonViewpager.setCurrentItem(0);
				break;
			case R.id.common_tv_horizontal_number_2:
				mCommonViewpager.setCurrentItem(1);
				break;
			case R.id.common_tv_horizontal_number_3:

				// createLoadedView reads mOrdarPayEntity, which only load() sets, so it relies on
				// load() having returned SUCCEED with non-null data.
				DPLoadingPage task = new DPLoadingPage(ShopOrderAvtivity.this) {
					String json;
					OrdarPayEntity mOrdarPayEntity;

					@Override
					public View createLoadedView() {
						// Clearing the stored cart count and posting 0 on EventBus gives every
						// subscriber an empty cart once the order exists.
						PreferenceUtils.edit().putInt("carNumber",0).apply();
						eventPostCarNumber(0);
						Intent intent = new Intent(ShopOrderAvtivity.this, OrderPayActivity.class);
						intent.putExtra("order_id", mOrdarPayEntity.data.order_id);
						// Request code 0 matches none of the REQUEST_ cases, and this activity
						// finishes right after, so no result for it is handled here.
						startActivityForResult(intent, 0);
						DApplication.setCarNumberChange(true);

						ShopOrderAvtivity.this.finish();
						// Returning null gives the loading page no view, because the screen closes
						// instead.
						return null;
					}

					@Override
					public DPLoadingPage.LoadResult load() {
						StringProtocol protocol = new StringProtocol(ShopOrderAvtivity.this);
						HashMap<String, String> params = protocol.getMap();
						params.put(PrefrenceKey.method, "order.create");
						// Every value comes from the application object, which is filled
						// elsewhere, such as by the pager fragments.
						params.put("payMethod", UIUtils.getContext().payMethod);
						params.put("name", UIUtils.getContext().name);
						params.put("mobile", UIUtils.getContext().mobile);
						params.put("buyerType", UIUtils.getContext().buyerType);
						params.put("identityCard", UIUtils.getContext().identityCard);
						params.put("company", UIUtils.getContext().company);
						params.put("certType", UIUtils.getContext().certType);
						params.put("creditCodeNO", UIUtils.getContext().creditCodeNO);
						params.put("businessLicenceNo", UIUtils.getContext().businessLicenceNo);
						params.put("organizationCodeNO", UIUtils.getContext().organizationCodeNO);
						params.put("taxCertificateNO", UIUtils.getContext().taxCertificateNO);

						// String concatenation turns isInvoice into text whatever its type; for
						// example, a boolean true is sent as "true".
						params.put("isInvoice", "" + UIUtils.getContext().isInvoice);
						params.put("invoiceType", UIUtils.getContext().invoiceType);
						params.put("invoiceTitle", UIUtils.getContext().invoiceTitle);
						params.put("remark", UIUtils.getContext().remark);
						json = protocol.load("xxx", params);
						mOrdarPayEntity = GsonUtils.fromJson(json, OrdarPayEntity.class);
						// Success requires the new order's data, since its id is read from it.
						return mOrdarPayEntity != null && mOrdarPayEntity.data != null ? DPLoadingPage.LoadResult.SUCCEED
								: DPLoadingPage.LoadResult.EMPTY;
					}
				};
				task.show();
				break;
		}
	}


	@Override
	public void addDefaultReturnAction() {
		// The action is built once and reused. Later calls only add it to the title bar again, and
		// only when a title bar exists.
		if (mReturnAction == null) {
			mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
			mReturnAction.setHorizontalRule(0);
			mReturnAction.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// finishAfterTransition exists only from API 21, so older devices use a plain
					// finish.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						finishAfterTransition();
					} else {
						finish();
					}
				}
			});
		}

		if (getActionTitleBar() != null) {
			getActionTitleBar().addAction(mReturnAction);
		}
	}

	/**
	 * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
	 * position yet, so each page receives mData when it is first created. Page 0 is the personal
	 * form and page 1 the company form, matching the scroll listener.
	 */
	public class viewpagerAdapter extends FragmentPagerAdapter {

		public viewpagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return ShopOrderDetailFragment.newInstance(position, mData,ShopOrderAvtivity.this);
		}

		@Override
		public int getCount() {
			// Exactly two pages. The third tab is an action, not a page.
			return 2;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding after super.onDestroy sets the view fields back to null.
		ButterKnife.unbind(this);
	}

	/**营业执照上传*/
	public static final int REQUEST_BUSINESS_LICENCE = 7090;
	/**组织机构码上传*/
	public static final int REQUEST_ORGANIZATION_CODE = 8090;
	/**税务登记上传*/
	public static final int REQUEST_TAX_CERTIFICATE = 9090;
	/**三证合一上传*/
	public static final int REQUEST_CREDIT_CODE = 9099;
	/**
	 * Path of the last chosen file, set in onActivityResult before uploadFile runs. upload() reads
	 * this field instead of a parameter, so it must be set before the token request completes.
	 */
	private String uploadFilePath;

	/**
	 * requestCode should be one of the four REQUEST_ codes. Other codes are ignored in onActivityResult
	 * and send no type.
	 */
	public void selectUploadFile(int requestCode) {
		final Intent galleryIntent = FileUtils.createGetContentIntent();
		final Intent intent = Intent.createChooser(galleryIntent, getString(R.string.choose_file));
		try {
			startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException ex) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// For each certificate code, a result other than RESULT_OK or a null intent leaves
		// uploadFilePath unchanged. FileUtils.getPath turns the content Uri into a file path. Any
		// exception from that call or from starting the upload is caught, and the selection is
		// dropped.
		switch (requestCode) {
			case REQUEST_BUSINESS_LICENCE:
				if (resultCode == RESULT_OK) {
					if (data == null) {
						break;
					}
					final Uri uri = data.getData();
					try {
						String path = FileUtils.getPath(this, uri);
						uploadFilePath = path;
						uploadFile(path,REQUEST_BUSINESS_LICENCE);
					} catch (Exception e) {
					}
				}
				break;
			case REQUEST_ORGANIZATION_CODE:
				if (resultCode == RESULT_OK) {
					if (data == null) {
						break;
					}
					final Uri uri = data.getData();
					try {
						String path = FileUtils.getPath(this, uri);
						uploadFilePath = path;
						uploadFile(path,REQUEST_ORGANIZATION_CODE);
						UIUtils.showToastSafe(path);
					} catch (Exception e) {
					}
				}
				break;
			case REQUEST_TAX_CERTIFICATE:
				if (resultCode == RESULT_OK) {
					if (data == null) {
						break;
					}
					final Uri uri = data.getData();
					try {
						String path = FileUtils.getPath(this, uri);
						uploadFilePath = path;
						uploadFile(path,REQUEST_TAX_CERTIFICATE);
					} catch (Exception e) {
					}
				}
				break;
			case REQUEST_CREDIT_CODE:
				if (resultCode == RESULT_OK) {
					if (data == null) {
						break;
					}
					final Uri uri = data.getData();
					try {
						String path = FileUtils.getPath(this, uri);
						uploadFilePath = path;
						uploadFile(path,REQUEST_CREDIT_CODE);
						UIUtils.showToastSafe(path);
					} catch (Exception e) {
					}
				}
				break;
		}
		// super runs for every request code, including codes not matched above, such as 0 from the
		// payment screen.
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void  uploadFile(final String path ,final int requestCode ){
		// A null path, meaning no file was resolved, skips the token request and the upload.
		if (path!=null){
			DPLoadingPage updataImageEntityTask = new DPLoadingPage(ShopOrderAvtivity.this) {
				UpdataImageEntity updataImageEntity;

				@Override
				public View createLoadedView() {
					// Runs after load() has filled updataImageEntity. The server's token and key
					// are passed on to the Qiniu upload.
					upload(updataImageEntity.data.token,updataImageEntity.data.key);
					return null;
				}

				@Override
				public DPLoadingPage.LoadResult load() {
					StringProtocol protocol = new StringProtocol(ShopOrderAvtivity.this);
					HashMap<String, String> params = protocol.getMap();
					params.put(PrefrenceKey.method,"upload.gettoken");
					// The request code picks the upload type. Any other code sends no type field.
					if (requestCode == REQUEST_BUSINESS_LICENCE){
						params.put("type","businessLicence");
					}else if (requestCode == REQUEST_ORGANIZATION_CODE){
						params.put("type","organizationCode");
					}else if (requestCode == REQUEST_TAX_CERTIFICATE){
						params.put("type","taxCertificate");
					}else if (requestCode == REQUEST_CREDIT_CODE){
						params.put("type","creditCode");
					}
					// Both file_name and design_name carry the full local path.
					params.put("file_name",path);
					params.put("design_name",path);
					String json = protocol.load("x", params);
					updataImageEntity = GsonUtils.fromJson(json, UpdataImageEntity.class);
					return updataImageEntity!=null && updataImageEntity.data!=null
							? DPLoadingPage.LoadResult.SUCCEED : DPLoadingPage.LoadResult.EMPTY;
				}
			};
			updataImageEntityTask.show();
		}

	}


	///////////////////////////////////////////////  七牛上传  ///////////////////////////////////////////////////////

	private UploadManager uploadManager;
	private long uploadFileLength;
	private long uploadLastTimePoint;
	private long uploadLastOffset;

	private void upload(String uploadToken ,String key) {
		// The UploadManager is created on first use and reused for later uploads.
		if (uploadManager == null) {
			uploadManager = new UploadManager(BaseProtocol.uploadConfiguration());
		}
		UIUtils.showToastSafe("上传中，请耐心等待");
		// The file comes from uploadFilePath, the last picked path, not from any argument.
		final File uploadFile = new File(uploadFilePath);
		final long fileLength = uploadFile.length();

		UploadOptions options = new UploadOptions(
				null, null, false,
				new UpProgressHandler() {
					@Override
					public void progress(String key, double percent) {
						// Each progress callback shows the bar and passes percent cast to int,
						// which drops the fraction.
						mProgressBar.setVisibility(View.VISIBLE);
						setTitleProgressSmooth((int) percent);
					}
				},
				null);
		final long startTime = System.currentTimeMillis();
		// These fields are reset for each upload: total size, start time and an offset of 0.
		uploadFileLength = fileLength;
		uploadLastTimePoint = startTime;
		uploadLastOffset = 0;
		AsyncRun.run(new Runnable() {
			@Override
			public void run() {

			}
		});
		// put sends the file under the server's key with its token. complete() then reports the
		// outcome.
		uploadManager.put(uploadFile, key, uploadToken, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {
				mProgressBar.setVisibility(View.GONE);
				// A failed response hides the bar and shows a failure toast without retrying.
				if (!respInfo.isOK()) {
					UIUtils.showToastSafe("上传失败");
					return;
				}
				UIUtils.showToastSafe("上传成功");
				AsyncRun.run(new Runnable() {
					@Override
					public void run() {

					}
				});

				final long endTime = System.currentTimeMillis();
				final long elapsedTime = endTime - startTime;
			}
		}, options);
	}
	/**
	 * Posts the count as a ShopCarNumberEntity on the default EventBus, which delivers it to every
	 * subscriber registered for that type.
	 */
	private void eventPostCarNumber(int carNumber) {
		ShopCarNumberEntity shopCarNumberEntity = new ShopCarNumberEntity();
		shopCarNumberEntity.number = carNumber;
		EventBus.getDefault().post(shopCarNumberEntity);
	}
}
