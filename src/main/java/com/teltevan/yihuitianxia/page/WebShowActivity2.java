/*
 * Shows a single web page in a WebView, taking its URL, title name, an optional "mall" type and a
 * description from the launching Intent, with no waiting dialog. onCreate reads the extras,
 * configures the WebView in initView and then restores saved state or loads the URL.
 * onPageFinished counts finished loads against a threshold picked by the name, logging and
 * resetting the count when it is reached. Load progress is sent to a main-thread Handler as
 * Messages tagged 200.
 */
package com.teltevan.yihuitianxia.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;

public class WebShowActivity2 extends IActivity {
    ImageView back;
    TextView titles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            setContentView(R.layout.activity_webview);
            back=(ImageView) findViewById(R.id.back);
            titles=(TextView) findViewById(R.id.title);
            mWebView = (WebView) findViewById(R.id.webview);
            Intent intent = getIntent();
            // Static, so all instances share one URL and each onCreate overwrites it.
            urljd = intent.getStringExtra("url");
            Log.i("urljd", "" + urljd);
            type = intent.getStringExtra("type");
            // define is true only for type "mall"; a missing type sets it false and any other type
            // leaves it at its initial false.
            if (type != null) {
                if (type.equals("mall")) {
                    define = true;
                }
            }else {
                define =false;
            }
            name = intent.getStringExtra("name");
            // Keeps name non-null for the name.equals calls in onPageFinished; the default "商品页面"
            // skips all threshold checks there.
            if(name==null){
                name="商品页面";
            }
            describle = intent.getStringExtra("describle");
            if(name==null){
                titles.setText("商品页面");
            }
            else titles.setText(name);
            // Must precede the load below so settings and the WebViewClient see the first page's
            // callbacks.
            initView();

            // A saved bundle restores the WebView's history instead of reloading urljd.
            if (savedInstanceState!=null)
            {
                mWebView.restoreState(savedInstanceState);
            }
            else if (urljd != null && (urljd.startsWith("http:") || urljd.startsWith("https:"))) {
                mWebView.loadUrl(urljd);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    WebView mWebView;
    private WebChromeClient m_chromeClient = new WebChromeClient() {
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        };

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // what=200 is the tag the handler switches on; the progress travels boxed in obj.
            Message msg = new Message();
            msg.what = 200;
            msg.obj = newProgress;
            handler.sendMessage(msg);
        }
    };

    /**
     * Finishes at once rather than walking back through WebView history.
     */
    public void onBackPressed() {
        finish();
    };

    String  name = null, describle = null;

    String type = null;
    boolean define = false;
    /**
     * Counts of start and finish callbacks across all pages and redirects; only count_end is
     * reset.
     */
    int count_start=0,count_end=0;
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);  //滚动条
        mWebView.setHorizontalScrollbarOverlay(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.requestFocus();
        // Wipes cached pages, disk included, every time initView runs.
        mWebView.clearCache(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false hands http and https links back to the WebView to load itself.
                if(url.startsWith("http:") || url.startsWith("https:") ) {
                    return false;
                }
                // Other schemes are not loaded in the WebView
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Counted and logged with the name to trace each page's start sequence.
                count_start++;
                if (count_start==1){
                    if (define){
                    }
                }
                Log.e("msg",name+":"+count_start);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                count_end++;


                // Example with name 蘑菇街: the ninth finish logs 9 and resets the count, so the log
                // repeats every nine loads; names in no list use three.
                if (!name.equals("商品页面")) {
                    if (name.equals("当当") || name.equals("麦包包") || name.equals("美丽说") || name.equals("美睛眼镜网")|| name.equals("裂帛服饰")) {
                        // Here the counter resets whenever the threshold is hit, so the count
                        // cycles from 1 up to the threshold.
                        if (count_end == 3) {
                            Log.e("msg",""+count_end);
                            count_end = 0;

                        }
                    }else if (name.equals("国美在线") || name.equals("爱慕官网") || name.equals("波奇网") || name.equals("第五大道")|| name.equals("知我药妆商城")
                            || name.equals("包包树") || name.equals("韩都衣舍官网") || name.equals("名鞋库") || name.equals("RAX户外") || name.equals("拍鞋网")
                            || name.equals("乐视TV")|| name.equals("顺丰优选"))
                    {
                        if (count_end == 4) {
                            Log.e("msg",""+count_end);
                            count_end = 0;

                        }
                    }else if(name.equals("京东商城")||name.equals("苏宁易购")||name.equals("海尔商城")||name.equals("M18麦网")||name.equals("梦芭莎")||
                            name.equals("YOHO!有货")){
                        if (count_end == 5) {
                            Log.e("msg",""+count_end);
                            count_end = 0;

                        }
                    } else if(name.equals("小米手机")||name.equals("麦乐购")){
                        if (count_end == 7) {
                            Log.e("msg",""+count_end);
                            count_end = 0;

                        }
                    }else if(name.equals("蘑菇街")){
                        if (count_end == 9) {
                            Log.e("msg",""+count_end);
                            count_end = 0;

                        }
                    }else {
                        if (count_end == 3) {
                            Log.e("msg",""+count_end);
                            count_end = 0;

                        }
                    }
                }


            }

        });

        mWebView.setWebChromeClient(m_chromeClient);

    }

    /**
     * Empty; the back button has its own listener from onCreate.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves WebView history into the bundle that onCreate passes to restoreState.
        mWebView.saveState(outState);
        Log.e("state","save state...");
    }

    private static String urljd = null;

    /**
     * Bound to the main thread, where the activity is built; it unboxes the progress of message
     * 200 and does nothing more with it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    int progress = (Integer) msg.obj;
                    break;
            }
        }
    };
}
