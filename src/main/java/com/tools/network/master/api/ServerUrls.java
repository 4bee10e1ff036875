/*
 * Holds speed-test server endpoints and picks one for the device locale. pickServerUrl compares
 * the default Locale for exact equality with five constants. US chooses at random from usServers;
 * UK, Korea, Germany and France map to one fixed URL each; every other locale, such as en_CA or
 * de_AT, chooses at random from fallbackServers. chinaUrl and imdacUrl are not returned by
 * pickServerUrl. Both lists are filled in the static initializer and stay public and mutable.
 */
package com.tools.network.master.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ServerUrls {

    public static final String chinaUrl = "http://www.xn--fjq50owqbxxfow8d7q2a.cc/SpeedTest/index.php";
    public static final String imdacUrl = "http://imdac.cloud/SpeedTest/index.php";
    public static final String franceUrl = "http://speedtest.mirror-four.example/index.php";
    public static final String germanUrl = "http://cesu1.danjipai.com/SpeedTest/index.php";
    public static final String ukUrl = "http://speedtest.html-5.me/index.php";
    public static final String koreaUrl = "http://www.jplsdz.com/speedtest/index.php";
    /**
     * An empty list would make pickServerUrl's nextInt(0) throw IllegalArgumentException.
     */
    public static final List<String> usServers = new ArrayList<>();
    public static final List<String> fallbackServers = new ArrayList<>();

    static {
        usServers.add("http://st2.kemin-cloud.com/SpeedTest/index.php");
        usServers.add("https://moecraft.org/SpeedTest/index.php");
        usServers.add("http://us.tzg-mc.top/SpeedTest/index.php");
        usServers.add("http://chusnet.2cc.xyz/index.php");
        usServers.add("http://www.mirror-one.example/SpeedTest/index.php");
        usServers.add("http://d.chusnet.cn/cesu/index.php");
        usServers.add("http://mirror-three.example/SpeedTest/index.php");
        usServers.add("http://www.9wsj.cn/SpeedTest/index.php");
        usServers.add("http://2016-wifi-project.hol.es/Speedtest/index.php");
        usServers.add("http://speedtest04.web4.026idc.com/SpeedTest/index.php");

        fallbackServers.add("http://www.jplsdz.cn/sd/index.php");
        fallbackServers.add("http://mirror-two.example/speedtest/index.php");
        fallbackServers.add("http://juhekan.com/SpeedTest/index.php");
        fallbackServers.add("http://meng.bi/speedtest/index.php");
        fallbackServers.add("http://www.kideng.cn/SpeedTest/index.php");
        fallbackServers.add("http://www.footnn.cn/SpeedTest/index.php");
        fallbackServers.add("http://www.8603.cn/SpeedTest/index.php");
        fallbackServers.add("http://down2.mcmxzl.com/SpeedTest/index.php");
        fallbackServers.add("http://www.xn--fjq50owqbxxfow8d7q2a.cc/SpeedTest/index.php");
    }

    // Picks a test server by the default locale.
    public static String pickServerUrl() {
        // Locale.equals needs language, country, variant, script and extensions to match, so a
        // language alone such as plain English never selects these branches.
        if (Locale.getDefault().equals(Locale.US)) {
            // A new Random picks a uniform index from 0 to 9 across the ten US entries.
            return usServers.get(new Random().nextInt(usServers.size()));
        } else if (Locale.getDefault().equals(Locale.UK)) {
            return ukUrl;
        } else if (Locale.getDefault().equals(Locale.KOREA)) {
            return koreaUrl;
        } else if (Locale.getDefault().equals(Locale.GERMANY)) {
            return germanUrl;
        } else if (Locale.getDefault().equals(Locale.FRANCE)) {
            return franceUrl;
        } else {
            // Uniform over the nine fallback entries, indices 0 to 8.
            return fallbackServers.get(new Random().nextInt(fallbackServers.size()));
        }
    }
}
