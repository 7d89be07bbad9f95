/*
 * Holds one question record: question and answer text fields, an option list xx, and state flags
 * such as checked, shown, ended, lastIndex and a right-or-wrong marker. The accessors only store
 * and return values, and no field is checked or derived from another. It can be serialized
 * together with its option list, because OptionsEntity is Serializable too.
 */
package com.garvivel.cyzk.model.test;

import java.io.Serializable;
import java.util.List;

public class TestEntity implements Serializable,Cloneable{

	private int stlx;// 题目类型
	private String tg;// 题干
	private String _id;
	private String ly;// 归属内容
	private String zsd;// 知识点
	private String hyda;// 活用答案
	private String zqda;// 正确答案
	private String nd;// 难度
	private String zt;// 主题
	private String zjjd;// 精讲解读
	private boolean sfsc;// 是否收藏，收藏为true反之为false
	private boolean isChecked;
	/**
	 * Stored by reference: setXx and getXx neither copy the list nor check it for null, so every
	 * holder of the list sees the same options.
	 */
	private List<OptionsEntity> xx;
	private boolean isEnd;
	/**
	 * Starts at -1 rather than the int default 0 and keeps that value until setLastIndex is
	 * called; a clone carries over the current value.
	 */
	private int lastIndex=-1;
	private boolean isShow;// 题是否选择控制样式
	/**
	 * Takes any int; this class defines no set of allowed values.
	 */
	private int isRightOrWring;
	private int stfw;
	private String tuURL;// 图片地址

	
	public int getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getIsRightOrWring() {
		return isRightOrWring;
	}

	public void setIsRightOrWring(int isRightOrWring) {
		this.isRightOrWring = isRightOrWring;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getHyda() {
		return hyda;
	}

	public void setHyda(String hyda) {
		this.hyda = hyda;
	}

	public int getStfw() {
		return stfw;
	}

	public void setStfw(int stfw) {
		this.stfw = stfw;
	}

	public boolean isShow() {
		return isShow;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean end) {
		isEnd = end;
	}

	public void setShow(boolean show) {
		isShow = show;
	}

	public String getLy() {
		return ly;
	}

	public void setLy(String ly) {
		this.ly = ly;
	}

	public String getTg() {
		return tg;
	}

	public void setTg(String tg) {
		this.tg = tg;
	}

	public int getStlx() {
		return stlx;
	}

	public void setStlx(int stlx) {
		this.stlx = stlx;
	}

	public String getZjjd() {
		return zjjd;
	}

	public void setZjjd(String zjjd) {
		this.zjjd = zjjd;
	}

	public String getZqda() {
		return zqda;
	}

	public void setZqda(String zqda) {
		this.zqda = zqda;
	}

	public String getZsd() {
		return zsd;
	}

	public void setZsd(String zsd) {
		this.zsd = zsd;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}

	public String getTuURL() {
		return tuURL;
	}

	public void setTuURL(String tuURL) {
		this.tuURL = tuURL;
	}

	public boolean isSfsc() {
		return sfsc;
	}

	public void setSfsc(boolean sfsc) {
		this.sfsc = sfsc;
	}

	public List<OptionsEntity> getXx() {
		return xx;
	}

	public void setXx(List<OptionsEntity> xx) {
		this.xx = xx;
	}

	/**
	 * Object.clone copies fields shallowly, so the clone shares the original's xx list and the
	 * OptionsEntity objects in it. A setFlag on an option reached through the clone therefore also
	 * changes that option's flag and num as seen from the original.
	 */
	@Override
	public TestEntity clone() throws CloneNotSupportedException {
		TestEntity bean = null;
		try {
			bean = (TestEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
