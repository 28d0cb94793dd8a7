/*
 * Shows paged alarm history for the run id kept in preferences, filtered either by a date range or
 * by a ring range. The chosen filters live in the startTime/endTime and startRing/endRing fields.
 * Nothing is sent until the search view, a pull-to-refresh or a load-more calls getData, which
 * posts them with page and size and appends the returned rows to dataList, the list the adapter
 * wraps. Choosing a date clears the ring filter and saving a ring range clears the dates, so at
 * most one kind of filter is set at once. Ring choices come from a separate request, and they feed
 * a two-picker dialog whose buttons this fragment handles.
 */
package com.raldemex.watch.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldemex.watch.R;
import com.raldemex.watch.activity.EquipmentHisDetailActivity;
import com.raldemex.watch.adapter.WorkAlarmTwoAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspQueryAlarmHisDo;
import com.raldemex.watch.entity.RspRingTwoDo;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipAlarmChildFragment2 extends Fragment implements View.OnClickListener {
    private WorkAlarmTwoAdapter myAdapter;
    /**
     * Never reassigned, only cleared and appended to, so the adapter built in initEvent keeps
     * showing it and row clicks index the same rows.
     */
    private List<RspQueryAlarmHisDo> dataList = new ArrayList<>();
    private ListView listView;
    private TextView et_start_date, et_end_date, tv_select, et_end_huan, et_start_huan;
    private SmartRefreshLayout myrefersh;
    /**
     * Cached in initEvent so that later searches, refreshes and load-more requests reuse it.
     */
    private int runId;
    private List<RspRingTwoDo> ringList = new ArrayList<>();
    private LinearLayout ll_ring;
    /**
     * page starts at 1, is reset to 1 by search and refresh, and is raised by load-more; size
     * stays at 10 rows per request.
     */
    private int page = 1, size = 10;
    /**
     * An empty string means that filter is unset; the key is still put in the request with an
     * empty value.
     */
    private String startTime = "", endTime = "", startRing = "", endRing = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_alarm_child_two, container,
                false);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.lv_list);
        et_start_date = view.findViewById(R.id.et_start_date);
        et_end_date = view.findViewById(R.id.et_end_date);
        tv_select = view.findViewById(R.id.tv_select);
        et_start_huan = view.findViewById(R.id.et_start_huan);
        et_end_huan = view.findViewById(R.id.et_end_huan);
        ll_ring = view.findViewById(R.id.ll_ring);
        myrefersh = view.findViewById(R.id.myrefersh);
        // Load-more then fires only from an explicit pull-up gesture, not automatically when
        // scrolling reaches the end.
        myrefersh.setEnableAutoLoadMore(false);
    }

    private void initEvent() {
        runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        dataList.clear();
        // The first request asks for page 1 with no filters, and the list is cleared first because
        // getData appends rather than replaces.
        getData(runId, startTime, endTime, startRing, endRing, page, size);
        myAdapter = new WorkAlarmTwoAdapter(dataList);
        listView.setAdapter(myAdapter);
        // Ring choices are fetched once here; the ring dialog refuses to open while ringList is
        // empty.
        getRingData(runId);
        et_end_date.setOnClickListener(this);
        et_start_date.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        ll_ring.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getActivity(), EquipmentHisDetailActivity.class);
                // The tapped row goes to the history detail screen under the "DATA" extra; the
                // cast requires RspQueryAlarmHisDo to implement Serializable.
                it.putExtra("DATA", (Serializable) dataList.get(position));
                startActivity(it);
            }
        });
        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and empties the list first, with the same filters
                // still applied.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(runId, startTime, endTime, startRing, endRing, page, size);
                // The refresh spinner is closed right after the request is sent; the loading
                // dialog shown by getData covers the wait.
                myrefersh.finishRefresh();
            }
        });

        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With no rows shown there is nothing to continue from, so no page is requested.
                // Otherwise, for example, page goes from 1 to 2 with size 10, and the returned
                // rows are appended after the current ones.
                if (dataList.size() > 0) {
                    page++;
                    getData(runId, startTime, endTime, startRing, endRing, page, size);
                }
                myrefersh.finishLoadMore();
            }
        });
    }

    /**
     * Posts the filters with page and size to the alarm history endpoint and appends whatever
     * comes back. A caller starting a new query must clear dataList and set page to 1 first. The
     * parameters shadow the fields, so page inside this method is the value that was sent.
     */
    private void getData(int runId, String startTime, String endTime, String startRing,
                         String endRing, int page, int size) {
        JSONObject object = new JSONObject();
        try {
            object.put("runId", runId);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            object.put("startRing", startRing);
            object.put("endRing", endRing);
            object.put("page", page);
            object.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(),
                getActivity().getResources().getString(R.string.dialog));
        dialog.show();

        HttpRequest.GetDataByPost(AppSettings.FindQueryAlarmHisApi, object.toString(),
                new ResponseCallback(null) {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            JSONObject json = new JSONObject(String.valueOf(data));
                            // Rows arrive inside a "list" field. If that field is missing,
                            // JSONException leaves the current rows as they are and is shown, and
                            // the dialog still closes.
                            String list = json.getString("list");
                            Type type = new TypeToken<ArrayList<RspQueryAlarmHisDo>>() {
                            }.getType();
                            List<RspQueryAlarmHisDo> temp = new Gson().fromJson(list, type);
                            // Appended, not replaced, so each later page extends the rows already
                            // shown.
                            dataList.addAll(temp);
                            myAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.toast(getActivity(), e.toString());
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        ToastUtil.toast(getActivity(), e.getEmsg());
                        // A failed load-more gives its page back, so the next pull asks for it again.
                        if (page > 1) {
                            EquipAlarmChildFragment2.this.page--;
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Fetches the rings available for the run without a loading dialog. On failure ringList keeps
     * its previous contents; a response that fails to parse leaves it empty, since it is cleared
     * before parsing.
     */
    private void getRingData(int runId) {
        JSONObject object = new JSONObject();
        try {
            object.put("runId", runId);
        } catch (Exception e) {
            e.printStackTrace();
        }


        HttpRequest.GetDataByPost(AppSettings.FindAvailableRingsApi, object.toString(),
                new ResponseCallback(null) {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            ringList.clear();
                            Type type = new TypeToken<ArrayList<RspRingTwoDo>>()
                            {
                            }.getType();
                            // Read as a JSON array of ring entries. The picker dialog later treats
                            // the first entry's ring as the top of the range and the last entry's
                            // ring as the bottom.
                            ringList = new Gson().fromJson(String.valueOf(data), type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.toast(getActivity(), e.toString());
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        ToastUtil.toast(getActivity(), e.getEmsg());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select:
                // A search always restarts at page 1 on an emptied list, using whichever date or
                // ring filter is currently stored.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(runId, startTime, endTime, startRing, endRing, page, size);
                break;
            case R.id.et_end_date:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so the shown month is monthOfYear + 1, and
                        // monthOfYear < 9 means a one-digit month that needs a leading 0; days
                        // below 10 get one too. For example, day 5 with monthOfYear 2 gives
                        // 05/03/year under "en" and year-03-05 otherwise.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if ((monthOfYear) < 9) {
                                if (dayOfMonth < 10)
                                    et_end_date.setText("0" + dayOfMonth + "/0"
                                            + (monthOfYear + 1) + "/" + year);
                                else
                                    et_end_date.setText(dayOfMonth + "/0"
                                            + (monthOfYear + 1) + "/" + year);

                            } else {
                                if (dayOfMonth < 10)
                                    et_end_date.setText("0" + dayOfMonth + "/"
                                            + (monthOfYear + 1) + "/" + year);
                                else
                                    et_end_date.setText(dayOfMonth + "/"
                                            + (monthOfYear + 1) + "/" + year);
                            }
                        } else {
                            if ((monthOfYear) < 9) {
                                if (dayOfMonth < 10)
                                    et_end_date.setText(year + "-0"
                                            + (monthOfYear + 1) + "-0" + dayOfMonth);
                                else
                                    et_end_date.setText(year + "-0"
                                            + (monthOfYear + 1) + "-" + dayOfMonth);
                            } else {
                                if (dayOfMonth < 10)
                                    et_end_date.setText(year + "-"
                                            + (monthOfYear + 1) + "-0" + dayOfMonth);
                                else
                                    et_end_date.setText(year + "-"
                                            + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }
                        try {
                            // Picking a date drops any ring filter. The text just written is then
                            // converted by DateUtil.dealDateFormatReverse into endTime; if that
                            // throws ParseException, endTime keeps its previous value.
                            clearRing();
                            if (!TextUtils.isEmpty(et_end_date.getText().toString().trim())) {
                                endTime = DateUtil.dealDateFormatReverse(et_end_date
                                        .getText().toString().trim());
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, et_end_date.getText().toString());
                break;

            case R.id.et_start_date:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if ((monthOfYear) < 9) {
                                if (dayOfMonth < 10)
                                    et_start_date.setText("0" + dayOfMonth + "/0"
                                            + (monthOfYear + 1) + "/" + year);
                                else
                                    et_start_date.setText(dayOfMonth + "/0"
                                            + (monthOfYear + 1) + "/" + year);

                            } else {
                                if (dayOfMonth < 10)
                                    et_start_date.setText("0" + dayOfMonth + "/"
                                            + (monthOfYear + 1) + "/" + year);
                                else
                                    et_start_date.setText(dayOfMonth + "/"
                                            + (monthOfYear + 1) + "/" + year);
                            }
                        } else {
                            if ((monthOfYear) < 9) {
                                if (dayOfMonth < 10)
                                    et_start_date.setText(year + "-0"
                                            + (monthOfYear + 1) + "-0" + dayOfMonth);
                                else
                                    et_start_date.setText(year + "-0"
                                            + (monthOfYear + 1) + "-" + dayOfMonth);
                            } else {
                                if (dayOfMonth < 10)
                                    et_start_date.setText(year + "-"
                                            + (monthOfYear + 1) + "-0" + dayOfMonth);
                                else
                                    et_start_date.setText(year + "-"
                                            + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }
                        // Same formatting and conversion as the end date, but stored in startTime.
                        try {
                            clearRing();
                            if (!TextUtils.isEmpty(et_start_date.getText().toString()
                                    .trim())) {
                                startTime = DateUtil.dealDateFormatReverse(et_start_date
                                        .getText().toString().trim());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, et_start_date.getText().toString());

                break;

            case R.id.ll_ring:
                // The ring filter is cleared before the availability check, so it is dropped even
                // when the dialog does not open.
                et_start_huan.setText("");
                et_end_huan.setText("");
                startRing = "";
                endRing = "";
                if (ringList.size() == 0) {
                    ToastUtil.toast(getActivity(), "No Data!");
                    break;
                }
                // A new dialog with new pickers is built on every open, so both pickers start at
                // the top ring each time.
                ringDialog = getNunberPickerDialog(getActivity(), ringList);
                ringDialog.show();

                break;
            case R.id.save_buttom:
                // Saving a ring range drops any date filter. A picker the user never moved leaves
                // its ring empty, so it falls back to the first list entry, the same ring that
                // picker showed at open. With rings 120 down to 100 and only the start moved to
                // 105, the range becomes 105 to 120.
                clearDate();
                if (TextUtils.isEmpty(startRing))
                    startRing = ringList.get(0).getRing();
                if (TextUtils.isEmpty(endRing))
                    endRing = ringList.get(0).getRing();
                et_start_huan.setText(startRing);
                et_end_huan.setText(endRing);
                ringDialog.dismiss();
                break;

            case R.id.cancel_button:
                // The dialog is built non-cancelable, so a back press does not close it; this
                // button and save dismiss it.
                ringDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Building a new dialog overwrites these. The value listeners read whichever pickers were
     * inflated last.
     */
    private NumberPicker numpick1;
    private NumberPicker numpick2;
    private Button cancel_button, save_buttom;
    private Dialog ringDialog;

    /**
     * Builds the ring range dialog from the given list. The list must be non-empty and hold rings
     * that parse as integers, or list.get or Integer.valueOf throws. This fragment handles both
     * button clicks, and the two shared listeners turn picker values into startRing and endRing.
     */
    public Dialog getNunberPickerDialog(Context context, final List<RspRingTwoDo> list) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.nunber_dialog, null);
        LinearLayout layout = v.findViewById(R.id.dialog_view);
        numpick1 = v.findViewById(R.id.numpick1);
        numpick2 = v.findViewById(R.id.numpick2);
        cancel_button = v.findViewById(R.id.cancel_button);
        save_buttom = v.findViewById(R.id.save_buttom);
        cancel_button.setOnClickListener(this);
        save_buttom.setOnClickListener(this);

        // numpick2 sets endRing and numpick1 sets startRing.
        numpick2.setOnValueChangedListener(endRingListener);
        numpick1.setOnValueChangedListener(startRingListener);

        // Picker values are offsets from the last ring in the list; the formatter shows the actual ring number
        numpick1.setMinValue(0);
        // Values run from 0 to the first ring minus the last ring, and each picker starts at the
        // maximum, which shows the first entry's ring. With rings 120 down to 100, the range is 0
        // to 20 and the initial value 20 is shown as 120.
        numpick1.setMaxValue(Integer.valueOf(list.get(0).getRing()) - Integer.valueOf(list.get(list.size() - 1).getRing()));
        numpick1.setValue(Integer.valueOf(list.get(0).getRing()) - Integer.valueOf(list.get(list.size() - 1).getRing()));
        numpick1.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return Integer.toString(i + Integer.valueOf(list.get(list.size() - 1).getRing()));
            }
        });

        numpick2.setMinValue(0);
        numpick2.setMaxValue(Integer.valueOf(list.get(0).getRing()) - Integer.valueOf(list.get(list.size() - 1).getRing()));
        numpick2.setValue(Integer.valueOf(list.get(0).getRing()) - Integer.valueOf(list.get(list.size() - 1).getRing()));
        numpick2.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return Integer.toString(i + Integer.valueOf(list.get(list.size() - 1).getRing()));
            }
        });
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        // The dialog cannot be dismissed by back or outside touches, which keeps the ring fields
        // consistent until save or cancel.
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Turns the picker offset back into a ring number by adding the last entry's ring, matching
     * the formatter, so offset 5 over a bottom ring of 100 stores "105". It reads ringList, which
     * must still be the list the dialog was built from.
     */
    private NumberPicker.OnValueChangeListener startRingListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
            startRing = String.valueOf(numpick1.getValue() + Integer.valueOf(ringList.get(ringList.size() - 1).getRing()));
        }
    };

    /**
     * Same conversion for the end ring, taken from the second picker.
     */
    private NumberPicker.OnValueChangeListener endRingListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
            endRing = String.valueOf(numpick2.getValue() + Integer.valueOf(ringList.get(ringList.size() - 1).getRing()));
        }
    };

    /**
     * Called when a ring range is saved, so a later search filters only by ring.
     */
    private void clearDate() {
        startTime = "";
        endTime = "";
        et_start_date.setText("");
        et_end_date.setText("");
    }

    /**
     * Called when either date is picked, so a later search filters only by dates.
     */
    private void clearRing() {
        startRing = "";
        endRing = "";
        et_end_huan.setText("");
        et_start_huan.setText("");
    }
}
