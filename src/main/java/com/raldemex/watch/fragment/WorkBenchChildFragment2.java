/*
 * Shows a tunnel boring machine's identity and technical data in twenty-two text fields. As in the
 * project tab, the fields are bound first, then the run id from preferences is posted as a JSON
 * body to the machine-info endpoint behind a loading dialog. On success the response is parsed
 * with Gson and each getter is copied into its own field, with the purchase and manufacturing
 * dates reformatted. On failure the server message is shown as a toast. Both paths dismiss the
 * dialog.
 */
package com.raldemex.watch.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspTbmInfoDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkBenchChildFragment2 extends Fragment {
    /**
     * work_part_111 holds the machine number, work_part_1 to work_part_11 hold the name, dates,
     * maker and the people and parties involved, and work_part2_1 to work_part2_10 hold lengths,
     * diameter, weight and maximum ratings; the mapping is fixed in onSuccess.
     */
    private TextView work_part_111,work_part_1,work_part_2,work_part_3,work_part_4,work_part_5,work_part_6,work_part_7,
            work_part_8,work_part_9,work_part_10,work_part_11,work_part2_1,work_part2_2,work_part2_3,work_part2_4,
            work_part2_5,work_part2_6,work_part2_7,work_part2_8,work_part2_9,work_part2_10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before the request because the callback writes into these fields.
        View inflate = inflater.inflate(R.layout.fragment_work_child_two, container, false);
        initView(inflate);
        initEvent();
        return inflate;
    }

    private void initView(View parent) {
        work_part_111=(TextView)parent.findViewById(R.id.work_part_111);
        work_part_1=(TextView)parent.findViewById(R.id.work_part_1);
        work_part_2=(TextView)parent.findViewById(R.id.work_part_2);
        work_part_3=(TextView)parent.findViewById(R.id.work_part_3);
        work_part_4=(TextView)parent.findViewById(R.id.work_part_4);
        work_part_5=(TextView)parent.findViewById(R.id.work_part_5);
        work_part_6=(TextView)parent.findViewById(R.id.work_part_6);
        work_part_7=(TextView)parent.findViewById(R.id.work_part_7);
        work_part_8=(TextView)parent.findViewById(R.id.work_part_8);
        work_part_9=(TextView)parent.findViewById(R.id.work_part_9);
        work_part_10=(TextView)parent.findViewById(R.id.work_part_10);
        work_part_11=(TextView)parent.findViewById(R.id.work_part_11);
        work_part2_1=(TextView)parent.findViewById(R.id.work_part2_1);
        work_part2_2=(TextView)parent.findViewById(R.id.work_part2_2);
        work_part2_3=(TextView)parent.findViewById(R.id.work_part2_3);
        work_part2_4=(TextView)parent.findViewById(R.id.work_part2_4);
        work_part2_5=(TextView)parent.findViewById(R.id.work_part2_5);
        work_part2_6=(TextView)parent.findViewById(R.id.work_part2_6);
        work_part2_7=(TextView)parent.findViewById(R.id.work_part2_7);
        work_part2_8=(TextView)parent.findViewById(R.id.work_part2_8);
        work_part2_9=(TextView)parent.findViewById(R.id.work_part2_9);
        work_part2_10=(TextView)parent.findViewById(R.id.work_part2_10);
    }

    private void initEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The run id is the only request parameter; if put throws, the error is logged and an
            // empty object is sent.
            jsonObject.put("runId",PreferencesUtils.getInt(getActivity(), Constant.RunId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is a local, so both callbacks capture this instance and close it.
        Dialog loadingDialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        loadingDialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindBaseInfogetTBMInfoApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is parsed from its String.valueOf text, so the server's JSON keys
                // must match the machine info class.
                RspTbmInfoDo tbmInfo = new Gson().fromJson(String.valueOf(responseObj), RspTbmInfoDo.class);
                work_part_111.setText(tbmInfo.getTbmNo());
                work_part_1.setText(tbmInfo.getTbmName());
                work_part_2.setText(tbmInfo.getCutterDiam());
                // Each date has its own try block, so a bad purchase date leaves only work_part_3
                // at its layout text and the manufacturing date is still attempted.
                try {
                    work_part_3.setText(DateUtil.getDateFormatReverse(tbmInfo.getPurchaseDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                work_part_4.setText(tbmInfo.getType());
                work_part_5.setText(tbmInfo.getProducer());
                work_part_6.setText(tbmInfo.getProductNo());
                // A parse failure here leaves work_part_7 at its layout text and filling continues
                // with the owner field.
                try {
                    work_part_7.setText(DateUtil.getDateFormatReverse(tbmInfo.getMfgDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                work_part_8.setText(tbmInfo.getProjectOwner());
                work_part_9.setText(tbmInfo.getContractor());
                work_part_10.setText(tbmInfo.getChargePerson());
                work_part_11.setText(tbmInfo.getPhone());
                // The second group of fields is the machine's dimensions and limits, copied in
                // order with no formatting.
                work_part2_1.setText(tbmInfo.getTotalLength());
                work_part2_2.setText(tbmInfo.getTotalLengthWithCutter());
                work_part2_3.setText(tbmInfo.getMaxDiam());
                work_part2_4.setText(tbmInfo.getWeight());
                work_part2_5.setText(tbmInfo.getMaxRotationRate());
                work_part2_6.setText(tbmInfo.getMaxSpeed());
                work_part2_7.setText(tbmInfo.getMaxThrust());
                work_part2_8.setText(tbmInfo.getMaxPressure());
                work_part2_9.setText(tbmInfo.getMaxDsPressure());
                work_part2_10.setText(tbmInfo.getHtRadius());
                // The dialog closes only after all twenty-two fields have been set.
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                // No field is changed on failure; the toast shows the message carried by the
                // exception.
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                loadingDialog.dismiss();
            }

        });
    }
}
