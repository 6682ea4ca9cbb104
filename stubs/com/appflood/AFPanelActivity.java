/*
 * Stand-in for the AppFlood SDK's panel ad screen (com.appflood.AFPanelActivity): the same plain
 * placeholder as the full-screen one, showing the extras it got and closing on a tap.
 */
package com.appflood;

public class AFPanelActivity extends AFFullScreenActivity {
}
