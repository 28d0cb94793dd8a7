/*
 * Shows a paged list of stock-out records, with a right-side filter drawer for order number, date,
 * stock-out user and receiving user. On creation it reads runId from preferences, loads the
 * stock-out users into the spinner and requests page 1 with no filters. Every list load goes
 * through getData, which posts the current filters and appends the returned page to dataList, the
 * same list the adapter displays. Pull-to-refresh and submit restart from page 1. Load-more asks
 * for the next page with the filters kept in the fields. Tapping a row opens PartOutDetailActivity
 * with that record.
 */
package com.raldemex.watch.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldemex.watch.R;
import com.raldemex.watch.activity.PartOutDetailActivity;
import com.raldemex.watch.adapter.PartComsumeChildThreeAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspOutStockDo;
import com.raldemex.watch.entity.RspUsersDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DatePickUntil;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出库记录
 * 
 *
 */
public class PartComsumeChildFragment3 extends Fragment implements View.OnClickListener {
	private ListView listView;
	private PartComsumeChildThreeAdapter myAdapter;
	private List<RspOutStockDo> dataList = new ArrayList<RspOutStockDo>();
	private SmartRefreshLayout myrefersh;
	/**
	 * One-based page number sent to the server. Refresh and submit reset it to 1, load-more adds
	 * one, and a failed load-more takes one back.
	 */
	private int page = 1;
	/**
	 * Rows requested per page; the server is always asked for 10.
	 */
	private int size = 10;
	/**
	 * Read once in initEvent and sent in the body of both the user-list and the record-list
	 * requests.
	 */
	private int runId;
	
	/**
	 * The last submitted filters live in these fields, so refresh and load-more repeat the same
	 * search. lingUser and outDate start as null until the first submit.
	 */
	private String outOrder = "";
	private String lingUser;
	/**
	 * 0 means no stock-out user filter; submit sets it from the spinner selection.
	 */
	private int outUser = 0;
	private String outDate;

	// 右侧布局
	private LinearLayout records_select;// 显示筛选界面按钮
	private DrawerLayout drawer;

	private EditText item_part_comsume_three_1;// 单号
	private TextView item_part_comsume_three_2;// 日期
	private Spinner item_part_comsume_three_3;// 出库人
	private EditText item_part_comsume_three_4;// 领料人

	private Button bt_submit;
	
	private ArrayAdapter<String> arr_adapter;
	/**
	 * Replaced by the server response in getOutUsers. Its indexes match the spinner rows, which
	 * submit relies on when it maps the selected position to a user id.
	 */
	private List<RspUsersDo> userList = new ArrayList<RspUsersDo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_work_partconsume_child_three, container, false);// 关联布局文件
		initView(rootView);
		initEvent();
		return rootView;
	}

	private void initView(View rootView) {
		listView = rootView.findViewById(R.id.lv_list);

		records_select = rootView.findViewById(R.id.records_select);
		drawer = rootView.findViewById(R.id.drawer);

		item_part_comsume_three_1 = rootView.findViewById(R.id.item_part_comsume_three_1);//单号
		item_part_comsume_three_2 = rootView.findViewById(R.id.item_part_comsume_three_2);//日期
		item_part_comsume_three_3 = rootView.findViewById(R.id.item_part_comsume_three_3);//出库人
		item_part_comsume_three_4 = rootView.findViewById(R.id.item_part_comsume_three_4);//领料人
		
		bt_submit = rootView.findViewById(R.id.bt_submit);
		
		myrefersh = (SmartRefreshLayout) rootView.findViewById(R.id.myrefersh);//SmartRefreshLayout控件 实际上是自定义布局
		myrefersh.setEnableAutoLoadMore(false);// 禁止自动加载更多
	}

	private void initEvent() {
		// runId must be loaded before getOutUsers and getData, because both put it in their
		// request body.
		runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
		getOutUsers();

		// 设置筛选界面按钮点击事件
		records_select.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		item_part_comsume_three_2.setOnClickListener(this);
		
		initListener();

		dataList.clear();
		page = 1;
		getData(lingUser, outOrder, outUser,outDate, page, size);
		// The adapter wraps dataList itself, so later addAll and clear calls on dataList followed
		// by notifyDataSetChanged update the visible rows.
		myAdapter = new PartComsumeChildThreeAdapter(dataList);
		listView.setAdapter(myAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), PartOutDetailActivity.class);
				// The cast only succeeds if RspOutStockDo implements Serializable. The record is
				// passed under the key "OutdStockData".
				intent.putExtra("OutdStockData", (Serializable) dataList.get(position));
				startActivity(intent);
			}
		});
		
		myrefersh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				// Rows from earlier pages are dropped before page 1 is asked for again; otherwise
				// the reply would be appended after them.
				dataList.clear();
				myAdapter.notifyDataSetChanged();
				getData(lingUser, outOrder, outUser,outDate, page, size);
				// The spinner is stopped right after the request starts, without waiting for the
				// reply.
				myrefersh.finishRefresh();
			}
		});
		myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// With an empty list no next page is requested and page stays unchanged.
				if (dataList.size() > 0) {
					page = page + 1;
					getData(lingUser, outOrder, outUser,outDate, page, size);
				}
				myrefersh.finishLoadMore();
			}
		});
	}

	/**
	 * 获取备件消耗列表数据
	 */
	private void getData(String user, String orderNum, int createrId, String date,int page, int size) {
		JSONObject jo = new JSONObject();
		try {
			// Android's JSONObject.put drops the key when the value is null. Before the first
			// submit, user and date are therefore absent from the body.
			jo.put("runId", runId);
			jo.put("user", user);
			jo.put("orderNum", orderNum);
			jo.put("createrId", createrId);
			jo.put("date", date);
			jo.put("page", page);
			jo.put("size", size);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
		dialog.show();
		HttpRequest.GetDataByPost(AppSettings.FindStockOutListApi, jo.toString(), new ResponseCallback(null) {
			@Override
			public void onSuccess(Object responseObj) {
				try {
					// The reply must be a JSON object with a "list" field. getString returns that
					// array as JSON text, and Gson then parses it into records.
					JSONObject json = new JSONObject(String.valueOf(responseObj));
					String partData = json.getString("list");
					Type type = new TypeToken<ArrayList<RspOutStockDo>>() {
					}.getType();
					Gson gson = new Gson();
					List<RspOutStockDo> partList = gson.fromJson(partData, type);
					// Pages are appended rather than replacing the list, so load-more grows the
					// list page by page.
					dataList.addAll(partList);
					myAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply shows the exception text, and the loading dialog is still
					// dismissed below.
					ToastUtil.toast(getActivity(), e.toString());
				}
				dialog.dismiss();
			}

			@Override
			public void onFailure(OkHttpException failuer) {
				// A failed load-more gives its page back, so the next pull-up asks for it again.
				if (page > 1) {
					PartComsumeChildFragment3.this.page--;
				}
				ToastUtil.toast(getActivity(), failuer.getEmsg());
				dialog.dismiss();
			}
		});
	}
	
	
	/**
	 * 获取出库用户
	 */
	private void getOutUsers() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("runId", runId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
		HttpRequest.GetDataByPost(AppSettings.FindStockOutUserListApi, jo.toString(), new ResponseCallback(null) {
			@Override
			public void onSuccess(Object responseObj) {
				try {
					Type type = new TypeToken<ArrayList<RspUsersDo>>() {
					}.getType();
					Gson gson = new Gson();
					// Unlike the record list, this reply is parsed as a bare JSON array of users.
					userList = gson.fromJson(String.valueOf(responseObj), type);
					List<String> spinList = new ArrayList<String>();
					for (int i = 0; i < userList.size(); i++) {
						// Spinner row i shows the name of userList entry i, keeping the two
						// index-aligned.
						spinList.add(userList.get(i).getName());
					}
					// 适配器  
					arr_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinList);
					// 设置样式  
					arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// 加载适配器  
					item_part_comsume_three_3.setAdapter(arr_adapter);
					item_part_comsume_three_3.setSelection(0);// 默认选中第一个
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(OkHttpException failuer) {
				dialog.dismiss();
				ToastUtil.toast(getActivity(), failuer.getEmsg());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.records_select:
			// The filter panel slides in from the right edge of the drawer.
			drawer.openDrawer(Gravity.RIGHT);
			break;
			
		case R.id.item_part_comsume_three_2:
			// The picker is seeded with the date currently shown in the field. The chosen date is
			// written back in a format that depends on the app language.
			DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
					// English uses day/month/year and the other languages use year-month-day, both
					// padding day and month to two digits. For example, month index 2 with day 5
					// gives "05/03/" plus the year in English, and the year plus "-03-05"
					// otherwise.
					if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
						if (month < 9) {
							// 月份从0开始计算的。
							if (dayOfMonth < 10) {
								item_part_comsume_three_2.setText(("0" + dayOfMonth + "/0" + (month + 1) + "/" + year));
							} else {
								item_part_comsume_three_2.setText((dayOfMonth + "/0" + (month + 1) + "/" + year));
							}

						} else {
							if (dayOfMonth < 10) {

								item_part_comsume_three_2.setText(("0" + dayOfMonth + "/" + (month + 1) + "/" + year));
							} else {
								item_part_comsume_three_2.setText((dayOfMonth + "/" + (month + 1) + "/" + year));
							}

						}
					} else {
						if (month < 9) {
							// 月份从0开始计算的。
							if (dayOfMonth < 10) {
								item_part_comsume_three_2.setText((year + "-0" + (month + 1) + "-0" + dayOfMonth));
							} else {
								item_part_comsume_three_2.setText((year + "-0" + (month + 1) + "-" + dayOfMonth));
							}

						} else {
							if (dayOfMonth < 10) {
								item_part_comsume_three_2.setText((year + "-" + (month + 1) + "-0" + dayOfMonth));
							} else {
								item_part_comsume_three_2.setText((year + "-" + (month + 1) + "-" + dayOfMonth));
							}
						}
					}
				}
			}, item_part_comsume_three_2.getText().toString());
			break;
		case R.id.bt_submit:
			// A new search starts from page 1 with an empty list, before the filters are read.
			page = 1;
			dataList.clear();
			myAdapter.notifyDataSetChanged();
			outOrder= item_part_comsume_three_1.getText().toString().trim();
			try {
				// The shown date is converted by DateUtil into the request format. An empty field
				// clears the date filter. If the conversion throws, outDate keeps its earlier
				// value.
				if(!TextUtils.isEmpty(item_part_comsume_three_2.getText().toString())){
					outDate=DateUtil.dealDateFormatReverse(item_part_comsume_three_2.getText().toString());
				}else{
					outDate="";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			lingUser = item_part_comsume_three_4.getText().toString().trim();
			// getSelectedItemPosition returns -1 when the spinner has no selection, for example
			// when the user list came back empty.
			int position = item_part_comsume_three_3.getSelectedItemPosition();
			// 没有可选的出库人时不按出库人筛选
			outUser = position >= 0 && position < userList.size()
					? Integer.valueOf(userList.get(position).getId()) : 0;
			getData(lingUser, outOrder, outUser,outDate, page, size);

			// Only the inputs are cleared. The submitted values stay in outOrder, outDate, outUser
			// and lingUser, so refresh and load-more go on using them.
			item_part_comsume_three_1.setText("");
			item_part_comsume_three_2.setText("");
			item_part_comsume_three_3.setSelection(0);
			item_part_comsume_three_4.setText("");
			drawer.closeDrawers();
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化监听
	 */
	protected void initListener() {
		// 抽屉的监听事件
		drawer.addDrawerListener(mSimpleDrawerListener);

	}

	private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {

		@Override
		public void onDrawerOpened(View drawerView) {
			// Making the open drawer clickable lets it consume touches, so taps on the panel do
			// not fall through to the list behind it.
			drawerView.setClickable(true);
		}

		@Override
		public void onDrawerClosed(View v) {
			super.onDrawerClosed(v);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Removes the listener added in initListener.
		drawer.removeDrawerListener(mSimpleDrawerListener);
	}
	

}
