/*
 * The saved user as Gson reads it from JSON; the fields are private with getters only, so nothing
 * here changes them.
 */
package com.bralevio.v2.model;

public class UserEntity {
    private String token;
    private String nickname;
    private String phone;
    private String avatar;

    public String getToken() { return token; }
    public String getNickname() { return nickname; }
    public String getPhone() { return phone; }
    public String getAvatar() { return avatar; }
}
