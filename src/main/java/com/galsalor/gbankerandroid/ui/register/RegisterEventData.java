package com.galsalor.gbankerandroid.ui.register;

/**
 * Data carried by the register flow's SeriesProcEvent: the step to go to and the phone entered in
 * the first step.
 */
public class RegisterEventData {
    private int step;
    private String phone;

    public RegisterEventData(int step, String phone) {
        this.step = step;
        this.phone = phone;
    }

    public int getStep() {
        return step;
    }

    public String getPhone() {
        return phone;
    }
}
