/*
 * A RelativeLayout that hosts a game assistant panel for one package name. On construction it
 * inflates a data-bound layout and asks a ServiceController for that package's user and game
 * config, then builds a RecyclerView list once a user id comes back. List rows live in mList:
 * initListItemData seeds an info header and a menu header, and requestGameData later hands
 * sign-in, coupon and gift rows to the adapter. Item taps and gift-claim buttons share one
 * RequestThrottle, and open coupon or gift dialogs whose callbacks patch mList in place and
 * refresh a single row. onClick routes header and menu taps to controller service calls, to pages
 * shown through ViewsManager, or to starting a service.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.binding.AccountDetailBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.AccountDetailBinding2;
import com.meizu.gamecenter.gameassistant.plugin.binding.BenefitItemBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.CustomerServiceBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.GiftItemBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.SignInBinding;
import com.meizu.gamecenter.gameassistant.plugin.bean.AssistantHomepageItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.BaseBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.DataItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.DatanewCount;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftStatus;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.stats.UserStatsReporter;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.DataBindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ItemLayoutAdapter;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.ActionTimeRecorder;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.RequestThrottle;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftRecord;
import com.meizu.gamecenter.gameassistant.plugin.util.ToastUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.GifLoader;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftComparator;
import com.meizu.gamecenter.gameassistant.plugin.logic.CouponItemBinder;
import com.meizu.gamecenter.gameassistant.plugin.logic.CouponGrabber;
import com.meizu.gamecenter.gameassistant.plugin.logic.DataCountCache;
import com.meizu.gamecenter.gameassistant.plugin.logic.GameAssistantLogic;
import com.meizu.gamecenter.gameassistant.plugin.logic.GiftHelper;
import com.meizu.gamecenter.gameassistant.plugin.logic.ServiceController;
import com.meizu.gamecenter.gameassistant.plugin.ui.AccountSettingPage;
import com.meizu.gamecenter.gameassistant.plugin.ui.ActiveListPage;
import com.meizu.gamecenter.gameassistant.plugin.ui.ArticleListPage;
import com.meizu.gamecenter.gameassistant.plugin.ui.CheckEmailPage;
import com.meizu.gamecenter.gameassistant.plugin.ui.CheckPhonePage;
import com.meizu.gamecenter.gameassistant.plugin.ui.CheckPwdView;
import com.meizu.gamecenter.gameassistant.plugin.ui.ClockInView;
import com.meizu.gamecenter.gameassistant.plugin.ui.CouponDetailDialog;
import com.meizu.gamecenter.gameassistant.plugin.ui.GiftDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements OnClickListener so the header, menu and sign-in bindings can all be given this view
 * as their click listener.
 */
public class GameAssistantView extends RelativeLayout implements View.OnClickListener{
	
	/**
	 * Matches the index where initListItemData inserts the menu header, so refreshItem on this
	 * position redraws the menu row and its red-dot counts.
	 */
	private static final int MENU_ITEM_POSITION = 1;
	private String TAG = GameAssistantView.class.getSimpleName();
    protected Context mContext;
    /**
     * Static, so every instance shares these four threads; here it only runs the plugin update
     * check off the UI thread.
     */
    private static ExecutorService sExecutorService = Executors.newFixedThreadPool(4);
    /**
     * Matched by substring against the user's icon URL; an icon containing it skips the avatar
     * load.
     */
    private final  String DEFAULT_ICON_URL = "http://image.res.example/image/uc/d1003602803d4821b572a6df7fb9bd91z";
    /**
     * Sent as the page name in stats events and passed to the gift-claim and coupon-binding
     * helpers.
     */
    private final String PAGE_NAME = "data_list";
    
    protected AccountDetailBinding2 mViewDataBinding;
    private GameAssistantLogic sLogic;
    /**
     * Null until initData runs after a successful package query; positions in this list are the
     * adapter positions used by bindItem and every refreshItem call.
     */
    private List<AssistantHomepageItem> mList;
	private UserBean mUserBean;
	private GameConfig mGameConfig;
	public static final String GAME_SDK_PACKAGENAME = "com.meizu.gamecenter.service";
	public static final String ACTION_WELFARE = "com.meizu.gamecenter.gameassistant.service";
    public static final String PKG_NAME = "packageName";
    /**
     * Assigned in initCouponReceiveResult; CouponItemBinder and CouponDetailDialog capture the
     * reference when they are built, so it has to be set before the first coupon row or dialog is
     * created.
     */
    private CouponGrabber.GrabCallback receiveResult;
  
	protected String pkgName;
    public ServiceController mController;
	private CouponItemBinder couponItemBindLogic;
	private View loadingView;
	private ItemLayoutAdapter adapter;
	/**
	 * Bound into the menu row; it starts from the cached count, which may be null, and is replaced
	 * when loadDataCount succeeds.
	 */
	private DatanewCount count;
	/**
	 * Highest position that has sent a visibility event; binding positions 5, 3, then 6 sends
	 * events for 5 and 6 only, so scrolling back up sends nothing again.
	 */
	private int lastBindGiftViewPostion = -1;
	private GiftDetailView giftDetailView;
	private CouponDetailDialog couponDetailView;
	/**
	 * Minimum gap in milliseconds between throttled taps, here 1000.
	 */
	private static long PAY_INVOKE_TIME_GAP = 1*1000;
	/**
	 * Created once in setAdapter and shared by the item-click presenter and every gift claim
	 * button, so a tap on either counts against the same interval.
	 */
	private RequestThrottle filter;
	
	public GameAssistantView(Context context) {
		super(context);
		// pkgName must be set before inflateLayout, which passes it to GameAssistantLogic and to
		// queryPackage.
		pkgName = "com.meizu.gamedemo.online";
		inflateLayout(context);
		
		// Runs after inflateLayout because it needs the inflated binding; in this constructor the
		// overlay container is the root that ViewsManager uses.
		ViewsManager.init(mViewDataBinding.contentView, mViewDataBinding.overlayContainer);
		StatsDispatcher.setListener(new UserStatsReporter(pkgName));
	}

	/**
	 * Reads the package from the Bundle under PKG_NAME, defaulting to an empty string, and gives
	 * ViewsManager the caller's root instead of the overlay container.
	 */
	public GameAssistantView(Context context, ViewGroup root, Bundle intent) {
		super(context);
		pkgName = intent.getString(PKG_NAME, "");
		inflateLayout(context);
		
		ViewsManager.init(mViewDataBinding.contentView, root);
		StatsDispatcher.setListener(new UserStatsReporter(pkgName));
	}
	
	protected void addStack() {
	}
	
	public void finish() {
	}

	/**
	 * Overridable layout id; inflateLayout calls it from the constructor, so a subclass override
	 * runs before that subclass's own field initializers.
	 */
	protected int getLayoutId() {
		return R.layout.game_assistant_view;
	}
	
	public void onAssistantDestory() {
		
    }

    public void onAssistantResume() {
    }
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
			
	}
	
	/**
	 * Binds one gift row: a one-time visibility event, an unread red dot beside the name, and a
	 * claim button that is active only for claimable states.
	 */
	private void bindGift(GiftItemBinding binding, final int position) {
	    final GiftItem giftItem = mList.get(position).giftItem; 
	    // Only positions past the highest one seen so far send the event.
	    if (lastBindGiftViewPostion < position) {
	        lastBindGiftViewPostion = position;
	        StatsDispatcher.EventBuilder builder = StatsDispatcher.newEventBuilder();
	        builder.setEventId("action_gift_item_visible");
	        builder.addParam("gift_id", Integer.toString(giftItem.id));
	        builder.addParam("gift_name", giftItem.name);
	        builder.addParam("app_id", Integer.toString(giftItem.app_id));
	        builder.addParam("app_name", giftItem.app_name);
	        builder.addParam("task_id", String.valueOf(giftItem.task_id));
	        // type is "2" for WASH gifts and "1" otherwise; receive_type is "1" only for VIEW
	        // copies.
	        builder.addParam("type", giftItem.getStatus()==GiftStatus.WASH?"2":"1");
	        builder.addParam("receive_type", giftItem.getStatus()==GiftStatus.VIEW?"1":"0");
	        builder.send();
	    }
	    UserBean userBean = UserInfoCache.getInstance().getUserBean(pkgName);
	    // Rows are recycled, so both branches set the drawable and padding explicitly; otherwise a
	    // dot from an earlier gift could remain.
	    if (GiftRecord.isGiftUnread(mContext, giftItem, pkgName, userBean.user_id)) {
	        Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.redot);
	        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
	        binding.tvGiftName.setCompoundDrawables(mDrawable, null, null, null);   
	        binding.tvGiftName.setCompoundDrawablePadding((int)mContext.getResources().getDimension(R.dimen.gift_details_title_drawable_padding));
	    } else {
	        binding.tvGiftName.setCompoundDrawables(null, null, null, null);
	        binding.tvGiftName.setCompoundDrawablePadding(0);
	    }
		final GiftStatus status = giftItem.getStatus();
		// Because && binds tighter than ||, the button is active for COLLECT gifts that are not
		// isManualNotComplete, or for any WASH gift.
		if (status==GiftStatus.COLLECT&&!giftItem.isManualNotComplete() || status==GiftStatus.WASH) {
		    OnClickListener listener = new OnClickListener() {
		        
		        @Override
		        public void onClick(View v) {
		            // Taps that come too soon after the last throttled action are dropped.
		            if(!filter.checkInterval()) {
		                return;
		            }
		            showLoadingView();
		            GiftHelper.claimGift(mContext, giftItem, 
		                    pkgName,
		                    new GiftHelper.GiftCallback() {
		                        
		                        @Override
		                        public void onSuccess(GiftItem item) {
		                            hideLoadingView();
		                            giftDetailView = new GiftDetailView(mContext, pkgName, item);
		                            giftDetailView.show2();
		                            // The claimed item replaces the row but keeps the old
		                            // wash_times plus one; a row at 2 becomes 3 after this claim.
		                            long washTime = mList.get(position).giftItem.wash_times;
		                            mList.get(position).giftItem = item;
		                            mList.get(position).giftItem.wash_times = washTime + 1;
		                            adapter.refreshItem(position);
		                        }
		                        
		                        @Override
		                        public void onError(int errorCode, String message) {
		                            hideLoadingView();
		                            handleReceiverGiftFail(errorCode, message, position);
		                        }
		                    }, PAGE_NAME);
		            // Marks the gift read as soon as the claim starts, before any result arrives,
		            // and refreshes the row to drop the red dot.
		            GiftRecord.markGiftRead(mContext, giftItem, pkgName, mUserBean.user_id);
		            adapter.refreshItem(position);
		        }
		    };
		    binding.btnAction.setClickable(true);
		    binding.btnAction.setOnClickListener(listener);
		} else {
		    binding.btnAction.setClickable(false);
		}
	}
	
    /**
     * Appends a coupon header and then one row per coupon to the given list; an empty coupon list
     * adds nothing, not even the header.
     */
    private void dealCouponListItemData(List<AssistantHomepageItem> mList,
            List<CouponItem> couponList) {
        // 添加福利列表头部
        if (couponList.size() > 0) {
            AssistantHomepageItem headerItem = new AssistantHomepageItem();
            headerItem.headerType = AssistantHomepageItem.HEADER_COUPON;
            mList.add(headerItem);
        }
        
        // 添加福利列表Item数据
        for (int i = 0; i < couponList.size(); i++) {
            CouponItem couponItem = couponList.get(i);
            AssistantHomepageItem item = new AssistantHomepageItem();
            item.couponItem = couponItem;
            mList.add(item);
        }
    }

    /**
     * Appends a gift header and one row per gift, after adding VIEW-status copies of received WASH
     * gifts and sorting the combined list.
     */
    private void dealGiftListItemData(List<AssistantHomepageItem> mList,
            List<GiftItem> giftList) {
        // 添加礼包列表头部
        if (giftList.size() > 0) {
            AssistantHomepageItem headerItem = new AssistantHomepageItem();
            headerItem.headerType = AssistantHomepageItem.HEADER_GIFT;
            mList.add(headerItem);
        }
        // 已领取的WASH礼包追加一份VIEW状态的副本
        List<Integer> removedList = new ArrayList<Integer>();
        for (int i = 0; i < giftList.size(); i++) {
            GiftItem item = giftList.get(i);
            if(item.getStatus() == GiftStatus.WASH && item.isReceive()) {
                removedList.add(i);
            }
        }
        
        // For gifts [A(WASH, received), B] the list becomes [A, B, A'] with A' set to VIEW, and is
        // then sorted; giftList is the caller's list and is changed in place.
        for (int i = 0; i < removedList.size(); i++) {
            GiftItem giftItem = giftList.get(removedList.get(i)).copy();
            giftItem.giftStatus = GiftStatus.VIEW;
            giftList.add(giftItem);
        }
        
        // 对福利列表Item数据排序
        Collections.sort(giftList, new GiftComparator());
        
        // 添加福利列表Item数据
        for (int i = 0; i < giftList.size(); i++) {
            GiftItem giftItem = giftList.get(i);
            AssistantHomepageItem item = new AssistantHomepageItem();
            item.giftItem = giftItem;
            mList.add(item);
        }
    }

	
	/**
	 * Maps claim error codes to follow-up screens; position is the row of the gift whose claim
	 * failed.
	 */
	private void handleReceiverGiftFail(int errorCode, String message , int position) {
	    // 198007 shows CheckPwdView with a notice message; only a successful verification goes on
	    // to CheckEmailPage with key_from 1, and cancel does nothing.
	    if (errorCode == 198007) {
            Bundle bundle = new Bundle();
            bundle.putString("key_notice_msg", mContext.getString(R.string.gift_bind_phone));
            ViewsManager.showView(new CheckPwdView(mContext, pkgName, new CheckPwdView.VerifyListener() {
                
                @Override
                public void onVerified(int result) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from", 1);
                    ViewsManager.showView(new CheckEmailPage(mContext, pkgName, bundle));
                    
                }
                @Override
                public void onCancel(int result) {}
            }, 0, bundle));
        } else if (errorCode == 198008) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_from", 1);
            bundle.putString("key_notice_msg", mContext.getString(R.string.gift_bound_phone));
            ViewsManager.showView(new CheckPhonePage(mContext, pkgName, bundle));
        } else if (errorCode == 110014) {
            // 110014 marks the row locally as SOLD_OUT with zero remaining codes and redraws it,
            // without asking the server again.
            mList.get(position).giftItem.remnant_code = 0;
            mList.get(position).giftItem.giftStatus = GiftStatus.SOLD_OUT;
            adapter.refreshItem(position);
        } else {
            // With no server message, the toast text depends on whether the network is available,
            // so the user sees a server tip or a network tip.
            if (TextUtils.isEmpty(message)) {
                message = NetworkUtils.isNetworkAvailable(mContext)?mContext.getString(R.string.no_active_server_tip):
                    mContext.getString(R.string.no_active_network_tip);
            }
            Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT)
            .show();
        }
    }
	
	/**
	 * Only hides the overlay; the inflated loadingView stays attached so showLoadingView can show
	 * it again.
	 */
	private void hideLoadingView() {
	    mViewDataBinding.overlayContainer.setVisibility(View.GONE);
	}
	
    private void inflateLayout(final Context context) {
        mContext = context;
        // Attaches the inflated layout directly to this view, so the binding's views are children
        // of this RelativeLayout.
        mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true);
		// Taking focus lets this view receive the key events that onKeyDown handles, including
		// back.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		
		sLogic = new GameAssistantLogic(this, mViewDataBinding, pkgName);
		// An empty listener makes the error view clickable, so it consumes taps instead of passing
		// them to views beneath.
		mViewDataBinding.errorView.setOnClickListener(new OnClickListener() {
		    
		    @Override
		    public void onClick(View v) {
		    }
		});
		
		mController = new ServiceController(context);
		
		// The query callbacks post their work to this view's UI thread queue before touching any
		// views.
		mController.queryPackage(pkgName, new ServiceController.ServiceCallback() {
		    
		    @Override
		    public void onSuccess(final Bundle bundle) {
		        post(new Runnable() {
                    
                    @Override
                    public void run() {
                        // Clears whatever the overlay held before the result is shown.
                        mViewDataBinding.overlayContainer.removeAllViews();
                        mViewDataBinding.overlayContainer.setVisibility(View.GONE);
                        mUserBean = UserBean.fromBundle(bundle);
                        // Cached by package name so other pages and bindItem can read the user and
                        // config without holding this view.
                        UserInfoCache.getInstance().putUserBean(pkgName, mUserBean);
            	        mGameConfig = GameConfig.fromBundle(bundle);
            	        GameConfigCache.getInstance().putGameConfig(pkgName, mGameConfig);
                        // A non-empty user id shows the list and starts loading it; otherwise the
                        // content view stays hidden and only welfare is loaded.
                        if(null != mUserBean && !TextUtils.isEmpty(mUserBean.user_id)) {
                            mViewDataBinding.contentView.setVisibility(View.VISIBLE);
                            mViewDataBinding.overlayContainer.setVisibility(View.GONE);
                            initView(context);
                            initData(mUserBean);
                        } else {
                            mViewDataBinding.contentView.setVisibility(View.GONE);
                            sLogic.loadWelfare(pkgName);
                        }
                        // The plugin update check runs on the shared pool with the same bundle,
                        // whichever branch ran above.
                        sExecutorService.execute(new Runnable() {
                            
                            @Override
                            public void run() {
                                sLogic.checkPluginUpdate(bundle);
                            }
                        });
                    }
                    
                    
                });
		        
		    }
		    
		    @Override
		    public void onError(int errorCode, String message) {
		        post(new Runnable() {
                    
                    @Override
                    public void run() {
                        // A failed query only reveals the error view; no retry is wired here.
                        mViewDataBinding.errorView.setVisibility(View.VISIBLE);
                    }
                });
            }
		});
    }
    
	/**
	 * A successful grab marks that coupon row grabbed and redraws only that row; a failure shows
	 * the server message as a toast.
	 */
	private void initCouponReceiveResult() {
	    receiveResult = new CouponGrabber.GrabCallback() {
            
            @Override
            public void onGrabSuccess(int position) {
                mList.get(position).couponItem.setGrepSuccess();
                adapter.refreshItem(position);
            }
            
            @Override
            public void onGrabFail(int errorCode, String message) {
                Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT)
                .show();
            }
        };
	    
	}

	/**
	 * Builds the list and adapter first, since the network callbacks below refresh rows and add
	 * items through the adapter.
	 */
	private void initData(UserBean userBean) {
		initListItemData();
		// May be null when nothing is cached yet; the menu row is refreshed once loadDataCount
		// delivers a model.
		count = DataCountCache.getInstance().getCount(pkgName);
		setAdapter();
		initCouponReceiveResult();
		
		sLogic.loadBalance(userBean);
		requestGameData(userBean);
		// loadCoupons runs on both success and error, so coupons load after the count request ends
		// either way.
		sLogic.loadDataCount(mContext, pkgName, userBean.user_id, new ResultCallback<DatanewCount>() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.w("RedotRequest", "RequestError:"+errorMessage);
                sLogic.loadCoupons();
            }

            @Override
            public void onSuccess(DatanewCount model) {
                DataCountCache.getInstance().putCount(pkgName, model);
                sLogic.loadCoupons();
                if(null != model) {
                    // Stores the server's last request time; refreshActiveReddot later copies it
                    // into the notice request time.
                    GiftRecord.setGameBarLastRequestTime(mContext, model.last_request_time, pkgName);
                    count = model;
                    adapter.refreshItem(MENU_ITEM_POSITION);
                }
            }

        });
		sLogic.loadSecuritySettings();
		sLogic.loadMgcInfo();
	}

	/**
	 * The list always starts with the info header at 0 and the menu header at MENU_ITEM_POSITION,
	 * before any server rows.
	 */
	private void initListItemData() {
		mList = new ArrayList<>();
		AssistantHomepageItem giftAndCouponHeader = new AssistantHomepageItem();
		giftAndCouponHeader.headerType = AssistantHomepageItem.HEADER_INFO;
		mList.add(0, giftAndCouponHeader);
		
		AssistantHomepageItem tabHeader = new AssistantHomepageItem();
		tabHeader.headerType = AssistantHomepageItem.HEADER_MENU;
		mList.add(1, tabHeader);
	}
	
	/**
	 * Gives the root binding this view as its click listener; the parameter is not used.
	 */
	private void initView(Context mContext) {
		mViewDataBinding.setOnClickListener(this);
	}
	
	private void loadCouponDetail(CouponItem mItem, int position) {
	    StatsDispatcher.EventBuilder builder = StatsDispatcher.newEventBuilder();
        builder.setEventId("coupon_click");
        builder.addParam("coupon_id", String.valueOf(mItem.id)); 
        builder.addParam("coupon_name", String.valueOf(mItem.name));
        builder.addParam("current_page", PAGE_NAME);
        // coupon_status is "1" when the coupon is already grabbed, else "0".
        builder.addParam("coupon_status", mItem.isGreped()?"1":"0");
        builder.send();
		// The dialog gets the row position and receiveResult, so a grab inside it can update this
		// row.
		couponDetailView = new CouponDetailDialog(mContext, pkgName, mItem, position, receiveResult);
		couponDetailView.show2();
	}
	
	/**
	 * Shows the overlay spinner, fetches full gift detail, then opens a dialog whose claim
	 * callback updates the row at position.
	 */
	private void loadGiftDetail(final GiftItem giftItem, final int position) {
	    showLoadingView();
        sLogic.loadGiftDetail(giftItem, pkgName, new ResultCallback<GiftItem>(){

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingView();
                ToastUtil.showCustomToast(mContext.getString(R.string.gift_details_error));
                
            }

            @Override
            public void onSuccess(GiftItem item) {
                hideLoadingView();
				// The list row's status decides how the fetched item is shown: a VIEW row forces
				// VIEW, and a WASH row has its code cleared and take_satus reset to 0.
				GiftStatus giftStatus = giftItem.getStatus();
				if (giftStatus == GiftStatus.VIEW) {
					item.giftStatus = GiftStatus.VIEW;
				} else if (giftStatus == GiftStatus.WASH) {
					item.code = null;
					item.take_satus = 0;
				}
				giftDetailView = new GiftDetailView(mContext, pkgName, item);
				GiftHelper.GiftCallback callback = new GiftHelper.GiftCallback(){

                    @Override
                    public void onSuccess(GiftItem item) {
                        // Same wash_times carry-over as the claim button: a row at 0 becomes 1
                        // after a claim from the dialog.
                        long washTimes = mList.get(position).giftItem.wash_times;
                        mList.get(position).giftItem = item;
                        mList.get(position).giftItem.wash_times = washTimes + 1;
                        adapter.refreshItem(position);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // The dialog is closed before handling the error, so any page or toast
                        // that follows is not behind it.
                        giftDetailView.dismiss();
                        handleReceiverGiftFail(errorCode, message, position);
                    }
                    
                };
				giftDetailView.setOnReceiveGiftListener(callback);
				giftDetailView.show2();
				
		        StatsDispatcher.EventBuilder builder = StatsDispatcher.newEventBuilder();
		        builder.setEventId("click_get_gift_detail");
		        builder.addParam("gift_id", Integer.toString(giftItem.id));
		        builder.addParam("gift_name", giftItem.name);
		        builder.addParam("app_id", Integer.toString(giftItem.app_id));
		        builder.addParam("app_name", giftItem.app_name);
		        builder.addParam("task_id", String.valueOf(giftItem.task_id));
		        builder.addParam("type", giftItem.getStatus()==GiftStatus.WASH?"2":"1");
		        builder.send();
		        
            }
        });
		
		// Runs right after the request is started, not in the callback, so the red dot clears
		// before the detail arrives.
		if (GiftRecord.isGiftUnread(mContext, giftItem, pkgName, mUserBean.user_id)) {
            GiftRecord.markGiftRead(mContext, giftItem, pkgName, mUserBean.user_id);
            adapter.refreshItem(position);
        }
    }
	
	/**
	 * Clears the notice red dot: copies the last game-bar request time into the notice request
	 * time for the current user, zeroes notice2_red on the cached count, and redraws the menu row.
	 */
	private void refreshActiveReddot() {
	    GiftRecord.setNoticeRequestTime(mContext, GiftRecord.getGameBarLastRequestTime(mContext, pkgName), pkgName
	            , UserInfoCache.getInstance().getUserBean(pkgName).user_id);
	    DatanewCount count = DataCountCache.getInstance().getCount(pkgName);
	    count.notice2_red = 0;
	    adapter.refreshItem(MENU_ITEM_POSITION);
	}
	
	/**
	 * Loads sign-in, coupon and gift data for the user and appends the resulting rows to the
	 * adapter.
	 */
	private void requestGameData(final UserBean user) {
	    sLogic.loadDataList(user, mGameConfig, new ResultCallback<DataItem>(){

            @Override
            public void onError(int errorCode, String errorMessage) {
                findViewById(R.id.gift_loading_view).setVisibility(View.GONE);
                final View emptyView = findViewById(R.id.load_empty_view);
                emptyView.setVisibility(View.VISIBLE);
                // The empty view is a tap-to-retry: it hides itself and repeats the request for
                // the same user.
                emptyView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);
                        requestGameData(user);
                    }
                });
                TextView tvEmptyTips = (TextView) findViewById(R.id.tv_empty_tips);
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = NetworkUtils.isNetworkAvailable(mContext)?
                            mContext.getString(R.string.no_active_server_tip) :
                                mContext.getString(R.string.no_active_network_tip);
                }
                tvEmptyTips.setText(errorMessage);
            }

            @Override
            public void onSuccess(DataItem item) {
                mViewDataBinding.giftLoadingView.setVisibility(View.GONE);
                if (item != null) {
                    // This local list shadows the field; only the adapter receives these rows.
                    List<AssistantHomepageItem> mList = new ArrayList<>();
                    if (item.is_have_sign == 1) {
                        //添加签到项数据
                        AssistantHomepageItem headerItem = new AssistantHomepageItem();
                        headerItem.headerType = AssistantHomepageItem.HEADER_SIGN;
                        mList.add(headerItem);
                    }
                    
                    if (item.coupon != null && item.coupon.size() > 0) {
                        dealCouponListItemData(mList, item.coupon);
                    }

                    if (item.gift != null && item.gift.size() > 0) {
                        dealGiftListItemData(mList, item.gift);
                    } 
                    
                    // True when both lists are null or empty; for an empty coupon list and a null
                    // gift list one placeholder row is added.
                    if ((item.coupon == null || (item.coupon != null && item.coupon.size() <= 0)) &&
                            (item.gift == null || (item.gift != null && item.gift.size() <= 0))) {
                        AssistantHomepageItem emptyItem = new AssistantHomepageItem();
                        mList.add(emptyItem);
                    }
                    adapter.addItems(mList);
                }
            }
	        
	    });
    }

    private void setAdapter() {
        // Each row is bound by its layout id, and the binding is cast to the type that layout
        // produces.
        adapter = new ItemLayoutAdapter(mContext, mList) {

            @Override
            public void bindItem(DataBindingViewHolder holder, final int position) {
                // Reads the field list, so positions must line up with the adapter's rows.
                AssistantHomepageItem headerItem = GameAssistantView.this.mList.get(position);
                ViewDataBinding binding = holder.getBinding();
                Object model = headerItem;
                int layoutId = headerItem.getItemLayoutId();
                switch (layoutId) {
                case R.layout.widget_info_header:
                    AccountDetailBinding infoHeaderBinding = (AccountDetailBinding)binding;
                    infoHeaderBinding.setClickListener(GameAssistantView.this);
                    infoHeaderBinding.setAccount(UserInfoCache.getInstance().getUserBean(pkgName).accountBean);
                	infoHeaderBinding.tvName.setText(mUserBean.getDisplayName());
                    // 获取个人头像
                    if(!TextUtils.isEmpty(mUserBean.icon)
                            && !mUserBean.icon.contains(DEFAULT_ICON_URL)) {
                        sLogic.loadAvatar(infoHeaderBinding.ivPhoto, mUserBean.icon);
                    }
                    break;
                case R.layout.account_detail_menu_icons:
                    CustomerServiceBinding menuBinding = (CustomerServiceBinding)binding;
                    menuBinding.setClickListener(GameAssistantView.this);
                    menuBinding.setGameConfig(mGameConfig);
                    menuBinding.setDatanewCount(GameAssistantView.this.count);
                    DatanewCount count = DataCountCache.getInstance().getCount(pkgName);
                    // The animated image loads from the cached count only when notice2_count is
                    // positive and a picture URL exists.
                    if(null != count
                    		&& count.notice2_count > 0
                    		&& !TextUtils.isEmpty(count.notice2_pic)) {
                    	GifLoader.loadGif(context, count.notice2_pic, menuBinding.loadingGif);
                    }
                    break;
                case R.layout.coupon_item_view:
                    BenefitItemBinding couponItemBinding = (BenefitItemBinding)binding;
                    // Built on the first coupon row and reused, so the receiveResult it captures
                    // is the one set at that moment.
                    if(null == couponItemBindLogic) {
                        couponItemBindLogic = new CouponItemBinder(context,
                                pkgName,
                                receiveResult);
                    }
                    couponItemBindLogic.bindItem(couponItemBinding, headerItem.couponItem, position, PAGE_NAME);
                    break;
                case R.layout.gift_item_view:
                    final GiftItemBinding giftItemBinding = (GiftItemBinding)binding;
                    giftItemBinding.setContext(context);
                    bindGift(giftItemBinding, position);
                    break;
                case R.layout.account_detail_sign_in:
                    SignInBinding signInBinding = (SignInBinding)binding;
                    signInBinding.setClickListener(GameAssistantView.this);
                    break;
                }
                
                // binding variable ids: 11 item, 17 position, 15 presenter
                if (layoutId == R.layout.gift_item_view) {
                    binding.setVariable(11, headerItem.giftItem);
                } else if (layoutId == R.layout.coupon_item_view) {
                    binding.setVariable(11, headerItem.couponItem);
                } else {
                    binding.setVariable(11, model);
                }
                
                binding.setVariable(17, position);
                binding.setVariable(15, presenter);
                // Forces the bindings to apply now, so a recycled row does not show the previous
                // item's values.
                binding.executePendingBindings();
            }
        };
        // Kept across calls, so the throttle interval survives if setAdapter runs again.
        if(null == filter) {
            filter = new RequestThrottle(PAY_INVOKE_TIME_GAP);
        }
        // Throttled taps open a coupon or gift detail by model type; any other BaseBean type is
        // ignored.
        adapter.setPresenter(new ArticleActionHandler<BaseBean>(){

              @Override
              public void onItemClick(BaseBean model, int position) {
                  if(!filter.checkInterval()) {
                      return;
                  }
                  if (model instanceof CouponItem) {
                      loadCouponDetail((CouponItem)model, position);
                  } else if (model instanceof GiftItem) {
                      loadGiftDetail((GiftItem)model, position);
                  }
              }
            });
       adapter.hideFooter();
       mViewDataBinding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
       mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
       mViewDataBinding.recyclerView.setAdapter(adapter);
	}
    
    /**
     * The first call inflates the progress view into the overlay and gives the overlay an empty
     * click listener so it swallows taps on the list; later calls only make it visible.
     */
    private void showLoadingView() {
        if(null == loadingView) {
            loadingView = LayoutInflater.from(mContext).inflate(R.layout.loading_progress_container, null);
            loadingView.findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
            mViewDataBinding.overlayContainer.removeAllViews();
            mViewDataBinding.overlayContainer.addView(loadingView);
            mViewDataBinding.overlayContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {}
            });
        }
        mViewDataBinding.overlayContainer.setVisibility(View.VISIBLE);
    }
	/**
	 * Starts a service, not an activity, addressed by action plus package, with this view's
	 * package name as an extra.
	 */
	private void startAccountInfoActivity() {
        Intent intent = new Intent();
        intent.setAction(ACTION_WELFARE);
        intent.setPackage(GAME_SDK_PACKAGENAME);
        Bundle bundle = new Bundle();
        bundle.putString(PKG_NAME, pkgName);
        intent.putExtras(bundle);
        getContext().startService(intent);
    }
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	public void onDestory() {
	}
	
	/**
	 * Back closes an open gift detail first, then a coupon detail, and consumes the key; other
	 * keys and back with no dialog open get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (giftDetailView != null&& giftDetailView.isShowing()) {
				giftDetailView.dismiss();
				return true;                
	        } else if (couponDetailView != null && couponDetailView.isShowing()) {
			    couponDetailView.dismiss();
			    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * Every branch starts from a bundle holding this view's package name; ids not listed fall
     * through to startAccountInfoActivity.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(PKG_NAME, pkgName);
        switch(v.getId()) {
        case R.id.customer_service_view:
            // Type 5 also carries the current night-mode value from ViewsManager.
            bundle.putInt("type", 5);
            bundle.putInt("system_ui_visibility", ViewsManager.getNightMode());
            mController.invokeService(bundle);
            break;
        case R.id.btn_charge:
            StatsDispatcher.newEventBuilder().setEventId("click_recharge").send();
            bundle.putInt("type", 8);
            mController.invokeService(bundle);
            break;

        case R.id.active_view:
			StatsDispatcher.newEventBuilder().setEventId("event_click_active").send();
        	// The notice red dot is cleared before the activity list page opens.
        	refreshActiveReddot();
    		ViewsManager.showView(new ActiveListPage(mContext, pkgName));
            break;
        case R.id.info_header:
        	StatsDispatcher.newEventBuilder().setEventId("click_account_settings").send();
        	View headerView = findViewById(R.id.info_header);
        	ImageView notifyDot = (ImageView) headerView.findViewById(R.id.redot);
        	// Only a visible red dot records the account bind time and is hidden; the settings
        	// page opens either way.
        	if (notifyDot.getVisibility() == View.VISIBLE) {
        		UserBean userBean = UserInfoCache.getInstance().getUserBean(pkgName);
        		ActionTimeRecorder.recordAccountBindTime(mContext, userBean.user_id);
        		notifyDot.setVisibility(View.GONE);
        	}
            ViewsManager.showView(new AccountSettingPage(mContext, pkgName));
			break;
		case R.id.sign_in_view:
			ViewsManager.showView(new ClockInView(mContext, pkgName));
			break;
		case R.id.news_view:
		    StatsDispatcher.newEventBuilder().setEventId("click_article_news").send();
            ViewsManager.showView(new ArticleListPage(mContext, pkgName));
		    break;
        default:
            startAccountInfoActivity();
            break;
        }
    }
    
}
