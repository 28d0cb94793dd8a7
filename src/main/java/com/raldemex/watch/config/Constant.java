/*
 * Holds string keys as public static fields. They are not final, so any code can reassign them at
 * run time, and readers then see the new value.
 */
package com.raldemex.watch.config;

public class Constant {
    public static String userId="USERID";
    public static String userName="USERNAME";
    public static String phone="PHONE";
    public static String token="TOKEN";
    public static String role="role";
    public static String empSex="EMPSEX";
    public static String autoLogin="AUTOLOGIN";
    public static String keepPwd="KEEPPWD";
    public static String pwd="PWD";
    public static String IsNotFirstUse="IsNotFirstUse"; //记录是否第一次打开程序
    public static String IsNotFirstBand="IsNotFirstBand";
    public static String RunId="IsNotFirstBand";
}
