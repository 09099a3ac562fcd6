/*
 * Hosts a full-size stack of loading, error, empty and no-network views and makes one of them
 * visible according to an integer state. show() sets the state to loading and runs the subclass's
 * load() on an RxJava IO thread. The returned LoadResult's value becomes the new state on the main
 * thread, and the page is then redrawn. The success view is built lazily through createLoadedView
 * the first time a redraw sees the succeeded state. The error() hook runs after any load that did
 * not succeed.
 */
package com.fenneno.andorid.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenneno.andorid.R;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class DPLoadingPage extends FrameLayout {

	/**
	 * The gaps matter: LoadResult carries 3, 4 and 5, so a result's value can be written straight
	 * into mState.
	 */
	private static final int STATE_UNLOADED = 0;// 未加载
	private static final int STATE_LOADING = 1;// 正在加载
	private static final int STATE_ERROR = 3;// 加载出错
	private static final int STATE_EMPTY = 4;// 加载数据为空
	private static final int STATE_SUCCEED = 5;// 加载成功
	private static final int STATE_NONETWORK = 6;

	private int mState;// 当前的状态

	private View mLoadingView;
	private View mErrorView;
	private View mEmptyView;
	private View mNoNetworkView;// 无网络视图
	private View mSucceedView;// 加载成功视图
	private Context context;




	public DPLoadingPage(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Runs inside the constructor, so a subclass override of any create*View method executes
	 * before that subclass's own field initializers. A null from a factory just leaves that view
	 * out.
	 */
	private void init() {

		setBackgroundColor(UIUtils.getColor(R.color.white));

		// 未加载的状态
		mState = STATE_UNLOADED;

		mLoadingView = createLoadingView();

		if (mLoadingView != null) {
			FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			addView(mLoadingView, params);
		}
		mErrorView = createErrorView();
		if (mErrorView != null) {
			addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mEmptyView = createEmptyView();
		if (mEmptyView != null) {
			addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mNoNetworkView = createNoNetworkErrorView();
		if (mNoNetworkView != null) {
			addView(mNoNetworkView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		showPageSafe();
	}

	private void showPageSafe() {
		UIUtils.runInMainThread(new Runnable() {
			@Override
			public void run() {
				showPage();
			}
		});
	}

	/**
	 * 根据状态显示相应的界面
	 * 
	 */
	private void showPage() {
		// 如果当前的状态为未加载或者正在加载的状态,显示正在加载的界面
		if (mLoadingView != null) {
			// Unloaded also shows the loading view, so the page looks busy from construction until
			// a load finishes.
			mLoadingView.setVisibility((mState == STATE_UNLOADED || mState == STATE_LOADING) ? View.VISIBLE : View.INVISIBLE);
		}
		// 只有当前的状态为加载错误的时候,将该错误的界面显示
		if (mErrorView != null) {
			mErrorView.setVisibility((mState == STATE_ERROR) ? View.VISIBLE : View.INVISIBLE);
		}
		// 当前的状态为空的时候,将空的界面显示
		if (mEmptyView != null) {
			mEmptyView.setVisibility((mState == STATE_EMPTY) ? View.VISIBLE : View.INVISIBLE);
		}
		// 当前的状态为无网络的时候,将无网络的界面显示
		if (mNoNetworkView != null) {
			mNoNetworkView.setVisibility((mState == STATE_NONETWORK) ? View.VISIBLE : View.INVISIBLE);
		}
		// 如果当前是加载成功的状态,而且加载成功的视图没有添加过的时候,添加成功视图
		if (mState == STATE_SUCCEED && mSucceedView == null) {
			mSucceedView = createLoadedView();
			if (mSucceedView != null) {
				addView(mSucceedView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}

		}
		// 加载成功视图在当前是加载成功状态的时候显示,否则隐藏
		if (mSucceedView != null) {
			mSucceedView.setVisibility((mState == STATE_SUCCEED) ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * 重置当前的布局状态
	 */
	public void reset() {
		mState = STATE_UNLOADED;
		showPageSafe();
	}

	/**
	 * True only for the failed end states, which show() treats as retryable; a succeeded page is
	 * not reloaded by show() until reset() or setStateUnloaded() puts it back to unloaded.
	 */
	protected boolean needReset() {
		if (mState == STATE_ERROR || mState == STATE_EMPTY || mState == STATE_NONETWORK) {
			return true;
		}
		return false;
	}

	/**
	 * 展示当前页面的状态
	 * 
	 */
	public synchronized void show() {
		// Example: after an error (state 3), a retry click resets the state to 0 and loads again;
		// while a load runs (state 1) or after success (state 5), no new load starts and only a
		// redraw happens.
		if (needReset()) {
			mState = STATE_UNLOADED;
		}
		if (mState == STATE_UNLOADED) {
			mState = STATE_LOADING;

			Observable.create(new Observable.OnSubscribe<LoadResult>() {
				@Override
				public void call(Subscriber<? super LoadResult> subscriber) {
					// This runs on the IO scheduler. onNext then stores the result in mState on
					// the main thread, and onCompleted (or onError) redraws.
					subscriber.onNext(load());
					subscriber.onCompleted();
				}
			}).subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
					.observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
					.unsubscribeOn(Schedulers.io()).subscribe(new Observer<LoadResult>() {
						@Override
						public void onCompleted() {
							showPage();
							// A load that ended without data is reported like one that threw.
							if (mState != STATE_SUCCEED) {
								error();
							}
						}

						@Override
						public void onError(Throwable e) {
							// A load that threw ends in the empty state (4), so the empty view
							// appears rather than the error view.
							mState = LoadResult.EMPTY.getValue();
							showPage();
							error();
						}

						@Override
						public void onNext(LoadResult loadResult) {
							mState = loadResult.getValue();
						}
					});

		}

		// Runs right after subscribing while the state is still loading, so the loading view is
		// shown for the running load.
		showPageSafe();

	}

	/**
	 * 创建正在加载的界面
	 * 
	 */
	protected View createLoadingView() {
		return UIUtils.inflate(R.layout.loading_view);
	}

	/**
	 * 创建加载为空的界面
	 * 
	 */
	protected View createEmptyView() {
		return UIUtils.inflate(R.layout.empty_view);
	}

	/**
	 * 创建错误的界面
	 * 
	 */
	protected View createErrorView() {
		View view = UIUtils.inflate(R.layout.error_view);
		// The inflated layout must contain R.id.ll_retry; a click reruns show(), which clears the
		// error state and loads again.
		view.findViewById(R.id.ll_retry).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show();
			}
		});
		return view;
	}

	/**
	 * 创建无网络的界面
	 * 
	 */
	protected View createNoNetworkErrorView() {
		View view = UIUtils.inflate(R.layout.nonet_view);
		view.findViewById(R.id.ll_retry).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show();

			}
		});
		return view;
	}


	// 加载异常回调: on the main thread after a load that threw or ended EMPTY or ERROR
	public void error() {

	}

	/**
	 * Changes only the state, without the redraw that reset() does; the next show() then starts a
	 * fresh load.
	 */
	public void setStateUnloaded() {
		mState = STATE_UNLOADED;
	}

	/**
	 * 创建加载完成,展示正确的数据界面,由子控件实现
	 * 
	 */
	public abstract View createLoadedView();

	/**
	 * 从服务器加载数据
	 * 
	 */
	public abstract LoadResult load();

	public enum LoadResult {

		ERROR(STATE_ERROR), EMPTY(STATE_EMPTY), SUCCEED(STATE_SUCCEED);

		int value;

		private LoadResult(int value) {

			this.value = value;
		}

		public int getValue() {

			return value;
		}

	}

}
