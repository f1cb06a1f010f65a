/*
 * A plain bean mapped onto wn_book by name. PersistHelper.mapToBean turns columns such as
 * book_name and create_time into these camelCase properties, and beanToMap reads them back under
 * the same names.
 */
package spring.persist.helper.model;

import java.util.Date;

/**
 * 表 wn_book 对应的实体
 */
public class WnBook {
	private String id;
	private String bookName;
	/**
	 * Wrapper types keep an unset or NULL column as null instead of 0.
	 */
	private Integer clickTimes;
	private Integer status;
	private Date createTime;
	private Date updateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public Integer getClickTimes() {
		return clickTimes;
	}

	public void setClickTimes(Integer clickTimes) {
		this.clickTimes = clickTimes;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
