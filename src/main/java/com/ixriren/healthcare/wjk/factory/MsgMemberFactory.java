/*
 * Eager singleton that builds the fixed system member: user_id "000" with a set nick_name, and
 * every other field at its default (null strings and zero counters).
 */
package com.ixriren.healthcare.wjk.factory;

import com.ixriren.healthcare.wjk.entitydb.MsgMember;

public class MsgMemberFactory {
    private static final MsgMemberFactory instance = new MsgMemberFactory();

    private MsgMemberFactory() {
    }

    public static MsgMemberFactory getInstance() {
        return instance;
    }

    /**
     * 系统成员 "000"
     */
    public MsgMember createSystemRelation() {
        MsgMember member = new MsgMember();
        member.setUser_id("000");
        member.setNick_name("系统消息");
        return member;
    }
}
