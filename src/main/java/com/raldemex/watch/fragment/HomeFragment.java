/*
 * Shows a device's home dashboard: it loads today's statistics and the device state over HTTP, and
 * keeps a RabbitMQ subscription that asks for the state again when a matching notification
 * arrives. initEvent starts three independent jobs: getData fills the figures and the state panel,
 * getState sets the state and connection indicators, and getMessage starts a background thread
 * whose deliveries are handed to a main-thread Handler. getData and getState share the state
 * field, so the state panel figures use whatever state value is current when the data response is
 * handled. onDestroyView interrupts the subscriber thread, which closes its connection.
 */
package com.raldemex.watch.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.raldemex.watch.entity.RspHomeDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * Rebuilt by each getMessage call and read by the subscriber thread on every reconnect
     * attempt.
     */
    ConnectionFactory factory;
    private TextView home_part1_1;
    private TextView home_part1_2;
    private TextView home_part1_3;
    private TextView home_part1_4;
    private TextView home_part1_5;
    private TextView home_part1_6;
    private TextView home_part1_7;
    private TextView home_part1_8;
    private TextView home_part1_9;
    private TextView home_part2_1;
    private TextView home_part2_2;
    private TextView home_part2_3;
    private TextView home_part2_4;
    private TextView home_part2_5;
    private TextView home_part2_6;
    private TextView home_part2_7;
    private TextView home_part2_8;
    private TextView home_part2_9;
    private TextView home_part3_1;
    private TextView home_part3_2;
    private TextView home_part3_3;
    private TextView home_part4_1;
    private TextView home_part4_2;
    private TextView home_part4_3;
    private TextView home_part4_4;
    private TextView home_part4_5;
    private TextView home_part4_6;

    private TextView home_part5_1;
    private TextView home_part5_2;
    private TextView home_part5_3;
    private TextView home_part5_4;
    private TextView home_part5_5;
    private TextView home_part5_6;
    private TextView home_part5_7;
    private TextView home_part5_8;
    private TextView home_part5_9;
    private TextView home_part5_10;
    private TextView home_part5_11;
    private TextView home_part5_12;
    private TextView home_part6_1;
    private TextView home_part6_2;
    private TextView home_part6_3;
    private ProgressBar progressBar1;
    private ProgressBar progressBar2;
    private ProgressBar progressBar3;
    private ImageView iv_image1;
    private ImageView iv_image2;
    /**
     * Starts at 1 and is overwritten only by a successful state response, so getData uses 1 if its
     * response is handled first.
     */
    private int state=1;
    /**
     * Starts empty and is replaced as a whole by each home data response.
     */
    private RspHomeDo data=new RspHomeDo();
    /**
     * The topic exchange and binding key used to attach this fragment's queue.
     */
    private final static String EXCHANGE="msgExchange";
    private final static String ROUTING_KEY="msgRouting";
    /**
     * A new thread is started for each created view and is interrupted when that view is
     * destroyed.
     */
    Thread subscribeThread;
    /**
     * Written on the RabbitMQ consumer thread and holds the last body received.
     */
    private String mMessage;
    /**
     * Read from preferences before either request body is built.
     */
    private int runId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view=inflater.inflate(R.layout.fragment_home,container,false);
        // Views must be bound before initEvent, because the HTTP callbacks write straight into
        // these fields.
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        progressBar1= view.findViewById(R.id.progressBar1);
        progressBar2= view.findViewById(R.id.progressBar2);
        progressBar3= view.findViewById(R.id.progressBar3);
        iv_image1 = view.findViewById(R.id.iv_image1);
        iv_image2 = view.findViewById(R.id.iv_image2);
        home_part6_1 = view.findViewById(R.id.home_part6_1);
        home_part6_2 = view.findViewById(R.id.home_part6_2);
        home_part6_3 = view.findViewById(R.id.home_part6_3);
        home_part5_1= view.findViewById(R.id.home_part5_1);
        home_part5_2 = view.findViewById(R.id.home_part5_2);
        home_part5_3 = view.findViewById(R.id.home_part5_3);
        home_part5_4 = view.findViewById(R.id.home_part5_4);
        home_part5_5 = view.findViewById(R.id.home_part5_5);
        home_part5_6 = view.findViewById(R.id.home_part5_6);
        home_part5_7= view.findViewById(R.id.home_part5_7);
        home_part5_8 = view.findViewById(R.id.home_part5_8);
        home_part5_9 = view.findViewById(R.id.home_part5_9);
        home_part5_10= view.findViewById(R.id.home_part5_10);
        home_part5_11 = view.findViewById(R.id.home_part5_11);
        home_part5_12 = view.findViewById(R.id.home_part5_12);
        home_part4_1= view.findViewById(R.id.home_part4_1);
        home_part4_2= view.findViewById(R.id.home_part4_2);
        home_part4_3= view.findViewById(R.id.home_part4_3);
        home_part4_4= view.findViewById(R.id.home_part4_4);
        home_part4_5= view.findViewById(R.id.home_part4_5);
        home_part4_6= view.findViewById(R.id.home_part4_6);
        home_part3_1= view.findViewById(R.id.home_part3_1);
        home_part3_2= view.findViewById(R.id.home_part3_2);
        home_part3_3= view.findViewById(R.id.home_part3_3);
        home_part1_1= view.findViewById(R.id.home_part1_1);
        home_part1_2= view.findViewById(R.id.home_part1_2);
        home_part1_3= view.findViewById(R.id.home_part1_3);
        home_part1_4= view.findViewById(R.id.home_part1_4);
        home_part1_5= view.findViewById(R.id.home_part1_5);
        home_part1_6= view.findViewById(R.id.home_part1_6);
        home_part1_7= view.findViewById(R.id.home_part1_7);
        home_part1_8= view.findViewById(R.id.home_part1_8);
        home_part1_9= view.findViewById(R.id.home_part1_9);
        home_part2_1= view.findViewById(R.id.home_part2_1);
        home_part2_2= view.findViewById(R.id.home_part2_2);
        home_part2_3= view.findViewById(R.id.home_part2_3);
        home_part2_4= view.findViewById(R.id.home_part2_4);
        home_part2_5= view.findViewById(R.id.home_part2_5);
        home_part2_6= view.findViewById(R.id.home_part2_6);
        home_part2_7= view.findViewById(R.id.home_part2_7);
        home_part2_8= view.findViewById(R.id.home_part2_8);
        home_part2_9= view.findViewById(R.id.home_part2_9);
    }
    private void getMessage(){
        // 创建连接工厂
        factory = new ConnectionFactory();
        // 设置RabbitMQ所在主机ip或者主机名
        factory.setHost(AppSettings.MqHost);
        // 设置连接的用户名
        factory.setUsername(AppSettings.MqUser);
        // 设置连接密码
        factory.setPassword(AppSettings.MqPassword);
        // 设置端口
        factory.setPort(AppSettings.MqPort);
        // A Handler built without a Looper argument binds to the calling thread's Looper, here the
        // main thread from onCreateView, so handleMessage may touch views and call getState.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                String text = b.getString("msg");
                // 处理UI
                Gson gson=new Gson();
                // Gson maps JSON numbers to Double in a raw Map, hence the double cast. A message
                // that is not JSON or has no numeric code field is ignored, as any other code is.
                // A matching message only triggers a fresh state request.
                try {
                    Map map=gson.fromJson(text,Map.class);
                    double code=(double)map.get("code");
                    if(code ==665){
                        getState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        subscribe(handler);
    }

    void subscribe(final Handler handler)
    {
        subscribeThread=new Thread(new Runnable() {
            @Override
            public void run() {
                // Tried again after each failure until it subscribes. The subscription then lasts
                // until onDestroyView interrupts this thread, which closes the connection.
                while (true) {
                    //创建连接连接到RabbitMQ
                    try (Connection connection = factory.newConnection()) {
                        //创建一个频道
                        final Channel channel = connection.createChannel();
                        channel.basicQos(1);
                        //指定转发
                        channel.exchangeDeclare(EXCHANGE,"topic");
                        //声明一个队列
                        String queueName = channel.queueDeclare().getQueue();
                        //绑定队列到交换机
                        channel.queueBind("",EXCHANGE,ROUTING_KEY);
                        // With auto-acknowledge on, each delivery counts as handled once sent, so
                        // a body the Handler fails to parse is not redelivered.
                        channel.basicConsume(queueName,true, new DefaultConsumer(channel){
                            @Override
                            public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                                // Runs on the client's consumer thread rather than the main
                                // thread, so it only decodes the bytes and posts the text to the
                                // Handler.
                                mMessage = new String(body, "UTF-8");
                                Message msg = handler.obtainMessage();
                                Bundle b = new Bundle();
                                b.putString("msg",mMessage);
                                msg.setData(b);
                                handler.sendMessage(msg);
                            }
                        });
                        // Sleeping keeps the try block, and so the connection, open; an interrupt
                        // leaves through InterruptedException, and try-with-resources then closes
                        // the connection.
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        try {
                            // A two-second pause before the next connection attempt; an interrupt
                            // during the pause also ends the thread.
                            Thread.sleep(2000);//出错后等待两秒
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
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscriber thread for this view, whether it is waiting on the open connection
        // or pausing between retries.
        subscribeThread.interrupt();
    }
    private void initEvent() {
        // runId must be read first, because getData and getState both put it into their request
        // bodies.
        runId= PreferencesUtils.getInt(getActivity(),Constant.RunId);
        getData();
        getMessage();
        getState();
    }

    public void getState() {
        // The request body is a single object holding runId.
        JSONObject json=new JSONObject();
        try {
            json.put("runId",runId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.GetDataByPost(AppSettings.FindDeviceStateApi, json.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    Gson gson =new Gson();
                    Map map=gson.fromJson(String.valueOf(responseObj),Map.class);
                    // A missing or non-numeric deviceState throws here and the catch below leaves
                    // every indicator unchanged; the int cast turns 2.0 into 2 for later getData
                    // use.
                    double deviceState=(double)map.get("deviceState");
                    state=(int)deviceState;
                    boolean conState=(boolean) map.get("conState");
                    // The connection flag alone picks the icon, colour and text of the connection
                    // indicator.
                    if(conState){
                        iv_image2.setBackgroundResource(R.drawable.icon_home_zc);
                        home_part6_3.setTextColor(getResources().getColor(R.color.color_home_part1_3));
                        home_part6_3.setText(R.string.home_part6_4);
                    }else{
                        iv_image2.setBackgroundResource(R.drawable.icon_home_duankai);
                        home_part6_3.setTextColor(getResources().getColor(R.color.color_home_part1_33));
                        home_part6_3.setText(R.string.home_part6_5);
                    }
                    // Values other than 1, 2 and 3 leave the state icon and text as they were, and
                    // home_part6_2, the hours and percent line, is only written by getData.
                    if(deviceState==2){//2平整状态，1掘进状态，3顶固状态
                        iv_image1.setBackgroundResource(R.drawable.icon_home_pz);
                        home_part6_1.setText(R.string.home_part6_2_1);
                        home_part6_1.setTextColor(getResources().getColor(R.color.color_home_part1_1));
                    }else if(deviceState==1){
                        iv_image1.setBackgroundResource(R.drawable.icon_home_jj);
                        home_part6_1.setTextColor(getResources().getColor(R.color.color_text_blue));
                        home_part6_1.setText(R.string.home_part6_2);
                    }else if(deviceState==3) {
                        iv_image1.setBackgroundResource(R.drawable.icon_home_dk);
                        home_part6_1.setTextColor(getResources().getColor(R.color.color_home_part1_33));
                        home_part6_1.setText(R.string.home_part6_2_2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Logs the exception message in addition to the stack trace.
                    Log.e("错误信息",e.getMessage());
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // A failed request shows the error message from OkHttpException as a toast and
                // changes no view.
                ToastUtil.toast(getActivity(),e.getEmsg());
            }
        });
    }
    private void getData(){
        // The request asks for today's figures, built from the device clock.
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);//获取年
        int month = ca.get(Calendar.MONTH)+1;//获取月份，0表示1月份
        int day = ca.get(Calendar.DAY_OF_MONTH);//获取当前天数
        String dateStr;
        String language=LanguageSettings.getInstance().getCurrentLanguage();
        // Parts are not zero-padded: month 3, day 5 gives "Y-3-5" in Chinese and "5/3/Y"
        // otherwise, where Y is the year.
        if (language.equals("zh")){
            dateStr = year+"-"+month+"-"+day;
        }else{
            dateStr = day+"/"+month+"/"+year;
        }
         JSONObject jsonObject=new JSONObject();
         try{
             jsonObject.put("runId",runId);
             // The language-dependent string is passed through DateUtil.dealDateFormatReverse
             // before being sent, and a failure here still sends the request without the date.
             jsonObject.put("date", DateUtil.dealDateFormatReverse(dateStr));
         }catch (Exception e){
           e.printStackTrace();
         }

        HttpRequest.GetDataByPost(AppSettings.FindGetHomeDataApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    Gson gson =new Gson();
                    // Any exception in the steps below, such as a null section or an unparsable
                    // number, stops the update there, so earlier views show new values and later
                    // ones keep their old text.
                    data= gson.fromJson(String.valueOf(responseObj),RspHomeDo.class);
                    // index06：昨日、本周、本月的掘进与平整数据
                    home_part4_1.setText(getTwoData(data.getIndex06().getYesterdayJJ()));
                    home_part4_2.setText(getTwoData(data.getIndex06().getThisWeekJJ()));
                    home_part4_3.setText(getTwoData(data.getIndex06().getThisMonthJJ()));
                    home_part4_4.setText(getTwoData(data.getIndex06().getYesterdayPZ()));
                    home_part4_5.setText(getTwoData(data.getIndex06().getThisWeekPZ()));
                    home_part4_6.setText(getTwoData(data.getIndex06().getThisMonthPZ()));
                    home_part3_1.setText(DateUtil.getDateFormatReverse(data.getIndex01().getBestDay()));
                    home_part3_2.setText(data.getIndex01().getBestWeek());
                    home_part3_3.setText(DateUtil.getDateFormatReverse1(data.getIndex01().getBestMonth()));
                    home_part2_1.setText(getTwoData(data.getIndex05().getAvgJJDay()));
                    home_part2_2.setText(getTwoData(data.getIndex05().getAvgJJWeek()));
                    home_part2_3.setText(getTwoData(data.getIndex05().getAvgJJMonth()));
                    home_part2_4.setText(getTwoData(data.getIndex05().getAvgPZDay()));
                    home_part2_5.setText(getTwoData(data.getIndex05().getAvgPZWeek()));
                    home_part2_6.setText(getTwoData(data.getIndex05().getAvgPZMonth()));
                    home_part2_7.setText(getTwoData(data.getIndex05().getAvgDJDay()));
                    home_part2_8.setText(getTwoData(data.getIndex05().getAvgDJWeek()));
                    home_part2_9.setText(getTwoData(data.getIndex05().getAvgDJMonth()));
                    home_part1_1.setText(getTwoData(data.getIndex03().getAvgDayCD()));
                    home_part1_2.setText(getTwoData(data.getIndex03().getAvgWeekCD()));
                    home_part1_3.setText(getTwoData(data.getIndex03().getAvgMonthCD()));
                    home_part1_4.setText(getTwoData(data.getIndex03().getAvgDayLC()));
                    home_part1_5.setText(getTwoData(data.getIndex03().getAvgWeekLC()));
                    home_part1_6.setText(getTwoData(data.getIndex03().getAvgMonthLC()));
                    home_part1_7.setText(getTwoData(data.getIndex03().getAvgDayRing()));
                    home_part1_8.setText(getTwoData(data.getIndex03().getAvgWeekRing()));
                    home_part1_9.setText(getTwoData(data.getIndex03().getAvgMonthRing()));
                    // Start and end are shown as the raw strings joined by an underscore.
                    home_part5_1.setText(data.getIndex04().getStartCh()+"_"+data.getIndex04().getEndCh());
                    home_part5_2.setText(getTwoData(data.getIndex04().getYJJLCZB())+"%");
                    home_part5_3.setText(getTwoData(data.getIndex04().getcCh()));
                    home_part5_4.setText(getTwoData(data.getIndex04().getSYLC()));//剩余里程
                    // Progress bars take ints, so the float strings are rounded, e.g. "1234.6"
                    // becomes 1235.
                    progressBar1.setMax(Math.round(Float.valueOf(data.getIndex04().getZLC())));//zlc 总里程
                    progressBar1.setProgress(Math.round(Float.valueOf(data.getIndex04().getYJJLC())));//yjjlc已掘里程 字段
                    // 已掘刀数与总刀数比＝已掘刀数/总刀数
                    float ycd= Float.valueOf(data.getIndex04().getYJJCD())/Float.valueOf(data.getIndex04().getZCD());
                    home_part5_5.setText(getTwoData(data.getIndex04().getZCD()));
                    home_part5_6.setText(getTwoData(String.valueOf(ycd*100))+"%");
                    home_part5_7.setText(getTwoData((data.getIndex04().getYJJCD())));//已掘刀
                    home_part5_8.setText(getTwoData(data.getIndex04().getSYCD()));//剩余刀数

                        progressBar2.setMax(Math.round(Float.valueOf(data.getIndex04().getZCD())));//zcd 总刀数
                        progressBar2.setProgress(Math.round(Float.valueOf(data.getIndex04().getYJJCD())));//yjjcd 已掘刀数
                    // Same ratio as above for the tool changes; a zero total likewise ends the
                    // update at the percent line.
                    float yhs=Float.valueOf(data.getIndex04().getYJJHS())/Float.valueOf(data.getIndex04().getZHS());
                    home_part5_9.setText(data.getIndex04().getZHS());
                        home_part5_10.setText(getTwoData(String.valueOf(yhs*100))+"%");
                        home_part5_11.setText(data.getIndex04().getYJJHS());
                        home_part5_12.setText(data.getIndex04().getSYHS());
                        // Integer.valueOf accepts only whole-number strings, so a value such as
                        // "12.0" throws and the state panel below is not updated.
                        progressBar3.setMax(Integer.valueOf(data.getIndex04().getZHS()));//总换刀数
                        progressBar3.setProgress(Integer.valueOf(data.getIndex04().getYJJHS()));//已换刀数
                    // Unlike getState, the final branch covers 3 and every other value, and each
                    // branch shows that state's hours and share.
                    if(state==2) {
                        iv_image1.setBackgroundResource(R.drawable.icon_home_pz);
                        home_part6_1.setText(R.string.home_part6_2_1);
                        // For example, hours "7.456" and share "31.1" show as "7.46h / 31.1%".
                        home_part6_2.setText(getTwoData(data.getIndex02().getPZSJ()) + "h / " + getTwoData(data.getIndex02().getPZZB()) + "%");
                    } else if(state==1) {
                        iv_image1.setBackgroundResource(R.drawable.icon_home_jj);
                        home_part6_1.setText(R.string.home_part6_2);
                        home_part6_2.setText(getTwoData(data.getIndex02().getJJSJ()) + "h / " + getTwoData(data.getIndex02().getJJZB()) + "%");
                    }else{
                        iv_image1.setBackgroundResource(R.drawable.icon_home_dk);
                        home_part6_1.setText(R.string.home_part6_2_2);
                        home_part6_2.setText(getTwoData(data.getIndex02().getDJSJ()) + "h / " + getTwoData(data.getIndex02().getDJZB()) + "%");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                ToastUtil.toast(getActivity(),e.getEmsg());
            }
        });
    }
    /**
     * Throws NumberFormatException for non-numeric text and NullPointerException for null, and
     * each caller's catch handles either.
     */
    private String getTwoData(String data){
        BigDecimal b1   =   new   BigDecimal(data);
       // Rounds half up to two decimals, then the double conversion drops trailing zeros:
       // "12.3456" gives "12.35", "3.1" stays "3.1" and "5" gives "5.0".
       return  String.valueOf(b1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue());
    }
}
