package com.teltevan.yihuitianxia.page;

import android.app.Activity;

/**
 * 首页（底部导航：首页、专题、足迹、我的、更多）
 */
public class MainNavigationActivity extends Activity {
}
