/*
 * Mutable in-memory copy of the warning settings, grouped into one nested holder per health
 * measure plus two for phone contacts and switches. Each holder is created once when
 * WarningSettings is constructed and kept in a final field, so callers update values in place
 * through the setters rather than replacing holders. Every value starts at 0, 0f or null, and the
 * setters store what they receive without range checks, including no check that a max is at least
 * its min.
 */
package com.ralvalix.jkezt.model;

/**
 * 预警设置：每项健康数据的预警区间、监护号码和开关。登录后由 findHealthSet 填入，本地存于 "warningset"。
 */
public final class WarningSettings
{
    /**
     * The fields are final, so these references never change or become null, but every holder is
     * mutable and shared by all code that holds this WarningSettings.
     */
    public final BloodPressure bloodPressure = new BloodPressure();
    public final BloodSugar bloodSugar = new BloodSugar();
    public final Temperature temperature = new Temperature();
    public final BloodLipid bloodLipid = new BloodLipid();
    public final UricAcid uricAcid = new UricAcid();
    public final BodyFat bodyFat = new BodyFat();
    public final BloodOxygen bloodOxygen = new BloodOxygen();
    public final Contacts contacts = new Contacts();
    public final SgSettings sgSettings = new SgSettings();

    /** 血压：收缩压(pcp)、舒张压(pdp)、心率(bmp) */
    public static final class BloodPressure
    {
        /**
         * Blood pressure bounds are whole numbers; HeightRecord's keys are the lowercase forms of
         * these six names, such as maxpcp.
         */
        private int maxPcp, minPcp, maxPdp, minPdp, maxBmp, minBmp;
        public int getMaxPcp() { return maxPcp; }
        public void setMaxPcp(int v) { maxPcp = v; }
        public int getMinPcp() { return minPcp; }
        public void setMinPcp(int v) { minPcp = v; }
        public int getMaxPdp() { return maxPdp; }
        public void setMaxPdp(int v) { maxPdp = v; }
        public int getMinPdp() { return minPdp; }
        public void setMinPdp(int v) { minPdp = v; }
        public int getMaxBmp() { return maxBmp; }
        public void setMaxBmp(int v) { maxBmp = v; }
        public int getMinBmp() { return minBmp; }
        public void setMinBmp(int v) { minBmp = v; }
    }

    /** 血糖：空腹(morning)、餐前(ac)、餐后(pbg)、睡前(qn) */
    public static final class BloodSugar
    {
        /**
         * Four max and min pairs, one per measuring time named in the class comment, kept as
         * floats so readings such as 6.1 fit; all start at 0f.
         */
        private float morningMax, morningMin, acMax, acMin, pbgMax, pbgMin, qnMax, qnMin;
        public float getMorningMax() { return morningMax; }
        public void setMorningMax(float v) { morningMax = v; }
        public float getMorningMin() { return morningMin; }
        public void setMorningMin(float v) { morningMin = v; }
        public float getAcMax() { return acMax; }
        public void setAcMax(float v) { acMax = v; }
        public float getAcMin() { return acMin; }
        public void setAcMin(float v) { acMin = v; }
        public float getPbgMax() { return pbgMax; }
        public void setPbgMax(float v) { pbgMax = v; }
        public float getPbgMin() { return pbgMin; }
        public void setPbgMin(float v) { pbgMin = v; }
        public float getQnMax() { return qnMax; }
        public void setQnMax(float v) { qnMax = v; }
        public float getQnMin() { return qnMin; }
        public void setQnMin(float v) { qnMin = v; }
    }

    /** 体温：上限(etgw)、下限(etg) */
    public static final class Temperature
    {
        /**
         * Two floats whose key names in GoalRecord are etgw and etg; nothing here requires one to
         * be above the other.
         */
        private float etgw, etg;
        public float getEtgw() { return etgw; }
        public void setEtgw(float v) { etgw = v; }
        public float getEtg() { return etg; }
        public void setEtg(float v) { etg = v; }
    }

    /** 血脂：总胆固醇、高密度、低密度、甘油三酯 */
    public static final class BloodLipid
    {
        /**
         * Float pairs for four lipid values; FatRecord holds a key with the same spelling for each
         * field.
         */
        private float maxTc, minTc, maxHdl, minHdl, maxLdl, minLdl, maxTg, minTg;
        public float getMaxTc() { return maxTc; }
        public void setMaxTc(float v) { maxTc = v; }
        public float getMinTc() { return minTc; }
        public void setMinTc(float v) { minTc = v; }
        public float getMaxHdl() { return maxHdl; }
        public void setMaxHdl(float v) { maxHdl = v; }
        public float getMinHdl() { return minHdl; }
        public void setMinHdl(float v) { minHdl = v; }
        public float getMaxLdl() { return maxLdl; }
        public void setMaxLdl(float v) { maxLdl = v; }
        public float getMinLdl() { return minLdl; }
        public void setMinLdl(float v) { minLdl = v; }
        public float getMaxTg() { return maxTg; }
        public void setMaxTg(float v) { maxTg = v; }
        public float getMinTg() { return minTg; }
        public void setMinTg(float v) { minTg = v; }
    }

    /** 尿酸 */
    public static final class UricAcid
    {
        /**
         * One float max and min pair; both start at 0f.
         */
        private float maxUa, minUa;
        public float getMaxUa() { return maxUa; }
        public void setMaxUa(float v) { maxUa = v; }
        public float getMinUa() { return minUa; }
        public void setMinUa(float v) { minUa = v; }
    }

    /** 体重、体脂、内脂(vFat)、水分(moi) */
    public static final class BodyFat
    {
        /**
         * Weight bounds are floats so they can keep decimals such as 62.5, while the pairs below
         * are ints.
         */
        private float maxWeight, minWeight;
        /**
         * Body fat, visceral fat and water bounds as whole numbers, each 0 until set.
         */
        private int fatMax, fatMin, vFatMax, vFatMin, moiMax, moiMin;
        public float getMaxWeight() { return maxWeight; }
        public void setMaxWeight(float v) { maxWeight = v; }
        public float getMinWeight() { return minWeight; }
        public void setMinWeight(float v) { minWeight = v; }
        public int getFatMax() { return fatMax; }
        public void setFatMax(int v) { fatMax = v; }
        public int getFatMin() { return fatMin; }
        public void setFatMin(int v) { fatMin = v; }
        public int getVFatMax() { return vFatMax; }
        public void setVFatMax(int v) { vFatMax = v; }
        public int getVFatMin() { return vFatMin; }
        public void setVFatMin(int v) { vFatMin = v; }
        public int getMoiMax() { return moiMax; }
        public void setMoiMax(int v) { moiMax = v; }
        public int getMoiMin() { return moiMin; }
        public void setMoiMin(int v) { moiMin = v; }
    }

    /** 血氧和脉率 */
    public static final class BloodOxygen
    {
        /**
         * Integer bounds for blood oxygen and pulse rate, all 0 until set.
         */
        private int maxBloodOxygen, minBloodOxygen, maxPulseRate, minPulseRate;
        public int getMaxBloodOxygen() { return maxBloodOxygen; }
        public void setMaxBloodOxygen(int v) { maxBloodOxygen = v; }
        public int getMinBloodOxygen() { return minBloodOxygen; }
        public void setMinBloodOxygen(int v) { minBloodOxygen = v; }
        public int getMaxPulseRate() { return maxPulseRate; }
        public void setMaxPulseRate(int v) { maxPulseRate = v; }
        public int getMinPulseRate() { return minPulseRate; }
        public void setMinPulseRate(int v) { minPulseRate = v; }
    }

    /** 血压监护号码（医生、家人、朋友）、短信和上传开关 */
    public static final class Contacts
    {
        /**
         * Phone numbers are kept as strings, so leading zeros and symbols survive; ChartData names
         * the key for each.
         */
        private String doctorTel, familyTel, friendTel;
        /**
         * Switches are ints rather than booleans, so any value the caller passes is kept.
         */
        private int messageSwitch, bpUploadSwitch;
        public String getDoctorTel() { return doctorTel; }
        public void setDoctorTel(String v) { doctorTel = v; }
        public String getFamilyTel() { return familyTel; }
        public void setFamilyTel(String v) { familyTel = v; }
        public String getFriendTel() { return friendTel; }
        public void setFriendTel(String v) { friendTel = v; }
        public void setMessageSwitch(int v) { messageSwitch = v; }
        public int getBpUploadSwitch() { return bpUploadSwitch; }
        public void setBpUploadSwitch(int v) { bpUploadSwitch = v; }
    }

    /** 守护号码和开关 */
    public static final class SgSettings
    {
        /**
         * Three numbers plus the interval, which is a string and not a number; StatsData holds a
         * key for each.
         */
        private String sgTel1, sgTel2, sgTel3, intervalTime;
        /**
         * Three switches as ints, matching the sossw, positionsw and sguploadsw keys in StatsData.
         */
        private int sosSwitch, positionSwitch, sgUploadSwitch;
        public String getSgTel1() { return sgTel1; }
        public void setSgTel1(String v) { sgTel1 = v; }
        public String getSgTel2() { return sgTel2; }
        public void setSgTel2(String v) { sgTel2 = v; }
        public String getSgTel3() { return sgTel3; }
        public void setSgTel3(String v) { sgTel3 = v; }
        public void setSosSwitch(int v) { sosSwitch = v; }
        public void setPositionSwitch(int v) { positionSwitch = v; }
        public void setSgUploadSwitch(int v) { sgUploadSwitch = v; }
        public void setIntervalTime(String v) { intervalTime = v; }
    }
}
