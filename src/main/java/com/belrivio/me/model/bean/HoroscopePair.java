/*
 * A plain data holder for one row of the horoscopepair table, filled and read by HoroscopePairDao.
 * It has ten public fields with matching getters and setters, so the DAO and other callers can use
 * either form of access.
 */
package com.belrivio.me.model.bean;

public class HoroscopePair {
    /**
     * This is the row's primary key. The DAO never assigns it, so it must be set before insert.
     */
    public int id;
    public int firstZodiacId; //第一个星座
    public int secondZodiacId; //第二个星座
    /**
     * The two text fields may be null, because the DAO maps NULL columns to null and leaves null
     * strings unbound on write.
     */
    public String loveAdvice; //爱情建议
    public String matterAttention; //重要注意事项
    public int allIndex; //总指数
    public int firstWeight; //第一个星座占的权重
    public int secondWeight; //第二个星座占的权重
    public int loveEachOtherIndex; //互相认可指数
    public int longLifeIndex; //长久永恒指数

    /**
     * The parameter order matches the DAO's column order, and HoroscopePairDao.readEntity depends
     * on that order, so reordering parameters would shift values into the wrong fields.
     */
    public HoroscopePair(int id, int firstZodiacId, int secondZodiacId,
            String loveAdvice, String matterAttention, int allIndex, int firstWeight, int secondWeight,
            int loveEachOtherIndex, int longLifeIndex) {
        this.id = id;
        this.firstZodiacId = firstZodiacId;
        this.secondZodiacId = secondZodiacId;
        this.loveAdvice = loveAdvice;
        this.matterAttention = matterAttention;
        this.allIndex = allIndex;
        this.firstWeight = firstWeight;
        this.secondWeight = secondWeight;
        this.loveEachOtherIndex = loveEachOtherIndex;
        this.longLifeIndex = longLifeIndex;
    }

    /**
     * Leaves every int at 0 and both strings null; the DAO's in-place readEntity then fills the
     * fields through the setters.
     */
    public HoroscopePair() {
    }

    public int getAllIndex() {
        return allIndex;
    }

    public int getFirstWeight() {
        return firstWeight;
    }

    public int getFirstZodiacId() {
        return firstZodiacId;
    }

    public int getId() {
        return id;
    }

    public int getLongLifeIndex() {
        return longLifeIndex;
    }

    public String getLoveAdvice() {
        return loveAdvice;
    }

    public int getLoveEachOtherIndex() {
        return loveEachOtherIndex;
    }

    public String getMatterAttention() {
        return matterAttention;
    }

    public int getSecondWeight() {
        return secondWeight;
    }

    public int getSecondZodiacId() {
        return secondZodiacId;
    }

    public void setAllIndex(int allIndex) {
        this.allIndex = allIndex;
    }

    public void setFirstWeight(int firstWeight) {
        this.firstWeight = firstWeight;
    }

    public void setFirstZodiacId(int firstZodiacId) {
        this.firstZodiacId = firstZodiacId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLongLifeIndex(int longLifeIndex) {
        this.longLifeIndex = longLifeIndex;
    }

    public void setLoveAdvice(String loveAdvice) {
        this.loveAdvice = loveAdvice;
    }

    public void setLoveEachOtherIndex(int loveEachOtherIndex) {
        this.loveEachOtherIndex = loveEachOtherIndex;
    }

    public void setMatterAttention(String matterAttention) {
        this.matterAttention = matterAttention;
    }

    public void setSecondWeight(int secondWeight) {
        this.secondWeight = secondWeight;
    }

    public void setSecondZodiacId(int secondZodiacId) {
        this.secondZodiacId = secondZodiacId;
    }

}
