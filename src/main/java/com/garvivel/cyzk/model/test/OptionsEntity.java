/*
 * Holds one answer option with two text fields, two boolean flags, an isShow flag and a counter
 * num that setFlag changes as the flag is set. Every field is a primitive or an immutable String,
 * so the clone's field-by-field copy shares nothing mutable with the original.
 */
package com.garvivel.cyzk.model.test;

import java.io.Serializable;

public class OptionsEntity implements Serializable, Cloneable{

	private String xxmc;
	private String xxnr;
	private int flag;
	private boolean sfxz;
	private boolean sfzz;
	private int num;
	private boolean isShow;

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}

	public int getFlag() {
		return flag;
	}

	/**
	 * Flag 0 decrements num, 1 increments it, and any other value only stores the flag. The change
	 * applies on every call, even when the flag is unchanged: from num 0, setFlag(1) twice gives
	 * 2, then setFlag(0) gives 1.
	 */
	public void setFlag(int flag) {
		if (flag == 0) {
			num--;
		} else if (flag == 1) {
			num++;
		}
		this.flag = flag;
	}

	public boolean isSfxz() {
		return sfxz;
	}

	public void setSfxz(boolean sfxz) {
		this.sfxz = sfxz;
	}

	public boolean isSfzz() {
		return sfzz;
	}

	public void setSfzz(boolean sfzz) {
		this.sfzz = sfzz;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getXxmc() {
		return xxmc;
	}

	public void setXxmc(String xxmc) {
		this.xxmc = xxmc;
	}

	public String getXxnr() {
		return xxnr;
	}

	public void setXxnr(String xxnr) {
		this.xxnr = xxnr;
	}

	@Override
	public OptionsEntity clone() throws CloneNotSupportedException {
		OptionsEntity bean = null;
		try {
			bean = (OptionsEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
