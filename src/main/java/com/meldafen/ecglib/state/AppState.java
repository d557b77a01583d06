/*
 * Process-wide static defaults; ResultActivity uses deviceType and institBean when its intent
 * lacks them, and then edits this same InstitBean object.
 */
package com.meldafen.ecglib.state;

import com.meldafen.ecglib.model.InstitBean;

import java.util.HashMap;

public class AppState {

    public static int deviceType = 1;

    public static String deviceAddress = "";//心电盒子的蓝牙地址

    public static String version = "11";

    public static String token;

    public static HashMap<String,Integer> cache = new HashMap<>();

    public static InstitBean institBean = new InstitBean();

    public static String lastMessage="";

}
