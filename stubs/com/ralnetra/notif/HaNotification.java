// Stand-in for the NCS Java API.
package com.ralnetra.notif;

public class HaNotification extends Notification {
    private final int haInfoType;

    public HaNotification(int haInfoType) { this.haInfoType = haInfoType; }
    public int getHAInfoType() { return haInfoType; }
    public String toString() { return "HA info type " + haInfoType; }
}
