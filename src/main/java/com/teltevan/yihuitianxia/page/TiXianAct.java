/*
 * Shows a withdrawal screen with two fragment pages in a custom pager, chosen by tapping one of
 * two tab labels rather than by swiping. A tap recolours the labels and sets the page.
 * onPageSelected recolours them again whenever the pager reports a new page, so the highlighted
 * label follows the shown page. The back image closes the screen, and every finish call also runs
 * Constance.rolj. Other code can read the fanli label through getTv and store a double through
 * getTag and setTag.
 */
package com.teltevan.yihuitianxia.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinix.fanlibao.R;
import com.teltevan.yihuitianxia.fragment.CustomViewPager;
import com.teltevan.yihuitianxia.fragment.TiXian_Fragment_One;
import com.teltevan.yihuitianxia.fragment.TiXian_Fragment_Two;
import com.teltevan.yihuitianxia.util.Constance;

import java.util.ArrayList;
import java.util.List;

public class TiXianAct extends FragmentActivity implements View.OnClickListener{
    private TextView fanli_tv,zhifubao_tv,yinhangka_tv;
    private CustomViewPager vp;
    private ArrayList<Fragment> mList;
    private ImageView back_im;
    private EditText y_jine,y_account,y_name,y_psd,z_jine,z_account,z_name,z_psd;
    private PagerAdapter adapter;
    private View view1,view2,view3;
    /**
     * Only stored and returned here through getTag and setTag; this class never reads it itself.
     */
    private double tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        view1 = LayoutInflater.from(this).inflate(R.layout.tixian_fra_one,null);
        // view1 has to be inflated before initView runs, since initView reads the z_ EditTexts
        // from it. It is a standalone inflated layout, not attached to the activity's content
        // view.
        view1 =  LayoutInflater.from(this).inflate(R.layout.tixian_fra_one,null);
        initView();
    }
    /**
     * Returns null until onCreate has run initView.
     */
    public TextView getTv(){
        return fanli_tv;
    }

    public double getTag() {
        return tag;
    }

    public void setTag(double tag) {
        this.tag = tag;
    }
    private void initView() {
        fanli_tv = (TextView)findViewById(R.id.fanli);
        // The layout must contain a CustomViewPager with this id, or the cast throws.
        vp = (CustomViewPager) findViewById(R.id.tixian_vp);
        zhifubao_tv = (TextView) findViewById(R.id.zhifubao);
        yinhangka_tv = (TextView) findViewById(R.id.yinhangka);
        back_im = (ImageView) findViewById(R.id.back);


        zhifubao_tv.setOnClickListener(this);
        yinhangka_tv.setOnClickListener(this);
        back_im.setOnClickListener(this);

        // These lookups go to view1, not to the activity layout, so they find the fields of that
        // separately inflated copy.
        z_jine = (EditText) view1.findViewById(R.id.jine_et);
        z_account = (EditText) view1.findViewById(R.id.account);
        z_name = (EditText) view1.findViewById(R.id.name);
        z_psd = (EditText)view1.findViewById(R.id.psd_et);

        // The order of this list sets the page indices that onPageSelected and onClick use: 0 for
        // f1, 1 for f2.
        mList = new ArrayList<Fragment>();
        TiXian_Fragment_One f1 = new TiXian_Fragment_One();
        TiXian_Fragment_Two f2 = new TiXian_Fragment_Two();
        mList.add(f1);
        mList.add(f2);
        // The adapter keeps a reference to mList itself, so its page count is this list's size,
        // which is 2.
        adapter = new PagerAdapter(getSupportFragmentManager(),mList,this);
        vp.setAdapter(adapter);
        // With paging turned off on the custom pager, pages in this code change only through
        // setCurrentItem in onClick.
        vp.setPagingEnabled(false);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 or 1 leaves the label colours as they were.
                if(i==0){
                    zhifubao_tv.setTextColor(getResources().getColor(R.color.hong));
                    yinhangka_tv.setTextColor(getResources().getColor(R.color.xiaohei));
                }else if(i==1){
                    yinhangka_tv.setTextColor(getResources().getColor(R.color.hong));
                    zhifubao_tv.setTextColor(getResources().getColor(R.color.xiaohei));
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }


    // 适配器
    class PagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private List<Fragment> fragmentList;
        /**
         * Create a new {@link android.support.v4.app.FragmentPagerAdapter} over
         * the given fragments.
         *
         * @param fm
         *            The {@link android.support.v4.app.FragmentManager} used to
         *            manage the fragments.
         * @param fragmentList
         *            The fragments shown, one per page.
         * @param context
         *            The {@link android.content.Context} of the adapter.
         */
        public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList,
                            Context context) {
            super(fm);
            this.fragmentList = fragmentList;
            this.context = context;
        }

        /**
         * @see android.support.v4.app.FragmentPagerAdapter#getItem(int)
         */
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment stored at this position. FragmentPagerAdapter calls this only
            // when it has no fragment for the page yet, so each page uses the same instance from
            // the list.
            return fragmentList.get(position);
        }

        /**
         * @see android.support.v4.view.PagerAdapter#getCount()
         */
        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }


    @Override
    public void onClick(View view) {
        // Each tab case sets its colours directly and then moves the pager. If the page really
        // changes, onPageSelected applies the same colours again.
        switch (view.getId()){
            case R.id.back:
                TiXianAct.this.finish();
                break;
            case R.id.zhifubao:
                zhifubao_tv.setTextColor(getResources().getColor(R.color.hong));
                yinhangka_tv.setTextColor(getResources().getColor(R.color.xiaohei));
                vp.setCurrentItem(0);
                break;
            case R.id.yinhangka:
                yinhangka_tv.setTextColor(getResources().getColor(R.color.hong));
                zhifubao_tv.setTextColor(getResources().getColor(R.color.xiaohei));
                vp.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the back image and any other caller of finish both end up
        // here.
        Constance.rolj(TiXianAct.this);
    }
}
