/*
 * Reads network facts from the device: the first local IPv4 or IPv6 address, an encoded type for
 * the connected network, and the DNS servers of networks whose type matches the active one.
 * getActiveNetType, getDnsIpAddr and getDnsCnt get ConnectivityManager through
 * ZpandTimer.sContext. ZpandTimer.init must therefore have run, and ZpandTimer.destroy must not
 * have run yet.
 */
package com.zenrimex.as.cmcc.asavatar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;

public class ZpandNet {

    /**
     * Returns the first non-loopback address of the requested family, in interface and address
     * enumeration order. It returns an empty string when no such address exists or enumeration
     * fails; link-local addresses are not skipped.
     */
    public static String getLocalIP(boolean isIPv4) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (isIPv4) {
                            if (inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        } else {
                            if (inetAddress instanceof Inet6Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static int getActiveNetType(int defaultType) {
        ConnectivityManager cm = (ConnectivityManager) ZpandTimer.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            int type = info.getType();
            // Moves the network type into the second byte: TYPE_WIFI 1 gives 256 and TYPE_MOBILE 0
            // gives 0. defaultType is returned only when no network is connected.
            return type << 8;
        }
        return defaultType;
    }

    /**
     * Returns the DNS server at index, in the same order getDnsCnt counts, so valid indices run
     * from 0 to getDnsCnt() - 1. Returns null before Android 5.0, when there is no available
     * active network, or when index is past the end.
     */
    private static String getDnsIpAddr(int index) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return null;
        LinkedList<String> list = new LinkedList<String>();
        ConnectivityManager cm = (ConnectivityManager) ZpandTimer.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo active = cm.getActiveNetworkInfo();
        if (active == null || !active.isAvailable()) {
            return null;
        }
        // Every network whose legacy type equals the active one's adds its servers, and duplicates
        // are kept. Two Wi-Fi networks that both list one server therefore add it twice.
        Network[] networks = cm.getAllNetworks();
        for (Network netw : networks) {
            NetworkInfo ni = cm.getNetworkInfo(netw);
            if (ni == null || ni.getType() != active.getType()) {
                continue;
            }
            LinkProperties lp = cm.getLinkProperties(netw);
            if (lp == null || lp.getDnsServers() == null) {
                continue;
            }
            for (InetAddress ia : lp.getDnsServers()) {
                if (ia.getHostAddress() == null) {
                    continue;
                }
                list.add(ia.getHostAddress());
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        if(index >= list.size()) {
            return null;
        }
        return list.toArray(new String[list.size()])[index];
    }

    /**
     * Returns -1 before Android 5.0, where LinkProperties are not read. Returns 0 when there is no
     * manager, no available active network or no server address, and otherwise the number of
     * addresses collected, duplicates included.
     */
    private static int getDnsCnt() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return -1;
        LinkedList<String> list = new LinkedList<String>();
        ConnectivityManager cm = (ConnectivityManager) ZpandTimer.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 0;
        }
        NetworkInfo active = cm.getActiveNetworkInfo();
        if (active == null || !active.isAvailable()) {
            return 0;
        }
        Network[] networks = cm.getAllNetworks();
        for (Network netw : networks) {
            NetworkInfo ni = cm.getNetworkInfo(netw);
            if (ni == null || ni.getType() != active.getType()) {
                continue;
            }
            LinkProperties lp = cm.getLinkProperties(netw);
            if (lp == null || lp.getDnsServers() == null) {
                continue;
            }
            for (InetAddress ia : lp.getDnsServers()) {
                if (ia.getHostAddress() == null) {
                    continue;
                }
                list.add(ia.getHostAddress());
            }
        }
        if (list.isEmpty()) {
            return 0;
        }
        return list.size();
    }
}
