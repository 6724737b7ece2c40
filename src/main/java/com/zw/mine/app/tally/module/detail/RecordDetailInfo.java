/*
 * Mutable holder of the already formatted strings the detail layout binds to (amount, category
 * icon and name, remark and time) plus a record type. The view model sets that type to 0 or 1
 * before publishing the object.
 */
package com.zw.mine.app.tally.module.detail;

public class RecordDetailInfo {
    private String amount;
    private String categoryIcon;
    private String categoryName;
    private String remark;
    private String time;
    /**
     * Set to 0 for expense and 1 for income by RecordDetailViewModel; it starts at 0 from the
     * no-argument constructor.
     */
    private int recordType;



    public RecordDetailInfo() {
    }

    public String getAmount() {
        return amount;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        // The timestamp is not kept.
    }
}
