/*
 * Pairs a frame type byte with a validity flag. The no-argument and one-argument constructors
 * leave valid false, and the no-argument one leaves type 0, which equals none of the FLAG
 * constants.
 */
package com.meldafen.ecglib.services;

class Frame {
    public static byte FLAG_NONE = -1;
    public static byte FLAG_0X14 = 0x14;
    public static byte FLAG_0X15 = 0x15;
    public static byte FLAG_0X16 = 0x16;
    public static byte FLAG_0X44 = 0x44;
    public static byte FLAG_0X45 = 0x45;
    public static byte FLAG_0X54 = 0x54;

    private byte type;
    private boolean valid=false;
    public Frame(){

    }
    public Frame(byte type) {
        this.type =type;
    }

    public Frame(byte type,boolean valid) {
        this.type =type;
        this.valid = valid;
    }
    public byte getType() {
        return type;
    }
    public boolean isValid() {
        return valid;
    }
}
