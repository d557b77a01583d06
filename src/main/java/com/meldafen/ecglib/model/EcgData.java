/*
 * Carries raw ECG samples to the result screen as a Serializable intent extra: signData as one
 * flat series, datas as rows that are rendered directly for device type 3.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

public class EcgData implements Serializable{
    public short[] signData ;
    public short[][] datas;
    public short[][] getDatas() {
        return datas;
    }

    public short[] getSignData() {
        return signData;
    }

    public void setDatas(short[][] datas) {
        this.datas = datas;
    }

    public void setSignData(short[] signData) {
        this.signData = signData;
    }
}
