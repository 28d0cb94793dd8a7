/*
 * Holds a set of values as plain strings in a mutable, Serializable bean. Each private String
 * field is reached only through its own getter and setter, and no method reads or changes any
 * other field. A caller creates an instance with the implicit no-argument constructor, fills
 * whichever fields it has through the setters, and hands the object on; readers then pull the
 * values back through the getters. Fields that were never set stay null. The class does no
 * parsing, checking, conversion or defaulting, so every rule about what a value may contain
 * belongs to the code that calls these accessors.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape: the
 * class name, field names and types, and non-private members, each sorted by name. Moving
 * declarations around, as the blank-line groups and the fields placed after methods do, leaves
 * that value unchanged. Adding, removing, renaming or retyping a field or a public accessor
 * changes it, and a stream written with the older shape then fails to read back with an
 * InvalidClassException. No constructor is declared, so the compiler supplies a public no-argument
 * one; adding a constructor with parameters removes it unless a no-argument one is also written.
 */
public class RspRealData588Do implements Serializable {
	/**
	 * Every field is a String and starts out null, and nothing assigns defaults, so a reader
	 * cannot tell a value that was never set from one that was set to null. Values keep the exact
	 * text given to the setter. A value stored as "12.5" and one stored as "12.50" are different
	 * strings to equals, so any numeric comparison has to parse them first.
	 */
	private String db40_88;
	private String db40_2260;
	private String db40_2264;
	private String db40_2268;
	private String db40_2272;
	private String db40_2276;
	private String db40_2280;
	private String db40_2284;
	private String db40_2288;
	private String db40_2292;
	private String db40_2296;
	private String db40_2300;
	private String db40_2304;
	private String db40_2308;
	private String db40_2312;
	private String db40_2316;
	/**
	 * Upper-case names such as CCW, CW, WAITING, ERECTION and ADVANCE are ordinary instance
	 * fields, not constants. They are neither static nor final, and they change through their
	 * setters like every other field.
	 */
	private String CCW;
	private String db41_501_5;
	private String db40_1008;
	private String CW;
	private String db41_501_4;
	private String db40_20;
	private String db49_124;
	private String db49_128;
	private String db49_132;
	private String db49_136;
	private String db49_480;
	private String db49_484;
	private String db49_164;
	private String db49_168;
	private String db49_172;
	private String db49_176;
	private String db49_496;
	private String db49_500;
	private String db49_120;
	private String db49_160;
	private String db47_52;
	private String db47_60;
	private String db47_76;
	private String db47_56;
	private String db47_64;
	private String db47_80;
	private String db47_4;
	private String db47_0;
	/**
	 * No field is transient, so every field is written when an instance is serialized, including
	 * those declared further down after the accessors. A null field is written as null and reads
	 * back as null.
	 */
	private String db218_1300;
	private String db218_1304;
	private String db218_1308;

	/**
	 * Blank lines split the declarations into groups only for layout. No code refers to the
	 * groups, and the accessors below follow a different order from the fields, so where a field
	 * sits says nothing about where its getter and setter are.
	 */
	private String db40_4480;
	private String db40_4484;
	private String db40_4488;
	private String db49_288;
	private String db49_280;

	private String db40_2200;
	private String db40_2188;
	private String db40_2196;
	private String db40_2204;
	private String db40_2192;
	private String db40_2228;
	private String db40_2240;
	private String db40_2248;
	private String db40_2232;
	private String db40_2236;
	private String db40_2244;
	private String db49_296;
	private String db49_304;
	private String db49_312;

	/**
	 * Names with a second numeric part, such as db41_510_3, are handled exactly like the others.
	 * The extra part is only part of the identifier, and the class attaches no meaning to the
	 * numbers in it.
	 */
	private String db41_510_3;
	private String db41_510_5;
	private String db41_508_7;

	private String db41_511_1;
	private String db41_511_3;
	private String db41_519_3;

	private String db41_510_1;
	private String db41_509_1;
	private String db41_509_3;
	private String db41_509_7;
	private String db41_509_5;
	private String db41_514_6;
	private String db41_512_3;
	private String db41_514_4;
	private String db41_511_7;
	private String db41_512_1;
	private String db41_519_5;
	private String db41_512_7;
	private String db41_512_5;

	private String db49_16;
	private String db41_555_6;
	private String db41_815_2;
	private String db41_504_3;
	/**
	 * db40_224 and db40_280 are declared in this first block, but their accessors sit near the end
	 * of the class, after those for db40_228. Java resolves members by name, not by position, so
	 * the split has no effect.
	 */
	private String db40_224;
	private String db40_280;

	/**
	 * The getter and setter for db40_2524 come before the field itself. Instance methods may use a
	 * field declared later in the class body, so this compiles and behaves exactly as if the field
	 * were declared first.
	 */
	public String getDb40_2524() {
		return db40_2524;
	}

	public void setDb40_2524(String db40_2524) {
		this.db40_2524 = db40_2524;
	}

	/**
	 * Although it is declared after its accessors, this field, like the others, is set to null
	 * before any constructor code runs, so the getter never sees an uninitialised value.
	 */
	private String db40_2524;

	/**
	 * Every setter in the class stores the reference it receives as is, with no trimming,
	 * validation or null check. Passing null clears the field, and passing an empty string stores
	 * an empty string that the getter returns unchanged.
	 */
	public String getDb41_504_3() {
		return db41_504_3;
	}

	public void setDb41_504_3(String db41_504_3) {
		this.db41_504_3 = db41_504_3;
	}

	/**
	 * Every getter returns the stored reference directly. Because String is immutable, a caller
	 * cannot change the field through the returned value and has to call the matching setter to
	 * replace it.
	 */
	public String getDb41_815_2() {
		return db41_815_2;
	}

	public void setDb41_815_2(String db41_815_2) {
		this.db41_815_2 = db41_815_2;
	}

	public String getDb41_555_6() {
		return db41_555_6;
	}

	public void setDb41_555_6(String db41_555_6) {
		this.db41_555_6 = db41_555_6;
	}

	/**
	 * For example, setDb49_16("7") followed by getDb49_16() returns "7", and a later
	 * setDb49_16(null) makes the same getter return null. No call on one field affects the getter
	 * of any other field.
	 */
	public String getDb49_16() {
		return db49_16;
	}

	public void setDb49_16(String db49_16) {
		this.db49_16 = db49_16;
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

	public String getDb41_514_6() {
		return db41_514_6;
	}

	public void setDb41_514_6(String db41_514_6) {
		this.db41_514_6 = db41_514_6;
	}

	public String getDb41_509_5() {
		return db41_509_5;
	}

	public void setDb41_509_5(String db41_509_5) {
		this.db41_509_5 = db41_509_5;
	}

	public String getDb41_509_7() {
		return db41_509_7;
	}

	public void setDb41_509_7(String db41_509_7) {
		this.db41_509_7 = db41_509_7;
	}

	public String getDb41_509_3() {
		return db41_509_3;
	}

	public void setDb41_509_3(String db41_509_3) {
		this.db41_509_3 = db41_509_3;
	}

	public String getDb41_509_1() {
		return db41_509_1;
	}

	public void setDb41_509_1(String db41_509_1) {
		this.db41_509_1 = db41_509_1;
	}

	public String getDb41_510_1() {
		return db41_510_1;
	}

	public void setDb41_510_1(String db41_510_1) {
		this.db41_510_1 = db41_510_1;
	}

	public String getDb41_519_3() {
		return db41_519_3;
	}

	public void setDb41_519_3(String db41_519_3) {
		this.db41_519_3 = db41_519_3;
	}

	public String getDb41_511_3() {
		return db41_511_3;
	}

	public void setDb41_511_3(String db41_511_3) {
		this.db41_511_3 = db41_511_3;
	}

	public String getDb41_511_1() {
		return db41_511_1;
	}

	public void setDb41_511_1(String db41_511_1) {
		this.db41_511_1 = db41_511_1;
	}

	public String getDb41_508_7() {
		return db41_508_7;
	}

	public void setDb41_508_7(String db41_508_7) {
		this.db41_508_7 = db41_508_7;
	}

	public String getDb41_510_5() {
		return db41_510_5;
	}

	public void setDb41_510_5(String db41_510_5) {
		this.db41_510_5 = db41_510_5;
	}

	public String getDb41_510_3() {
		return db41_510_3;
	}

	public void setDb41_510_3(String db41_510_3) {
		this.db41_510_3 = db41_510_3;
	}

	public String getDb49_312() {
		return db49_312;
	}

	public void setDb49_312(String db49_312) {
		this.db49_312 = db49_312;
	}

	public String getDb49_304() {
		return db49_304;
	}

	public void setDb49_304(String db49_304) {
		this.db49_304 = db49_304;
	}

	public String getDb49_296() {
		return db49_296;
	}

	public void setDb49_296(String db49_296) {
		this.db49_296 = db49_296;
	}

	public String getDb40_2244() {
		return db40_2244;
	}

	public void setDb40_2244(String db40_2244) {
		this.db40_2244 = db40_2244;
	}

	public String getDb40_2236() {
		return db40_2236;
	}

	public void setDb40_2236(String db40_2236) {
		this.db40_2236 = db40_2236;
	}

	public String getDb40_2232() {
		return db40_2232;
	}

	public void setDb40_2232(String db40_2232) {
		this.db40_2232 = db40_2232;
	}

	public String getDb40_2248() {
		return db40_2248;
	}

	public void setDb40_2248(String db40_2248) {
		this.db40_2248 = db40_2248;
	}

	public String getDb40_2240() {
		return db40_2240;
	}

	public void setDb40_2240(String db40_2240) {
		this.db40_2240 = db40_2240;
	}

	public String getDb40_2228() {
		return db40_2228;
	}

	public void setDb40_2228(String db40_2228) {
		this.db40_2228 = db40_2228;
	}

	public String getDb40_2192() {
		return db40_2192;
	}

	public void setDb40_2192(String db40_2192) {
		this.db40_2192 = db40_2192;
	}

	public String getDb40_2204() {
		return db40_2204;
	}

	public void setDb40_2204(String db40_2204) {
		this.db40_2204 = db40_2204;
	}

	public String getDb40_2196() {
		return db40_2196;
	}

	public void setDb40_2196(String db40_2196) {
		this.db40_2196 = db40_2196;
	}

	public String getDb40_2188() {
		return db40_2188;
	}

	public void setDb40_2188(String db40_2188) {
		this.db40_2188 = db40_2188;
	}

	public String getDb40_2200() {
		return db40_2200;
	}

	public void setDb40_2200(String db40_2200) {
		this.db40_2200 = db40_2200;
	}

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

	public String getDb40_4488() {
		return db40_4488;
	}

	public void setDb40_4488(String db40_4488) {
		this.db40_4488 = db40_4488;
	}

	public String getDb40_4484() {
		return db40_4484;
	}

	public void setDb40_4484(String db40_4484) {
		this.db40_4484 = db40_4484;
	}

	public String getDb40_4480() {
		return db40_4480;
	}

	public void setDb40_4480(String db40_4480) {
		this.db40_4480 = db40_4480;
	}

	/**
	 * Accessor names capitalise the first letter of the field name and keep the rest, so
	 * db218_1308 becomes getDb218_1308. Under the standard JavaBeans rule the property name
	 * derived from getDb218_1308 is db218_1308 again, which lets name-based tools match the
	 * property to the field.
	 */
	public String getDb218_1308() {
		return db218_1308;
	}

	public void setDb218_1308(String db218_1308) {
		this.db218_1308 = db218_1308;
	}

	public String getDb218_1304() {
		return db218_1304;
	}

	public void setDb218_1304(String db218_1304) {
		this.db218_1304 = db218_1304;
	}

	public String getDb218_1300() {
		return db218_1300;
	}

	public void setDb218_1300(String db218_1300) {
		this.db218_1300 = db218_1300;
	}

	public String getDb47_0() {
		return db47_0;
	}

	public void setDb47_0(String db47_0) {
		this.db47_0 = db47_0;
	}

	public String getDb47_4() {
		return db47_4;
	}

	public void setDb47_4(String db47_4) {
		this.db47_4 = db47_4;
	}

	public String getDb47_80() {
		return db47_80;
	}

	public void setDb47_80(String db47_80) {
		this.db47_80 = db47_80;
	}

	public String getDb47_64() {
		return db47_64;
	}

	public void setDb47_64(String db47_64) {
		this.db47_64 = db47_64;
	}

	public String getDb47_56() {
		return db47_56;
	}

	public void setDb47_56(String db47_56) {
		this.db47_56 = db47_56;
	}

	public String getDb47_76() {
		return db47_76;
	}

	public void setDb47_76(String db47_76) {
		this.db47_76 = db47_76;
	}

	public String getDb47_60() {
		return db47_60;
	}

	public void setDb47_60(String db47_60) {
		this.db47_60 = db47_60;
	}

	public String getDb47_52() {
		return db47_52;
	}

	public void setDb47_52(String db47_52) {
		this.db47_52 = db47_52;
	}

	public String getDb49_160() {
		return db49_160;
	}

	public void setDb49_160(String db49_160) {
		this.db49_160 = db49_160;
	}

	public String getDb49_120() {
		return db49_120;
	}

	public void setDb49_120(String db49_120) {
		this.db49_120 = db49_120;
	}

	public String getDb49_500() {
		return db49_500;
	}

	public void setDb49_500(String db49_500) {
		this.db49_500 = db49_500;
	}

	public String getDb49_496() {
		return db49_496;
	}

	public void setDb49_496(String db49_496) {
		this.db49_496 = db49_496;
	}

	public String getDb49_176() {
		return db49_176;
	}

	public void setDb49_176(String db49_176) {
		this.db49_176 = db49_176;
	}

	public String getDb49_172() {
		return db49_172;
	}

	public void setDb49_172(String db49_172) {
		this.db49_172 = db49_172;
	}

	public String getDb49_168() {
		return db49_168;
	}

	public void setDb49_168(String db49_168) {
		this.db49_168 = db49_168;
	}

	public String getDb49_164() {
		return db49_164;
	}

	public void setDb49_164(String db49_164) {
		this.db49_164 = db49_164;
	}

	public String getDb49_484() {
		return db49_484;
	}

	public void setDb49_484(String db49_484) {
		this.db49_484 = db49_484;
	}

	public String getDb49_480() {
		return db49_480;
	}

	public void setDb49_480(String db49_480) {
		this.db49_480 = db49_480;
	}

	public String getDb49_136() {
		return db49_136;
	}

	public void setDb49_136(String db49_136) {
		this.db49_136 = db49_136;
	}

	public String getDb49_132() {
		return db49_132;
	}

	public void setDb49_132(String db49_132) {
		this.db49_132 = db49_132;
	}

	public String getDb49_128() {
		return db49_128;
	}

	public void setDb49_128(String db49_128) {
		this.db49_128 = db49_128;
	}

	public String getDb49_124() {
		return db49_124;
	}

	public void setDb49_124(String db49_124) {
		this.db49_124 = db49_124;
	}

	public String getDb40_20() {
		return db40_20;
	}

	public void setDb40_20(String db40_20) {
		this.db40_20 = db40_20;
	}

	/**
	 * Under the JavaBeans decapitalise rule, a name whose first two letters are both capitals
	 * keeps its case. So getCW and setCW describe a property named CW, which matches the field;
	 * the same holds for CCW, WAITING, ERECTION and ADVANCE.
	 */
	public String getCW() {
		return CW;
	}

	/**
	 * The parameter cW differs from the field CW only in case, and Java treats that as a different
	 * name, so the bare assignment writes the field. If the parameter were renamed to CW, this
	 * line would assign the parameter to itself and leave the field untouched.
	 */
	public void setCW(String cW) {
		CW = cW;
	}

	public String getDb41_501_4() {
		return db41_501_4;
	}

	public void setDb41_501_4(String db41_501_4) {
		this.db41_501_4 = db41_501_4;
	}

	public String getDb40_1008() {
		return db40_1008;
	}

	public void setDb40_1008(String db40_1008) {
		this.db40_1008 = db40_1008;
	}

	public String getDb41_501_5() {
		return db41_501_5;
	}

	public void setDb41_501_5(String db41_501_5) {
		this.db41_501_5 = db41_501_5;
	}

	public String getCCW() {
		return CCW;
	}

	/**
	 * Works the same way as setCW: cCW is the parameter and CCW is the field, and the assignment
	 * reaches the field only because the two names differ in case.
	 */
	public void setCCW(String cCW) {
		CCW = cCW;
	}

	public String getDb40_88() {
		return db40_88;
	}

	public void setDb40_88(String db40_88) {
		this.db40_88 = db40_88;
	}

	public String getDb40_2304() {
		return db40_2304;
	}

	public void setDb40_2304(String db40_2304) {
		this.db40_2304 = db40_2304;
	}

	public String getDb40_2296() {
		return db40_2296;
	}

	public void setDb40_2296(String db40_2296) {
		this.db40_2296 = db40_2296;
	}

	public String getDb40_2300() {
		return db40_2300;
	}

	public void setDb40_2300(String db40_2300) {
		this.db40_2300 = db40_2300;
	}

	public String getDb40_2292() {
		return db40_2292;
	}

	public void setDb40_2292(String db40_2292) {
		this.db40_2292 = db40_2292;
	}

	public String getDb40_2284() {
		return db40_2284;
	}

	public void setDb40_2284(String db40_2284) {
		this.db40_2284 = db40_2284;
	}

	public String getDb40_2288() {
		return db40_2288;
	}

	public void setDb40_2288(String db40_2288) {
		this.db40_2288 = db40_2288;
	}

	public String getDb40_2268() {
		return db40_2268;
	}

	public void setDb40_2268(String db40_2268) {
		this.db40_2268 = db40_2268;
	}

	public String getDb40_2260() {
		return db40_2260;
	}

	public void setDb40_2260(String db40_2260) {
		this.db40_2260 = db40_2260;
	}

	public String getDb40_2264() {
		return db40_2264;
	}

	public void setDb40_2264(String db40_2264) {
		this.db40_2264 = db40_2264;
	}

	public String getDb40_2316() {
		return db40_2316;
	}

	public void setDb40_2316(String db40_2316) {
		this.db40_2316 = db40_2316;
	}

	public String getDb40_2280() {
		return db40_2280;
	}

	public void setDb40_2280(String db40_2280) {
		this.db40_2280 = db40_2280;
	}

	public String getDb40_2308() {
		return db40_2308;
	}

	public void setDb40_2308(String db40_2308) {
		this.db40_2308 = db40_2308;
	}

	public String getDb40_2272() {
		return db40_2272;
	}

	public void setDb40_2272(String db40_2272) {
		this.db40_2272 = db40_2272;
	}

	public String getDb40_2312() {
		return db40_2312;
	}

	public void setDb40_2312(String db40_2312) {
		this.db40_2312 = db40_2312;
	}

	public String getDb40_2276() {
		return db40_2276;
	}

	public void setDb40_2276(String db40_2276) {
		this.db40_2276 = db40_2276;
	}

	/**
	 * This second block of fields follows the same rules as the first. A new field added here or
	 * above needs its own getter and setter written by hand, because nothing in the class
	 * generates them. Without them the field is still serialized but cannot be reached through
	 * accessors.
	 */
	private String db40_996;
	private String db40_1004;
	private String WAITING;
	/**
	 * ring and ch are plain lower-case names. Their accessors, getRing/setRing and getCh/setCh,
	 * capitalise the first letter, and decapitalising those names gives back ring and ch.
	 */
	private String ring;
	private String db40_1104;
	private String db40_1112;
	private String db40_1166;
	private String db40_2336;
	private String db40_2340;
	private String db40_2344;
	private String db47_16;
	/**
	 * The db41_0 to db41_10 names step by two. There are no fields for the odd numbers in between,
	 * so there is, for example, no getDb41_1.
	 */
	private String db41_0;
	private String db41_2;
	private String db41_4;
	private String db41_6;
	private String db41_8;
	private String db41_10;
	private String db40_44;
	private String db40_52;
	private String db40_60;
	private String db40_68;
	private String db40_1000;
	private String db40_1012;

	private String db49_0;
	private String db49_8;
	private String db40_1060;
	private String db40_1064;
	private String db40_1068;
	private String db40_1072;
	private String db40_1076;
	private String db40_1080;
	private String db40_204;
	private String db40_172;
	private String db40_176;
	private String db40_380;

	/**
	 * db41_506_7 down to db41_506_2 are six separate String fields. Setting one never changes the
	 * others, even though their names share a prefix.
	 */
	private String db41_506_7;
	private String db41_506_6;
	private String db41_506_5;
	private String db41_506_4;
	private String db41_506_3;
	private String db41_506_2;
	private String db40_388;
	private String db40_216;
	private String db40_2320;
	private String db40_2324;
	private String db40_2328;
	private String db40_2332;

	private String db40_168;
	private String db40_156;
	private String db40_384;
	private String db40_244;
	private String db40_248;
	private String db40_256;
	private String db40_260;
	private String db40_356;
	private String db40_364;
	private String db40_160;

	private String db40_744;
	private String db40_748;
	private String db40_736;
	private String db40_740;
	private String db40_144;
	private String db40_148;
	private String db40_120;
	private String db40_116;
	private String db40_228;

	/**
	 * db41_507_7 through db41_507_0 cover all eight suffixes from 7 down to 0, while the db41_506
	 * group above stops at 2. Each is still an independent String, and the class never combines
	 * them into one value.
	 */
	private String db41_507_7;
	private String db41_507_6;
	private String db41_507_5;
	private String db41_507_4;
	private String db41_507_3;
	private String db41_507_2;
	private String db41_507_1;
	private String db41_507_0;
	private String db41_502_0;
	private String ERECTION;
	private String db41_501_7;
	private String ADVANCE;
	private String ch;
	private String db40_372;
	private String db40_1284;
	private String db40_4504;
	private String db40_1288;
	private String db40_1280;
	private String db40_4500;

	public String getWAITING() {
		return WAITING;
	}

	public void setWAITING(String wAITING) {
		WAITING = wAITING;
	}

	public String getDb40_996() {
		return db40_996;
	}

	public void setDb40_996(String db40_996) {
		this.db40_996 = db40_996;
	}

	public String getDb40_1004() {
		return db40_1004;
	}

	public void setDb40_1004(String db40_1004) {
		this.db40_1004 = db40_1004;
	}

	public String getRing() {
		return ring;
	}

	public void setRing(String ring) {
		this.ring = ring;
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

	public String getDb40_1166() {
		return db40_1166;
	}

	public void setDb40_1166(String db40_1166) {
		this.db40_1166 = db40_1166;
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

	public String getDb40_2344() {
		return db40_2344;
	}

	public void setDb40_2344(String db40_2344) {
		this.db40_2344 = db40_2344;
	}

	public String getDb47_16() {
		return db47_16;
	}

	public void setDb47_16(String db47_16) {
		this.db47_16 = db47_16;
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

	public String getDb40_1000() {
		return db40_1000;
	}

	public void setDb40_1000(String db40_1000) {
		this.db40_1000 = db40_1000;
	}

	public String getDb40_1012() {
		return db40_1012;
	}

	public void setDb40_1012(String db40_1012) {
		this.db40_1012 = db40_1012;
	}

	/**
	 * No accessor is synchronized and no field is volatile. If one thread fills an instance while
	 * another reads it, whether the reader sees the written strings depends on how the object is
	 * passed between the two threads.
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

	public String getDb40_204() {
		return db40_204;
	}

	public void setDb40_204(String db40_204) {
		this.db40_204 = db40_204;
	}

	public String getDb40_172() {
		return db40_172;
	}

	public void setDb40_172(String db40_172) {
		this.db40_172 = db40_172;
	}

	public String getDb40_176() {
		return db40_176;
	}

	public void setDb40_176(String db40_176) {
		this.db40_176 = db40_176;
	}

	public String getDb40_380() {
		return db40_380;
	}

	public void setDb40_380(String db40_380) {
		this.db40_380 = db40_380;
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

	public String getDb40_388() {
		return db40_388;
	}

	public void setDb40_388(String db40_388) {
		this.db40_388 = db40_388;
	}

	public String getDb40_216() {
		return db40_216;
	}

	public void setDb40_216(String db40_216) {
		this.db40_216 = db40_216;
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

	public String getDb40_2332() {
		return db40_2332;
	}

	public void setDb40_2332(String db40_2332) {
		this.db40_2332 = db40_2332;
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
	 * The setters share no state and none depends on another having run first. Callers may fill
	 * the fields in any order and leave any subset unset, and the getters for unset fields return
	 * null.
	 */
	public String getDb40_744() {
		return db40_744;
	}

	public void setDb40_744(String db40_744) {
		this.db40_744 = db40_744;
	}

	public String getDb40_748() {
		return db40_748;
	}

	public void setDb40_748(String db40_748) {
		this.db40_748 = db40_748;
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

	public String getDb40_144() {
		return db40_144;
	}

	public void setDb40_144(String db40_144) {
		this.db40_144 = db40_144;
	}

	public String getDb40_148() {
		return db40_148;
	}

	public void setDb40_148(String db40_148) {
		this.db40_148 = db40_148;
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

	public String getDb40_228() {
		return db40_228;
	}

	public void setDb40_228(String db40_228) {
		this.db40_228 = db40_228;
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

	public String getDb41_502_0() {
		return db41_502_0;
	}

	public void setDb41_502_0(String db41_502_0) {
		this.db41_502_0 = db41_502_0;
	}

	public String getERECTION() {
		return ERECTION;
	}

	public void setERECTION(String eRECTION) {
		ERECTION = eRECTION;
	}

	public String getDb41_501_7() {
		return db41_501_7;
	}

	public void setDb41_501_7(String db41_501_7) {
		this.db41_501_7 = db41_501_7;
	}

	public String getADVANCE() {
		return ADVANCE;
	}

	public void setADVANCE(String aDVANCE) {
		ADVANCE = aDVANCE;
	}

	public String getCh() {
		return ch;
	}

	/**
	 * Unlike setCW, this parameter has the same name as the field. The this. qualifier is what
	 * makes the assignment reach the field rather than the parameter; without it the field would
	 * stay unchanged.
	 */
	public void setCh(String ch) {
		this.ch = ch;
	}

	public String getDb40_372() {
		return db40_372;
	}

	public void setDb40_372(String db40_372) {
		this.db40_372 = db40_372;
	}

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

	/**
	 * Nothing in the class overrides equals, hashCode or toString. Two instances holding identical
	 * strings therefore compare unequal, act as distinct keys in a HashMap or HashSet, and print
	 * as the class name plus a hash code. Code that needs to compare instances by their values
	 * must compare the getters itself.
	 */
	public String getDb40_4500() {
		return db40_4500;
	}

	public void setDb40_4500(String db40_4500) {
		this.db40_4500 = db40_4500;
	}
}
