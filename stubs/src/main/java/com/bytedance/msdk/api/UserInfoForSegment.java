// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the calls this app makes.
package com.bytedance.msdk.api;

public class UserInfoForSegment {
    private String channel;

    public void setChannel(String channel) { this.channel = channel; }
}
