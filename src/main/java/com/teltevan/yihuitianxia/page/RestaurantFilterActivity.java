/*
 * Lets the user pick a restaurant filter on two tabs: a flat list built from the string array
 * rj_list, and a two-level cuisine tree fetched from the server. The selection lives in rjpoint,
 * firstpoint and cxpoint, which are restored from the "restaurant_filter" preferences in onCreate
 * and written back in finish. finish also returns the chosen CaiXi and the rj index to the caller.
 * The tree arrives asynchronously through a Volley POST, and until then cxlist shows only the "all
 * cuisines" header. Click listeners update the indices, and both adapters redraw from them.
 */
package com.teltevan.yihuitianxia.page;

import com.teltevan.yihuitianxia.util.Constance;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralrinix.fanlibao.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltevan.yihuitianxia.MyApplication;
import com.teltevan.yihuitianxia.bean.CaiXi;
import com.teltevan.yihuitianxia.bean.Result;
import com.teltevan.yihuitianxia.dialog.DengdaiDialog;
import com.teltevan.yihuitianxia.dialog.TishiDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 餐厅筛选页面
 * 
 */
public class RestaurantFilterActivity extends Activity implements View.OnClickListener{
	/**
	 * Top-level cuisines from the server, each holding its sub-cuisines in getCookStyleidTwo();
	 * null until the first successful response.
	 */
	private List<CaiXi> firstCaiXis;
	private Context context = this;
	private Gson gson = new Gson();
	private DengdaiDialog dengdaiDialog;
	/**
	 * addAct registers this activity with the application object, and cyList supplies the city
	 * code sent as areaid.
	 */
	private MyApplication ap;
	private LayoutInflater inflater;
	private ExpandableListView cxlist;
	private ListView rjlist;
	private Button rj;
	/**
	 * Index into rj_arr of the highlighted row; 0 when nothing was saved.
	 */
	private int rjpoint;
	private RjAdapter rjAdapter;
	private  Button cx;
	private CxAdapter cxAdapter;
	/**
	 * Shared by the rj click listener, reset and finish; values put here persist only once a later
	 * commit runs.
	 */
	private SharedPreferences.Editor editor;
	
	/**
	 * Header row views from addView; the listeners recolor them directly because CxAdapter does
	 * not draw the header.
	 */
	TextView tv ;
	ImageView iv ;
	
	/**
	 * Selected {group, child} pair, or {-1,-1}. Together with firstpoint it encodes one of three
	 * states: all cuisines (everything -1), a group (firstpoint = group, cxpoint -1), or a child
	 * (cxpoint set, firstpoint -1). Picking the second child of the first group gives cxpoint
	 * {0,1} and firstpoint -1.
	 */
	int[] cxpoint;
	int firstpoint;
	
	/**
	 * Value returned from finish; set by group or child clicks, or rebuilt from the saved indices
	 * in getFirstCx.
	 */
	private CaiXi choseCaiXi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The array must exist before initSharedPreferences writes the saved pair into it.
		cxpoint = new int[]{-1,-1};
		firstpoint = -1;
		setContentView(R.layout.activity_restaurant_filter);
		inflater = LayoutInflater.from(context);
		dengdaiDialog = new DengdaiDialog(context, "加载中,请稍等...");
		ap = (MyApplication)getApplication();
		ap.addAct(this);
		// Runs before findView so that addView and the adapters see the restored indices.
		initSharedPreferences();
		findView();
	}
	
	private void initSharedPreferences(){
		// The key strings, brackets included, must match the ones written in finish().
		SharedPreferences pref = getSharedPreferences("restaurant_filter", MODE_PRIVATE);
		editor = pref.edit();
		rjpoint = pref.getInt("rjpoint", 0);
		cxpoint[0] =  pref.getInt("cxpoint[0]", -1);
		cxpoint[1] =  pref.getInt("cxpoint[1]", -1);
		firstpoint = pref.getInt("firstpoint", -1);
	}
	
	private void addView(){
		View view = inflater.inflate(R.layout.item_text_img, null);
		tv = (TextView) view.findViewById(R.id.tv);
		iv = (ImageView) view.findViewById(R.id.iv);
				
		tv.setText("全部菜系");
		
		//设置全部菜系字体背景
		if(cxpoint[0] == -1 && cxpoint[1] == -1 && firstpoint == -1){
			tv.setTextColor(getResources().getColor(R.color.option_button_pressed));
			iv.setVisibility(View.VISIBLE);
		}else{
			tv.setTextColor(Color.parseColor("#3e3e3e"));
			iv.setVisibility(View.INVISIBLE);
		}
		// Added before getFirstCx sets any adapter; as a header it takes flat position 0, which
		// the item click listener tests for.
		cxlist.addHeaderView(view, null, true);
	}
	
	private void findView(){
		Button back = (Button) findViewById(R.id.back);
		TextView reset = (TextView) findViewById(R.id.reset);
		cx = (Button) findViewById(R.id.cx);
		rj = (Button) findViewById(R.id.rj);
		
		rjlist = (ListView) findViewById(R.id.rjlist);
		rjlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		rjAdapter = new RjAdapter();
		rjlist.setAdapter(rjAdapter);
		
		rjlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// rjlist has no header, so position is the rj_arr index; notifyDataSetChanged
				// moves the highlight to this row.
				rjpoint = position;
				rjAdapter.notifyDataSetChanged();
				// Not committed here; the value is persisted by the commit in finish.
				editor.putInt("rjpoint", rjpoint);
			}
		});
		
		cxlist = (ExpandableListView) findViewById(R.id.cxlist);
		cxlist.setGroupIndicator(null);
		cxlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		addView();
		
		cxlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			//设置第一个listitem为全部菜系
			if (position == 0) {//设置全部菜系字体背景为选中
					tv.setTextColor(getResources().getColor(
							R.color.option_button_pressed));
					iv.setVisibility(View.VISIBLE);
					cxpoint[0] = -1;
					cxpoint[1] = -1;
					firstpoint = -1;
					choseCaiXi = null;
					cxAdapter.notifyDataSetChanged();
				}
			}
		});
		// Selects the group itself and clears any child choice; returning false lets the list
		// still expand or collapse the group.
		cxlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent, View view,int groupPosition, long id) {
				tv.setTextColor(Color.parseColor("#3e3e3e"));
				iv.setVisibility(View.INVISIBLE);
				cxpoint[0] = -1;
				cxpoint[1] = -1;
				firstpoint = groupPosition;			
				choseCaiXi = firstCaiXis.get(groupPosition);
				cxAdapter.notifyDataSetChanged();
				Log.e("AndroidRuntime", firstCaiXis.get(groupPosition).getCookStylename());
				return false;
			}
		});
		cxlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			// Returning true marks the click as handled.
			public boolean onChildClick(ExpandableListView parent, View view,int groupPosition, int childPosition, long id) {
				tv.setTextColor(Color.parseColor("#3e3e3e"));
				iv.setVisibility(View.INVISIBLE);
				cxpoint[0] = groupPosition;
				cxpoint[1] = childPosition;
				firstpoint = -1;
				cxAdapter.notifyDataSetChanged();
				choseCaiXi = firstCaiXis.get(groupPosition).getCookStyleidTwo().get(childPosition);
				Log.e("AndroidRuntime", firstCaiXis.get(groupPosition).getCookStyleidTwo().get(childPosition).getCookStylename());
				return true;
			}
		});
		reset.setOnClickListener(this);
		back.setOnClickListener(this);
		cx.setOnClickListener(this);
		rj.setOnClickListener(this);
		// The request goes out last, once the header and every listener are in place.
		createFirstCx();
	}

	private void createFirstCx(){
		final JSONObject object = new JSONObject();
		try {
			// If put throws, the exception is only printed and no request is sent, so the tree
			// stays empty.
			object.put("areaid", ap.cyList.getCityCode());
			getFirstCx(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void getFirstCx(final JSONObject object){
		dengdaiDialog.show();
		MyApplication.requestQueue.add(new JsonObjectRequest(Request.Method.POST,
				Constance.Url.MAIN_URL + "com/bxtel/eaterydetailinter/controller/myeatery/TeleCookStylecounts.json",
				object, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// Result supplies ret and retdesc from the body; the list itself is parsed
					// separately from the "data" field.
					Result result = gson.fromJson(response.toString(), Result.class);
					if(TextUtils.equals(result.ret, "00000000")){
						firstCaiXis = gson.fromJson(response.getString("data"), new TypeToken<List<CaiXi>>(){}.getType());
						cxAdapter = new CxAdapter();
						// A fresh adapter is built on each success, so a retry rebuilds the whole
						// tree.
						cxlist.setAdapter(cxAdapter);
						// A saved group wins over a saved child. Saved firstpoint 2 restores the
						// third group; saved cxpoint {1,0} restores the first child of the second
						// group.
						if(firstpoint != -1){
							choseCaiXi = firstCaiXis.get(firstpoint);
						}else if(cxpoint[0] != -1){
							choseCaiXi = firstCaiXis.get(cxpoint[0]).getCookStyleidTwo().get(cxpoint[1]);
						}
					}else{
						createFirstCxDialog(object , result.retdesc);
					}
				} catch (Exception e) {
					// A saved index past the end of the new list also lands here. With 3 groups
					// and a saved firstpoint of 5, get throws after cxAdapter is set, so the
					// branch below resets the selection instead of showing the error dialog.
					e.printStackTrace();
					if(cxAdapter != null){
						//保存的菜系位置已不在列表中,恢复为全部菜系
						cxpoint[0] = -1;
						cxpoint[1] = -1;
						firstpoint = -1;
						choseCaiXi = null;
						cxAdapter.notifyDataSetChanged();
						tv.setTextColor(getResources().getColor(R.color.option_button_pressed));
						iv.setVisibility(View.VISIBLE);
					}else{
						createFirstCxDialog(object, "数据异常");
					}
				}finally{
					// Dismisses the waiting dialog on both the success path and the exception
					// path.
					dengdaiDialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any Volley error, not only a timeout, produces the same retry message.
				dengdaiDialog.dismiss();
				createFirstCxDialog(object, "链接服务器超时");
			}
		}){
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Sent with every tree request.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("X-Requested-With", "XMLHttpRequest");
				return headers;
			}
		});
	}
	
	private void createFirstCxDialog(final JSONObject object , String message){
		// Closes the waiting dialog first. Retry resends the same JSON body; cancel goes through
		// finish, so the state is still saved and a result is still set.
		dengdaiDialog.dismiss();
		TishiDialog dialog = new TishiDialog(context, message,"重试");
		dialog.setOkOnClickListener(new TishiDialog.OkOnClickListener() {
			@Override
			public void onClick() {
				getFirstCx(object);
			}
		});
		dialog.setCancelOnClickListener(new TishiDialog.CancelOnClickListener() {
			@Override
			public void onClick() {
				finish();
			}
		});
		dialog.show();
	}
	
	/**
	 * Restores the defaults: rj index 0 and "all cuisines". The null check on cxAdapter covers a
	 * reset pressed before the tree arrives.
	 */
	private void reset(){
		rjpoint = 0;
		rjAdapter.notifyDataSetChanged();
		cxpoint[0] = -1;
		cxpoint[1] = -1;
		firstpoint = -1;
		choseCaiXi = null;
		if(cxAdapter != null){
			cxAdapter.notifyDataSetChanged();
		}
		// clear plus commit removes every saved key at once; finish later writes the current
		// values again.
		editor.clear();
		editor.commit();
		//设置全部菜系字体为选中状态
		tv.setTextColor(getResources().getColor(R.color.option_button_pressed));
		iv.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void finish() {
		Intent data = new Intent();
		// choseCaiXi is the pick of this session, or the saved one restored once the cuisine tree
		// has arrived; with none, no "data" extra is sent.
		if(choseCaiXi != null){
			data.putExtra("data", choseCaiXi);
		}
		// Always sent, even when it is 0.
		data.putExtra("rj", rjpoint);
		
		//保存当前状态
		editor.putInt("cxpoint[0]", cxpoint[0]);
		editor.putInt("cxpoint[1]", cxpoint[1]);
		editor.putInt("firstpoint", firstpoint);
		editor.putInt("rjpoint", rjpoint);
		editor.commit();
		// Both extras travel with RESULT_CANCELED, so the result code does not signal whether
		// anything was chosen.
		setResult(RESULT_CANCELED, data);
		super.finish();
	}
	
	@Override
	public void onBackPressed() {
		// Routing back through finish makes the back key save state and set the result.
		finish();
	}

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.reset:
			reset();
			break;
		case R.id.cx:
			// Swaps text colors and backgrounds between the two tabs; INVISIBLE hides the other
			// list but keeps its space in the layout.
			cx.setTextColor(Color.WHITE);
			rj.setTextColor(getResources().getColor(R.color.option_button_pressed));
			cx.setBackgroundResource(R.drawable.tab_2l_hov);
			rj.setBackgroundResource(R.drawable.tab_2r_nor);
			cxlist.setVisibility(View.VISIBLE);
			rjlist.setVisibility(View.INVISIBLE);
			break;
		case R.id.rj:
			cx.setTextColor(getResources().getColor(R.color.option_button_pressed));
			rj.setTextColor(Color.WHITE);
			cx.setBackgroundResource(R.drawable.tab_2l_nor);
			rj.setBackgroundResource(R.drawable.tab_2r_hov);
			cxlist.setVisibility(View.INVISIBLE);
			rjlist.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	class RjAdapter extends BaseAdapter{
		/**
		 * Filled when RjAdapter is constructed in findView, using the activity's resources.
		 */
		String[] rj_arr = getResources().getStringArray(R.array.rj_list);
		@Override
		public int getCount() {
			return rj_arr.length;
		}

		@Override
		public Object getItem(int position) {
			return rj_arr[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Rows are recycled through the ViewHolder in the tag. Every path resets color and
			// icon visibility, so a reused row never keeps a stale highlight.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_text_img, null);
				vh = new ViewHolder();
				vh.tv = (TextView) convertView.findViewById(R.id.tv);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			}else
				vh =(ViewHolder) convertView.getTag();
			
			vh.tv.setText(rj_arr[position]);
			
			if (position == rjpoint){
				vh.tv.setTextColor(getResources().getColor(R.color.option_button_pressed));
				vh.iv.setVisibility(View.VISIBLE);
			}else{
				vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
				vh.iv.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
		
	}
	
	class CxAdapter extends BaseExpandableListAdapter{

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return firstCaiXis.get(groupPosition) == null ? 0 : firstCaiXis.get(groupPosition).getCookStyleidTwo().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return firstCaiXis.get(groupPosition) == null ? 0 :childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_text_img, null);
				vh = new ViewHolder();
				vh.tv = (TextView) convertView.findViewById(R.id.tv);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			}else
				vh =(ViewHolder) convertView.getTag();
			
			// A child row is highlighted only when both indices of cxpoint match.
			CaiXi choise = firstCaiXis.get(groupPosition).getCookStyleidTwo().get(childPosition);
			vh.tv.setText(choise.getCookStylename());
			
			if (cxpoint[0] == groupPosition &&
					cxpoint[1] == childPosition){
				vh.tv.setTextColor(getResources().getColor(R.color.option_button_pressed));
				vh.iv.setVisibility(View.VISIBLE);
			}else{
				vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
				vh.iv.setVisibility(View.INVISIBLE);
			}
			
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A null sub-list counts as zero children, so that group has nothing to expand.
			return firstCaiXis.get(groupPosition).getCookStyleidTwo() == null ? 0 :firstCaiXis.get(groupPosition).getCookStyleidTwo().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			// Reports zero groups while firstCaiXis is still null.
			return firstCaiXis == null ? 0 :firstCaiXis.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder vh;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_text_img, null);
				vh = new ViewHolder();
				vh.tv = (TextView) convertView.findViewById(R.id.tv);
				vh.iv = (ImageView) convertView.findViewById(R.id.iv);
				convertView.setTag(vh);
			}else
				vh =(ViewHolder) convertView.getTag();
			
			CaiXi firstCx = firstCaiXis.get(groupPosition);
			vh.tv.setText(firstCx.getCookStylename());
			// Group rows get a fixed size, a grey background and an always-visible icon. The icon
			// shows the selection mark when this group is chosen, otherwise an arrow that follows
			// isExpanded.
			vh.tv.setTextSize(14);
			vh.iv.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(Color.parseColor("#f4f2f2"));
			
			if (firstpoint == groupPosition){
				vh.tv.setTextColor(getResources().getColor(R.color.option_button_pressed));
				vh.iv.setImageResource(R.drawable.icon_select);
			}else{
				vh.tv.setTextColor(Color.parseColor("#3e3e3e"));
				if(isExpanded){
					vh.iv.setImageResource(R.drawable.icon_more_bottom);
				}else{
					vh.iv.setImageResource(R.drawable.icon_more);
				}
				
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, so they hold steady only while firstCaiXis keeps its order; each
			// new list comes with a new adapter.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
	}
	
	/**
	 * Cached in each row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder{
		TextView tv;
		ImageView iv;
	}
	
}
