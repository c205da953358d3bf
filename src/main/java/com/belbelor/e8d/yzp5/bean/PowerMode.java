package com.belbelor.e8d.yzp5.bean;

import java.io.Serializable;

/**省电模式，一键省电状态*/
public class PowerMode implements Serializable {

    /**屏幕亮度*/
    public int brightness;

    /**休眠时长*/
    public int dormant;

    /**铃声是否正常*/
    public boolean isRingerNormal;

    /**触摸振动*/
    public int touchVibrate;

    /**触摸声音*/
    public int touchVoice;

    /**蓝牙是否打开*/
    public boolean bluetoothOpen;
}
