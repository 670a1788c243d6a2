package com.syberix.esign;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The MAC address of this machine, which the service takes as the device's id.
 */
public class getMacAddress {

    /**
     * The hardware address of the first network interface that has one, as hex pairs joined by '-';
     * "" when there is none.
     */
    public static String getMacAddress1() throws Exception {
        // Interfaces that report no address are skipped, and the first left in the platform's
        // order wins.
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = ni.getHardwareAddress();
            if (mac == null || mac.length == 0)
                continue;
            StringBuilder sb = new StringBuilder();
            // Each byte, read as 0–255, becomes two upper-case hex digits, as in
            // "00-1A-2B-3C-4D-5E" for six bytes.
            for (int i = 0; i < mac.length; i++)
                sb.append(i == 0 ? "" : "-").append(String.format("%02X", mac[i] & 0xFF));
            return sb.toString();
        }
        return "";
    }
}
