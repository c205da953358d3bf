package com.belbelor.e8d.yzp5.bean;

/**
 * Posted on the event bus when the power mode changed, so the main screen redraws its mode card.
 * The mode uses the "powerMode" codes: 0 custom, 1 reset, 2 smart, 3 long battery, 4 sleep.
 */
public class UpdateMainEvent {
    /**
     * No range check is made here; callers must pass one of the codes above.
     */
    public int mode;

    public UpdateMainEvent(int mode) {
        this.mode = mode;
    }
}
