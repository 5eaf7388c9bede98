/*
 * Shows a cached start-page image, optionally with a title and text, for up to three seconds, then
 * returns RESULT_OK to the caller. The caller passes only an id; parseIntent rebuilds a StartPage
 * from user preferences and loads the bitmap stored under that id. The skip button, back key and
 * timer all exit through gotoMain. Tapping the image when it has a url exits through gotoAd, which
 * returns the wrapped StartPage. With no bitmap, the activity finishes immediately.
 */
package com.galsalor.gbankerandroid.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.startpage.AsyncImageLoader;
import com.galsalor.gbankerandroid.model.startpage.StartPage;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

public class StartPageActivity extends Activity {

    /**
     * Result extra key that WelcomeActivity.onActivityResult reads to get the tapped StartPage.
     */
    public static final String BUNDLE_ARG_KEY_STARTPAGE = "startPage";

    private static final String BUNDLE_ARG_KEY_STARTPAGE_ID = "startPageId";

    /**
     * Request code that WelcomeActivity matches in onActivityResult.
     */
    public static final int REQUEST_CODE = 48645;

    @InjectView(R.id.start_page_imageview)
    ImageView imageView;
    @InjectView(R.id.start_page_title)
    TextView mTvTitle;
    @InjectView(R.id.start_page_content)
    TextView mTvContent;

    @InjectView(R.id.start_page_view)
    ImageView mIvView;

    @InjectView(R.id.start_page_info)
    ViewGroup mVgStartPageInfo;

    @InjectView(R.id.start_page_go_main)
    Button mGoMainBtn;

    private Bitmap mStartPageBmp;

    private AsyncImageLoader loader;

    private static final int WHAT_START_MAIN = 500;

    private String mStartPageId;

    private StartPage mStartPage;

    /**
     * The result is delivered to the calling activity's onActivityResult under REQUEST_CODE.
     */
    public static void startActivityForResult(Activity activity,String startPageId){
        Intent intent = new Intent(activity,StartPageActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_STARTPAGE_ID,startPageId);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }


    /**
     * Created during construction on the main thread, so the delayed WHAT_START_MAIN message runs
     * gotoMain on the UI thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_START_MAIN:{
                    gotoMain();
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the content view is inflated, so the window is fullscreen from the first
        // layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ButterKnife.inject(this);
        // The loader must exist before parseIntent, which uses it to read the bitmap file.
        loader = new AsyncImageLoader(getApplicationContext());
        parseIntent();
        if (mStartPageBmp != null){
            imageView.setImageBitmap(mStartPageBmp);
            if (mStartPage != null) {
                mTvTitle.setText(mStartPage.getTitle());
                mTvContent.setText(mStartPage.getContent());
                // 拦截点击，不做处理
                mIvView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                });
                // INVISIBLE hides the info block but keeps its space; the title is empty when the
                // preference was never stored, because the default is "".
                if (TextUtils.isEmpty(mStartPage.getTitle())) {
                    mVgStartPageInfo.setVisibility(View.INVISIBLE);
                } else {
                    mVgStartPageInfo.setVisibility(View.VISIBLE);
                }
                //点击图片
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        String url = mStartPage.getUrl();
                        // A tap on an image with no url does nothing, and the three-second timer
                        // keeps running.
                        if (!TextUtils.isEmpty(url)){
                            gotoAd(mStartPage);
                        }
                    }
                });
            }
            mGoMainBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    gotoMain();
                }
            });
            Message msg = mHandler.obtainMessage();
            msg.what = WHAT_START_MAIN;
            // Auto-advances after 3000 ms; gotoMain and gotoAd remove this message, so a manual
            // exit does not trigger a second setResult/finish.
            mHandler.sendMessageDelayed(msg,3000);
        }else {
            gotoMain();
        }

    }

    /**
     * Returns RESULT_OK with no data, which WelcomeActivity treats as "go to the main screen".
     */
    private void gotoMain(){
        mHandler.removeMessages(WHAT_START_MAIN);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Returns the StartPage wrapped with Parcels so the caller can open its url.
     */
    private void gotoAd(StartPage mStartPage){
        mHandler.removeMessages(WHAT_START_MAIN);
        Intent resultIntent = new Intent();
        resultIntent.putExtra(BUNDLE_ARG_KEY_STARTPAGE, Parcels.wrap(mStartPage));
        setResult(RESULT_OK,resultIntent);
        finish();
    }

    /**
     * Title, content and url come from single preference keys that are not tied to the id, so they
     * reflect whichever start page last stored them. A null bitmap from the loader makes onCreate
     * finish at once.
     */
    private void parseIntent(){
        Intent intent = getIntent();
        if (intent != null) {
            mStartPageId = intent.getStringExtra(BUNDLE_ARG_KEY_STARTPAGE_ID);
            if (!TextUtils.isEmpty(mStartPageId)){
                mStartPage = new StartPage();
                mStartPage.setId(mStartPageId);
                mStartPage.setTitle(PreferenceHelper.getUserPref(this,"title",""));
                mStartPage.setContent(PreferenceHelper.getUserPref(this,"content",""));
                mStartPage.setUrl(PreferenceHelper.getUserPref(this,"url",""));
                mStartPageBmp = loader.getBitmapFromFile(mStartPageId);
            }
        }
    }

    @Override
    public void onBackPressed() {
          // Overrides the default RESULT_CANCELED so that back, like the skip button, returns
          // RESULT_OK and WelcomeActivity still moves on.
          gotoMain();
    }

}
