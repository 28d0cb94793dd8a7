/*
 * Holds a flat record of many text-valued fields, each behind its own getter and setter pair. The
 * class implements Serializable so a filled instance can be written out with standard Java
 * serialization. No method reads another field or converts data: a setter stores its argument in
 * one field and the matching getter returns it unchanged. So properties share no state, and the
 * only call order that matters is that a value must be set before a read returns anything but
 * null.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * Every field is a String, which is itself serializable, so default Java serialization writes the
 * whole object with no custom code. No serialVersionUID is declared, so the runtime computes one
 * from the class structure. Adding, removing or retyping a field changes it, and bytes written
 * before the change then fail with InvalidClassException. With no constructor written, Java
 * supplies a public no-argument one; declaring any constructor removes it, breaking code that
 * instantiates reflectively before calling setters. equals and hashCode come from Object, so two
 * instances holding identical text are still unequal.
 */
public class RspRealDataDo implements Serializable{
	
	 /**
	  * Stored as text with no format check, so compareTo orders values by characters, not by time.
	  * For example "9:05" sorts after "10:00" because '9' is greater than '1'. String order
	  * matches time order only when every value uses the same fixed-width format.
	  */
	 private String time;
	 /**
	  * The accessors getTbm_no and setTbm_no keep the underscore, so the JavaBeans property name
	  * is tbm_no, not tbmNo. Any reflective mapping keyed on property names must use that exact
	  * spelling.
	  */
	 private String tbm_no;
	 private String ch;
	 /**
	  * Kept as a String, so compare as numbers only after parsing. "10".compareTo("9") is negative
	  * and puts 10 before 9, while Integer.parseInt gives 10 > 9. Integer.parseInt throws
	  * NumberFormatException for null, for "" and for a decimal such as "9.5".
	  */
	 private String ring;
	 /**
	  * Like every field in the class, this one starts as null and stays null until its setter
	  * runs, so code that parses it must check for null first.
	  */
	 private String db41_0;
	 private String db49_0;
	 private String db41_2;
	 private String db41_4;
	 private String db49_8 ;
	 private String db41_6;
	 private String db41_8;
	 private String db49_16;
	 private String db41_10 ;
	 
	 /**
	  * From here on, fields are declared in no sorted order, and their accessors further down
	  * follow yet another order. Find a property's getter by name rather than by position.
	  */
	 private String db40_44;
	private String db40_60;
	 private String db40_88;
	 private String db40_996;
	 private String db40_1000;
	 private String db40_1104;
	 private String db40_1004 ;

	 private String db40_1012;
	 private String db40_1060;
	 private String db40_1064;
	private String db40_1068;
	 private String db40_1072;
	 private String db40_1076;
	 private String db40_1080 ;
	 private String db40_1112;
	 private String db40_52;
	 private String db40_68;
	 private String db40_20;
	 private String db40_1008;
	 /**
	  * Names with two numeric parts keep both parts in the accessor, as in getDb41_501_4, so the
	  * derived bean property is db41_501_4 exactly.
	  */
	 private String db41_501_4;
	 private String db41_501_5;
	 private String CW;
	 private String CCW;
	 private String db40_416;
	 private String db40_420;
	 private String db40_424;
	 private String db40_428;
	 private String db40_440;
	 private String db40_444;
	 private String db40_448;
	 private String db40_452;
	 private String db40_456;
	 private String db40_460;
	 private String db40_464;
	 private String db40_468;
	 private String db49_120;
	 private String db49_124;
	 private String db49_128;
	 private String db49_132;
	 private String db49_136;
	 private String db49_160;
	 private String db49_164;
	 private String db49_168;
	 private String db49_172;
	 private String db49_176;
	 private String db49_280; 
	 private String db49_288; 
	 private String db49_296; 
	 private String db49_304; 
	 private String db49_312; 
	 private String db49_384; 
	 private String db49_392; 
	 private String db40_356; 
	 private String db40_364; 
	 private String db40_160; 
	 private String db40_156; 
	 private String db40_168; 
	 private String db40_172; 
	 private String db40_176; 
	 private String db40_116; 
	 private String db40_120; 
	 private String db40_144; 
	 private String db40_148; 
	 private String db40_388; 
	 private String db41_508_7;
	 private String db41_510_1;
	 private String db41_509_1;
	 private String db41_509_3;
	 private String db41_509_5;
	 private String db41_509_7;
	 private String db41_510_3;
	 private String db41_510_5;
	 private String db41_511_1;
	 private String db41_511_3;
	 private String db41_511_7;
	 private String db41_512_1;
	 private String db41_512_3;
	 private String db41_512_5;
	 private String db41_512_7;
	 private String db41_514_4;
	 private String db41_514_6;
	 private String db41_519_3;
	 private String db41_519_5;
	 private String db41_556_2;
	 private String db41_815_2;
	 private String db41_506_2;
	 private String db41_506_3;
	 private String db41_506_4;
	 private String db41_506_5;
	 private String db41_506_6;
	 private String db41_506_7;
	 private String db41_507_0;
	 private String db41_507_1;
	 private String db41_507_2;
	 private String db41_507_3;
	 private String db41_507_4;
	 private String db41_507_5;
	 private String db41_507_6;
	 private String db41_507_7;
	 private String db41_504_3;
	 /**
	  * Compare values with equals, not ==. Two instances given equal text may hold different
	  * String objects, and == would report them as different.
	  */
	 private String runId;
	 /**
	  * This field and the other all-capital names (ADVANCE, ERECTION, DX001 to DX008) keep their
	  * capitals in the accessor names. Because the first two letters are capitals, the JavaBeans
	  * decapitalize rule leaves the property name unchanged. For example getWAITING gives WAITING,
	  * whereas getDb40_44 gives db40_44.
	  */
	 private String WAITING;
	 private String ADVANCE;
	 private String ERECTION;
	 private String DX001;
	 private String DX002;
	 private String DX003;
	 private String DX004;
	 private String DX005;
	 private String DX006;
	 private String DX007;
	 private String DX008;
	 private String db49_492;
	 private String db49_504;
	 private String db49_500;
	 private String db49_496;
	 private String db40_2320;
	 private String db40_2816;
	 private String db40_2824;
	 private String db40_2832;
	 private String db40_2844;
	 private String db40_2848;
	 private String db40_2800;
	 private String db40_2812;
	 private String db40_2768;
	 private String db40_2784;
	 private String db40_2748;
	 private String db40_2752;
	 private String db40_2760;
	 private String db40_2720;
	 private String db40_2684;
	 private String db40_2688;
	 private String db40_2696;
	 private String db40_2632;
	 private String db40_2652;
	 private String db40_2600;
	 private String db40_2624;
	 private String db40_2288;
	 private String db40_2200;
	 private String db40_2240;
	 private String db40_2184;
	 private String db40_2272;
	 private String db40_2276;
	 private String db40_2280;
	 private String db40_2284;
	 private String db40_2292;
	 private String db40_2296;
	 private String db40_2300;
	 private String db40_2304;
	 private String db40_2308;
	 private String db40_2312;
	 private String db40_2316;
	 private String db40_2260;
	 private String db40_2264;
	 private String db40_2268;
	 private String db40_2232;
	 private String db40_2236;
	 private String db40_2244;
	 private String db40_256;
	 private String db40_260;
	 private String db40_268;
	 private String db40_272;
	 private String db40_276;
	 private String db40_204;
	 private String db40_248;
	 private String db40_244;
	 private String db43_580;
	 private String db40_2340;
	 private String db40_2344;
	 private String db40_2336;
	 private String db40_2328;
	 private String db40_2324;
	 private String db40_2332;
	 private String db40_384;
	 private String db40_380;
	 private String db40_372;
	 private String db49_508;
	 private String db49_488;
	 private String db49_484;
	 private String db49_480;
	 private String db40_228;
	 private String db40_224;
	 private String db40_216;
	 private String db40_4860;
	 private String db40_4852;
	 private String db40_4824;
	 private String db40_4820;
	 private String db40_4812;
	 private String db40_4808;
	 private String db40_4800;
	 private String db40_4744;
	 private String db40_4740;
	 private String db40_2204;
	 private String db40_2196;
	 private String db40_2192;
	 private String db40_2188;
	 private String db40_4504; 
	 private String db40_4500; 
	 private String db40_2524; 
	 private String db47_16; 
	 private String db131_30; 
	 private String db131_32; 
	 private String db131_34; 
	 private String db131_36; 
	 private String db131_38; 
	 private String db131_40; 
	 private String db131_42; 
	 private String db131_46; 
	 private String db131_50; 
	 private String db131_54; 
	 private String db131_58; 
	 private String db131_62; 
	 private String db218_1300;
	 private String db218_1304;
	 private String db218_1308;
	 
	 /**
	  * The blank lines set off small groups of fields, but nothing in the class ties a group
	  * together. Each field is read and written only through its own accessor pair.
	  */
	 private String db40_2608;
	 private String db40_2640;
	 private String db40_2672;
	 private String db40_2704;
	 private String db40_2736;
	 
	 private String db40_2664;
	 private String db40_2728;
	 private String db40_2792;
	 
	 private String db40_1284;
	 private String db40_1288;
	 private String db40_1280;
	 
	 private String db40_4484;
	 private String db40_4480;
	 private String db40_4488;
	 
	 /**
	  * Held as text. Double.parseDouble throws NullPointerException for null, and
	  * NumberFormatException for "" or for text with a comma such as "12,5". Convert it with a
	  * guard at the point of use.
	  */
	 private String tnLen;
	 private String db40_5836;
	 
	 private String db40_5776;
	 private String db40_5780;
	 private String db40_5784;
	 
	 private String db40_5796;

	 private String db40_2228;
	 private String db40_2248;
	 private String db40_2620;
	 private String db40_2656;
	 private String db40_2716;
	 private String db40_2780;
	 private String db40_280;
	 private String db40_484;
	 private String db40_5724;
	 private String db40_5728;
	 private String db40_692;
	 private String db40_736;
	 private String db40_740;
	 private String db40_744;
	 private String db40_748;
	 
	/**
	 * Getters here return the stored String reference itself. Because String is immutable, a
	 * caller cannot change this object's state through the returned value.
	 */
	public String getDb40_2608() {
		return db40_2608;
	}
	/**
	 * Setters store the argument as given, with no trimming, null check or range check. A later
	 * call replaces the earlier value, so the last write wins.
	 */
	public void setDb40_2608(String db40_2608) {
		this.db40_2608 = db40_2608;
	}
	public String getDb40_2640() {
		return db40_2640;
	}
	public void setDb40_2640(String db40_2640) {
		this.db40_2640 = db40_2640;
	}
	public String getDb40_2672() {
		return db40_2672;
	}
	public void setDb40_2672(String db40_2672) {
		this.db40_2672 = db40_2672;
	}
	public String getDb40_2704() {
		return db40_2704;
	}
	public void setDb40_2704(String db40_2704) {
		this.db40_2704 = db40_2704;
	}
	public String getDb40_2736() {
		return db40_2736;
	}
	public void setDb40_2736(String db40_2736) {
		this.db40_2736 = db40_2736;
	}
	public String getDb40_2768() {
		return db40_2768;
	}
	public void setDb40_2768(String db40_2768) {
		this.db40_2768 = db40_2768;
	}
	public String getDb40_2800() {
		return db40_2800;
	}
	public void setDb40_2800(String db40_2800) {
		this.db40_2800 = db40_2800;
	}
	public String getDb40_2832() {
		return db40_2832;
	}
	public void setDb40_2832(String db40_2832) {
		this.db40_2832 = db40_2832;
	}
	public String getDb40_2600() {
		return db40_2600;
	}
	public void setDb40_2600(String db40_2600) {
		this.db40_2600 = db40_2600;
	}
	public String getDb40_2632() {
		return db40_2632;
	}
	public void setDb40_2632(String db40_2632) {
		this.db40_2632 = db40_2632;
	}
	public String getDb40_2664() {
		return db40_2664;
	}
	public void setDb40_2664(String db40_2664) {
		this.db40_2664 = db40_2664;
	}
	public String getDb40_2696() {
		return db40_2696;
	}
	public void setDb40_2696(String db40_2696) {
		this.db40_2696 = db40_2696;
	}
	public String getDb40_2728() {
		return db40_2728;
	}
	public void setDb40_2728(String db40_2728) {
		this.db40_2728 = db40_2728;
	}
	public String getDb40_2760() {
		return db40_2760;
	}
	public void setDb40_2760(String db40_2760) {
		this.db40_2760 = db40_2760;
	}
	public String getDb40_2792() {
		return db40_2792;
	}
	public void setDb40_2792(String db40_2792) {
		this.db40_2792 = db40_2792;
	}
	public String getDb40_2824() {
		return db40_2824;
	}
	public void setDb40_2824(String db40_2824) {
		this.db40_2824 = db40_2824;
	}
	public String getERECTION() {
		return ERECTION;
	}
	/**
	 * The parameter eRECTION differs from the field ERECTION only in case, and Java names are
	 * case-sensitive, so the unqualified assignment writes the field. Renaming the parameter to
	 * ERECTION without adding this. would make it a self-assignment that leaves the field
	 * untouched.
	 */
	public void setERECTION(String eRECTION) {
		ERECTION = eRECTION;
	}
	public String getADVANCE() {
		return ADVANCE;
	}
	public void setADVANCE(String aDVANCE) {
		ADVANCE = aDVANCE;
	}
	public String getDb218_1300() {
		return db218_1300;
	}
	public void setDb218_1300(String db218_1300) {
		this.db218_1300 = db218_1300;
	}
	public String getDb218_1304() {
		return db218_1304;
	}
	public void setDb218_1304(String db218_1304) {
		this.db218_1304 = db218_1304;
	}
	public String getDb218_1308() {
		return db218_1308;
	}
	public void setDb218_1308(String db218_1308) {
		this.db218_1308 = db218_1308;
	}
	public String getDb40_4480() {
		return db40_4480;
	}
	public void setDb40_4480(String db40_4480) {
		this.db40_4480 = db40_4480;
	}
	public String getDb40_4484() {
		return db40_4484;
	}
	public void setDb40_4484(String db40_4484) {
		this.db40_4484 = db40_4484;
	}
	public String getDb40_4488() {
		return db40_4488;
	}
	public void setDb40_4488(String db40_4488) {
		this.db40_4488 = db40_4488;
	}
	public String getDb40_5776() {
		return db40_5776;
	}
	public void setDb40_5776(String db40_5776) {
		this.db40_5776 = db40_5776;
	}
	public String getDb40_5780() {
		return db40_5780;
	}
	public void setDb40_5780(String db40_5780) {
		this.db40_5780 = db40_5780;
	}
	public String getDb40_5784() {
		return db40_5784;
	}
	public void setDb40_5784(String db40_5784) {
		this.db40_5784 = db40_5784;
	}
	/**
	 * Nothing here is synchronized or volatile. An instance filled on one thread and read on
	 * another must be handed over through something that creates a happens-before edge, such as a
	 * concurrent queue or a synchronized block; otherwise the reader may see stale nulls.
	 */
	public String getTbm_no() {
		return tbm_no;
	}
	public void setTbm_no(String tbm_no) {
		this.tbm_no = tbm_no;
	}
	public String getRunId() {
		return runId;
	}
	public void setRunId(String runId) {
		this.runId = runId;
	}
	public String getWAITING() {
		return WAITING;
	}
	/**
	 * Same case-only distinction as setERECTION: wAITING is the parameter and WAITING the field,
	 * so the assignment reaches the field without this.
	 */
	public void setWAITING(String wAITING) {
		WAITING = wAITING;
	}
	/**
	 * Passing null to a setter resets the field to its initial state, so the object cannot tell an
	 * explicit null from a value that was never set.
	 */
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getCh() {
		return ch;
	}
	public void setCh(String ch) {
		this.ch = ch;
	}
	public String getRing() {
		return ring;
	}
	public void setRing(String ring) {
		this.ring = ring;
	}
	/**
	 * db49_0 and db41_0 are separate fields with separate accessor pairs, so setting one never
	 * changes the other.
	 */
	public String getDb49_0() {
		return db49_0;
	}
	public void setDb49_0(String db49_0) {
		this.db49_0 = db49_0;
	}
	public String getDb49_8() {
		return db49_8;
	}
	public void setDb49_8(String db49_8) {
		this.db49_8 = db49_8;
	}
	public String getDb49_16() {
		return db49_16;
	}
	public void setDb49_16(String db49_16) {
		this.db49_16 = db49_16;
	}
	public String getDb40_1060() {
		return db40_1060;
	}
	public void setDb40_1060(String db40_1060) {
		this.db40_1060 = db40_1060;
	}
	public String getDb40_1064() {
		return db40_1064;
	}
	public void setDb40_1064(String db40_1064) {
		this.db40_1064 = db40_1064;
	}
	public String getDb40_1068() {
		return db40_1068;
	}
	public void setDb40_1068(String db40_1068) {
		this.db40_1068 = db40_1068;
	}
	public String getDb40_1072() {
		return db40_1072;
	}
	public void setDb40_1072(String db40_1072) {
		this.db40_1072 = db40_1072;
	}
	public String getDb40_1076() {
		return db40_1076;
	}
	public void setDb40_1076(String db40_1076) {
		this.db40_1076 = db40_1076;
	}
	public String getDb40_1080() {
		return db40_1080;
	}
	public void setDb40_1080(String db40_1080) {
		this.db40_1080 = db40_1080;
	}
	 
	/**
	 * These accessors come after those for db40_1080 although the fields are declared in the other
	 * order. Method and declaration order affect no behaviour, and default serialization matches
	 * fields by name, not position.
	 */
	public String getDb40_1012() {
		return db40_1012;
	}
	public void setDb40_1012(String db40_1012) {
		this.db40_1012 = db40_1012;
	}
	public String getDb41_0() {
		return db41_0;
	}
	public void setDb41_0(String db41_0) {
		this.db41_0 = db41_0;
	}
	public String getDb41_2() {
		return db41_2;
	}
	public void setDb41_2(String db41_2) {
		this.db41_2 = db41_2;
	}
	public String getDb41_4() {
		return db41_4;
	}
	public void setDb41_4(String db41_4) {
		this.db41_4 = db41_4;
	}
	public String getDb41_6() {
		return db41_6;
	}
	public void setDb41_6(String db41_6) {
		this.db41_6 = db41_6;
	}
	public String getDb41_8() {
		return db41_8;
	}
	public void setDb41_8(String db41_8) {
		this.db41_8 = db41_8;
	}
	public String getDb41_10() {
		return db41_10;
	}
	public void setDb41_10(String db41_10) {
		this.db41_10 = db41_10;
	}
	public String getDb40_44() {
		return db40_44;
	}
	public void setDb40_44(String db40_44) {
		this.db40_44 = db40_44;
	}
	public String getDb40_52() {
		return db40_52;
	}
	public void setDb40_52(String db40_52) {
		this.db40_52 = db40_52;
	}
	public String getDb40_60() {
		return db40_60;
	}
	public void setDb40_60(String db40_60) {
		this.db40_60 = db40_60;
	}
	public String getDb40_68() {
		return db40_68;
	}
	public void setDb40_68(String db40_68) {
		this.db40_68 = db40_68;
	}
	public String getDb40_1104() {
		return db40_1104;
	}
	public void setDb40_1104(String db40_1104) {
		this.db40_1104 = db40_1104;
	}
	public String getDb40_1112() {
		return db40_1112;
	}
	public void setDb40_1112(String db40_1112) {
		this.db40_1112 = db40_1112;
	}
	public String getDb40_1004() {
		return db40_1004;
	}
	public void setDb40_1004(String db40_1004) {
		this.db40_1004 = db40_1004;
	}
	public String getDb40_1000() {
		return db40_1000;
	}
	public void setDb40_1000(String db40_1000) {
		this.db40_1000 = db40_1000;
	}
	public String getDb40_996() {
		return db40_996;
	}
	public void setDb40_996(String db40_996) {
		this.db40_996 = db40_996;
	}
	public String getDb47_16() {
		return db47_16;
	}
	public void setDb47_16(String db47_16) {
		this.db47_16 = db47_16;
	}
	public String getDb40_20() {
		return db40_20;
	}
	public void setDb40_20(String db40_20) {
		this.db40_20 = db40_20;
	}
	public String getDb40_1008() {
		return db40_1008;
	}
	public void setDb40_1008(String db40_1008) {
		this.db40_1008 = db40_1008;
	}
	public String getDb41_501_4() {
		return db41_501_4;
	}
	public void setDb41_501_4(String db41_501_4) {
		this.db41_501_4 = db41_501_4;
	}
	public String getDb41_501_5() {
		return db41_501_5;
	}
	public void setDb41_501_5(String db41_501_5) {
		this.db41_501_5 = db41_501_5;
	}
	public String getCW() {
		return CW;
	}
	public void setCW(String cW) {
		CW = cW;
	}
	public String getCCW() {
		return CCW;
	}
	public void setCCW(String cCW) {
		CCW = cCW;
	}
	public String getDb131_30() {
		return db131_30;
	}
	public void setDb131_30(String db131_30) {
		this.db131_30 = db131_30;
	}
	public String getDb131_32() {
		return db131_32;
	}
	public void setDb131_32(String db131_32) {
		this.db131_32 = db131_32;
	}
	public String getDb131_34() {
		return db131_34;
	}
	public void setDb131_34(String db131_34) {
		this.db131_34 = db131_34;
	}
	public String getDb131_36() {
		return db131_36;
	}
	public void setDb131_36(String db131_36) {
		this.db131_36 = db131_36;
	}
	public String getDb131_38() {
		return db131_38;
	}
	public void setDb131_38(String db131_38) {
		this.db131_38 = db131_38;
	}
	public String getDb131_40() {
		return db131_40;
	}
	public void setDb131_40(String db131_40) {
		this.db131_40 = db131_40;
	}
	public String getDb131_42() {
		return db131_42;
	}
	public void setDb131_42(String db131_42) {
		this.db131_42 = db131_42;
	}
	public String getDb131_46() {
		return db131_46;
	}
	public void setDb131_46(String db131_46) {
		this.db131_46 = db131_46;
	}
	public String getDb131_50() {
		return db131_50;
	}
	public void setDb131_50(String db131_50) {
		this.db131_50 = db131_50;
	}
	public String getDb131_54() {
		return db131_54;
	}
	public void setDb131_54(String db131_54) {
		this.db131_54 = db131_54;
	}
	public String getDb131_58() {
		return db131_58;
	}
	public void setDb131_58(String db131_58) {
		this.db131_58 = db131_58;
	}
	public String getDb131_62() {
		return db131_62;
	}
	public void setDb131_62(String db131_62) {
		this.db131_62 = db131_62;
	}
	/**
	 * Any getter returns null for a field never set. A chained call such as getDb40_2344().trim()
	 * on a fresh instance throws NullPointerException.
	 */
	public String getDb40_2344() {
		return db40_2344;
	}
	public void setDb40_2344(String db40_2344) {
		this.db40_2344 = db40_2344;
	}
	public String getDb40_2320() {
		return db40_2320;
	}
	public void setDb40_2320(String db40_2320) {
		this.db40_2320 = db40_2320;
	}
	public String getDb40_2324() {
		return db40_2324;
	}
	public void setDb40_2324(String db40_2324) {
		this.db40_2324 = db40_2324;
	}
	public String getDb40_2328() {
		return db40_2328;
	}
	public void setDb40_2328(String db40_2328) {
		this.db40_2328 = db40_2328;
	}
	public String getDb43_580() {
		return db43_580;
	}
	public void setDb43_580(String db43_580) {
		this.db43_580 = db43_580;
	}
	public String getDb40_2332() {
		return db40_2332;
	}
	public void setDb40_2332(String db40_2332) {
		this.db40_2332 = db40_2332;
	}
	public String getDb40_2336() {
		return db40_2336;
	}
	public void setDb40_2336(String db40_2336) {
		this.db40_2336 = db40_2336;
	}
	public String getDb40_2340() {
		return db40_2340;
	}
	public void setDb40_2340(String db40_2340) {
		this.db40_2340 = db40_2340;
	}
	public String getDb40_2276() {
		return db40_2276;
	}
	public void setDb40_2276(String db40_2276) {
		this.db40_2276 = db40_2276;
	}
	public String getDb40_2312() {
		return db40_2312;
	}
	public void setDb40_2312(String db40_2312) {
		this.db40_2312 = db40_2312;
	}
	public String getDb40_2272() {
		return db40_2272;
	}
	public void setDb40_2272(String db40_2272) {
		this.db40_2272 = db40_2272;
	}
	public String getDb40_2308() {
		return db40_2308;
	}
	public void setDb40_2308(String db40_2308) {
		this.db40_2308 = db40_2308;
	}
	public String getDb40_2280() {
		return db40_2280;
	}
	public void setDb40_2280(String db40_2280) {
		this.db40_2280 = db40_2280;
	}
	public String getDb40_2316() {
		return db40_2316;
	}
	public void setDb40_2316(String db40_2316) {
		this.db40_2316 = db40_2316;
	}
	public String getDb40_2264() {
		return db40_2264;
	}
	public void setDb40_2264(String db40_2264) {
		this.db40_2264 = db40_2264;
	}
	public String getDb40_2260() {
		return db40_2260;
	}
	public void setDb40_2260(String db40_2260) {
		this.db40_2260 = db40_2260;
	}
	public String getDb40_2268() {
		return db40_2268;
	}
	public void setDb40_2268(String db40_2268) {
		this.db40_2268 = db40_2268;
	}
	public String getDb40_2288() {
		return db40_2288;
	}
	public void setDb40_2288(String db40_2288) {
		this.db40_2288 = db40_2288;
	}
	public String getDb40_2284() {
		return db40_2284;
	}
	public void setDb40_2284(String db40_2284) {
		this.db40_2284 = db40_2284;
	}
	public String getDb40_2292() {
		return db40_2292;
	}
	public void setDb40_2292(String db40_2292) {
		this.db40_2292 = db40_2292;
	}
	public String getDb40_2300() {
		return db40_2300;
	}
	public void setDb40_2300(String db40_2300) {
		this.db40_2300 = db40_2300;
	}
	public String getDb40_2296() {
		return db40_2296;
	}
	public void setDb40_2296(String db40_2296) {
		this.db40_2296 = db40_2296;
	}
	public String getDb40_2304() {
		return db40_2304;
	}
	public void setDb40_2304(String db40_2304) {
		this.db40_2304 = db40_2304;
	}
	/**
	 * Text values compare under equals as characters. "1.0" and "1" are unequal even though both
	 * parse to the same number, so compare parsed values when checking whether a reading changed.
	 */
	public String getDb40_440() {
		return db40_440;
	}
	public void setDb40_440(String db40_440) {
		this.db40_440 = db40_440;
	}
	public String getDb40_448() {
		return db40_448;
	}
	public void setDb40_448(String db40_448) {
		this.db40_448 = db40_448;
	}
	public String getDb40_456() {
		return db40_456;
	}
	public void setDb40_456(String db40_456) {
		this.db40_456 = db40_456;
	}
	public String getDb40_464() {
		return db40_464;
	}
	public void setDb40_464(String db40_464) {
		this.db40_464 = db40_464;
	}
	public String getDb40_444() {
		return db40_444;
	}
	public void setDb40_444(String db40_444) {
		this.db40_444 = db40_444;
	}
	public String getDb40_452() {
		return db40_452;
	}
	public void setDb40_452(String db40_452) {
		this.db40_452 = db40_452;
	}
	public String getDb40_460() {
		return db40_460;
	}
	public void setDb40_460(String db40_460) {
		this.db40_460 = db40_460;
	}
	public String getDb40_468() {
		return db40_468;
	}
	public void setDb40_468(String db40_468) {
		this.db40_468 = db40_468;
	}
	public String getDb40_428() {
		return db40_428;
	}
	public void setDb40_428(String db40_428) {
		this.db40_428 = db40_428;
	}
	public String getDb40_416() {
		return db40_416;
	}
	public void setDb40_416(String db40_416) {
		this.db40_416 = db40_416;
	}
	public String getDb40_420() {
		return db40_420;
	}
	public void setDb40_420(String db40_420) {
		this.db40_420 = db40_420;
	}
	public String getDb40_424() {
		return db40_424;
	}
	public void setDb40_424(String db40_424) {
		this.db40_424 = db40_424;
	}
	 
	public String getDb40_88() {
		return db40_88;
	}
	public void setDb40_88(String db40_88) {
		this.db40_88 = db40_88;
	}
	 
	/**
	 * From here, db49 and db40 accessor pairs alternate, but each pair touches only its own field.
	 * Moving these methods around changes nothing.
	 */
	public String getDb49_124() {
		return db49_124;
	}
	public void setDb49_124(String db49_124) {
		this.db49_124 = db49_124;
	}
	public String getDb40_2620() {
		return db40_2620;
	}
	public void setDb40_2620(String db40_2620) {
		this.db40_2620 = db40_2620;
	}
	 
	public String getDb49_128() {
		return db49_128;
	}
	public void setDb49_128(String db49_128) {
		this.db49_128 = db49_128;
	}
	public String getDb40_2652() {
		return db40_2652;
	}
	public void setDb40_2652(String db40_2652) {
		this.db40_2652 = db40_2652;
	}
	 
	public String getDb49_132() {
		return db49_132;
	}
	public void setDb49_132(String db49_132) {
		this.db49_132 = db49_132;
	}
	public String getDb40_2684() {
		return db40_2684;
	}
	public void setDb40_2684(String db40_2684) {
		this.db40_2684 = db40_2684;
	}
	 
	public String getDb49_136() {
		return db49_136;
	}
	public void setDb49_136(String db49_136) {
		this.db49_136 = db49_136;
	}
	public String getDb40_2716() {
		return db40_2716;
	}
	public void setDb40_2716(String db40_2716) {
		this.db40_2716 = db40_2716;
	}
	/**
	 * Because every property is a String, + concatenates instead of adding. For example "12" + "3"
	 * gives "123", not 15, so parse both operands before doing arithmetic.
	 */
	public String getDb49_480() {
		return db49_480;
	}
	public void setDb49_480(String db49_480) {
		this.db49_480 = db49_480;
	}
	public String getDb40_2748() {
		return db40_2748;
	}
	public void setDb40_2748(String db40_2748) {
		this.db40_2748 = db40_2748;
	}
	public String getDb49_484() {
		return db49_484;
	}
	public void setDb49_484(String db49_484) {
		this.db49_484 = db49_484;
	}
	public String getDb40_2780() {
		return db40_2780;
	}
	public void setDb40_2780(String db40_2780) {
		this.db40_2780 = db40_2780;
	}
	public String getDb49_488() {
		return db49_488;
	}
	public void setDb49_488(String db49_488) {
		this.db49_488 = db49_488;
	}
	public String getDb40_2812() {
		return db40_2812;
	}
	public void setDb40_2812(String db40_2812) {
		this.db40_2812 = db40_2812;
	}
	public String getDb49_492() {
		return db49_492;
	}
	public void setDb49_492(String db49_492) {
		this.db49_492 = db49_492;
	}
	public String getDb40_2844() {
		return db40_2844;
	}
	public void setDb40_2844(String db40_2844) {
		this.db40_2844 = db40_2844;
	}
	public String getDb49_120() {
		return db49_120;
	}
	public void setDb49_120(String db49_120) {
		this.db49_120 = db49_120;
	}
	public String getDb49_164() {
		return db49_164;
	}
	public void setDb49_164(String db49_164) {
		this.db49_164 = db49_164;
	}
	public String getDb40_2624() {
		return db40_2624;
	}
	public void setDb40_2624(String db40_2624) {
		this.db40_2624 = db40_2624;
	}
	public String getDb49_168() {
		return db49_168;
	}
	public void setDb49_168(String db49_168) {
		this.db49_168 = db49_168;
	}
	public String getDb40_2656() {
		return db40_2656;
	}
	public void setDb40_2656(String db40_2656) {
		this.db40_2656 = db40_2656;
	}
	public String getDb49_172() {
		return db49_172;
	}
	public void setDb49_172(String db49_172) {
		this.db49_172 = db49_172;
	}
	public String getDb40_2688() {
		return db40_2688;
	}
	public void setDb40_2688(String db40_2688) {
		this.db40_2688 = db40_2688;
	}
	public String getDb49_176() {
		return db49_176;
	}
	public void setDb49_176(String db49_176) {
		this.db49_176 = db49_176;
	}
	public String getDb40_2720() {
		return db40_2720;
	}
	public void setDb40_2720(String db40_2720) {
		this.db40_2720 = db40_2720;
	}
	public String getDb49_496() {
		return db49_496;
	}
	public void setDb49_496(String db49_496) {
		this.db49_496 = db49_496;
	}
	public String getDb40_2752() {
		return db40_2752;
	}
	public void setDb40_2752(String db40_2752) {
		this.db40_2752 = db40_2752;
	}
	public String getDb49_500() {
		return db49_500;
	}
	public void setDb49_500(String db49_500) {
		this.db49_500 = db49_500;
	}
	public String getDb40_2784() {
		return db40_2784;
	}
	public void setDb40_2784(String db40_2784) {
		this.db40_2784 = db40_2784;
	}
	public String getDb49_504() {
		return db49_504;
	}
	public void setDb49_504(String db49_504) {
		this.db49_504 = db49_504;
	}
	public String getDb40_2816() {
		return db40_2816;
	}
	public void setDb40_2816(String db40_2816) {
		this.db40_2816 = db40_2816;
	}
	public String getDb49_508() {
		return db49_508;
	}
	public void setDb49_508(String db49_508) {
		this.db49_508 = db49_508;
	}
	public String getDb40_2848() {
		return db40_2848;
	}
	public void setDb40_2848(String db40_2848) {
		this.db40_2848 = db40_2848;
	}
	public String getDb49_160() {
		return db49_160;
	}
	public void setDb49_160(String db49_160) {
		this.db49_160 = db49_160;
	}
	/**
	 * The class has no copy constructor. Copying one instance into another means calling every
	 * getter and setter pair, and copying the references is enough because the Strings cannot
	 * change.
	 */
	public String getDb49_280() {
		return db49_280;
	}
	public void setDb49_280(String db49_280) {
		this.db49_280 = db49_280;
	}
	public String getDb49_288() {
		return db49_288;
	}
	public void setDb49_288(String db49_288) {
		this.db49_288 = db49_288;
	}
	public String getDb49_392() {
		return db49_392;
	}
	public void setDb49_392(String db49_392) {
		this.db49_392 = db49_392;
	}
	public String getDb40_356() {
		return db40_356;
	}
	public void setDb40_356(String db40_356) {
		this.db40_356 = db40_356;
	}
	public String getDb40_364() {
		return db40_364;
	}
	public void setDb40_364(String db40_364) {
		this.db40_364 = db40_364;
	}
	public String getDb40_160() {
		return db40_160;
	}
	public void setDb40_160(String db40_160) {
		this.db40_160 = db40_160;
	}
	/**
	 * toString is inherited from Object, so logging an instance prints only the class name and a
	 * hash code, not values such as db40_748. Log individual getters to see the data.
	 */
	public String getDb40_748() {
		return db40_748;
	}
	public void setDb40_748(String db40_748) {
		this.db40_748 = db40_748;
	}
	public String getDb40_744() {
		return db40_744;
	}
	public void setDb40_744(String db40_744) {
		this.db40_744 = db40_744;
	}
	public String getDb40_736() {
		return db40_736;
	}
	public void setDb40_736(String db40_736) {
		this.db40_736 = db40_736;
	}
	public String getDb40_740() {
		return db40_740;
	}
	public void setDb40_740(String db40_740) {
		this.db40_740 = db40_740;
	}
	public String getDb40_148() {
		return db40_148;
	}
	public void setDb40_148(String db40_148) {
		this.db40_148 = db40_148;
	}
	public String getDb40_144() {
		return db40_144;
	}
	public void setDb40_144(String db40_144) {
		this.db40_144 = db40_144;
	}
	public String getDb40_120() {
		return db40_120;
	}
	public void setDb40_120(String db40_120) {
		this.db40_120 = db40_120;
	}
	public String getDb40_116() {
		return db40_116;
	}
	public void setDb40_116(String db40_116) {
		this.db40_116 = db40_116;
	}
	public String getDb40_388() {
		return db40_388;
	}
	public void setDb40_388(String db40_388) {
		this.db40_388 = db40_388;
	}
	public String getDb40_176() {
		return db40_176;
	}
	public void setDb40_176(String db40_176) {
		this.db40_176 = db40_176;
	}
	public String getDb40_172() {
		return db40_172;
	}
	public void setDb40_172(String db40_172) {
		this.db40_172 = db40_172;
	}
	public String getDb40_204() {
		return db40_204;
	}
	public void setDb40_204(String db40_204) {
		this.db40_204 = db40_204;
	}
	public String getDb40_244() {
		return db40_244;
	}
	public void setDb40_244(String db40_244) {
		this.db40_244 = db40_244;
	}
	public String getDb40_248() {
		return db40_248;
	}
	public void setDb40_248(String db40_248) {
		this.db40_248 = db40_248;
	}
	public String getDb40_268() {
		return db40_268;
	}
	public void setDb40_268(String db40_268) {
		this.db40_268 = db40_268;
	}
	public String getDb40_272() {
		return db40_272;
	}
	public void setDb40_272(String db40_272) {
		this.db40_272 = db40_272;
	}
	public String getDb40_276() {
		return db40_276;
	}
	public void setDb40_276(String db40_276) {
		this.db40_276 = db40_276;
	}
	public String getDb40_256() {
		return db40_256;
	}
	public void setDb40_256(String db40_256) {
		this.db40_256 = db40_256;
	}
	public String getDb40_260() {
		return db40_260;
	}
	public void setDb40_260(String db40_260) {
		this.db40_260 = db40_260;
	}
	public String getDb40_692() {
		return db40_692;
	}
	public void setDb40_692(String db40_692) {
		this.db40_692 = db40_692;
	}
	/**
	 * Default serialization writes null fields as null and restores them as null. A round trip
	 * therefore keeps the difference between an unset field and one set to "".
	 */
	public String getDb40_5724() {
		return db40_5724;
	}
	public void setDb40_5724(String db40_5724) {
		this.db40_5724 = db40_5724;
	}
	public String getDb40_5728() {
		return db40_5728;
	}
	public void setDb40_5728(String db40_5728) {
		this.db40_5728 = db40_5728;
	}
	public String getDb40_224() {
		return db40_224;
	}
	public void setDb40_224(String db40_224) {
		this.db40_224 = db40_224;
	}
	public String getDb40_280() {
		return db40_280;
	}
	public void setDb40_280(String db40_280) {
		this.db40_280 = db40_280;
	}
	public String getDb40_216() {
		return db40_216;
	}
	public void setDb40_216(String db40_216) {
		this.db40_216 = db40_216;
	}
	public String getDb40_228() {
		return db40_228;
	}
	public void setDb40_228(String db40_228) {
		this.db40_228 = db40_228;
	}
	public String getDb40_4740() {
		return db40_4740;
	}
	public void setDb40_4740(String db40_4740) {
		this.db40_4740 = db40_4740;
	}
	public String getDb40_4744() {
		return db40_4744;
	}
	public void setDb40_4744(String db40_4744) {
		this.db40_4744 = db40_4744;
	}
	public String getDb40_4800() {
		return db40_4800;
	}
	public void setDb40_4800(String db40_4800) {
		this.db40_4800 = db40_4800;
	}
	public String getDb40_4860() {
		return db40_4860;
	}
	public void setDb40_4860(String db40_4860) {
		this.db40_4860 = db40_4860;
	}
	public String getDb40_4808() {
		return db40_4808;
	}
	public void setDb40_4808(String db40_4808) {
		this.db40_4808 = db40_4808;
	}
	public String getDb40_4812() {
		return db40_4812;
	}
	public void setDb40_4812(String db40_4812) {
		this.db40_4812 = db40_4812;
	}
	public String getDb40_4820() {
		return db40_4820;
	}
	public void setDb40_4820(String db40_4820) {
		this.db40_4820 = db40_4820;
	}
	public String getDb40_4824() {
		return db40_4824;
	}
	public void setDb40_4824(String db40_4824) {
		this.db40_4824 = db40_4824;
	}
	public String getDb40_4852() {
		return db40_4852;
	}
	public void setDb40_4852(String db40_4852) {
		this.db40_4852 = db40_4852;
	}
	public String getDb40_380() {
		return db40_380;
	}
	public void setDb40_380(String db40_380) {
		this.db40_380 = db40_380;
	}
	 
	public String getDb40_5796() {
		return db40_5796;
	}
	public void setDb40_5796(String db40_5796) {
		this.db40_5796 = db40_5796;
	}
	public String getDb40_168() {
		return db40_168;
	}
	public void setDb40_168(String db40_168) {
		this.db40_168 = db40_168;
	}
	public String getDb40_156() {
		return db40_156;
	}
	public void setDb40_156(String db40_156) {
		this.db40_156 = db40_156;
	}
	public String getDb40_384() {
		return db40_384;
	}
	public void setDb40_384(String db40_384) {
		this.db40_384 = db40_384;
	}
	/**
	 * Each accessor name is get or set followed by the field name with its first letter raised, so
	 * db41_510_3 becomes Db41_510_3. Renaming a field without renaming both methods leaves a
	 * property name that no longer matches the field behind it.
	 */
	public String getDb41_510_3() {
		return db41_510_3;
	}
	public void setDb41_510_3(String db41_510_3) {
		this.db41_510_3 = db41_510_3;
	}
	public String getDb41_510_5() {
		return db41_510_5;
	}
	public void setDb41_510_5(String db41_510_5) {
		this.db41_510_5 = db41_510_5;
	}
	public String getDb41_508_7() {
		return db41_508_7;
	}
	public void setDb41_508_7(String db41_508_7) {
		this.db41_508_7 = db41_508_7;
	}
	public String getDb41_511_1() {
		return db41_511_1;
	}
	public void setDb41_511_1(String db41_511_1) {
		this.db41_511_1 = db41_511_1;
	}
	public String getDb41_511_3() {
		return db41_511_3;
	}
	public void setDb41_511_3(String db41_511_3) {
		this.db41_511_3 = db41_511_3;
	}
	public String getDb41_519_3() {
		return db41_519_3;
	}
	public void setDb41_519_3(String db41_519_3) {
		this.db41_519_3 = db41_519_3;
	}
	public String getDb41_510_1() {
		return db41_510_1;
	}
	public void setDb41_510_1(String db41_510_1) {
		this.db41_510_1 = db41_510_1;
	}
	public String getDb41_509_1() {
		return db41_509_1;
	}
	public void setDb41_509_1(String db41_509_1) {
		this.db41_509_1 = db41_509_1;
	}
	public String getDb41_509_3() {
		return db41_509_3;
	}
	public void setDb41_509_3(String db41_509_3) {
		this.db41_509_3 = db41_509_3;
	}
	public String getDb41_509_7() {
		return db41_509_7;
	}
	public void setDb41_509_7(String db41_509_7) {
		this.db41_509_7 = db41_509_7;
	}
	public String getDb41_509_5() {
		return db41_509_5;
	}
	public void setDb41_509_5(String db41_509_5) {
		this.db41_509_5 = db41_509_5;
	}
	public String getDb41_514_6() {
		return db41_514_6;
	}
	public void setDb41_514_6(String db41_514_6) {
		this.db41_514_6 = db41_514_6;
	}
	public String getDb41_512_3() {
		return db41_512_3;
	}
	public void setDb41_512_3(String db41_512_3) {
		this.db41_512_3 = db41_512_3;
	}
	public String getDb41_514_4() {
		return db41_514_4;
	}
	public void setDb41_514_4(String db41_514_4) {
		this.db41_514_4 = db41_514_4;
	}
	public String getDb41_511_7() {
		return db41_511_7;
	}
	public void setDb41_511_7(String db41_511_7) {
		this.db41_511_7 = db41_511_7;
	}
	public String getDb41_512_1() {
		return db41_512_1;
	}
	public void setDb41_512_1(String db41_512_1) {
		this.db41_512_1 = db41_512_1;
	}
	public String getDb41_519_5() {
		return db41_519_5;
	}
	public void setDb41_519_5(String db41_519_5) {
		this.db41_519_5 = db41_519_5;
	}
	public String getDb41_512_7() {
		return db41_512_7;
	}
	public void setDb41_512_7(String db41_512_7) {
		this.db41_512_7 = db41_512_7;
	}
	public String getDb41_512_5() {
		return db41_512_5;
	}
	public void setDb41_512_5(String db41_512_5) {
		this.db41_512_5 = db41_512_5;
	}
	public String getDb41_556_2() {
		return db41_556_2;
	}
	public void setDb41_556_2(String db41_556_2) {
		this.db41_556_2 = db41_556_2;
	}
	public String getDb41_815_2() {
		return db41_815_2;
	}
	public void setDb41_815_2(String db41_815_2) {
		this.db41_815_2 = db41_815_2;
	}
	public String getDb41_504_3() {
		return db41_504_3;
	}
	public void setDb41_504_3(String db41_504_3) {
		this.db41_504_3 = db41_504_3;
	}
	/**
	 * These accessors run from _7 down to _0, and the db41_506 ones from _7 down to _2. Each is an
	 * independent String field, so setting db41_507_3 leaves its neighbours untouched.
	 */
	public String getDb41_507_7() {
		return db41_507_7;
	}
	public void setDb41_507_7(String db41_507_7) {
		this.db41_507_7 = db41_507_7;
	}
	public String getDb41_507_6() {
		return db41_507_6;
	}
	public void setDb41_507_6(String db41_507_6) {
		this.db41_507_6 = db41_507_6;
	}
	public String getDb41_507_5() {
		return db41_507_5;
	}
	public void setDb41_507_5(String db41_507_5) {
		this.db41_507_5 = db41_507_5;
	}
	public String getDb41_507_4() {
		return db41_507_4;
	}
	public void setDb41_507_4(String db41_507_4) {
		this.db41_507_4 = db41_507_4;
	}
	public String getDb41_507_3() {
		return db41_507_3;
	}
	public void setDb41_507_3(String db41_507_3) {
		this.db41_507_3 = db41_507_3;
	}
	public String getDb41_507_2() {
		return db41_507_2;
	}
	public void setDb41_507_2(String db41_507_2) {
		this.db41_507_2 = db41_507_2;
	}
	public String getDb41_507_1() {
		return db41_507_1;
	}
	public void setDb41_507_1(String db41_507_1) {
		this.db41_507_1 = db41_507_1;
	}
	public String getDb41_507_0() {
		return db41_507_0;
	}
	public void setDb41_507_0(String db41_507_0) {
		this.db41_507_0 = db41_507_0;
	}
	public String getDb41_506_7() {
		return db41_506_7;
	}
	public void setDb41_506_7(String db41_506_7) {
		this.db41_506_7 = db41_506_7;
	}
	public String getDb41_506_6() {
		return db41_506_6;
	}
	public void setDb41_506_6(String db41_506_6) {
		this.db41_506_6 = db41_506_6;
	}
	public String getDb41_506_5() {
		return db41_506_5;
	}
	public void setDb41_506_5(String db41_506_5) {
		this.db41_506_5 = db41_506_5;
	}
	public String getDb41_506_4() {
		return db41_506_4;
	}
	public void setDb41_506_4(String db41_506_4) {
		this.db41_506_4 = db41_506_4;
	}
	public String getDb41_506_3() {
		return db41_506_3;
	}
	public void setDb41_506_3(String db41_506_3) {
		this.db41_506_3 = db41_506_3;
	}
	public String getDb41_506_2() {
		return db41_506_2;
	}
	public void setDb41_506_2(String db41_506_2) {
		this.db41_506_2 = db41_506_2;
	}
	/**
	 * An empty string is stored as is and differs from null: the getter returns "" and isEmpty()
	 * is true, whereas calling isEmpty() on a null value would throw.
	 */
	public String getDb40_2200() {
		return db40_2200;
	}
	public void setDb40_2200(String db40_2200) {
		this.db40_2200 = db40_2200;
	}
	public String getDb40_2188() {
		return db40_2188;
	}
	public void setDb40_2188(String db40_2188) {
		this.db40_2188 = db40_2188;
	}
	public String getDb40_2196() {
		return db40_2196;
	}
	public void setDb40_2196(String db40_2196) {
		this.db40_2196 = db40_2196;
	}
	public String getDb40_2204() {
		return db40_2204;
	}
	public void setDb40_2204(String db40_2204) {
		this.db40_2204 = db40_2204;
	}
	 
	public String getDb40_2184() {
		return db40_2184;
	}
	public void setDb40_2184(String db40_2184) {
		this.db40_2184 = db40_2184;
	}
	public String getDb40_2192() {
		return db40_2192;
	}
	public void setDb40_2192(String db40_2192) {
		this.db40_2192 = db40_2192;
	}
	public String getDb40_2228() {
		return db40_2228;
	}
	public void setDb40_2228(String db40_2228) {
		this.db40_2228 = db40_2228;
	}
	public String getDb40_2240() {
		return db40_2240;
	}
	public void setDb40_2240(String db40_2240) {
		this.db40_2240 = db40_2240;
	}
	public String getDb40_2248() {
		return db40_2248;
	}
	public void setDb40_2248(String db40_2248) {
		this.db40_2248 = db40_2248;
	}
	public String getDb40_2232() {
		return db40_2232;
	}
	public void setDb40_2232(String db40_2232) {
		this.db40_2232 = db40_2232;
	}
	public String getDb40_2236() {
		return db40_2236;
	}
	public void setDb40_2236(String db40_2236) {
		this.db40_2236 = db40_2236;
	}
	public String getDb40_2244() {
		return db40_2244;
	}
	public void setDb40_2244(String db40_2244) {
		this.db40_2244 = db40_2244;
	}
	/**
	 * Setters neither return this nor chain, so filling an instance takes one statement per
	 * property.
	 */
	public String getDb49_296() {
		return db49_296;
	}
	public void setDb49_296(String db49_296) {
		this.db49_296 = db49_296;
	}
	public String getDb49_304() {
		return db49_304;
	}
	public void setDb49_304(String db49_304) {
		this.db49_304 = db49_304;
	}
	public String getDb49_312() {
		return db49_312;
	}
	public void setDb49_312(String db49_312) {
		this.db49_312 = db49_312;
	}
	public String getDb49_384() {
		return db49_384;
	}
	public void setDb49_384(String db49_384) {
		this.db49_384 = db49_384;
	}
	 
	 
	public String getDX001() {
		return DX001;
	}
	/**
	 * Same case-only distinction as the other all-capital setters: the parameter dX001 is distinct
	 * from the field DX001, so the plain assignment writes the field.
	 */
	public void setDX001(String dX001) {
		DX001 = dX001;
	}
	public String getDX002() {
		return DX002;
	}
	public void setDX002(String dX002) {
		DX002 = dX002;
	}
	public String getDX003() {
		return DX003;
	}
	public void setDX003(String dX003) {
		DX003 = dX003;
	}
	public String getDX004() {
		return DX004;
	}
	public void setDX004(String dX004) {
		DX004 = dX004;
	}
	 
	 
	public String getDX005() {
		return DX005;
	}
	public void setDX005(String dX005) {
		DX005 = dX005;
	}
	public String getDX006() {
		return DX006;
	}
	public void setDX006(String dX006) {
		DX006 = dX006;
	}
	public String getDX007() {
		return DX007;
	}
	public void setDX007(String dX007) {
		DX007 = dX007;
	}
	public String getDX008() {
		return DX008;
	}
	public void setDX008(String dX008) {
		DX008 = dX008;
	}
	public String getDb40_372() {
		return db40_372;
	}
	public void setDb40_372(String db40_372) {
		this.db40_372 = db40_372;
	}
	public String getDb40_484() {
		return db40_484;
	}
	public void setDb40_484(String db40_484) {
		this.db40_484 = db40_484;
	}
	/**
	 * No field is transient, so every value in the group, whether set or null, is included when
	 * the object is serialized.
	 */
	public String getDb40_1284() {
		return db40_1284;
	}
	public void setDb40_1284(String db40_1284) {
		this.db40_1284 = db40_1284;
	}
	public String getDb40_4504() {
		return db40_4504;
	}
	public void setDb40_4504(String db40_4504) {
		this.db40_4504 = db40_4504;
	}
	public String getDb40_1288() {
		return db40_1288;
	}
	public void setDb40_1288(String db40_1288) {
		this.db40_1288 = db40_1288;
	}
	public String getDb40_1280() {
		return db40_1280;
	}
	public void setDb40_1280(String db40_1280) {
		this.db40_1280 = db40_1280;
	}
	public String getDb40_2524() {
		return db40_2524;
	}
	public void setDb40_2524(String db40_2524) {
		this.db40_2524 = db40_2524;
	}
	public String getDb40_4500() {
		return db40_4500;
	}
	public void setDb40_4500(String db40_4500) {
		this.db40_4500 = db40_4500;
	}
	public String getTnLen() {
		return tnLen;
	}
	/**
	 * Accepts any text. Storing "" makes getTnLen return "", which Double.parseDouble rejects, so
	 * a caller that needs a numeric zero must store "0" explicitly.
	 */
	public void setTnLen(String tnLen) {
		this.tnLen = tnLen;
	}
	/**
	 * Like every other pair, this is a single field read and a single field write with no side
	 * effect. Getters may be called in any order, any number of times, and return the same value
	 * until the matching setter runs again.
	 */
	public String getDb40_5836() {
		return db40_5836;
	}
	public void setDb40_5836(String db40_5836) {
		this.db40_5836 = db40_5836;
	}
}
