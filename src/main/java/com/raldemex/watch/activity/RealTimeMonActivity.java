/*
 * Shows live readings for one run, identified by the integer stored under Constant.RunId in
 * preferences. On start it posts that id to the real-data endpoint once and fills nine groups of
 * labels from the parsed RspRealDataDo. A background thread subscribes to an AMQP topic exchange,
 * and each delivery is handed through a main-thread Handler. Only a message whose numeric "code"
 * is 665 makes the screen reload the device connection state and the full data set. runId, the
 * connection factory and the subscriber thread are shared between the start-up path, the message
 * path and onDestroy.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspRealDataDo;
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
 * Implements the click listener itself so the title back arrow can be wired to this instance, and
 * onClick dispatches on the clicked view's id.
 */
public class RealTimeMonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One label per displayed value, grouped by section number. Each is bound in initView and
     * written only by inPutRealData, apart from real_part1_3, which getState sets.
     */
    private TextView real_part1_1,real_part1_2,real_part1_3,real_part1_4,real_part1_5,
            real_part1_6,real_part1_7,real_part1_8;
    private TextView real_part2_1,real_part2_2,real_part2_3,real_part2_4;
    private TextView real_part3_1,real_part3_2,real_part3_3,real_part3_4,real_part3_5,real_part3_6;
    private TextView real_part4_1,real_part4_2,real_part4_3,real_part4_4,real_part4_5,
            real_part4_6,real_part4_7,real_part4_8,real_part4_9,real_part4_10;
    private TextView real_part5_1,real_part5_2,real_part5_3,real_part5_4,real_part5_5,
            real_part5_6,real_part5_7,real_part5_8,real_part5_9;
    private TextView real_part6_1,real_part6_2,real_part6_3,real_part6_4,real_part6_5,
            real_part6_6,real_part6_7,real_part6_8,real_part6_9,real_part6_7_1,real_part6_8_1,real_part6_9_1,
            real_part6_10,real_part6_11,real_part6_12;
    private TextView real_part7_1,real_part7_2,real_part7_3,real_part7_4,real_part7_5,
            real_part7_6,real_part7_7,real_part7_8,real_part7_9,real_part7_10,
            real_part7_11,real_part7_12,real_part7_13,real_part7_14,real_part7_15,
            real_part7_16,real_part7_17,real_part7_18;
    private TextView real_part8_1,real_part8_2,real_part8_3,real_part8_4,real_part8_5,
            real_part8_6,real_part8_7,real_part8_8,real_part8_9,real_part8_10,
            real_part8_11,real_part8_12,real_part8_13,real_part8_14,real_part8_15,
            real_part8_16,real_part8_17,real_part8_18,real_part8_19,real_part8_20,
            real_part8_21,real_part8_22,real_part8_23,real_part8_24,real_part8_25,
            real_part8_26,real_part8_27,real_part8_28,real_part8_29,real_part8_30,
            real_part8_31,real_part8_32;
    private TextView real_part9_1,real_part9_2,real_part9_3,real_part9_4,real_part9_5,
            real_part9_6,real_part9_7,real_part9_8,real_part9_9,real_part9_10,
            real_part9_11,real_part9_12;

    private ImageView title_back;
    private TextView title_name;
    /**
     * Bound to the view with id iv_image3. It receives the animated image only when the data
     * reports the ADVANCE state.
     */
    private ImageView gifImageView;
    private ImageView iv_image1,iv_image2;
    /**
     * The run id sent in both POST bodies. It is read once in initEvent, so a change in
     * preferences while this screen is open is not picked up.
     */
    private int runId;
    private ImageView gifDrawable;

    // AMQP 的 Exchange 名称
    private static final String EXCHANGE = "msgExchange";
    // AMQP 的 RoutingKey
    private static final String ROUTING_KEY = "msgRouting";
    /**
     * Written on the consumer's delivery thread with the latest decoded message body, then copied
     * into the Bundle sent to the UI handler.
     */
    private String mMessage;
    /**
     * Holds the subscriber loop so onDestroy can interrupt it. It is assigned in subscribe, which
     * runs during onCreate, so it is set before onDestroy can run.
     */
    Thread subscribeThread;
    /**
     * Configured in getMessage before subscribe starts the thread, because the thread reads it on
     * every connection attempt, including retries.
     */
    ConnectionFactory factory;
    /**
     * initView must run before initEvent, because initEvent uses title_back and both data paths
     * write to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time);
        initView();
        initEvent();
    }

    /**
     * Reads runId first because getData posts it right away, and any later refresh triggered by a
     * message posts it too.
     */
    private void initEvent() {
        runId = PreferencesUtils.getInt(this,Constant.RunId);
        title_back.setVisibility(View.VISIBLE);

        title_back.setOnClickListener(this);

        // Only starts the subscriber thread and returns at once; the connection itself is opened
        // on that thread.
        getMessage();//初始化链接信息

        // The connection-state label is not requested here, so it keeps its layout default until
        // the first message with code 665 calls getState.
        getData();//进入立马获取一次实时数据
    }

    /**
     * Every findViewById id must exist in activity_real_time; otherwise the field stays null and
     * the first setText on it in inPutRealData throws.
     */
    private void initView() {
        title_name=(TextView)findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.real_time_title);
        title_back=(ImageView)findViewById(R.id.title_back);

        gifImageView=(ImageView)findViewById(R.id.iv_image3);

        iv_image1=(ImageView)findViewById(R.id.iv_image1);
        iv_image2=(ImageView)findViewById(R.id.iv_image2);
        //第一部分实时数据定义
        real_part1_1 =(TextView)findViewById(R.id.real_part1_1);
        real_part1_2 =(TextView)findViewById(R.id.real_part1_2);
        real_part1_3 =(TextView)findViewById(R.id.real_part1_3);
        real_part1_4 =(TextView)findViewById(R.id.real_part1_4);
        real_part1_5 =(TextView)findViewById(R.id.real_part1_5);
        real_part1_6 =(TextView)findViewById(R.id.real_part1_6);
        real_part1_7 =(TextView)findViewById(R.id.real_part1_7);
        real_part1_8 =(TextView)findViewById(R.id.real_part1_8);
        //第二部分实时数据定义
        real_part2_1 =(TextView)findViewById(R.id.real_part2_1);
        real_part2_2 =(TextView)findViewById(R.id.real_part2_2);
        real_part2_3 =(TextView)findViewById(R.id.real_part2_3);
        real_part2_4 =(TextView)findViewById(R.id.real_part2_4);
        //第三部分实时数据定义
        real_part3_1 =(TextView)findViewById(R.id.real_part3_1);
        real_part3_2 =(TextView)findViewById(R.id.real_part3_2);
        real_part3_3 =(TextView)findViewById(R.id.real_part3_3);
        real_part3_4 =(TextView)findViewById(R.id.real_part3_4);
        real_part3_5 =(TextView)findViewById(R.id.real_part3_5);
        real_part3_6 =(TextView)findViewById(R.id.real_part3_6);
        //第四部分实时数据定义
        real_part4_1 =(TextView)findViewById(R.id.real_part4_1);
        real_part4_2 =(TextView)findViewById(R.id.real_part4_2);
        real_part4_3 =(TextView)findViewById(R.id.real_part4_3);
        real_part4_4 =(TextView)findViewById(R.id.real_part4_4);
        real_part4_5 =(TextView)findViewById(R.id.real_part4_5);
        real_part4_6 =(TextView)findViewById(R.id.real_part4_6);
        real_part4_7 =(TextView)findViewById(R.id.real_part4_7);
        real_part4_8 =(TextView)findViewById(R.id.real_part4_8);
        real_part4_9 =(TextView)findViewById(R.id.real_part4_9);
        real_part4_10 =(TextView)findViewById(R.id.real_part4_10);
        //第五部分实时数据定义
        real_part5_1 =(TextView)findViewById(R.id.real_part5_1);
        real_part5_2 =(TextView)findViewById(R.id.real_part5_2);
        real_part5_3 =(TextView)findViewById(R.id.real_part5_3);
        real_part5_4 =(TextView)findViewById(R.id.real_part5_4);
        real_part5_5 =(TextView)findViewById(R.id.real_part5_5);
        real_part5_6 =(TextView)findViewById(R.id.real_part5_6);
        real_part5_7 =(TextView)findViewById(R.id.real_part5_7);
        real_part5_8 =(TextView)findViewById(R.id.real_part5_8);
        real_part5_9 =(TextView)findViewById(R.id.real_part5_9);
        //第六部分实时数据定义
        real_part6_1 =(TextView)findViewById(R.id.real_part6_1);
        real_part6_2 =(TextView)findViewById(R.id.real_part6_2);
        real_part6_3 =(TextView)findViewById(R.id.real_part6_3);
        real_part6_4 =(TextView)findViewById(R.id.real_part6_4);
        real_part6_5 =(TextView)findViewById(R.id.real_part6_5);
        real_part6_6 =(TextView)findViewById(R.id.real_part6_6);
        real_part6_7 =(TextView)findViewById(R.id.real_part6_7);
        real_part6_8 =(TextView)findViewById(R.id.real_part6_8);
        real_part6_9 =(TextView)findViewById(R.id.real_part6_9);
        real_part6_7_1 =(TextView)findViewById(R.id.real_part6_7_1);
        real_part6_8_1 =(TextView)findViewById(R.id.real_part6_8_1);
        real_part6_9_1 =(TextView)findViewById(R.id.real_part6_9_1);
        real_part6_10 =(TextView)findViewById(R.id.real_part6_10);
        real_part6_11 =(TextView)findViewById(R.id.real_part6_11);
        real_part6_12 =(TextView)findViewById(R.id.real_part6_12);
        //第七部分实时数据定义
        real_part7_1 =(TextView)findViewById(R.id.real_part7_1);
        real_part7_2 =(TextView)findViewById(R.id.real_part7_2);
        real_part7_3 =(TextView)findViewById(R.id.real_part7_3);
        real_part7_4 =(TextView)findViewById(R.id.real_part7_4);
        real_part7_5 =(TextView)findViewById(R.id.real_part7_5);
        real_part7_6 =(TextView)findViewById(R.id.real_part7_6);
        real_part7_7 =(TextView)findViewById(R.id.real_part7_7);
        real_part7_8 =(TextView)findViewById(R.id.real_part7_8);
        real_part7_9 =(TextView)findViewById(R.id.real_part7_9);
        real_part7_10 =(TextView)findViewById(R.id.real_part7_10);
        real_part7_11 =(TextView)findViewById(R.id.real_part7_11);
        real_part7_12 =(TextView)findViewById(R.id.real_part7_12);
        real_part7_13 =(TextView)findViewById(R.id.real_part7_13);
        real_part7_14 =(TextView)findViewById(R.id.real_part7_14);
        real_part7_15 =(TextView)findViewById(R.id.real_part7_15);
        real_part7_16 =(TextView)findViewById(R.id.real_part7_16);
        real_part7_17 =(TextView)findViewById(R.id.real_part7_17);
        real_part7_18 =(TextView)findViewById(R.id.real_part7_18);
        //第八部分实时数据定义
        real_part8_1 =(TextView)findViewById(R.id.real_part8_1);
        real_part8_2 =(TextView)findViewById(R.id.real_part8_2);
        real_part8_3 =(TextView)findViewById(R.id.real_part8_3);
        real_part8_4 =(TextView)findViewById(R.id.real_part8_4);
        real_part8_5 =(TextView)findViewById(R.id.real_part8_5);
        real_part8_6 =(TextView)findViewById(R.id.real_part8_6);
        real_part8_7 =(TextView)findViewById(R.id.real_part8_7);
        real_part8_8 =(TextView)findViewById(R.id.real_part8_8);
        real_part8_9 =(TextView)findViewById(R.id.real_part8_9);
        real_part8_10 =(TextView)findViewById(R.id.real_part8_10);
        real_part8_11 =(TextView)findViewById(R.id.real_part8_11);
        real_part8_12 =(TextView)findViewById(R.id.real_part8_12);
        real_part8_13 =(TextView)findViewById(R.id.real_part8_13);
        real_part8_14 =(TextView)findViewById(R.id.real_part8_14);
        real_part8_15 =(TextView)findViewById(R.id.real_part8_15);
        real_part8_16 =(TextView)findViewById(R.id.real_part8_16);
        real_part8_17 =(TextView)findViewById(R.id.real_part8_17);
        real_part8_18 =(TextView)findViewById(R.id.real_part8_18);
        real_part8_19 =(TextView)findViewById(R.id.real_part8_19);
        real_part8_20 =(TextView)findViewById(R.id.real_part8_20);
        real_part8_21 =(TextView)findViewById(R.id.real_part8_21);
        real_part8_22 =(TextView)findViewById(R.id.real_part8_22);
        real_part8_23 =(TextView)findViewById(R.id.real_part8_23);
        real_part8_24 =(TextView)findViewById(R.id.real_part8_24);
        real_part8_25 =(TextView)findViewById(R.id.real_part8_25);
        real_part8_26 =(TextView)findViewById(R.id.real_part8_26);
        real_part8_27 =(TextView)findViewById(R.id.real_part8_27);
        real_part8_28 =(TextView)findViewById(R.id.real_part8_28);
        real_part8_29 =(TextView)findViewById(R.id.real_part8_29);
        real_part8_30 =(TextView)findViewById(R.id.real_part8_30);
        real_part8_31 =(TextView)findViewById(R.id.real_part8_31);
        real_part8_32 =(TextView)findViewById(R.id.real_part8_32);
        //第九部分实时数据定义
        real_part9_1 =(TextView)findViewById(R.id.real_part9_1);
        real_part9_2 =(TextView)findViewById(R.id.real_part9_2);
        real_part9_3 =(TextView)findViewById(R.id.real_part9_3);
        real_part9_4 =(TextView)findViewById(R.id.real_part9_4);
        real_part9_5 =(TextView)findViewById(R.id.real_part9_5);
        real_part9_6 =(TextView)findViewById(R.id.real_part9_6);
        real_part9_7 =(TextView)findViewById(R.id.real_part9_7);
        real_part9_8 =(TextView)findViewById(R.id.real_part9_8);
        real_part9_9 =(TextView)findViewById(R.id.real_part9_9);
        real_part9_10 =(TextView)findViewById(R.id.real_part9_10);
        real_part9_11 =(TextView)findViewById(R.id.real_part9_11);
        real_part9_12 =(TextView)findViewById(R.id.real_part9_12);
    }

    /**
     * Sends {"runId": runId} to the real-data endpoint. The response is handled through the
     * callbacks of the ResponseCallback passed to GetDataByPost.
     */
    public void getData(){
        JSONObject  jsonObject = new JSONObject();
        try {
            // put with an int key value only throws JSONException for a null key, so the body
            // effectively always contains runId.
            jsonObject.put("runId",runId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.GetDataByPost(AppSettings.FindRealDataApi, jsonObject.toString(), new ResponseCallback(null){
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // Parsing and display share one try block. A malformed body, or any exception
                    // while filling the labels, is printed and logged, and the labels already
                    // written keep their new values while the rest keep their old ones.
                    RspRealDataDo realData =new Gson().fromJson(String.valueOf(responseObj), RspRealDataDo.class);
                    inPutRealData(realData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("错误信息",e.getMessage());
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Only the exception's message is shown to the user; nothing is retried, and the
                // labels keep whatever they showed before.
                ToastUtil.toast(RealTimeMonActivity.this,failuer.getEmsg());
            }
        });
    }

    /**
     * Fills every section from one response. Any field whose getter returns null or an empty
     * string shows "0.0", or "00:00:00" for the times. A non-numeric value throws and stops the
     * fill at that label.
     */
    private void inPutRealData(RspRealDataDo realData) {
        // Caches the decoded resource rather than the source on disk, so repeated loads of the
        // same GIF on each refresh reuse the processed frames.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);// 缓存处理后的data
        //第一部分实时数据
        if(Boolean.valueOf(realData.getWAITING())){
            //等待状态
            real_part1_1.setText(R.string.home_part6_2_2);
            real_part1_1.setTextColor(getResources().getColor(R.color.color_home_part1_33));
            iv_image1.setBackgroundResource(R.drawable.icon_home_dk);
        }
        // The three state checks are independent ifs, not an else chain. Boolean.valueOf is true
        // only for the text "true" in any letter case, and false for null. If several flags are
        // true, the last matching branch sets the text, colour and icon.
        if(Boolean.valueOf(realData.getADVANCE())){
            //掘进状态，显示GIF动画
            real_part1_1.setText(R.string.home_part6_2);
            real_part1_1.setTextColor(getResources().getColor(R.color.color_text_blue));
            iv_image1.setBackgroundResource(R.drawable.icon_home_jj);
            // The GIF is loaded only in the ADVANCE branch; the other states do not load anything
            // into gifImageView.
            Glide.with(getApplicationContext())
                    .load(R.drawable.icon_mime_gif)
                    .apply(options)
                    .into(gifImageView);
        }
        if(Boolean.valueOf(realData.getERECTION())){
            //拼装状态
            real_part1_1.setText(R.string.home_part6_2_1);
            real_part1_1.setTextColor(getResources().getColor(R.color.color_home_part1_1));
            iv_image1.setBackgroundResource(R.drawable.icon_home_pz);
        }
        // CCW is tested before CW, so if both are "true" only the counter-clockwise label is
        // highlighted. If neither is true, both fall back to the neutral colour.
        if(Boolean.valueOf(realData.getCCW())){
            //刀盘逆时针转
            real_part1_4.setBackgroundResource(R.color.color_home_part1_3);
            real_part1_5.setBackgroundResource(R.color.color_splash_screen);
        }else if(Boolean.valueOf(realData.getCW())){
            //刀盘顺时针转
            real_part1_4.setBackgroundResource(R.color.color_splash_screen);
            real_part1_5.setBackgroundResource(R.color.color_home_part1_3);
        }else{
            real_part1_4.setBackgroundResource(R.color.color_splash_screen);
            real_part1_5.setBackgroundResource(R.color.color_splash_screen);
        }

        // Integer.valueOf accepts only whole-number text. For example, a ring of "120" shows 128
        // as "128.0", while "120.5" or null throws and is caught in onSuccess, leaving this label
        // and all later ones unfilled.
        int intRing = Integer.valueOf(realData.getRing()) + 8;
        // real_part1_6 shows the ring value plus 8, while real_part2_1 below shows the unmodified
        // ring value.
        real_part1_6.setText(getTwoData(String.valueOf(intRing)));
        real_part1_7.setText(getTwoData(realData.getCh()));

        real_part1_8.setText(getTwoData(realData.getTnLen()));
        //第二部分实时数据
        real_part2_1.setText(getTwoData(realData.getRing()));
        // These three values go through getSecondToTime, which treats them as minutes and formats
        // them as hh:mm:ss instead of two decimals.
        real_part2_2.setText(getSecondToTime(realData.getDb49_0()));
        real_part2_3.setText(getSecondToTime(realData.getDb49_8()));
        real_part2_4.setText(getSecondToTime(realData.getDb49_16()));

        //第三部分实时数据
        real_part3_1.setText(getTwoData(realData.getDb40_20()));
        real_part3_2.setText(getTwoData(realData.getDb40_1008()));
        real_part3_3.setText(getTwoData(realData.getDb40_996()));
        real_part3_4.setText(getTwoData(realData.getDb40_1000()));
        real_part3_5.setText(getTwoData(realData.getDb40_1012()));
        real_part3_6.setText(getTwoData(realData.getDb40_1004()));

        //第四部分实时数据
        real_part4_1.setText(getTwoData(realData.getDb40_244()));
        real_part4_2.setText(getTwoData(realData.getDb40_248()));
        real_part4_3.setText(getTwoData(realData.getDb40_268()));
        real_part4_4.setText(getTwoData(realData.getDb40_272()));
        real_part4_5.setText(getTwoData(realData.getDb40_276()));
        real_part4_6.setText(getTwoData(realData.getDb40_256()));
        real_part4_7.setText(getTwoData(realData.getDb40_260()));
        real_part4_8.setText(getTwoData(realData.getDb40_692()));
        real_part4_9.setText(getTwoData(realData.getDb40_5724()));
        real_part4_10.setText(getTwoData(realData.getDb40_5728()));

        //第五部分实时数据
        real_part5_1.setText(getTwoData(realData.getDb218_1300()));
        real_part5_2.setText(getTwoData(realData.getDb40_4480()));
        real_part5_3.setText(getTwoData(realData.getDb40_5776()));
        real_part5_4.setText(getTwoData(realData.getDb218_1304()));
        real_part5_5.setText(getTwoData(realData.getDb40_4484()));
        real_part5_6.setText(getTwoData(realData.getDb40_5780()));
        real_part5_7.setText(getTwoData(realData.getDb218_1308()));
        real_part5_8.setText(getTwoData(realData.getDb40_4488()));
        real_part5_9.setText(getTwoData(realData.getDb40_5784()));

        //第六部分实时数据
        real_part6_1.setText(getTwoData(realData.getDb40_440()));
        real_part6_2.setText(getTwoData(realData.getDb40_444()));
        real_part6_3.setText(getTwoData(realData.getDb40_416()));
        real_part6_4.setText(getTwoData(realData.getDb40_448()));
        real_part6_5.setText(getTwoData(realData.getDb40_452()));
        real_part6_6.setText(getTwoData(realData.getDb40_420()));
        real_part6_7.setText(getTwoData(realData.getDb40_456()));

        real_part6_8.setText(getTwoData(realData.getDb40_460()));
        real_part6_9.setText(getTwoData(realData.getDb40_424()));
        // These two labels are always set to the fixed text "N/A"; no response field is read for
        // them.
        real_part6_7_1.setText("N/A");
        real_part6_8_1.setText("N/A");
        // The third label of this row still comes from the response, unlike the two fixed ones
        // above it.
        real_part6_9_1.setText(getTwoData(realData.getDb40_5836()));

        real_part6_10.setText(getTwoData(realData.getDb40_464()));
        real_part6_11.setText(getTwoData(realData.getDb40_468()));
        real_part6_12.setText(getTwoData(realData.getDb40_428()));

        //第七部分实时数据
        real_part7_1.setText(getTwoData(realData.getDb41_0()));
        real_part7_2.setText(getTwoData(realData.getDb40_44()));
        real_part7_3.setText(getTwoData(realData.getDb40_1060()));
        real_part7_4.setText(getTwoData(realData.getDb41_2()));
        real_part7_5.setText(getTwoData(realData.getDb40_52()));
        real_part7_6.setText(getTwoData(realData.getDb40_1064()));
        real_part7_7.setText(getTwoData(realData.getDb41_4()));
        real_part7_8.setText(getTwoData(realData.getDb40_60()));
        real_part7_9.setText(getTwoData(realData.getDb40_1068()));
        real_part7_10.setText(getTwoData(realData.getDb41_6()));
        real_part7_11.setText(getTwoData(realData.getDb40_68()));
        real_part7_12.setText(getTwoData(realData.getDb40_1072()));
        real_part7_13.setText(getTwoData(realData.getDb41_8()));
        real_part7_14.setText(getTwoData(realData.getDb40_1104()));
        real_part7_15.setText(getTwoData(realData.getDb40_1076()));
        real_part7_16.setText(getTwoData(realData.getDb41_10()));
        real_part7_17.setText(getTwoData(realData.getDb40_1112()));
        real_part7_18.setText(getTwoData(realData.getDb40_1080()));

        //第八部分实时数据
        real_part8_1.setText(getTwoData(realData.getDb40_2620()));
        real_part8_2.setText(getTwoData(realData.getDb40_2624()));
        real_part8_3.setText(getTwoData(realData.getDb40_2600()));
        real_part8_4.setText(getTwoData(realData.getDb40_2608()));
        real_part8_5.setText(getTwoData(realData.getDb40_2652()));
        real_part8_6.setText(getTwoData(realData.getDb40_2656()));
        real_part8_7.setText(getTwoData(realData.getDb40_2632()));
        real_part8_8.setText(getTwoData(realData.getDb40_2640()));
        real_part8_9.setText(getTwoData(realData.getDb40_2684()));
        real_part8_10.setText(getTwoData(realData.getDb40_2688()));
        real_part8_11.setText(getTwoData(realData.getDb40_2664()));
        real_part8_12.setText(getTwoData(realData.getDb40_2672()));
        real_part8_13.setText(getTwoData(realData.getDb40_2716()));
        real_part8_14.setText(getTwoData(realData.getDb40_2720()));
        real_part8_15.setText(getTwoData(realData.getDb40_2696()));
        real_part8_16.setText(getTwoData(realData.getDb40_2704()));
        real_part8_17.setText(getTwoData(realData.getDb40_2748()));
        real_part8_18.setText(getTwoData(realData.getDb40_2752()));
        real_part8_19.setText(getTwoData(realData.getDb40_2728()));
        real_part8_20.setText(getTwoData(realData.getDb40_2736()));
        real_part8_21.setText(getTwoData(realData.getDb40_2780()));
        real_part8_22.setText(getTwoData(realData.getDb40_2784()));
        real_part8_23.setText(getTwoData(realData.getDb40_2760()));
        real_part8_24.setText(getTwoData(realData.getDb40_2768()));
        real_part8_25.setText(getTwoData(realData.getDb40_2812()));
        real_part8_26.setText(getTwoData(realData.getDb40_2816()));
        real_part8_27.setText(getTwoData(realData.getDb40_2792()));
        real_part8_28.setText(getTwoData(realData.getDb40_2800()));
        real_part8_29.setText(getTwoData(realData.getDb40_2844()));
        real_part8_30.setText(getTwoData(realData.getDb40_2848()));
        real_part8_31.setText(getTwoData(realData.getDb40_2824()));
        real_part8_32.setText(getTwoData(realData.getDb40_2832()));

        //第九部分实时数据
        real_part9_1.setText(getTwoData(realData.getDb131_30()));
        real_part9_2.setText(getTwoData(realData.getDb131_42()));
        real_part9_3.setText(getTwoData(realData.getDb131_32()));
        real_part9_4.setText(getTwoData(realData.getDb131_46()));
        real_part9_5.setText(getTwoData(realData.getDb131_34()));
        real_part9_6.setText(getTwoData(realData.getDb131_50()));
        real_part9_7.setText(getTwoData(realData.getDb131_36()));
        real_part9_8.setText(getTwoData(realData.getDb131_54()));
        real_part9_9.setText(getTwoData(realData.getDb131_38()));
        real_part9_10.setText(getTwoData(realData.getDb131_58()));
        real_part9_11.setText(getTwoData(realData.getDb131_40()));
        real_part9_12.setText(getTwoData(realData.getDb131_62()));

    }

    /**
     * Sets up the broker credentials and port, then starts the subscriber with a Handler created
     * here on the main thread. Because of that, handleMessage runs on the UI thread and can update
     * views directly.
     */
    private void getMessage(){
        factory = new ConnectionFactory();
        factory.setHost(AppSettings.MqHost);

        factory.setUsername(AppSettings.MqUser);
        factory.setPassword(AppSettings.MqPassword);
        factory.setPort(AppSettings.MqPort);

        // The no-argument Handler binds to the looper of the thread creating it. This code runs
        // from onCreate, so deliveries are marshalled onto the main thread.
        subscribe(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                //消息通知UI更新
                String str = msg.getData().getString("msg");
                // Gson turns every JSON number in an untyped Map into a Double, so "code" has to
                // be cast to double; 665 arrives as 665.0, which still equals 665. Only that code
                // triggers a refresh, and it reloads both the connection state and the full data
                // set. A message that is not JSON or has no numeric code is ignored.
                try {
                    // str comes from the Bundle key "msg", which must match the key used in
                    // handleDelivery. A null or non-JSON string makes fromJson return null or
                    // throw, and either way ends in the catch.
                    Map map= new Gson().fromJson(str, Map.class);
                    // If "code" is absent, unboxing null throws a NullPointerException; if it is a
                    // string or boolean, the cast throws a ClassCastException. Both are swallowed.
                    double code = (double) map.get("code");
                    // getState and getData each send their own POST, and their callbacks update
                    // disjoint labels, so the order of their responses does not matter.
                    if(code==665){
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
     * The connection and channel are created inside the new thread because the client's network
     * calls must not run on the main thread. The thread is kept in subscribeThread; it tries again
     * two seconds after each failure, and once subscribed it holds the connection until onDestroy
     * interrupts it.
     */
    void subscribe(final Handler handler){
        // A single thread per activity instance, started at the end of subscribe. Calling
        // subscribe again would replace the reference and leave the earlier thread running.
        subscribeThread=new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop only ends through an interrupt, caught either around the long sleep or
                // around the two-second back-off.
                while (true) {
                    // try-with-resources closes the connection, and with it the channel, whenever
                    // the block exits, whether by interrupt or by an exception during setup.
                    try (Connection connection = factory.newConnection()) {
                        // basicQos(1) and the declarations below run in this order because the
                        // queue must exist before it is bound, and it must be bound before
                        // consuming.
                        final Channel channel = connection.createChannel();
                        //设置客户端最多接收未被ack的消息的个数
                        channel.basicQos(1);
                        // Declaring the exchange as "topic" succeeds if it already exists with the
                        // same type; a different type makes the broker close the channel, which
                        // lands in the generic catch and retries every two seconds.
                        channel.exchangeDeclare(EXCHANGE, "topic");
                        // The no-argument queueDeclare creates a server-named, exclusive,
                        // auto-delete queue. Each connection attempt gets a fresh queue, so
                        // messages sent while disconnected are not received.
                        String queue = channel.queueDeclare().getQueue();
                        //队列名为空时绑定本通道最后声明的队列
                        channel.queueBind("", EXCHANGE, ROUTING_KEY);
                        //每当rabbitMQ收到消息会自动调用handleDelivery()
                        channel.basicConsume(queue, true, new DefaultConsumer(channel) {
                            @Override
                            public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                                // autoAck is true in basicConsume, so each message counts as
                                // acknowledged on delivery, and a failure below does not cause
                                // redelivery.
                                mMessage = new String(body, "UTF-8");
                                // obtainMessage reuses a pooled Message, and sendMessage queues it
                                // on the main looper. This callback runs on the client's consumer
                                // thread, not on subscribeThread.
                                Message message=handler.obtainMessage();
                                Bundle bundle= new Bundle();
                                bundle.putString("msg",mMessage);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }
                        });
                        // Parks this thread indefinitely so the open connection stays inside the
                        // try block. Deliveries arrive on the client's own threads meanwhile.
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException e) {
                        // Returning here exits the loop; the try-with-resources closes the
                        // connection on the way out.
                        return;
                    } catch (Exception e) {
                        // Covers connection refusals, authentication errors and channel errors. It
                        // waits two seconds before the next attempt, which opens a new connection
                        // from scratch.
                        try {
                            Thread.sleep(2000L);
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
        // Interrupting wakes the thread from either sleep, which ends the loop and closes the
        // connection. The HTTP callbacks in flight are not cancelled.
        subscribeThread.interrupt();
    }

    /**
     * Posts the same runId body to the device-state endpoint. It is only called from the message
     * handler, never at start-up.
     */
    public void getState(){
        JSONObject  jsonObject = new JSONObject();
        try {
            jsonObject.put("runId",runId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.GetDataByPost(AppSettings.FindDeviceStateApi, jsonObject.toString(), new ResponseCallback(null){
            @Override
            public void onSuccess(Object responseObj) {
                String strData = String.valueOf(responseObj);
                try {
                    // Gson maps JSON numbers to Double and JSON booleans to Boolean in an untyped
                    // Map, which is why the casts below are to double and boolean.
                    Map<String,Object> mapDevice = new Gson().fromJson(strData, Map.class);
                    // If "deviceState" is missing or not a number, this cast throws before
                    // conState is read, and the display is left unchanged.
                    double deviceState = (double) mapDevice.get("deviceState");
                    // A missing "conState" unboxes null and throws a NullPointerException, so the
                    // label is updated only when the field is present as a JSON boolean.
                    boolean conState = (boolean) mapDevice.get("conState");//设备联接状态
                    // true selects the normal icon and label with colour home_part1_3; false
                    // selects the disconnected icon and label with colour home_part1_33.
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
                    Log.e("错误信息",e.getMessage());
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtil.toast(RealTimeMonActivity.this,failuer.getEmsg());
            }
        });
    }

    /**
     * Returns the value rounded to two decimal places as text, or "0.0" for null or empty input.
     * Any other non-numeric text makes the BigDecimal constructor throw a NumberFormatException,
     * which propagates to the caller.
     */
    private String getTwoData(String str) {
        if (!TextUtils.isEmpty(str)) {
            BigDecimal bg = new BigDecimal(str);
            // HALF_UP rounds a tie away from zero: "12.345" becomes 12.35, and "-1.005" becomes
            // -1.01.
            BigDecimal bg2 = bg.setScale(2, BigDecimal.ROUND_HALF_UP);
            // Converting through double drops trailing zeros, so "3" shows as "3.0" and "2.50" as
            // "2.5", not "2.50". Very large or very precise values follow double's formatting, for
            // example scientific notation at 10^7 and above.
            return String.valueOf(bg2.doubleValue());
        } else {
            return "0.0";
        }
    }

    /**
     * Reads the input as minutes and returns it as zero-padded hh:mm:ss, or "00:00:00" for null or
     * empty input. Non-numeric text throws a NumberFormatException from Float.valueOf.
     */
    private String getSecondToTime(String str) {
        if (!TextUtils.isEmpty(str)) {
            float f = Float.valueOf(str);
            // The int cast truncates toward zero, so fractions of a second are dropped. For
            // example, "90.5" gives 5430 seconds, which is hour 1, minute 30 and second 0, shown
            // as "01:30:00".
            int second = (int) (f * 60);
            //计算小时
            int hour = second / 3600;
            //计算分钟
            int oneHourSecond = second % 3600;
            int minute = oneHourSecond / 60;
            //计算秒
            int onMinuteSecond = oneHourSecond % 60;
            // Only values below 10 get a leading zero, so hours above 99 print all their digits,
            // for example "100:00:00" for an input of 6000 minutes.
            return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (onMinuteSecond < 10 ? "0" + onMinuteSecond : onMinuteSecond);
        } else {
            return "00:00:00";
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                // Closing the activity leads to onDestroy, which stops the subscriber thread.
                finish();
                break;
            default:
                break;
        }
    }
}
