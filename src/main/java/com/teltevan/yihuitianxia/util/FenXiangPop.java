/*
 * Shows a bottom share sheet over an activity and sends a fixed promotional message, carrying an
 * amount set through settemp, to WeChat chat, WeChat Moments, QQ or Qzone. Callers construct it,
 * call settemp, then createPop to wire the inflated layout, then showpop. Each of the four share
 * buttons sends first and then asks dismisspop to close the sheet one second later. The activity
 * window is dimmed while the sheet is visible and restored in the dismiss listener, both through
 * the shared lp field. QQ results go to the listener given to the constructor, Qzone results go to
 * qZoneShareListener, and WeChat responses are reported by onResp.
 */
package com.teltevan.yihuitianxia.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinix.fanlibao.R;
import com.ralrinix.fanlibao.wxapi.WXEntryActivity;
import com.ralrinix.fanlibao.wxapi.WechatShareManager;
import com.teltevan.yihuitianxia.MyApplication;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class FenXiangPop extends PopupWindow implements IWXAPIEventHandler
{
	private android.app.Activity act;
	private View bujuview;
	private PopupWindow mPopWindow;
	private WindowManager.LayoutParams lp;
	private int mWidth;
	private int mHeight;
	private TextView biaotitv;
	private TextView quxiaotv;
	private ImageView pengyouim;
	/**
	 * Target link used by every share path in this class.
	 */
	String lianjieurl="http://www.share-host.example/weixin/app/hbunion.jsp";
	/**
	 * Amount inserted into every share text. settemp must run before createPop, because settext
	 * copies the value into the title once; an unset value concatenates as the text null.
	 */
	String qqfenxiangshuju;

	/**
	 * Only inflates the layout and prepares the Tencent and WeChat share clients; the popup itself
	 * is not built until createPop. The given listener receives QQ share results.
	 */
	public FenXiangPop(final android.app.Activity act,WXEntryActivity.ShareListener share)
	{
		this.act = act;
		bujuview = LayoutInflater.from(act).inflate(R.layout.fenxiang, null);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", act.getApplicationContext());
		mShareManager =WechatShareManager.getInstance(act);
		qqshare=share;
	}

	/**
	 * Must run before showpop, which does nothing while mPopWindow is null. The popup is focusable
	 * and sized to the parent width and its content height.
	 */
	public void createPop()
	{
		init();
		mPopWindow = new PopupWindow(bujuview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true); // 动画效果
		mPopWindow.setAnimationStyle(R.style.PopupAnimation);
		// 点击其他地方消失
		mPopWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopWindow.setFocusable(true);
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			public void onDismiss()
			{
				// Undoes the 0.4 dimming applied in showpop, however the popup was closed.
				lp = act.getWindow().getAttributes();
				lp.alpha = 1.0f;
				act.getWindow().setAttributes(lp);
			}
		});
		mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setWidth(mWidth);
	}

	private void init()
	{
		biaotitv = (TextView) bujuview.findViewById(R.id.biaoti);
		settext();
		quxiaotv = (TextView) bujuview.findViewById(R.id.quxiao);
		quxiaotv.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				dismisspop();

			}
		});
		// The view with id weibo is wired to the Qzone share below.
		LinearLayout weixinlin = (LinearLayout) bujuview.findViewById(R.id.weixin);
		LinearLayout pengyouquanlin = (LinearLayout) bujuview.findViewById(R.id.pengyouquan);
		LinearLayout qqlin = (LinearLayout) bujuview.findViewById(R.id.qqlin);
		LinearLayout qqkongjianlin = (LinearLayout) bujuview.findViewById(R.id.weibo);
		qqlin.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				qqshare();
				dismisspop();
			}
		});
		qqkongjianlin.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				toShareQQKJ();
				dismisspop();
			}
		});
		weixinlin.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				weixinshare();
				dismisspop();
			}
		});
		pengyouquanlin.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				pengyouquanshare();
				dismisspop();
			}
		});
		

	}

	private void settext()
	{
		// Title shown in the sheet: the share sentence with a four-character marker appended and
		// coloured.
		String text = "我刚刚用\"返利宝\"获得" + qqfenxiangshuju + "(元)购物返利/积分，你也赶快来试试吧！";
		String lianjie = "[链接]";
		String zong = text + lianjie;
		// The span covers only the appended marker, from where it starts to four characters later;
		// for example, with a 30-character sentence the span runs from 30 to 34.
		int tstart = zong.indexOf(lianjie);
		int tend = tstart + lianjie.length();
		SpannableStringBuilder style = new SpannableStringBuilder(zong);
		style.setSpan(new ForegroundColorSpan(act.getResources().getColor(R.color.hong)), tstart, tend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		biaotitv.setText(style);
	}
	/**
	 * Sends to WeChat Moments with a logo thumbnail. The image is loaded asynchronously into a
	 * throwaway ImageView and read back on the calling thread's looper one second later, which
	 * gives loadImage time to fill the view.
	 */
	protected void pengyouquanshare()
	{
		pengyouim =new ImageView(act);
		MyApplication.loadImage("http://www.share-host.example/images/common/logo.jpg", pengyouim);
		new Handler()
		{
			public void handleMessage(Message msg)
			{

				Drawable dw=pengyouim.getDrawable();
				BitmapDrawable bd=(BitmapDrawable) dw;
				Bitmap bmp =bd.getBitmap();
				String title="购物省钱就用【返利宝】";
				String content="我刚刚用\"返利宝\"获得" + qqfenxiangshuju + "(元)购物返利/积分，你也赶快来试试吧！";
				// Differs from weixinshare only in supplying a bitmap and in the final argument, 1
				// here against 0 there.
				mShareManager.sendWebPageWx(lianjieurl, title, content, bmp, 120, 120, 1);
			}

		}.sendEmptyMessageDelayed(0, 1000);

	}
	/**
	 * Sends to WeChat chat with no thumbnail bitmap.
	 */
	protected void weixinshare()
	{
		Bitmap bmp = null;
		String content="我刚刚用\"返利宝\"获得" + qqfenxiangshuju + "(元)购物返利/积分，你也赶快来试试吧！";
		String title="购物省钱就用【返利宝】";
		mShareManager.sendWebPageWx(lianjieurl, title, content, bmp, 120, 120, 0);
	}
	/**
	 * Probes for the WeChat package; any exception, including a not-found result, yields false.
	 */
	private boolean isWebchatAvaliable()
    {
        try
        {
            act.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
	/**
	 * Receives Qzone share results and reports each outcome (cancel, error or completion) in a
	 * toast and a log line.
	 */
	IUiListener qZoneShareListener =new IUiListener(){
 
	@Override
    public void onCancel()
    {
        Toast.makeText(act, "取消", Toast.LENGTH_SHORT).show();
        Log.i("QZone","取消分享");
    }
 
	
    @Override
    public void onError(UiError e)
    {
        Log.i("QZone","出错："+e.errorMessage);
        Toast.makeText(act, "onError: " + e.errorMessage, Toast.LENGTH_SHORT).show();
    }
 
	@Override
    public void onComplete(Object response)
    {
        Log.i("QZone","完成分享");
        Toast.makeText(act, "onComplete: " + response.toString(), Toast.LENGTH_SHORT).show();
    }};
    private Tencent mTencent;
	private WechatShareManager mShareManager;
	private WXEntryActivity.ShareListener qqshare;
	/**
	 * Shares a link card to QQ with a single image address; the result goes to the constructor's
	 * listener.
	 */
	private void qqshare()
	{
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "购物省钱就用【返利宝】");
		params.putString("summary", "我刚刚用\"返利宝\"获得" + qqfenxiangshuju + "(元)购物返利/积分，你也赶快来试试吧！");
		params.putString("targetUrl", lianjieurl);
		// 分享图片的URL或者本地路径
		params.putString("imageUrl", "http://www.share-host.example/images/common/logo.jpg");
		mTencent.shareToQQ(act, params,qqshare);

	}

	/**
	 * Stores the amount used in the share texts; see qqfenxiangshuju for the required call order.
	 */
	public void settemp(String temp)
	{
		this.qqfenxiangshuju = temp;
	}
	/**
	 * Builds the Qzone parameters, which take the image address as a string list rather than the
	 * single string used for QQ, and hands them to doShareToQzone.
	 */
	public void toShareQQKJ()    
    {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "购物省钱就用【返利宝】");
        params.putString("summary", "我刚刚用\"返利宝\"获得" + qqfenxiangshuju + "(元)购物返利/积分，你也赶快来试试吧！");
        params.putString("targetUrl",  lianjieurl);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add( "http://www.share-host.example/images/common/logo.jpg");
        params.putStringArrayList("imageUrl", imageUrls);
        doShareToQzone(params);
    }
 
    /**
     * Calls shareToQzone from a new background thread, so this method returns at once; results
     * arrive through qZoneShareListener.
     */
    private void doShareToQzone(final Bundle params)
    {
        new Thread(new Runnable(){
 
            @Override
            public void run()
            {
                mTencent.shareToQzone(act, params, qZoneShareListener);
            }
        }).start();
    }
 
    /**
     * Builds the same parameters as qqshare and sends them to QQ with the constructor's listener.
     */
    private void kongjianshare()
    {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "购物省钱就用【返利宝】");
		params.putString("summary", "我刚刚用\"返利宝\"获得" + qqfenxiangshuju + "(元)购物返利/积分，你也赶快来试试吧！");
		params.putString("targetUrl",  lianjieurl);
		// 分享图片的URL或者本地路径
		params.putString("imageUrl", "http://www.share-host.example/images/common/logo.jpg");
		mTencent.shareToQQ(act, params,qqshare);
    }
 

    
    


	/**
	 * Shows the sheet only when createPop has built it and it is not already showing, so repeated
	 * calls do not dim twice. Alpha 0.4 dims the activity until onDismiss restores 1.0.
	 */
	public void showpop(View parentView)
	{
		if (mPopWindow != null && !mPopWindow.isShowing())
		{
			lp = act.getWindow().getAttributes();
			lp.alpha = 0.4f; // 0.0-1.0
			act.getWindow().setAttributes(lp);
			mPopWindow.showAtLocation(parentView, Gravity.BOTTOM, -1, -1);
		}
	}

	public void dismisspop()
	{
		// The sheet stays visible for one second after a button press; each call posts its own
		// delayed dismiss on the calling thread's looper.
		Handler h = new Handler()
		{
			public void handleMessage(Message msg)
			{
				mPopWindow.dismiss();
			}

		};
		h.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Stores the screen width in pixels into mWidth; the height is not recorded.
	 */
	private void calWidthAndHeight(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		mWidth = metrics.widthPixels;

	}

	/**
	 * No incoming WeChat requests are handled.
	 */
	@Override
	public void onReq(BaseReq req)
	{
		
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Maps the WeChat error code to a number shown in a long toast: success gives 0, user
		// cancel 1, auth denied 2 and anything else 3. For example, a cancelled share shows 1.
		int result;

        switch (resp.errCode)
        {
        case BaseResp.ErrCode.ERR_OK:
            result = 0;
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            result = 1;
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            result = 2;
            break;
        default:
            result = 3;
            break;
        }

        Toast.makeText(act,result+"", Toast.LENGTH_LONG).show();
		
	}
}
