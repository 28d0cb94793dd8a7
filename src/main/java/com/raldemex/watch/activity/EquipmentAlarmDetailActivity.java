/*
 * Detail screen for one risk alarm. It is passed as a serialized RspRiskListPageDo under the extra
 * "DATA". The text fields are filled straight from that object. Its first attached file name is
 * used as the key to download a picture into the external cache, which is then decoded into the
 * image view. The download uses the stored run id and token and runs asynchronously, so the
 * picture appears after the text.
 */
package com.raldemex.watch.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspRiskListPageDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.ResponseByteCallback;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.io.File;

public class EquipmentAlarmDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name;
    private ImageView title_back;

    /**
     * Numbered to match layout ids; number 8 is the image, so it is declared separately as an
     * ImageView.
     */
    private TextView alarm_detail_1, alarm_detail_2, alarm_detail_3, alarm_detail_4, alarm_detail_5, alarm_detail_6, alarm_detail_7, alarm_detail_9, alarm_detail_10;
    private ImageView alarm_detail_8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_alarm_detail);
        initView();
        initEvent();
    }

    private void initEvent() {

        // Requires the launching intent to carry extras with a RspRiskListPageDo under "DATA";
        // getExtras() or the cast would fail otherwise.
        RspRiskListPageDo rspRiskListPageDo = (RspRiskListPageDo) getIntent().getExtras().get("DATA");
        // Only the first entry of the comma-separated file list is used as the key; for
        // "a.jpg,b.jpg" the key is "a.jpg", and a value with no comma is used whole.
        getData(PreferencesUtils.getInt(this, Constant.RunId), PreferencesUtils.getString(this, Constant.token), rspRiskListPageDo.getFileNames().split(",")[0]);

        // The back listener is attached here, not in initView, so it starts working only once this
        // method runs.
        title_back.setOnClickListener(this);
        alarm_detail_1.setText(rspRiskListPageDo.getRiskNo());
        alarm_detail_2.setText(rspRiskListPageDo.getRiskPosition());
        alarm_detail_3.setText(rspRiskListPageDo.getRiskName());
        alarm_detail_4.setText(rspRiskListPageDo.getWarnStartMile());
        alarm_detail_5.setText(rspRiskListPageDo.getWarnEndMile());
        alarm_detail_6.setText(rspRiskListPageDo.getVs());
        alarm_detail_7.setText(rspRiskListPageDo.getVv());
        alarm_detail_9.setText(rspRiskListPageDo.getDescribe());
        alarm_detail_10.setText(rspRiskListPageDo.getRemark());

    }

    /**
     * Creates a target file in the external cache and hands its path to the image request. The
     * callback then decodes whatever file it returns and shows it in alarm_detail_8.
     */
    private void getData(int runId, String token, String url) {
        // Naming the file by the current time in milliseconds gives each call its own file, for
        // example "123.jpg".
        File imgFile = new File(MyApplication.context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        //获取文件扩展名
        String extendName1 = imgFile.getName().substring(imgFile.getName().lastIndexOf(".") + 1, imgFile.getName().length()).toLowerCase();
        // The query string carries the token read from preferences, the runId argument, and the
        // file key, in that order.
        HttpRequest.postImgApi(AppSettings.FindRiskPicApi + "?token=" + PreferencesUtils.getString(this, Constant.token) + "&runId=" + runId + "&key=" + url, imgFile.getPath(), new ResponseByteCallback() {
            @Override
            public void onSuccess(File file) {
                // decodeFile returns null if the downloaded bytes are not a decodable image, and
                // setImageBitmap(null) then clears the view.
                Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                alarm_detail_8.setImageBitmap(bmp);
            }

            @Override
            public void onFailure(String Msg) {
                // A failure only shows the message; the text fields filled earlier stay in place.
                ToastUtil.toast(EquipmentAlarmDetailActivity.this, Msg);
            }
        });
    }

    /**
     * Binds every view and sets up the title; it has to run before initEvent, which writes into
     * these views.
     */
    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.alarm_detail_title);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);

        alarm_detail_1 = (TextView) findViewById(R.id.alarm_detail_1);
        alarm_detail_2 = (TextView) findViewById(R.id.alarm_detail_2);
        alarm_detail_3 = (TextView) findViewById(R.id.alarm_detail_3);
        alarm_detail_4 = (TextView) findViewById(R.id.alarm_detail_4);
        alarm_detail_5 = (TextView) findViewById(R.id.alarm_detail_5);
        alarm_detail_6 = (TextView) findViewById(R.id.alarm_detail_6);
        alarm_detail_7 = (TextView) findViewById(R.id.alarm_detail_7);
        alarm_detail_8 = (ImageView) findViewById(R.id.alarm_detail_8);
        alarm_detail_10 = (TextView) findViewById(R.id.alarm_detail_10);
        alarm_detail_9 = (TextView) findViewById(R.id.alarm_detail_9);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
