// Stand-in for the GroMore (msdk) user-segment info: the properties the app sets.
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {
    private String userId, gender, channel, subChannel, userValueGroup;
    private int age;
    private Map<String, String> customInfos;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getSubChannel() { return subChannel; }
    public void setSubChannel(String subChannel) { this.subChannel = subChannel; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getUserValueGroup() { return userValueGroup; }
    public void setUserValueGroup(String group) { this.userValueGroup = group; }
    public Map<String, String> getCustomInfos() { return customInfos; }
    public void setCustomInfos(Map<String, String> customInfos) { this.customInfos = customInfos; }
}
