// Stand-in for the NCS Java API.
package com.ralnetra.notif;

public class Notification {}
