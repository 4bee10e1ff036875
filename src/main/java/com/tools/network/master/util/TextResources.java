package com.tools.network.master.util;

/**
 * Fixed UI strings. Fields in these interfaces are implicitly public static final.
 */
public interface TextResources {

    interface TextGroupOne {
        String text = "点击评价";
    }

    interface TextGroupTwo {
        String firstText = "本地推送";
        String secondText = "是否打开";

        String thirdText = "打开";
        String fourthText = "取消";
    }

    interface TextGroupThree {
        String firstText = "应用";
        String secondText = "打开来源";
        String thirdText = "开屏页";
        String fourthText = "本地推送";
    }
}
