/*
 * Holds one flat record of text fields that joins run progress values with project, machine and
 * line details; the class computes nothing and only stores and returns what callers set. Every
 * field is a String that starts as null, each getter returns the stored reference and each setter
 * overwrites it without any check, so numeric-looking values such as ring counts or diameters stay
 * unparsed text. toString lists all fields in declaration order, and because no field is
 * transient, default Java serialization writes every one of them.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * No equals or hashCode override exists, so two instances holding identical values are still
 * unequal and hash by identity; this matters if records are kept in sets or used as map keys.
 */
public class RspLoginRunListDo implements Serializable {
	/**
	 * id, tbm_id, project_id and section_id are plain strings with no format check, and nothing
	 * here ties tbm_id or project_id to the tbm_no or proj_no values further down, so keeping them
	 * consistent is up to whoever fills the object.
	 */
	private String id;
	private String tbm_id;
	private String project_id;
	private String section_id;
	/**
	 * line and direction_up are free text with no allowed values enforced, so readers must handle
	 * null and any string.
	 */
	private String line;
	private String direction_up;
	/**
	 * Plan and current progress values are text as well: comparing current_ring_no with
	 * plan_day_rings or total_rings means the caller parses them first, and Integer.parseInt
	 * throws on a null or non-numeric value.
	 */
	private String plan_day_rings;// 计划日完成环数
	private String plan_day_ch;// 计划日完成进度
	private String current_ring_no;// 当前完成环数
	private String current_ch;// 当前完成进度
	/**
	 * current_ch_r is a separate field beside current_ch; the class never derives one from the
	 * other, so each must be set on its own.
	 */
	private String current_ch_r;// 当前完成进度
	/**
	 * run and run_task are unchecked strings; the class defines no set of valid values for either.
	 */
	private String run;// 运行状态
	private String run_task;
	/**
	 * real_start_time and the proj time fields keep timestamps as text, so their format is
	 * whatever the source supplied, and sorting them as strings only orders them correctly if that
	 * format is fixed-width.
	 */
	private String real_start_time;// 开始时间
	/**
	 * From here the naming switches from snake_case to camelCase; accessor names follow each field
	 * exactly, so under JavaBeans rules property names equal field names, e.g. getProjManager
	 * gives projManager and getTbm_id gives tbm_id.
	 */
	private String proj_name;
	private String proj_no;
	private String projManager;
	/**
	 * projManagerPhone is stored as plain text and toString prints it in full, so logging this
	 * object also writes the phone value.
	 */
	private String projManagerPhone;
	/**
	 * projStartCh, projEndCh and projTotalRing are independent of start_ch, end_ch and total_rings
	 * below, and nothing keeps them equal; RspProjectDo names its matching fields startCh, endCh
	 * and totalRing, so copying between the two classes by field name leaves these unset.
	 */
	private String projStartCh;
	private String projEndCh;
	private String projTotalRing;
	private String projPlanStartTime;
	private String projStartTime;
	private String projPlanEndTime;
	/**
	 * tbm_no and tbm_name are separate from tbm_id above, and none of the three is checked against
	 * the others.
	 */
	private String tbm_no;
	private String tbm_name;
	private String tbmType;
	/**
	 * Dimensions, rates and pressures are text with no unit attached; any unit comes from the data
	 * source, not from this class.
	 */
	private String cutter_diam;// 刀盘直径
	private String purchase_date;// 采购日期
	private String producer;// 制造商
	private String product_no;// 制造编号
	private String mfg_date;// 生产日期
	private String charge_person;// 生产负责人
	/**
	 * tbmTotalLength and tbmTotalLengthWithCutter are set independently, so nothing guarantees the
	 * second is at least the first.
	 */
	private String tbmTotalLength;// 总长度
	private String tbmTotalLengthWithCutter;// 总长度(含刀盘)
	private String max_diam;// 最大开挖直径
	private String weight;// 总重量
	private String tbm_ring_fit;// 适合管片尺寸
	private String max_rotation_rate;// 最大刀盘转速
	private String max_thrust;// 最大总推力
	private String max_speed;// 最大掘进速度
	private String max_pressure;// 最大密封仓压力
	private String max_ds_pressure;// 最大设计主驱动压力
	private String h_turning_radius;// 最大小转弯水平曲率
	/**
	 * section_name is not checked against section_id.
	 */
	private String line_name;// 线路名称
	private String line_code;// 线路代码
	private String section_name;
	/**
	 * No derived value is stored: a section length built from total_rings and ring_length is not
	 * kept here, so callers compute it after parsing both strings.
	 */
	private String total_rings;// 总环数
	private String ring_length;// 管片单环尺寸
	/**
	 * start_ch and end_ch are stored as given; their order is not checked, so an end before the
	 * start is accepted.
	 */
	private String start_ch;// 开始里程
	private String end_ch;// 结束里程
	private String start_name;// 起点
	/**
	 * A field added after end_name also needs its own entry in toString, which names each field by
	 * hand rather than by reflection.
	 */
	private String end_name;// 终点

	/**
	 * Builds the text by concatenation in declaration order and wraps each value in single quotes,
	 * so a null field prints as 'null'; a new object starts RspLoginRunListDo{id='null',
	 * tbm_id='null', and a quoted null cannot be told apart from the four-letter string null.
	 */
	@Override
	public String toString() {
		return "RspLoginRunListDo{" +
				"id='" + id + '\'' +
				", tbm_id='" + tbm_id + '\'' +
				", project_id='" + project_id + '\'' +
				", section_id='" + section_id + '\'' +
				", line='" + line + '\'' +
				", direction_up='" + direction_up + '\'' +
				", plan_day_rings='" + plan_day_rings + '\'' +
				", plan_day_ch='" + plan_day_ch + '\'' +
				", current_ring_no='" + current_ring_no + '\'' +
				", current_ch='" + current_ch + '\'' +
				", current_ch_r='" + current_ch_r + '\'' +
				", run='" + run + '\'' +
				", run_task='" + run_task + '\'' +
				", real_start_time='" + real_start_time + '\'' +
				", proj_name='" + proj_name + '\'' +
				", proj_no='" + proj_no + '\'' +
				", projManager='" + projManager + '\'' +
				", projManagerPhone='" + projManagerPhone + '\'' +
				", projStartCh='" + projStartCh + '\'' +
				", projEndCh='" + projEndCh + '\'' +
				", projTotalRing='" + projTotalRing + '\'' +
				", projPlanStartTime='" + projPlanStartTime + '\'' +
				", projStartTime='" + projStartTime + '\'' +
				", projPlanEndTime='" + projPlanEndTime + '\'' +
				", tbm_no='" + tbm_no + '\'' +
				", tbm_name='" + tbm_name + '\'' +
				", tbmType='" + tbmType + '\'' +
				", cutter_diam='" + cutter_diam + '\'' +
				", purchase_date='" + purchase_date + '\'' +
				", producer='" + producer + '\'' +
				", product_no='" + product_no + '\'' +
				", mfg_date='" + mfg_date + '\'' +
				", charge_person='" + charge_person + '\'' +
				", tbmTotalLength='" + tbmTotalLength + '\'' +
				", tbmTotalLengthWithCutter='" + tbmTotalLengthWithCutter + '\'' +
				", max_diam='" + max_diam + '\'' +
				", weight='" + weight + '\'' +
				", tbm_ring_fit='" + tbm_ring_fit + '\'' +
				", max_rotation_rate='" + max_rotation_rate + '\'' +
				", max_thrust='" + max_thrust + '\'' +
				", max_speed='" + max_speed + '\'' +
				", max_pressure='" + max_pressure + '\'' +
				", max_ds_pressure='" + max_ds_pressure + '\'' +
				", h_turning_radius='" + h_turning_radius + '\'' +
				", line_name='" + line_name + '\'' +
				", line_code='" + line_code + '\'' +
				", section_name='" + section_name + '\'' +
				", total_rings='" + total_rings + '\'' +
				", ring_length='" + ring_length + '\'' +
				", start_ch='" + start_ch + '\'' +
				", end_ch='" + end_ch + '\'' +
				", start_name='" + start_name + '\'' +
				", end_name='" + end_name + '\'' +
				'}';
	}

	/**
	 * The accessors below are plain field access with no trimming, copying, defaulting or null
	 * checks, so a null that is set comes back as null.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTbm_id() {
		return tbm_id;
	}

	public void setTbm_id(String tbm_id) {
		this.tbm_id = tbm_id;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getSection_id() {
		return section_id;
	}

	public void setSection_id(String section_id) {
		this.section_id = section_id;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getDirection_up() {
		return direction_up;
	}

	public void setDirection_up(String direction_up) {
		this.direction_up = direction_up;
	}

	public String getPlan_day_rings() {
		return plan_day_rings;
	}

	public void setPlan_day_rings(String plan_day_rings) {
		this.plan_day_rings = plan_day_rings;
	}

	public String getPlan_day_ch() {
		return plan_day_ch;
	}

	public void setPlan_day_ch(String plan_day_ch) {
		this.plan_day_ch = plan_day_ch;
	}

	public String getCurrent_ring_no() {
		return current_ring_no;
	}

	public void setCurrent_ring_no(String current_ring_no) {
		this.current_ring_no = current_ring_no;
	}

	public String getCurrent_ch() {
		return current_ch;
	}

	public void setCurrent_ch(String current_ch) {
		this.current_ch = current_ch;
	}

	public String getCurrent_ch_r() {
		return current_ch_r;
	}

	public void setCurrent_ch_r(String current_ch_r) {
		this.current_ch_r = current_ch_r;
	}

	public String getRun() {
		return run;
	}

	public void setRun(String run) {
		this.run = run;
	}

	public String getRun_task() {
		return run_task;
	}

	public void setRun_task(String run_task) {
		this.run_task = run_task;
	}

	public String getReal_start_time() {
		return real_start_time;
	}

	public void setReal_start_time(String real_start_time) {
		this.real_start_time = real_start_time;
	}

	public String getProj_name() {
		return proj_name;
	}

	public void setProj_name(String proj_name) {
		this.proj_name = proj_name;
	}

	public String getProj_no() {
		return proj_no;
	}

	public void setProj_no(String proj_no) {
		this.proj_no = proj_no;
	}

	public String getProjManager() {
		return projManager;
	}

	public void setProjManager(String projManager) {
		this.projManager = projManager;
	}

	public String getProjManagerPhone() {
		return projManagerPhone;
	}

	public void setProjManagerPhone(String projManagerPhone) {
		this.projManagerPhone = projManagerPhone;
	}

	public String getProjStartCh() {
		return projStartCh;
	}

	public void setProjStartCh(String projStartCh) {
		this.projStartCh = projStartCh;
	}

	public String getProjEndCh() {
		return projEndCh;
	}

	public void setProjEndCh(String projEndCh) {
		this.projEndCh = projEndCh;
	}

	public String getProjTotalRing() {
		return projTotalRing;
	}

	public void setProjTotalRing(String projTotalRing) {
		this.projTotalRing = projTotalRing;
	}

	public String getProjPlanStartTime() {
		return projPlanStartTime;
	}

	public void setProjPlanStartTime(String projPlanStartTime) {
		this.projPlanStartTime = projPlanStartTime;
	}

	public String getProjStartTime() {
		return projStartTime;
	}

	public void setProjStartTime(String projStartTime) {
		this.projStartTime = projStartTime;
	}

	public String getProjPlanEndTime() {
		return projPlanEndTime;
	}

	public void setProjPlanEndTime(String projPlanEndTime) {
		this.projPlanEndTime = projPlanEndTime;
	}

	public String getTbm_no() {
		return tbm_no;
	}

	public void setTbm_no(String tbm_no) {
		this.tbm_no = tbm_no;
	}

	public String getTbm_name() {
		return tbm_name;
	}

	public void setTbm_name(String tbm_name) {
		this.tbm_name = tbm_name;
	}

	public String getTbmType() {
		return tbmType;
	}

	public void setTbmType(String tbmType) {
		this.tbmType = tbmType;
	}

	public String getCutter_diam() {
		return cutter_diam;
	}

	public void setCutter_diam(String cutter_diam) {
		this.cutter_diam = cutter_diam;
	}

	public String getPurchase_date() {
		return purchase_date;
	}

	public void setPurchase_date(String purchase_date) {
		this.purchase_date = purchase_date;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getProduct_no() {
		return product_no;
	}

	public void setProduct_no(String product_no) {
		this.product_no = product_no;
	}

	public String getMfg_date() {
		return mfg_date;
	}

	public void setMfg_date(String mfg_date) {
		this.mfg_date = mfg_date;
	}

	public String getCharge_person() {
		return charge_person;
	}

	public void setCharge_person(String charge_person) {
		this.charge_person = charge_person;
	}

	public String getTbmTotalLength() {
		return tbmTotalLength;
	}

	public void setTbmTotalLength(String tbmTotalLength) {
		this.tbmTotalLength = tbmTotalLength;
	}

	public String getTbmTotalLengthWithCutter() {
		return tbmTotalLengthWithCutter;
	}

	public void setTbmTotalLengthWithCutter(String tbmTotalLengthWithCutter) {
		this.tbmTotalLengthWithCutter = tbmTotalLengthWithCutter;
	}

	public String getMax_diam() {
		return max_diam;
	}

	public void setMax_diam(String max_diam) {
		this.max_diam = max_diam;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getTbm_ring_fit() {
		return tbm_ring_fit;
	}

	public void setTbm_ring_fit(String tbm_ring_fit) {
		this.tbm_ring_fit = tbm_ring_fit;
	}

	public String getMax_rotation_rate() {
		return max_rotation_rate;
	}

	public void setMax_rotation_rate(String max_rotation_rate) {
		this.max_rotation_rate = max_rotation_rate;
	}

	public String getMax_thrust() {
		return max_thrust;
	}

	public void setMax_thrust(String max_thrust) {
		this.max_thrust = max_thrust;
	}

	public String getMax_speed() {
		return max_speed;
	}

	public void setMax_speed(String max_speed) {
		this.max_speed = max_speed;
	}

	public String getMax_pressure() {
		return max_pressure;
	}

	public void setMax_pressure(String max_pressure) {
		this.max_pressure = max_pressure;
	}

	public String getMax_ds_pressure() {
		return max_ds_pressure;
	}

	public void setMax_ds_pressure(String max_ds_pressure) {
		this.max_ds_pressure = max_ds_pressure;
	}

	/**
	 * getH_turning_radius yields the bean property h_turning_radius: JavaBeans introspection
	 * lowercases the leading H because the character after it is not uppercase.
	 */
	public String getH_turning_radius() {
		return h_turning_radius;
	}

	public void setH_turning_radius(String h_turning_radius) {
		this.h_turning_radius = h_turning_radius;
	}

	public String getLine_name() {
		return line_name;
	}

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	public String getLine_code() {
		return line_code;
	}

	public void setLine_code(String line_code) {
		this.line_code = line_code;
	}

	public String getSection_name() {
		return section_name;
	}

	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}

	public String getTotal_rings() {
		return total_rings;
	}

	public void setTotal_rings(String total_rings) {
		this.total_rings = total_rings;
	}

	public String getRing_length() {
		return ring_length;
	}

	public void setRing_length(String ring_length) {
		this.ring_length = ring_length;
	}

	public String getStart_ch() {
		return start_ch;
	}

	public void setStart_ch(String start_ch) {
		this.start_ch = start_ch;
	}

	public String getEnd_ch() {
		return end_ch;
	}

	public void setEnd_ch(String end_ch) {
		this.end_ch = end_ch;
	}

	public String getStart_name() {
		return start_name;
	}

	public void setStart_name(String start_name) {
		this.start_name = start_name;
	}

	public String getEnd_name() {
		return end_name;
	}

	public void setEnd_name(String end_name) {
		this.end_name = end_name;
	}
}
