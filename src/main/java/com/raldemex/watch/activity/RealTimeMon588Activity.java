/*
 * Shows the live readings of one run on an Android screen and keeps them current. The run id
 * stored in preferences is read once after the views are bound, then sent as {"runId": id} in HTTP
 * POSTs. One request returns the readings, which are parsed and written into the TextViews with
 * fixed formatting; another returns the connection flag shown in the header. A background thread
 * subscribes to a RabbitMQ topic exchange and forwards each message body to a main-thread Handler,
 * which refetches both when the message carries the matching code. onDestroy interrupts that
 * thread, which closes its connection and ends.
 */
package com.raldemex.watch.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspRealData588Do;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the back arrow, which initEvent shows and wires up.
 * It owns the subscriber thread from getMessage until onDestroy.
 */
public class RealTimeMon588Activity extends BaseActivity implements View.OnClickListener {
    private ImageView title_back;//返回按钮

    /**
     * Each real_partN_M field is bound in initView to the view with the identical id in
     * activity_real_time. inPutRealData and getState write into them by these names, so renaming
     * an id means changing both places.
     */
    private TextView real_part1_1;
    private TextView real_part1_2;
    private TextView real_part1_3;
    private TextView real_part1_4;
    private TextView real_part1_5;
    private TextView real_part1_6;
    private TextView real_part1_7;
    private TextView real_part1_8;
    private TextView real_part2_1;
    private TextView real_part2_2;
    private TextView real_part2_3;
    private TextView real_part2_4;
    private TextView real_part3_1;
    private TextView real_part3_2;
    private TextView real_part3_3;
    private TextView real_part3_4;
    private TextView real_part3_5;
    private TextView real_part3_6;
    private TextView real_part4_1;
    private TextView real_part4_2;
    private TextView real_part4_3;
    private TextView real_part4_4;
    private TextView real_part4_5;
    private TextView real_part4_6;
    private TextView real_part4_7;
    private TextView real_part4_8;
    private TextView real_part4_9;
    private TextView real_part4_10;
    private TextView real_part5_1;
    private TextView real_part5_2;
    private TextView real_part5_3;
    private TextView real_part5_4;
    private TextView real_part5_5;
    private TextView real_part5_6;
    private TextView real_part5_7;
    private TextView real_part5_8;
    private TextView real_part5_9;
    private TextView real_part6_1;
    private TextView real_part6_2;
    private TextView real_part6_3;
    private TextView real_part6_4;
    private TextView real_part6_5;
    private TextView real_part6_6;
    private TextView real_part6_7;
    private TextView real_part6_8;
    private TextView real_part6_9;
    private TextView real_part6_10;
    private TextView real_part6_11;
    private TextView real_part6_12;
    private TextView real_part7_1;
    private TextView real_part7_2;
    private TextView real_part7_3;
    private TextView real_part7_4;
    private TextView real_part7_5;
    private TextView real_part7_6;
    private TextView real_part7_7;
    private TextView real_part7_8;
    private TextView real_part7_9;
    private TextView real_part7_10;
    private TextView real_part7_11;
    private TextView real_part7_12;
    private TextView real_part7_13;
    private TextView real_part7_14;
    private TextView real_part7_15;
    private TextView real_part7_16;
    private TextView real_part7_17;
    private TextView real_part7_18;
    private TextView real_part8_1;
    private TextView real_part8_2;
    private TextView real_part8_3;
    private TextView real_part8_4;
    private TextView real_part8_5;
    private TextView real_part8_6;
    private TextView real_part8_7;
    private TextView real_part8_8;
    private TextView real_part8_9;
    private TextView real_part8_10;
    private TextView real_part8_11;
    private TextView real_part8_12;
    private TextView real_part8_13;
    private TextView real_part8_14;
    private TextView real_part8_15;
    private TextView real_part8_16;
    private TextView real_part8_17;
    private TextView real_part8_18;
    private TextView real_part8_19;
    private TextView real_part8_20;
    private TextView real_part8_21;
    private TextView real_part8_22;
    private TextView real_part8_23;
    private TextView real_part8_24;
    private TextView real_part8_25;
    private TextView real_part8_26;
    private TextView real_part8_27;
    private TextView real_part8_28;
    private TextView real_part8_29;
    private TextView real_part8_30;
    private TextView real_part8_31;
    private TextView real_part8_32;
    private TextView real_part9_1;
    private TextView real_part9_2;
    private TextView real_part9_3;
    private TextView real_part9_4;
    private TextView real_part9_5;
    private TextView real_part9_6;
    private TextView real_part9_7;
    private TextView real_part9_8;
    private TextView real_part9_9;
    private TextView real_part9_10;
    private TextView real_part9_11;
    private TextView real_part9_12;

    /**
     * Bound to the view with id iv_image3; the field name and the id differ, so search by id when
     * editing the layout.
     */
    private ImageView gifImageView;
    private TextView title_name;//标题

    /**
     * The order is required: setContentView inflates the views that initView looks up. initEvent
     * then uses title_back and starts requests whose callbacks write into the fields initView
     * filled. Swapping the calls would leave those fields null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time);
        initView();
        initEvent();
    }

    private void initEvent() {
        // runId must be set before getMessage and getData, because getData sends it at once and
        // every later refresh from the subscriber reuses this same value. It is not reread while
        // the screen is open.
        runId = PreferencesUtils.getInt(RealTimeMon588Activity.this, Constant.RunId);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(RealTimeMon588Activity.this);
        // The subscriber is started before the first fetch. A push that arrives before that fetch
        // returns simply triggers another getState and getData.
        getMessage();
        // Only the readings are fetched here. The connection status in real_part1_3 and iv_image2
        // keeps the layout's look until a pushed message calls getState.
        getData();
    }

    private ImageView iv_image1;//压机状态
    private ImageView iv_image2;//连接状态

    /**
     * Binds every view the class touches. It runs once, before any request, so the callbacks in
     * getData and getState find these fields set. title_name gets its text and visibility here,
     * while title_back's visibility and click listener are set later in initEvent.
     */
    private void initView() {
        title_name = findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.real_time_title);
        title_back = (ImageView) findViewById(R.id.title_back);

        // iv_image1 gets its background from the status flags in inPutRealData, and iv_image2 from
        // conState in getState.
        gifImageView = findViewById(R.id.iv_image3);
        iv_image1 = findViewById(R.id.iv_image1);
        iv_image2 = findViewById(R.id.iv_image2);

        real_part1_1 = (TextView) findViewById(R.id.real_part1_1);
        real_part1_2 = (TextView) findViewById(R.id.real_part1_2);
        real_part1_3 = (TextView) findViewById(R.id.real_part1_3);
        real_part1_4 = (TextView) findViewById(R.id.real_part1_4);
        real_part1_5 = (TextView) findViewById(R.id.real_part1_5);
        real_part1_6 = (TextView) findViewById(R.id.real_part1_6);
        real_part1_7 = (TextView) findViewById(R.id.real_part1_7);
        real_part1_8 = (TextView) findViewById(R.id.real_part1_8);
        real_part2_1 = (TextView) findViewById(R.id.real_part2_1);
        real_part2_2 = (TextView) findViewById(R.id.real_part2_2);
        real_part2_3 = (TextView) findViewById(R.id.real_part2_3);
        real_part2_4 = (TextView) findViewById(R.id.real_part2_4);
        real_part3_1 = (TextView) findViewById(R.id.real_part3_1);
        real_part3_2 = (TextView) findViewById(R.id.real_part3_2);
        real_part3_3 = (TextView) findViewById(R.id.real_part3_3);
        real_part3_4 = (TextView) findViewById(R.id.real_part3_4);
        real_part3_5 = (TextView) findViewById(R.id.real_part3_5);
        real_part3_6 = (TextView) findViewById(R.id.real_part3_6);
        real_part4_1 = (TextView) findViewById(R.id.real_part4_1);
        real_part4_2 = (TextView) findViewById(R.id.real_part4_2);
        real_part4_3 = (TextView) findViewById(R.id.real_part4_3);
        real_part4_4 = (TextView) findViewById(R.id.real_part4_4);
        real_part4_5 = (TextView) findViewById(R.id.real_part4_5);
        real_part4_6 = (TextView) findViewById(R.id.real_part4_6);
        real_part4_7 = (TextView) findViewById(R.id.real_part4_7);
        real_part4_8 = (TextView) findViewById(R.id.real_part4_8);
        real_part4_9 = (TextView) findViewById(R.id.real_part4_9);
        real_part4_10 = (TextView) findViewById(R.id.real_part4_10);
        real_part5_1 = (TextView) findViewById(R.id.real_part5_1);
        real_part5_2 = (TextView) findViewById(R.id.real_part5_2);
        real_part5_3 = (TextView) findViewById(R.id.real_part5_3);
        real_part5_4 = (TextView) findViewById(R.id.real_part5_4);
        real_part5_5 = (TextView) findViewById(R.id.real_part5_5);
        real_part5_6 = (TextView) findViewById(R.id.real_part5_6);
        real_part5_7 = (TextView) findViewById(R.id.real_part5_7);
        real_part5_8 = (TextView) findViewById(R.id.real_part5_8);
        real_part5_9 = (TextView) findViewById(R.id.real_part5_9);
        real_part6_1 = (TextView) findViewById(R.id.real_part6_1);
        real_part6_2 = (TextView) findViewById(R.id.real_part6_2);
        real_part6_3 = (TextView) findViewById(R.id.real_part6_3);
        real_part6_4 = (TextView) findViewById(R.id.real_part6_4);
        real_part6_5 = (TextView) findViewById(R.id.real_part6_5);
        real_part6_6 = (TextView) findViewById(R.id.real_part6_6);
        real_part6_7 = (TextView) findViewById(R.id.real_part6_7);
        real_part6_8 = (TextView) findViewById(R.id.real_part6_8);
        real_part6_9 = (TextView) findViewById(R.id.real_part6_9);
        real_part6_10 = (TextView) findViewById(R.id.real_part6_10);
        real_part6_11 = (TextView) findViewById(R.id.real_part6_11);
        real_part6_12 = (TextView) findViewById(R.id.real_part6_12);
        real_part7_1 = (TextView) findViewById(R.id.real_part7_1);
        real_part7_2 = (TextView) findViewById(R.id.real_part7_2);
        real_part7_3 = (TextView) findViewById(R.id.real_part7_3);
        real_part7_4 = (TextView) findViewById(R.id.real_part7_4);
        real_part7_5 = (TextView) findViewById(R.id.real_part7_5);
        real_part7_6 = (TextView) findViewById(R.id.real_part7_6);
        real_part7_7 = (TextView) findViewById(R.id.real_part7_7);
        real_part7_8 = (TextView) findViewById(R.id.real_part7_8);
        real_part7_9 = (TextView) findViewById(R.id.real_part7_9);
        real_part7_10 = (TextView) findViewById(R.id.real_part7_10);
        real_part7_11 = (TextView) findViewById(R.id.real_part7_11);
        real_part7_12 = (TextView) findViewById(R.id.real_part7_12);
        real_part7_13 = (TextView) findViewById(R.id.real_part7_13);
        real_part7_14 = (TextView) findViewById(R.id.real_part7_14);
        real_part7_15 = (TextView) findViewById(R.id.real_part7_15);
        real_part7_16 = (TextView) findViewById(R.id.real_part7_16);
        real_part7_17 = (TextView) findViewById(R.id.real_part7_17);
        real_part7_18 = (TextView) findViewById(R.id.real_part7_18);
        real_part8_1 = (TextView) findViewById(R.id.real_part8_1);
        real_part8_2 = (TextView) findViewById(R.id.real_part8_2);
        real_part8_3 = (TextView) findViewById(R.id.real_part8_3);
        real_part8_4 = (TextView) findViewById(R.id.real_part8_4);
        real_part8_5 = (TextView) findViewById(R.id.real_part8_5);
        real_part8_6 = (TextView) findViewById(R.id.real_part8_6);
        real_part8_7 = (TextView) findViewById(R.id.real_part8_7);
        real_part8_8 = (TextView) findViewById(R.id.real_part8_8);
        real_part8_9 = (TextView) findViewById(R.id.real_part8_9);
        real_part8_10 = (TextView) findViewById(R.id.real_part8_10);
        real_part8_11 = (TextView) findViewById(R.id.real_part8_11);
        real_part8_12 = (TextView) findViewById(R.id.real_part8_12);
        real_part8_13 = (TextView) findViewById(R.id.real_part8_13);
        real_part8_14 = (TextView) findViewById(R.id.real_part8_14);
        real_part8_15 = (TextView) findViewById(R.id.real_part8_15);
        real_part8_16 = (TextView) findViewById(R.id.real_part8_16);
        real_part8_17 = (TextView) findViewById(R.id.real_part8_17);
        real_part8_18 = (TextView) findViewById(R.id.real_part8_18);
        real_part8_19 = (TextView) findViewById(R.id.real_part8_19);
        real_part8_20 = (TextView) findViewById(R.id.real_part8_20);
        real_part8_21 = (TextView) findViewById(R.id.real_part8_21);
        real_part8_22 = (TextView) findViewById(R.id.real_part8_22);
        real_part8_23 = (TextView) findViewById(R.id.real_part8_23);
        real_part8_24 = (TextView) findViewById(R.id.real_part8_24);
        real_part8_25 = (TextView) findViewById(R.id.real_part8_25);
        real_part8_26 = (TextView) findViewById(R.id.real_part8_26);
        real_part8_27 = (TextView) findViewById(R.id.real_part8_27);
        real_part8_28 = (TextView) findViewById(R.id.real_part8_28);
        real_part8_29 = (TextView) findViewById(R.id.real_part8_29);
        real_part8_30 = (TextView) findViewById(R.id.real_part8_30);
        real_part8_31 = (TextView) findViewById(R.id.real_part8_31);
        real_part8_32 = (TextView) findViewById(R.id.real_part8_32);
        real_part9_1 = (TextView) findViewById(R.id.real_part9_1);
        real_part9_2 = (TextView) findViewById(R.id.real_part9_2);
        real_part9_3 = (TextView) findViewById(R.id.real_part9_3);
        real_part9_4 = (TextView) findViewById(R.id.real_part9_4);
        real_part9_5 = (TextView) findViewById(R.id.real_part9_5);
        real_part9_6 = (TextView) findViewById(R.id.real_part9_6);
        real_part9_7 = (TextView) findViewById(R.id.real_part9_7);
        real_part9_8 = (TextView) findViewById(R.id.real_part9_8);
        real_part9_9 = (TextView) findViewById(R.id.real_part9_9);
        real_part9_10 = (TextView) findViewById(R.id.real_part9_10);
        real_part9_11 = (TextView) findViewById(R.id.real_part9_11);
        real_part9_12 = (TextView) findViewById(R.id.real_part9_12);
    }


    /**
     * Posts {"runId": runId} to FindRealDataApi; on success, the response's string form is turned
     * into a RspRealData588Do via Gson and handed to inPutRealData. Any exception from parsing or
     * from the view updates is logged and swallowed, so views not yet reached keep their previous
     * values. It is called once from initEvent and again by the Handler on each matching push.
     */
    public void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With a literal key and an int value this put has nothing to reject, so the body is a
            // one-field object such as {"runId":12}.
            jsonObject.put("runId", runId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.GetDataByPost(AppSettings.FindRealDataApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    Gson gson = new Gson();
                    // String.valueOf turns a null response into the text "null", which Gson reads
                    // as JSON null and returns null for. inPutRealData would then throw on its
                    // first getter and land in the catch below.
                    RspRealData588Do object = gson.fromJson(String.valueOf(responseObj), RspRealData588Do.class);
                    inPutRealData(object);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("错误信息", e.getMessage());
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // A failure only shows the error text in a toast; nothing is retried, and the
                // views keep their last values.
                ToastUtil.toast(RealTimeMon588Activity.this, failuer.getEmsg());
            }
        });

    }

    /**
     * Writes one snapshot into the views: status flags pick text, colour and icon, numeric strings
     * go through getTwoData, and minute counts through getSecondToTime. The steps run top to
     * bottom with no guard. A non-numeric value makes BigDecimal or Float.valueOf throw, and every
     * view after that point keeps its old content until the next successful refresh.
     */
    private void inPutRealData(RspRealData588Do object) {

        // Boolean.valueOf(String) is true only for "true" in any letter case; null, empty or "1"
        // all give false. The three status checks are separate ifs, so when more than one flag is
        // true, the last match (ERECTION) sets the text and icon. When none is true, both keep
        // their previous state.
        if (Boolean.valueOf(object.getWAITING())) {
            real_part1_1.setText(R.string.home_part6_2_2);
            real_part1_1.setTextColor(getResources().getColor(R.color.color_home_part1_33));
            iv_image1.setBackgroundResource(R.drawable.icon_home_dk);
        }
        if (Boolean.valueOf(object.getADVANCE())) {
            real_part1_1.setText(R.string.home_part6_2);
            real_part1_1.setTextColor(getResources().getColor(R.color.color_text_blue));
            iv_image1.setBackgroundResource(R.drawable.icon_home_jj);
        }
        if (Boolean.valueOf(object.getERECTION())) {
            real_part1_1.setText(R.string.home_part6_2_1);
            real_part1_1.setTextColor(getResources().getColor(R.color.color_home_part1_1));
            iv_image1.setBackgroundResource(R.drawable.icon_home_pz);
        }

        // Here the checks are chained: CCW wins over CW when both are true. The final else resets
        // both indicators, so a stale highlight does not survive a refresh.
        if (Boolean.valueOf(object.getCCW())) {
            real_part1_4.setBackgroundResource(R.color.color_home_part1_3);
            real_part1_5.setBackgroundResource(R.color.color_splash_screen);
        } else if (Boolean.valueOf(object.getCW())) {
            real_part1_4.setBackgroundResource(R.color.color_splash_screen);
            real_part1_5.setBackgroundResource(R.color.color_home_part1_3);
        } else {
            real_part1_4.setBackgroundResource(R.color.color_splash_screen);
            real_part1_5.setBackgroundResource(R.color.color_splash_screen);
        }
        // For example, a ring value of "12.345" is shown as 12.35, and a missing one as 0.0.
        real_part1_6.setText(getTwoData(object.getRing()));
        real_part1_7.setText(getTwoData(object.getCh()));
        real_part1_8.setText(getTwoData(object.getCh()));

        real_part2_1.setText(getTwoData(object.getRing()));
        // These three values are taken as minutes and shown as hh:mm:ss, so "1.5" becomes
        // 00:01:30.
        real_part2_2.setText(getSecondToTime(object.getDb49_0()));
        real_part2_3.setText(getSecondToTime(object.getDb49_8()));
        real_part2_4.setText(getSecondToTime(object.getDb49_16()));

        // From here on each TextView receives one raw field, changed only by the two-decimal
        // rounding. The getter-to-view pairing is fixed by hand, so a layout or payload change
        // must be mirrored line by line.
        real_part3_1.setText(getTwoData(object.getDb40_20()));
        real_part3_2.setText(getTwoData(object.getDb40_1008()));
        real_part3_3.setText(getTwoData(object.getDb40_996()));
        real_part3_4.setText(getTwoData(object.getDb40_1000()));
        real_part3_5.setText(getTwoData(object.getDb40_1012()));
        real_part3_6.setText(getTwoData(object.getDb40_1004()));

        real_part4_1.setText(getTwoData(object.getDb40_244()));
        real_part4_2.setText(getTwoData(object.getDb40_248()));
        real_part4_6.setText(getTwoData(object.getDb40_256()));
        real_part4_7.setText(getTwoData(object.getDb40_260()));

        real_part5_1.setText(getTwoData(object.getDb218_1300()));
        real_part5_2.setText(getTwoData(object.getDb40_4480()));

        real_part5_4.setText(getTwoData(object.getDb218_1304()));
        real_part5_5.setText(getTwoData(object.getDb40_4484()));

        real_part5_7.setText(getTwoData(object.getDb218_1308()));
        real_part5_8.setText(getTwoData(object.getDb40_4488()));

        //第1组
        real_part7_1.setText(getTwoData(object.getDb41_0()));
        // Each group fills three consecutive views, so group k uses real_part7_(3k-2) through
        // real_part7_(3k): group 1 uses 1 to 3, and group 6 uses 16 to 18.
        real_part7_2.setText(getTwoData(object.getDb40_44()));
        real_part7_3.setText(getTwoData(object.getDb40_1060()));
        //第2组
        real_part7_4.setText(getTwoData(object.getDb41_2()));
        real_part7_5.setText(getTwoData(object.getDb40_52()));
        real_part7_6.setText(getTwoData(object.getDb40_1064()));
        //第3组
        real_part7_7.setText(getTwoData(object.getDb41_4()));
        real_part7_8.setText(getTwoData(object.getDb40_60()));
        real_part7_9.setText(getTwoData(object.getDb40_1068()));
        //第4组
        real_part7_10.setText(getTwoData(object.getDb41_6()));
        real_part7_11.setText(getTwoData(object.getDb40_68()));
        real_part7_12.setText(getTwoData(object.getDb40_1072()));
        //第5组
        real_part7_13.setText(getTwoData(object.getDb41_8()));
        real_part7_14.setText(getTwoData(object.getDb40_1104()));
        real_part7_15.setText(getTwoData(object.getDb40_1076()));
        //第6组
        real_part7_16.setText(getTwoData(object.getDb41_10()));
        real_part7_17.setText(getTwoData(object.getDb40_1112()));
        real_part7_18.setText(getTwoData(object.getDb40_1080()));

        //第1组
        real_part8_3.setText(getTwoData(object.getDb49_124()));
        real_part8_4.setText(getTwoData(object.getDb49_164()));
        //第2组
        real_part8_7.setText(getTwoData(object.getDb49_128()));
        real_part8_8.setText(getTwoData(object.getDb49_168()));
        //第3组
        real_part8_11.setText(getTwoData(object.getDb49_132()));
        real_part8_12.setText(getTwoData(object.getDb49_172()));
        //第4组
        real_part8_15.setText(getTwoData(object.getDb49_136()));
        real_part8_16.setText(getTwoData(object.getDb49_176()));
        //第5组
        real_part8_19.setText(getTwoData(object.getDb49_480()));
        real_part8_20.setText(getTwoData(object.getDb49_496()));
        //第6组
        real_part8_23.setText(getTwoData(object.getDb49_484()));
        real_part8_24.setText(getTwoData(object.getDb49_500()));


    }

    /*********************************rabbit推送************************************/
    ConnectionFactory factory;
    /**
     * Declared again on every connect. If the broker already has an exchange of this name with a
     * different type, the declare throws, and the subscriber keeps retrying every two seconds.
     */
    private static final String EXCHANGE = "msgExchange";
    /**
     * The queue is bound with this exact key. A key without wildcards matches only itself on a
     * topic exchange, so only messages published under this key reach the screen.
     */
    private static final String ROUTING_KEY = "msgRouting";
    /**
     * Set on the consumer thread for each delivery. The Handler never reads it, because each body
     * is copied into its own Message bundle before sending.
     */
    private String mMessage;

    /**
     * The Handler is created with no Looper argument, so it binds to the calling thread's looper.
     * Called from onCreate, that is the main thread, which is where handleMessage and the
     * refetches it starts run.
     */
    private void getMessage() {
        // The subscriber thread reads this factory for every reconnect, so host, user, password
        // and port must all be set before subscribe starts the thread.
        factory = new ConnectionFactory();
        factory.setHost(AppSettings.MqHost);
        factory.setUsername(AppSettings.MqUser);
        factory.setPassword(AppSettings.MqPassword);
        factory.setPort(AppSettings.MqPort);
        subscribe(new Handler() {
            // Runs once per delivered body, in the order handleDelivery sent them, since messages
            // from one sender to one Handler are queued in order.
            public void handleMessage(android.os.Message msg) {
                Bundle bundle = msg.getData();
                // The key "msg" must match the one handleDelivery puts into the bundle.
                final String msgData = bundle.getString("msg");
                Gson gson = new Gson();
                // Gson reads every JSON number in an untyped Map as a Double, hence the double
                // cast. A message that is not JSON or has no numeric "code" field is ignored, and
                // 665 is compared as 665.0. Only this code reloads both the connection state and
                // the real-time values.
                try {
                    Map<String, Object> map = gson.fromJson(msgData, Map.class);
                    double dcode = (double) map.get("code");
                    if (dcode == 665) {
                        getState();
                        getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Assigned in subscribe, which onCreate reaches through initEvent, so it is set by the time
     * onDestroy interrupts it.
     */
    Thread subscribeThread;

    void subscribe(final Handler handler) {
        // Connecting and declaring are blocking network calls, which Android forbids on the main
        // thread, so the whole setup runs on this thread. Once basicConsume returns the thread
        // holds the connection until onDestroy interrupts it, and deliveries arrive on the
        // client's own consumer threads. If any setup step throws, the thread sleeps two seconds
        // and tries again.
        subscribeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass opens a new connection. A pass ends only by interrupt, which returns,
                // or by a setup failure, which retries.
                while (true) {
                    // try-with-resources closes the connection, and its channel with it, whenever
                    // the block exits. This includes the InterruptedException path from onDestroy,
                    // so no broker connection outlives the thread.
                    try (Connection connection = factory.newConnection()) {
                        final Channel channel = connection.createChannel();
                        // 保证一次只分发给一个消费者
                        channel.basicQos(1);
                        // 声明exchange,制定类型为topic
                        channel.exchangeDeclare(EXCHANGE, "topic");
                        // 生成一个队列
                        String queue = channel.queueDeclare().getQueue();
                        // 为转发器指定队列,设置binding（空队列名指本通道最后声明的队列）
                        channel.queueBind("", EXCHANGE, ROUTING_KEY);
                        // Each delivery is decoded as UTF-8 text and forwarded unchanged. Parsing
                        // and filtering happen later in handleMessage on the main thread.
                        Consumer consumer = new DefaultConsumer(channel) {
                            @Override
                            public void handleDelivery(String consumerTag,
                                                       Envelope envelope,
                                                       AMQP.BasicProperties properties,
                                                       byte[] body)
                                    throws IOException {
                                mMessage = new String(body, "UTF-8");
                                android.os.Message message = handler.obtainMessage();
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", mMessage);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }
                        };
                        // With autoAck true, the broker counts a message as handled once sent, so
                        // a body that fails later in handleMessage is not redelivered. The queue
                        // from queueDeclare() is server-named and exclusive to this connection and
                        // is removed with it, so pushes sent while disconnected are not kept for
                        // this screen.
                        channel.basicConsume(queue, true, consumer);
                        // Parks this thread to hold the connection open for the consumer.
                        // Thread.sleep throws InterruptedException as soon as onDestroy
                        // interrupts, and the thread then returns.
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        // Limits reconnection attempts to one every two seconds while the broker
                        // is unreachable. An interrupt during this pause also ends the thread.
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e1) {
                            return;
                        }
                    }
                }
            }
        });
        subscribeThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // interrupt wakes whichever sleep the subscriber is in, so the thread returns after
        // try-with-resources has closed its connection. HTTP requests already in flight are not
        // cancelled here.
        subscribeThread.interrupt();
    }

    /**
     * Read once in initEvent and sent in every request body; getData and getState use the same
     * value for the screen's lifetime.
     */
    private int runId;

    /**
     * 获取设备状态
     */
    public void getState() {
        // Posts the same {"runId"} body to FindDeviceStateApi and shows the connection flag. True
        // gives the icon_home_zc background and home_part6_4 text; false gives icon_home_duankai
        // and home_part6_5. It runs only from the pushed-message Handler, not at start.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("runId", runId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.GetDataByPost(AppSettings.FindDeviceStateApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    Gson gson = new Gson();
                    Map<String, Object> map = gson.fromJson(String.valueOf(responseObj), Map.class);
                    // Gson parses untyped JSON numbers as Double, hence the cast. If the key is
                    // missing, unboxing null throws before conState is read, and the catch skips
                    // the status update.
                    double deviceState = (double) map.get("deviceState");
                    // conState must be a JSON boolean. A string such as "true" fails the cast with
                    // ClassCastException and, like a missing key, leaves the status views
                    // unchanged.
                    boolean conState = (boolean) map.get("conState");
                    if (conState) {
                        iv_image2.setBackgroundResource(R.drawable.icon_home_zc);
                        real_part1_3.setTextColor(getResources().getColor(R.color.color_home_part1_3));
                        real_part1_3.setText(R.string.home_part6_4);
                    } else {
                        iv_image2.setBackgroundResource(R.drawable.icon_home_duankai);
                        real_part1_3.setTextColor(getResources().getColor(R.color.color_home_part1_33));
                        real_part1_3.setText(R.string.home_part6_5);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("错误信息", e.getMessage());
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtil.toast(RealTimeMon588Activity.this, failuer.getEmsg());
            }
        });
    }

    //保留两位小数
    private String getTwoData(String s) {
        // Rounds half up to two decimals via BigDecimal, then returns the double's string, which
        // drops trailing zeros: "2.5" gives "2.5", "2.005" gives "2.01", and "-1.005" gives
        // "-1.01". Values of 10,000,000 or more come out in E notation, for example "12345678"
        // gives "1.2345678E7". Null or empty input gives "0.0". Text BigDecimal cannot parse
        // throws NumberFormatException to the caller.
        if (!TextUtils.isEmpty(s)) {
            BigDecimal bd = new BigDecimal(s);
            return String.valueOf(bd.setScale(2, bd.ROUND_HALF_UP).doubleValue());
        }
        return "0.0";
    }

    //分钟转时间
    private String getSecondToTime(String s) {
        // Treats the input as minutes: it multiplies by 60 and truncates toward zero to whole
        // seconds, then splits the result into hours, minutes and seconds. Example: "90.5" gives
        // 5430 s, which is 1 h, 30 min and 30 s, shown as "01:30:30". Each part is padded only
        // when below 10, so 125 hours prints as "125:00:00". Null or empty input returns
        // "00:00:00"; unparsable text throws NumberFormatException.
        if (!TextUtils.isEmpty(s)) {
            //大单位 分钟
            int second = (int) (60 * Float.valueOf(s));

            int hour = second / (60 * 60);
            int minute = (second % (60 * 60)) / 60;
            int secend = (second % (60 * 60)) % 60;

            return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (secend < 10 ? "0" + secend : secend);
        }
        return "00:00:00";
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, in initEvent. Its click closes the
        // screen, which leads to onDestroy and the subscriber shutdown.
        switch (v.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            default:
                break;
        }

    }
}
