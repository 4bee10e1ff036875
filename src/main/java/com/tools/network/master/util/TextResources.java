package com.tools.network.master.util;

/**
 * Analytics event names, parameter names and values. Fields in these interfaces are implicitly
 * public static final.
 */
public interface TextResources {

    interface TextGroupOne {
        String rateClick = "点击评价";
    }

    interface TextGroupTwo {
        String localPush = "本地推送";
        String opened = "是否打开";

        String open = "打开";
        String cancel = "取消";
    }

    interface TextGroupThree {
        String app = "应用";
        String openSource = "打开来源";
        String splashPage = "开屏页";
        String localPush = "本地推送";
    }
}
