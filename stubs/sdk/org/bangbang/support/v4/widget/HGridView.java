// Stand-in for the bangbang support-v4 HGridView (a horizontal grid): a plain GridView, so the
// layout inflates and the cast in OrdersResults holds.
package org.bangbang.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HGridView extends GridView {
	public HGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
