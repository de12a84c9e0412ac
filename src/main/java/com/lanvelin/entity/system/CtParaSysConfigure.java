/*
 * Holds one ct_para_sys_configure row as a plain bean with a setter for each column. Only paraId,
 * parakey and paravalue1 have getters: the id, the key and the value that the tests look up
 * through ParaManagerHolder.
 */
package com.lanvelin.entity.system;

/** 系统参数 ct_para_sys_configure 的一行 */
public class CtParaSysConfigure {

	/**
	 * A String kept apart from the numeric paraId. The tests key rows by para_id.
	 */
	private String id;
	private Long paraId;
	private Long apptype;
	private String application;
	private String parakey;
	private String paraname;
	private String paravalue1;
	private String paravalue2;
	private String paravalue3;
	private String paravalue4;
	private String ywlx;
	private String sjbh;
	/**
	 * Kept as a String, while the tests write 1 or 0. The rows with 0 are the ones the tests
	 * expect the lookups to miss.
	 */
	private String sfyx;
	private String bz;

	public void setId(String id) {
		this.id = id;
	}

	public Long getParaId() {
		return paraId;
	}

	public void setParaId(Long paraId) {
		this.paraId = paraId;
	}

	public void setApptype(Long apptype) {
		this.apptype = apptype;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getParakey() {
		return parakey;
	}

	public void setParakey(String parakey) {
		this.parakey = parakey;
	}

	public void setParaname(String paraname) {
		this.paraname = paraname;
	}

	public String getParavalue1() {
		return paravalue1;
	}

	public void setParavalue1(String paravalue1) {
		this.paravalue1 = paravalue1;
	}

	public void setParavalue2(String paravalue2) {
		this.paravalue2 = paravalue2;
	}

	public void setParavalue3(String paravalue3) {
		this.paravalue3 = paravalue3;
	}

	public void setParavalue4(String paravalue4) {
		this.paravalue4 = paravalue4;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public void setSjbh(String sjbh) {
		this.sjbh = sjbh;
	}

	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
}
