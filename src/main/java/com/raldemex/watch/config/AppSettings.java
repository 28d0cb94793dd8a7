/*
 * Gathers the app's global settings as static constants. These are the server base paths and the
 * full endpoint strings built from them, the message broker connection values, and local storage
 * paths under the external cache directory. Every URL is made by joining Host, a service root and
 * an endpoint path, so changing Host or a root moves every endpoint built on it.
 */
package com.raldemex.watch.config;

import com.raldemex.watch.activity.MyApplication;

import java.io.File;

public class AppSettings {
    public static final boolean Debug = true;

    /**
     * Scheme and host of the server: system property watcher.host, by default
     * https://api.tunnel.example. Base_Host serves the "/g" and "/u" endpoints below. Base_Host_V1
     * serves the water-cycle, parts-consumption and statistic endpoints.
     */
    private static final String Host = System.getProperty("watcher.host", "https://api.tunnel.example");
    /**
     * Host is read from the system property once, when the class is first loaded. Setting the
     * property later has no effect on these values.
     */
    public static final String Base_Host = Host + "/WATCHER_SERV";
    public static final String Base_Host_V1 = Host + "/WATCHER_MOBILE";
    /**
     * The message broker (RabbitMQ) whose messages ask the screens to refresh: host from system
     * property watcher.mq, by default mq.monitor-service.example.
     */
    public static final String MqHost = System.getProperty("watcher.mq", "mq.monitor-service.example");
    /**
     * 5672 is the standard AMQP port that RabbitMQ listens on.
     */
    public static final int MqPort = 5672;
    public static final String MqUser = "web";
    public static final String MqPassword = "YOUR_MQ_PASSWORD";
    //APK
    public static final String ApkUpdate = Base_Host + "/g/m/fileStore/getApkMeta";
    //水循环
    public static final String WaterCycleUrl = Base_Host_V1 + "/rta";
    public static final String CirculateUrl = Base_Host_V1 + "/circulate";
    public static final String GuidanceUrl = Base_Host_V1 + "/guidance";
    //零件消耗
    public static final String PartsConsumeUrl = Base_Host_V1 + "/mpPartsConsume";
    //统计
    public static final String StatisticUrl = Base_Host_V1 + "/mpStatistic";
    public static final String StatisticCustomNumUrl = Base_Host_V1 + "/mpCustomNum";

    /**
     * A compile-time constant, so code reading it gets the literal inlined and does not trigger
     * the class initialisation described at AppPath. It also names the app's folder in AppPath.
     */
    public static final String PREFERENCE_NAME = "Wather";

    /**
     * Each endpoint below is a complete string with no trailing separator. The path after
     * Base_Host is used exactly as written, so the server must accept these spellings.
     */
    public static final  String FindChangPwdApi = Base_Host + "/u/m/user/changPwd" ;
    public static final  String FindReportShiftApi = Base_Host + "/u/report/shift" ;
    public static final  String FindMaintenanceComApi = Base_Host + "/u/m/maintenance/getList" ;
    public static final  String FindMaintenanceDetailApi = Base_Host + "/u/m/maintenance/getDetail" ;
    public static final  String FindMaintenHistoryListApi = Base_Host + "/u/m/maintenance/getHistoryList" ;
    public static final  String FindMMtncHisDetailApi = Base_Host + "/u/m/maintenance/getMtncHisDetail" ;
    public static final  String FindHistoryTmpApi = Base_Host + "/u/m/maintenance/getHistoryTmp" ;
    public static final  String FindAddHistoryApi = Base_Host + "/u/m/maintenance/addHistory" ;
    public static final  String FindUpdateHistoryApi = Base_Host + "/u/m/maintenance/updateHistory" ;
    public static final  String FindListShiftDataApi = Base_Host + "/u/report/listShiftData" ;
    public static final  String FindInStockApi = Base_Host + "/u/m/stockInListByPage" ;
    public static final  String FindStockListApi = Base_Host + "/u/m/findStockListByPage" ;
    public static final  String FindSetRemindTmpApi = Base_Host + "/u/m/maintenance/setRemind" ;
    public static final  String FindReportDay1Api = Base_Host + "/u/report/day1" ;
    public static final  String FindReportDay2Api = Base_Host + "/u/report/day2" ;
    public static final  String FindReportMonthApi = Base_Host + "/u/report/month" ;
    public static final  String FindReportWeekApi = Base_Host + "/u/report/week" ;
    public static final  String FindReportRingApi = Base_Host + "/u/report/ring" ;
    public static final  String FindRingSegListApi = Base_Host + "/u/m/report/getMobileRingReportSel" ;
    /**
     * Login sits under "/g", while the other endpoints in this block sit under "/u".
     */
    public static final  String FindLoginApi = Base_Host + "/g/user/login" ;
    public static final  String FindGetHomeDataApi = Base_Host + "/u/m/statistic/getMobileIndexPageData";
    public static final  String FindGetRingListApi = Base_Host + "/u/m/statistic/getRingList";
    public static final  String FindRealDataApi = Base_Host + "/u/redisCache/getRealData";
    public static final  String FindRiskListPageApi = Base_Host + "/u/m/risk/listPage";
    public static final  String FindHGraphApi = Base_Host + "/u/fileStore/getHGraph";
    public static final  String FindRiskPicApi = Base_Host + "/u/fileStore/getRiskPic";
    public static final  String FindEffGraphDataApi = Base_Host + "/u/m/statistic/effGraph";
    public static final  String FindStockInUserListApi = Base_Host + "/u/m/findStockInUserSel";
    public static final  String FindStockOutUserListApi = Base_Host + "/u/m/findStockOutUserSel";
    public static final  String FindStockInDetailListApi = Base_Host + "/u/m/stockInListDetail";
    public static final  String FindStockOutListApi = Base_Host + "/u/m/findStockOutList";
    public static final  String FindStockOutDetailListApi = Base_Host + "/u/m/findStockOutDetailList";
    public static final  String FindBaseInfogetTBMInfoApi = Base_Host + "/u/m/basicInfo/getTBMInfo";
    public static final  String FindBaseInfoGetShiftApi = Base_Host + "/u/m/basicInfo/getShift";
    public static final  String FindBaseInfoPrjInfoApi = Base_Host + "/u/m/basicInfo/getPrjInfo";
    /**
     * The TBMAlarm endpoints and FindCurrentAlarmApi share the same Base_Host root as the
     * maintenance and report endpoints above.
     */
    public static final  String FindAvailableRingsApi = Base_Host + "/u/m/TBMAlarm/getAvailableRings";
    public static final  String FindQueryAlarmHisApi = Base_Host + "/u/m/TBMAlarm/queryAlarmHis";
    public static final  String FindCurrentAlarmApi = Base_Host + "/u/m/redisCache/getCurrentAlarm";
    public static final  String FindDeviceStateApi = Base_Host + "/u/redisCache/getDeviceState";
    /**
     * Reading any field but Debug and PREFERENCE_NAME (the URLs too) loads this class, and this
     * value is computed once at that point, so MyApplication.context must already be set. With an
     * external cache dir of /x/cache, AppPath is /x/cache/Wather/ and CrashLogPath is
     * /x/cache/Wather/crashlog/. Each path ends in a separator, so a file name can be appended
     * directly.
     */
    public static final String AppPath = MyApplication.context.getExternalCacheDir().getAbsolutePath() + File.separator + PREFERENCE_NAME + File.separator;
    /**
     * Only the path strings are built here, and nothing in this class creates the directories.
     * With the example above, CameraPath is /x/cache/Wather/picture/.
     */
    public static final String CrashLogPath = AppPath + "crashlog" + File.separator;
    public static final String CameraPath = AppPath + "picture" + File.separator;

}
