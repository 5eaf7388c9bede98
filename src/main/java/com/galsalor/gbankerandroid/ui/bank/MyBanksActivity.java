/*
 * Lists the user's bound bank cards and, in SELECT mode, returns a chosen card to the caller. The
 * mode arrives as an enum name in the launch intent. initView resolves it and wires up the swipe
 * list, the adapter and the add button. initData starts the first card query, which runs again on
 * restart and after a successful deletion, each time cancelling the previous job held in
 * mUpdateBankCardsJob. Card taps go through onClickFrontView, which either asks for more card
 * details or sets RESULT_OK with the card and finishes; the add button first checks real-name and
 * payment-password status before choosing a screen.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.bank.BankCardListItem;
import com.galsalor.gbankerandroid.ui.view.bank.MybanksAdapter;
import com.galsalor.gbankerandroid.ui.view.swipelist.BaseSwipeListViewListener;
import com.galsalor.gbankerandroid.ui.view.swipelist.SwipeListView;
import com.galsalor.gbankerandroid.util.ImageLoaderMgr;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;


/**
 * 选择银行的界面.
 */
public class MyBanksActivity extends BaseActivity {

    /**
     * Request code passed by startActivityForResult; callers match it in their own
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 8001;

    /**
     * VIEW only shows the cards; SELECT makes a tap on a card return that card as the result.
     */
    public enum Mode {VIEW, SELECT}
    /**
     * Intent extra that carries Mode.name(), read back by checkActivityMode.
     */
    private static final String KEY_MODE = "activityMode";

    /**
     * Launches the screen without a request code; use startActivityForResult when the caller needs
     * the chosen card.
     */
    public static void startActivity(Context context, Mode mode) {
        Intent intent = new Intent(context, MyBanksActivity.class);
        intent.putExtra(KEY_MODE, mode.name());
        context.startActivity(intent);
    }

    /**
     * The result, if any, comes back under BUNDLE_KEY_BANK_ID as a BankCard (a plain Parcelable).
     */
    public static void startActivityForResult(Activity activity, Mode mode) {
        Intent intent = new Intent(activity, MyBanksActivity.class);
        intent.putExtra(KEY_MODE, mode.name());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @InjectView(R.id.mybanks_listview)
    SwipeListView mListViewBanks;
    @InjectView(R.id.mybanks_btn_add)
    Button mBtnAddCard;
    @InjectView(R.id.mybanks_list_empty)
    TextView mTvEmpty;
    @InjectView(R.id.mybanks_btn_add_container)
    ViewGroup mMybanksBtnAddContainer;
    @InjectView(R.id.mybankCardPrompt)
    AppCompatTextView mTvMybankCardPrompt;

    /**
     * Built in initView with the resolved mode and the delete listener; holds the BankCard array
     * that onClickFrontView indexes by position.
     */
    private MybanksAdapter mAdapter;
    /**
     * Never null once checkActivityMode has run, because it falls back to VIEW.
     */
    private Mode mActivityMode;
    /**
     * Handle of the latest card query; cancelled before each new query and in onDestroy so a stale
     * query is stopped.
     */
    private ConcurrentManager.IJob mUpdateBankCardsJob;

    // 选中银行卡后返回结果所用的 key
    public static final String BUNDLE_KEY_BANK_ID = "bankId";



	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_banks;
	}

	@Override
	public void initView() {
        // Must run first, because the title, the adapter and the tap handling all read
        // mActivityMode.
        checkActivityMode();

        // PromptInfoHelper supplies the prompt as HTML markup, and Html.fromHtml renders it.
        mTvMybankCardPrompt.setText(Html.fromHtml(PromptInfoHelper.getMybankCardPrompt(this)));
        mListViewBanks.setChoiceMode(SwipeListView.CHOICE_MODE_SINGLE);

        // Only the toolbar title differs between the two modes here; long-press swipe opening is
        // turned off in both.
        if (mActivityMode == Mode.SELECT) {
            setToolbarTitle(R.string.mybanks_select);
            mListViewBanks.setSwipeOpenOnLongPress(false);
        } else {
            setToolbarTitle(R.string.mybanks_title);
            mListViewBanks.setSwipeOpenOnLongPress(false);
        }

        // Of these callbacks only onClickFrontView and onDismiss do real work; the others log,
        // stay empty or return 0.
        mListViewBanks.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onOpened(int position, boolean toRight) {

            }

            @Override
            public void onClosed(int position, boolean fromRight) {
            }

            @Override
            public void onListChanged() {
            }

            @Override
            public void onMove(int position, float x) {
            }

            @Override
            public void onStartOpen(int position, int action, boolean right) {
                Log.d(TAG, String.format("onStartOpen %d - action %d", position,
                        action));
            }

            @Override
            public void onStartClose(int position, boolean right) {
                Log.d(TAG, String.format("onStartClose %d", position));
            }

            @Override
            public void onClickFrontView(int position) {
                Log.d(TAG, String.format("onClickFrontView %d", position));
                // Any exception from the tap handling, such as a position beyond the adapter's
                // array, is caught and printed, so the tap does nothing instead of crashing.
                try {
                    // Closes any row left swiped open before acting on the tap.
                    mListViewBanks.closeOpenedItems();
                    // In VIEW mode a tap does nothing beyond closing open rows.
                    if (mActivityMode == Mode.SELECT && mAdapter != null) {
                        // The list position indexes straight into the adapter's card array.
                        final BankCard bankCard = mAdapter.getBankCards()[position];
                        if (bankCard != null) {
                            // Branch info is checked before rebinding, so a card that needs both
                            // gets only the branch-info dialog.
                            if (bankCard.isNeedBranchInfo()) {
                                new IOSAlertDialog(MyBanksActivity.this).builder()
                                        .setCancelable(false)
                                        .setTitle("使用此卡提现需要您补充开户行信息")
                                        .setPositiveButton(R.string.ok, new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                // Opens the add-card screen for this card and
                                                // expects a result; onActivityResult then forwards
                                                // the card that comes back.
                                                AddBankCardActivity.startActivityForResult(
                                                        MyBanksActivity.this, bankCard);
                                            }
                                        }).setNegativeButton(R.string.cancel, new View.OnClickListener
                                        () {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                    }
                                }).show();
                            } else if (bankCard.isNeedReBind()) {
                                new IOSAlertDialog(MyBanksActivity.this).builder()
                                        .setCancelable(false)
                                        .setTitle("使用此卡需要您重新绑定")
                                        .setPositiveButton("重新绑定", new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                // Unlike the branch-info path, this opens the
                                                // add-card screen without a request code, so no card
                                                // comes back through onActivityResult.
                                                AddBankCardActivity.startActivity(MyBanksActivity
                                                        .this, bankCard);
                                            }
                                        }).setNegativeButton(R.string.cancel, new View.OnClickListener
                                        () {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                    }
                                }).show();
                            } else {
                                if (bankCard != null) {
                                    // Result contract: RESULT_OK with the card
                                    // under BUNDLE_KEY_BANK_ID.
                                    final Intent resultIntent = new Intent();
                                    resultIntent.putExtra(BUNDLE_KEY_BANK_ID, bankCard);
                                    setResult(RESULT_OK, resultIntent);
                                    // Finishing right after setResult hands the card to the caller
                                    // at once.
                                    finish();
                                }
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onClickBackView(int position) {
                Log.d(TAG, String.format("onClickBackView %d", position));
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                Log.d(TAG, "onDismiss");
                // Only redraws the list after rows are dismissed; the card array is not changed
                // here.
                if(mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }

            @Override
            public int onChangeSwipeMode(int position) {
                if (mActivityMode == Mode.SELECT) {
                }
                return 0;
            }
        });

        // These are the swipe modes
        mListViewBanks.setSwipeActionLeft(0);
        mListViewBanks.setSwipeActionRight(0);
        // The left offset is the screen width minus the delete button width, for example 1080 px −
        // 200 px = 880 px.
        mListViewBanks.setOffsetLeft(getResources().getDisplayMetrics().widthPixels -
                getResources().getDimensionPixelSize(R.dimen.daa_listitem_del_btn_width));
        // Animation time when user slides left
        mListViewBanks.setAnimationTime(0);


        // mOnBankCardDeleted goes to the adapter; its onClick acts only when the clicked view is a
        // BankCardListItem.
        mAdapter = new MybanksAdapter(this, mActivityMode, mOnBankCardDeleted);
        mListViewBanks.setAdapter(mAdapter);
        
        mBtnAddCard.setOnClickListener(mOnAddCardClicked);

        // Paired with ImageLoaderMgr.stop in onDestroy.
        ImageLoaderMgr.init(this);
	}

	@Override
	public void initData() {
		// First card query; the job is kept so that onRestart, a successful delete and onDestroy
		// can cancel it.
		mUpdateBankCardsJob = BankManager.getInstance().queryMybankCards(this, mUpdateBankCardsCallback);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1281 is handled; any other result, REQUEST_CODE included, passes
        // through untouched.
        switch (requestCode) {
            case 1281:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The returned card arrives under the key "bankcard" and is sent on under
                    // BUNDLE_KEY_BANK_ID, the same contract as a direct tap.
                    BankCard bankCard = data.getParcelableExtra("bankcard");
                    if (bankCard != null) {
                        final Intent resultIntent = new Intent();
                        resultIntent.putExtra(BUNDLE_KEY_BANK_ID, bankCard);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // 当前界面恢复时，重新请求我的银行卡
        if (mUpdateBankCardsJob != null) {
            mUpdateBankCardsJob.cancelJob();
        }
        mUpdateBankCardsJob = BankManager.getInstance().queryMybankCards(this, mUpdateBankCardsCallback);
    }

    @Override
	protected void onDestroy() {
		if (mUpdateBankCardsJob != null) {
		    mUpdateBankCardsJob.cancelJob();	
		}
		// After the job is cancelled, tells the card-list callback that the activity is going
		// away.
		mUpdateBankCardsCallback.onContextDestory();
        ImageLoaderMgr.stop();
		super.onDestroy();
	}

    /**
     * Sets mActivityMode from the launch intent. "SELECT" gives SELECT. A missing or empty extra
     * gives VIEW, and so does an unknown name such as "select", because valueOf is case-sensitive.
     */
    private void checkActivityMode() {
        String modeString = getIntent().getStringExtra(KEY_MODE);
        if(!TextUtils.isEmpty(modeString)) {
            try {
                mActivityMode = Mode.valueOf(modeString);
            } catch (IllegalArgumentException e) {
                mActivityMode = null;
            }
        }
        if (mActivityMode == null) {
            mActivityMode = Mode.VIEW;
        }
    }

    /**
     * Before a card is added, asks the server for the user's real-name info, keyed by the
     * logged-in user's phone; queryUserHasRealInfoUiCallback picks the next screen.
     */
    private final View.OnClickListener mOnAddCardClicked =  new View.OnClickListener() {
		
		@Override
		@Instrumented
		public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // That callback is built with a null context, so it must receive this activity before
            // each query; its processResult reads mContext.
            queryUserHasRealInfoUiCallback.setContext(MyBanksActivity.this);
            VerifyManager.getInstance().queryUserHasRealInfo(MyBanksActivity.this, LoginManager
                    .getInstance().getUserInfo(MyBanksActivity.this).getPhone(),  queryUserHasRealInfoUiCallback);
		}
	};
	

	
	/**
	 * Shared by initData, onRestart and the delete callback. A null response shows the no-network
	 * toast, and a failed one shows the server's message. On success, an empty array shows the
	 * empty text and the add-button container, any cards hide both, and the adapter takes the new
	 * array; a null array leaves the list as it was.
	 */
	private final ProgressDlgUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ProgressDlgUiCallback<GbResponse<BankCard[]>>(this) {

		@Override
		protected void processResult(GbResponse<BankCard[]> response) {
		    if (response != null) {
		        if (response.isSucc()) {
                    BankCard[] cards = response.getParsedResult();
                    if (cards != null) {
                        if (cards.length == 0) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                            mMybanksBtnAddContainer.setVisibility(View.VISIBLE);
                        } else {
                            mTvEmpty.setVisibility(View.GONE);
                            mMybanksBtnAddContainer.setVisibility(View.GONE);
                        }
                        mAdapter.setBankCards(cards);
                        // Closes any row left swiped open from the previous list.
                        mListViewBanks.closeOpenedItems();
                    }
		        } else {
		            ToastHelper.showToast(MyBanksActivity.this, response);
		        }
		    } else {
		        ToastHelper.showToast(MyBanksActivity.this, R.string.no_network);
		    }
		}
	};

    /**
     * Receives clicks from the adapter and ignores any view that is not a BankCardListItem.
     */
    private final View.OnClickListener mOnBankCardDeleted = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v instanceof BankCardListItem) {
                BankCardListItem item = (BankCardListItem) v;
                final BankCard bankCard = item.getBankCard();

                deleteBankCard(bankCard);
            }
        }
    };
    
	/**
	 * Asks for confirmation before unbinding; cancelling only closes the open row.
	 */
	private void deleteBankCard(final BankCard bankCard) {
		new IOSAlertDialog(this).builder().setCancelable(false).setTitle("您确定要解除绑定吗？").setPositiveButton(R.string.ok,
				new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						// 确认解绑，请求解绑银行卡
                        if (bankCard != null && bankCard.getId() != null) {
                            BankManager.getInstance().deleteBankCard(MyBanksActivity.this, bankCard.getId(), mDeleteBankCardUiCallback);
                        }
					}
				}).setNegativeButton(R.string.cancel, new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				mListViewBanks.closeOpenedItems();
			}
		}).show();
	}
    
	/**
	 * Every response first closes open rows. A success shows the server's message and queries the
	 * cards again, replacing any running query; a failure or a null response only shows a toast.
	 */
	private final ProgressDlgUiCallback<GbResponse> mDeleteBankCardUiCallback = new ProgressDlgUiCallback<GbResponse>(this) {

		@Override
		protected void processResult(GbResponse response) {
			mListViewBanks.closeOpenedItems();
            if (response != null) {
                if (response.isSucc()) {
                    ToastHelper.showToast(MyBanksActivity.this, response);
                    if (mUpdateBankCardsJob != null) {
                        mUpdateBankCardsJob.cancelJob();
                    }
                    mUpdateBankCardsJob = BankManager.getInstance().queryMybankCards(MyBanksActivity.this, mUpdateBankCardsCallback);

                } else {
                    ToastHelper.showToast(MyBanksActivity.this, response);
                }
            } else {
                ToastHelper.showToast(MyBanksActivity.this, R.string.no_network);
            }
		}
	};

    /**
     * Opens AddBankCardActivity when the user has real-name info and a payment password, and also
     * when there is no real-name info. Real-name info without a payment password opens
     * SetPaymentPwdActivity instead. A failed or null response, or a null RealInfo, does nothing
     * and shows no message.
     */
    ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(null) {
        @Override
        public final void processResult(GbResponse<RealInfo> response) {
            if(response != null && response.isSucc()) {
                RealInfo realInfo = response.getParsedResult();
                if(realInfo != null) {
                    if (realInfo.isHasRealInfo()) {
                        //已经通过实名认证
                        if(realInfo.isHasPayPw()) {
                            //添加银行卡
                            mContext.get().startActivity(new Intent(mContext.get(), AddBankCardActivity.class));
                        } else {
                            //设置支付密码
                            SetPaymentPwdActivity.startActivity(mContext.get());
                        }
                    } else {
                        mContext.get().startActivity(new Intent(mContext.get(), AddBankCardActivity.class));
                    }
                }
            }
        }
    };
}
