package com.prisavia.ai.module.splash.guide;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

/** One page of the first-launch guide: its title art, its content art and its description. */
public class GuideBean implements Serializable {

    @DrawableRes
    public final int titleRes;
    @DrawableRes
    public final int contentRes;
    public final String desc;

    public GuideBean(@DrawableRes int titleRes, @DrawableRes int contentRes, String desc) {
        this.titleRes = titleRes;
        this.contentRes = contentRes;
        this.desc = desc;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getContentRes() {
        return contentRes;
    }

    public String getDesc() {
        return desc;
    }
}
