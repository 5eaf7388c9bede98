/*
 * Runs the About screen. Views are injected from activity_about_us, and initView fills their
 * summaries from PromptInfoHelper and wires their clicks. Most rows share one click listener that
 * switches on the view id to start activities, dial, copy text to the clipboard with a
 * confirmation dialog, or compose an email. Feedback alone goes through a login-state-aware
 * listener. The update row sends its result to a progress-dialog callback that picks which dialog
 * or toast to show. A tap countdown on the icon, reset in every onResume, opens the test mode
 * screen.
 */
package com.galsalor.gbankerandroid.ui.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.update.UpdateManager;
import com.galsalor.gbankerandroid.model.update.UpdateBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.GuideActivity;
import com.galsalor.gbankerandroid.ui.im.ImActivity;
import com.galsalor.gbankerandroid.ui.testmode.TestModeActivity;
import com.galsalor.gbankerandroid.ui.userprotocol.UserProtocolActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class AboutUsActivity extends BaseActivity {

    /**
     * The view injector fills each annotated field from the layout before initView runs, so every
     * id must exist in activity_about_us.
     */
    @InjectView(R.id.about_us_new_guide)
    SettingRowView mNewGuide;
    @InjectView(R.id.about_us_custom_service)
    SettingRowView mCustomService;
    @InjectView(R.id.about_us_app_update)
    SettingRowView mAppUpdate;
    @InjectView(R.id.about_us_feedback)
    SettingRowView mFeedback;
    @InjectView(R.id.about_us_media_report)
    SettingRowView mMediaReport;
    @InjectView(R.id.about_us_user_protocol)
    SettingRowView mUserProtocol;
    @InjectView(R.id.about_us_app_version_info)
    TextView mTvAppVersionInfo;
    @InjectView(R.id.about_us_qq_group)
    SettingRowView mQqGroup;
    @InjectView(R.id.about_us_wechat_num)
    SettingRowView mWechatNum;
    @InjectView(R.id.about_us_email)
    SettingRowView mEmail;
    @InjectView(R.id.about_us_im)
    SettingRowView mIm;
    @InjectView(R.id.about_us_www)
    SettingRowView mWww;
    @InjectView(R.id.about_us_icon)
    ImageView mIvIcon;
    /**
     * Set to 5 in onResume and lowered by each icon tap; the fifth tap opens test mode.
     */
    private int mTestModeHitCountDown = 0;

    /**
     * Only the feedback row is bound to this listener instead of mBtnClickedListener, so its
     * switch handles that single id.
     */
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View view) {
            switch (view.getId()) {
                case R.id.about_us_feedback:
                    UmsAgent.onEvent(AboutUsActivity.this, getPageName(), "clk_feedback");
                    startActivity(new Intent(AboutUsActivity.this, FeedbackActivity.class));
                    break;
            }
        }
    };

    /**
     * One listener serves every other row and dispatches on the clicked view's id; ids without a
     * case reach default and do nothing.
     */
    private final View.OnClickListener mBtnClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            // Records the click with the GrowingIO agent before the switch acts on it.
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.about_us_new_guide:
                    Intent startGuideActivityIntent = new Intent(AboutUsActivity.this, GuideActivity.class);
                    startGuideActivityIntent.putExtra("isFirstIn", false);
                    startActivity(startGuideActivityIntent);
                    break;
                case R.id.about_us_custom_service:
                    UmsAgent.onEvent(AboutUsActivity.this, getPageName(), "clk_cstelephone");
                    call();
                    break;
                case R.id.about_us_app_update:
                    // The outcome arrives in mUpdateUiCallback, which decides which dialog or
                    // toast to show.
                    UpdateManager.getInstance().checkAppUpdate(
                            AboutUsActivity.this, mUpdateUiCallback);
                    break;
                case R.id.about_us_media_report:
                    UmsAgent.onEvent(AboutUsActivity.this, getPageName(), "clk_media");
                    startActivity(new Intent(AboutUsActivity.this, MediaReportActivity.class));
                    break;
                case R.id.about_us_user_protocol:
                    UmsAgent.onEvent(AboutUsActivity.this, getPageName(), "clk_userprotocol");
                    startActivity(new Intent(AboutUsActivity.this, UserProtocolActivity.class));
                    break;
                case R.id.about_us_qq_group: {
                    UmsAgent.onEvent(AboutUsActivity.this, getPageName(), "clk_qq");
                    // Copies the summary that initQqAndWechatNum set; this row only gets this
                    // listener once that summary exists.
                    copyText(mQqGroup.getSummary());
                    IOSAlertDialog latestOrFailDialog = new IOSAlertDialog(AboutUsActivity.this).builder()
                            .setCancelable(false)
                            .setMessage("成功复制QQ群号，到QQ添加黄金时代，和大家一起欢乐探讨吧!")
                            .setPositiveButton(R.string.ok, new View.OnClickListener() {
                                // The OK handler only records the click for analytics and takes no
                                // other action.
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                }
                            });
                    latestOrFailDialog.show();
                    break;
                }
                case R.id.about_us_wechat_num: {
                    UmsAgent.onEvent(AboutUsActivity.this, getPageName(), "clk_weixin");
                    copyText(mWechatNum.getSummary());
                    IOSAlertDialog mWechatDialog = new IOSAlertDialog(AboutUsActivity.this).builder()
                            .setCancelable(false)
                            .setMessage("成功复制微信公众号，到微信添加公众号，时刻掌握最新活动资讯。")
                            .setPositiveButton(R.string.ok, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                }
                            });
                    mWechatDialog.show();
                    break;
                }
                case R.id.about_us_email: {
                    // ACTION_SENDTO with mailto data limits the match to mail apps; the recipient
                    // is the email row's summary.
                    Intent email = new Intent(android.content.Intent.ACTION_SENDTO);
                    String[] emailReciver = new String[]{mEmail.getSummary()};
                    // A fixed subject and body are prefilled into the message.
                    String emailSubject = "标题";
                    String emailBody = "内容";
                    email.setData(Uri.parse("mailto:"));
                    email.putExtra(android.content.Intent.EXTRA_EMAIL, emailReciver);
                    email.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
                    email.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
                    PackageManager pm = getPackageManager();
                    // resolveActivity returns null when no installed app accepts the intent, so
                    // the dialog is shown instead of starting an activity that cannot resolve.
                    ComponentName cn = email.resolveActivity(pm);
                    if (cn == null) {
                        IOSAlertDialog mEmaillDialog = new IOSAlertDialog(AboutUsActivity.this).builder()
                                .setCancelable(false)
                                .setMessage("您的手机目前没有配置过邮箱!")
                                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                    }
                                });
                        mEmaillDialog.show();
                    } else {
                        // The chooser lets the user pick among the mail apps that matched.
                        startActivity(Intent.createChooser(email, "请选择邮件发送软件"));
                    }
                    break;
                }
                case R.id.about_us_icon: {
                    // Example: onResume sets 5, taps one to four bring it to 1, and the fifth tap
                    // reaches 0 and opens test mode. A sixth tap fails the >0 check and does
                    // nothing until the next onResume.
                    if (mTestModeHitCountDown > 0) {
                        mTestModeHitCountDown--;
                        if (mTestModeHitCountDown == 0) {
                            // 开启测试模式
                            startActivity(new Intent(AboutUsActivity.this, TestModeActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                    break;
                }
                case R.id.about_us_im:{
                    startActivity(new Intent(AboutUsActivity.this,ImActivity.class));
                    break;
                }
                case R.id.about_us_www: {
                    UmsAgent.onEvent(AboutUsActivity.this, getPageName(), "clk_www");
                    // Copies a fixed site address instead of a row summary, then confirms with a
                    // dialog.
                    copyText("https://www.goldapp.example/");
                    IOSAlertDialog mWwwDialog = new IOSAlertDialog(AboutUsActivity.this).builder().setCancelable(false)
                            .setMessage("成功复制官网地址")
                            .setPositiveButton(R.string.ok, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                }
                            });
                    mWwwDialog.show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Result handling: a null response shows the no-network toast, and a failed response shows its
     * own toast. A successful response with a bean shows the update notice if a new version
     * exists, otherwise showLatestOrFailDialog with 0. A successful response without a bean shows
     * showLatestOrFailDialog with 1.
     */
    private final ProgressDlgUiCallback<GbResponse<UpdateBean>> mUpdateUiCallback =
            new ProgressDlgUiCallback<GbResponse<UpdateBean>>(this) {

                @Override
                protected void processResult(GbResponse<UpdateBean> gbResponse) {
                    try {
                        if (gbResponse != null) {
                            if (gbResponse.isSucc()) {
                                UpdateBean updateBean = gbResponse.getParsedResult();

                                if (updateBean != null) {
                                    if (updateBean.isHasNewVersion()) {
                                        // 当前是非最新版本，弹出更新提示
                                        UpdateManager.getInstance().showNoticeDialog(AboutUsActivity.this, updateBean, true);
                                    } else {
                                        //已经是最新版本
                                        UpdateManager.getInstance().showLatestOrFailDialog(AboutUsActivity.this, 0);
                                    }
                                } else {
                                    //失败
                                    UpdateManager.getInstance().showLatestOrFailDialog(AboutUsActivity.this, 1);
                                }
                            } else {
                                ToastHelper.showToast(AboutUsActivity.this, gbResponse);
                            }
                        } else {
                            ToastHelper.showToast(AboutUsActivity.this, R.string.no_network);
                        }
                    } catch (Exception e) {
                    }
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        // The same service number prompt later forms the dial dialog title and the tel: URI in
        // call().
        mCustomService.setSummary(PromptInfoHelper.getServiceNumberPrompt(this));
        initQqAndWechatNum(); //获取qq号和微信号
        // The version name is prefixed with "V ", so a version name 2.1 shows as "V 2.1".
        mTvAppVersionInfo.setText(String.format(Locale.CHINA, "V %s",
                GalsalorApplication.getAppVersionName(this)));
        // QQ, WeChat and email rows are not bound here; initQqAndWechatNum binds them only when
        // the config supplies their values.
        mNewGuide.setOnClickListener(mBtnClickedListener);
        mCustomService.setOnClickListener(mBtnClickedListener);
        mAppUpdate.setOnClickListener(mBtnClickedListener);
        mIvIcon.setOnClickListener(mBtnClickedListener);
        mMediaReport.setOnClickListener(mBtnClickedListener);
        // Feedback uses the login-aware listener rather than the shared one.
        mFeedback.setOnClickListener(mLoginStatusAwaredOnClick);
        mUserProtocol.setOnClickListener(mBtnClickedListener);
        mIm.setOnClickListener(mBtnClickedListener);
        mWww.setOnClickListener(mBtnClickedListener);
    }

    @Override
    public void initData() {
    }

    @Override
    protected String getPageName() {
        // This page name tags every UmsAgent event sent from this screen.
        return "page_aboutus";
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The analytics hook runs first. The FAQ item then opens its screen but still falls
        // through to super, whose result is reported and returned.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_faq:
                startActivity(new Intent(this, FAQActivity.class));
                break;
        }
        boolean onOptionsItemSelected1 = super.onOptionsItemSelected(item);
        // The super result is boxed so it can be passed to the analytics result handler.
        VdsAgent.handleClickResult(new Boolean(onOptionsItemSelected1));
        return onOptionsItemSelected1;
    }

    /**
     * 从配置中获取QQ群号和微信号
     */
    private void initQqAndWechatNum() {
        String qqWechatPrompt = PromptInfoHelper.getQqWechatPrompt(this);
        if (qqWechatPrompt != null) {
            // split takes a regex, so the $ must be escaped to be split on literally. For
            // "A$B$C$D", A becomes the QQ group, B the WeChat number and D the email, while C is
            // not used here.
            String[] strs = qqWechatPrompt.split("\\$");//加\\是因为$也是一个转义字符,否则split失败
            // With fewer than two parts, these rows keep their layout summaries and get no click
            // listener. With two or three parts, the email row stays unbound.
            if (strs.length >= 2) {
                mQqGroup.setSummary(strs[0]);
                mWechatNum.setSummary(strs[1]);
                mQqGroup.setOnClickListener(mBtnClickedListener);
                mWechatNum.setOnClickListener(mBtnClickedListener);
                if (strs.length >= 4) {
                    mEmail.setSummary(strs[3]);
                    mEmail.setOnClickListener(mBtnClickedListener);
                }
            }
        }
    }

    /**
     * 复制文本
     */
    private void copyText(String text) {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and carries only the plain text.
        clip.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets on every return to the screen, so the five icon taps must all happen within one
        // visible session.
        mTestModeHitCountDown = 5;
    }

    /**
     * The dialog title shows the service number and the message shows the service hours prompt.
     * The dial button opens the dialer and cancel only records the click.
     */
    private void call() {
        new IOSAlertDialog(this).builder().setCancelable(false)
                .setTitle("拨打客服电话:" + PromptInfoHelper.getServiceNumberPrompt(this))
                .setMessage(String.format(Locale.CHINA, PromptInfoHelper.getCustomerServiceTimePrompt(this)))
                .setPositiveButton(R.string.about_us_app_call, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so it needs no call permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PromptInfoHelper.getServiceNumberPrompt(AboutUsActivity.this)));
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();
    }
}
