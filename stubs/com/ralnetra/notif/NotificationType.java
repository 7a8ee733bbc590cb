// Stand-in for the NCS Java API.
package com.ralnetra.notif;

public enum NotificationType { NOTIF_HA_INFO }
