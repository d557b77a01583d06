/*
 * Row model shared by the warning-settings lists. Range rows carry title, max and min strings,
 * unit, indent, input type, bold and editable flags; single-value rows such as guardian numbers
 * carry only title, value and type. Being Serializable lets a row travel in an Intent bundle, and
 * the nested enum names the setting kinds that screens and dialogs branch on.
 */
package com.ralvalix.jkezt.hwarning;

import java.io.Serializable;

public class WarningSetListData implements Serializable {
    private String title;//告警类别名称
    private String maxValue;//数值最大值
    private String minValue;//数值最小值
    private String value;//单击，单数值对应的值
    private String unit;//单位
    private int inputType;//输入类型
    private int indent;//标题缩近级数
    private WARNINGSETTYPE type;//见下
    private int bold;
    private boolean editable;

    /**
     * Fields not set here keep their defaults, so for these rows the range getters return null,
     * getBold and getIndent return 0 and isEditable returns false.
     */
    public WarningSetListData(String title,String value,WARNINGSETTYPE type){
        this.title = title;
        this.value = value;
        this.type = type;
    }
    /**
     * Argument order differs from field order: maxValue comes before minValue and indent before
     * inputType, and callers such as SgFragment pass values in this order.
     */
    public WarningSetListData(String title,String maxValue, String minValue, String unit,int indent,int inputType, WARNINGSETTYPE type,int bold,boolean editable){
        this.title = title;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.unit = unit;
        this.indent = indent;
        this.inputType =inputType;
        this.type = type;
        this.bold = bold;
        this.editable = editable;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Only max, min and value have setters; every other field is fixed at construction.
     */
    public final void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public final String getMaxValue() {
        return maxValue;
    }

    public final void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public final String getMinValue() {
        return minValue;
    }
    public final void setValue(String value) {
        this.value = value;
    }
    public final int getIndent() {
        return indent;
    }

    public final WARNINGSETTYPE getType() {
        return type;
    }

    public final String getUnit() {
        return unit;
    }
    public final int getInputType() {
        return inputType;
    }
    public final int getBold() {
        return bold;
    }
    public final String getValue() {
        return value;
    }
    public final boolean isEditable() {
        return editable;
    }

    /**
     * Constants are compared with == in SgFragment and WarningValueDialog, which enum identity
     * allows.
     */
    public enum WARNINGSETTYPE{
        TYPE_TITLE,//告警类别
        TYPE_MINBP,//最小压
        TYPE_MAXBP,//最大压
        TYPE_BSBM,//空腹血糖
        TYPE_BSAM,//餐后血糖
        TYPE_BSBS,//睡前血糖
        TYPE_BSEM,//凌晨血糖
        TYPE_WEIGHT,//体重
        TYPE_FAT,//脂肪
        TYPE_INFAT,//内脏脂肪
        TYPE_WATER,// 水分
        TYPE_HEART,//心率
        TYPE_CHOL,//总胆固醇，
        TYPE_HDL,//高密度，
        TYPE_LDL,//低密度，
        TYPE_TG,//甘油三酯，
        TYPE_TPT,//总蛋白，
        TYPE_UA,//尿酸，
        TYPE_BPNUM1,//血压监护人1
        TYPE_BPNUM2,//血压监护人2
        TYPE_BPNUM3,//血压监护人3
        TYPE_BPUPLOAD,//血压监测自动上传功能
        TYPE_BPSMS,//血压发送短信功能
        TYPE_SGNUM1,//血糖监护人1
        TYPE_SGNUM2,//血糖监护人2
        TYPE_SGNUM3,//血糖监护人3
        TYPE_SGSOSON,//血糖开机提醒功能
        TYPE_SGPOSON,//血糖关机提醒功能
        TYPE_SGTRACKON,//血糖定时提醒功能
        TYPE_SGTRACKTIME,//血糖定时提醒时间
        TYPE_BO,//血氧
        TYPE_PULSE,//脉率
        TYPE_OTHER
    }
}
