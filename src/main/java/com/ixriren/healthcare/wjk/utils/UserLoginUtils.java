/*
 * Logs a user in. It posts user_name and password and, on success, parses a LoginResultEntity. It
 * then stores the account, updates the local user record and, once that finishes, fills
 * lastLoginUtils and routes the caller by bind state. In parallel, a pool thread makes sure the
 * system message member and its welcome message exist. The socket login then runs if a
 * MySocketUtils was given. Failures and transport errors both reach listener.onError.
 */
package com.ixriren.healthcare.wjk.utils;

import com.google.gson.Gson;
import com.ixriren.healthcare.wjk.entity.LoginResultEntity;
import com.ixriren.healthcare.wjk.entitydb.Message;
import com.ixriren.healthcare.wjk.entitydb.MsgMember;
import com.ixriren.healthcare.wjk.factory.MessageFactory;
import com.ixriren.healthcare.wjk.factory.MsgMemberFactory;
import com.ixriren.healthcare.wjk.listener.HttpClientListener;
import com.ixriren.healthcare.wjk.listener.LoginResultListener;
import com.ixriren.healthcare.wjk.listener.OnFinishListener;
import com.ixriren.healthcare.wjk.message.MySocketUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginUtils {
    /**
     * lastLoginUtils is dereferenced in the update callback and for the socket login, so it must
     * not be null. mySocketUtils may be null.
     */
    public static void LoginUser(final String phone, final String password, final LastLoginUtils lastLoginUtils, final MySocketUtils mySocketUtils, final LoginResultListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", phone);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "appUserControl/login.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                final Gson gson = new Gson();
                final LoginResultEntity loginResult = gson.fromJson(result, LoginResultEntity.class);

                // Credentials are stored before the user record update starts, so they are kept
                // even if routing never happens.
                AccountUtils.updateAccount(phone, password);
                // aged_user_bind is turned into a string by concatenation, so 0 becomes "0".
                AppUserUtils.updateUser(loginResult.getUser_id(), loginResult.getSex(), loginResult.getAged_user_bind() + "",
                        loginResult.getNick_name(), phone, new OnFinishListener() {

                            @Override
                            public void onFinish() {
                                lastLoginUtils.setPhone(phone);
                                lastLoginUtils.setPassword(password);
                                lastLoginUtils.setUserId(loginResult.getUser_id());
                                lastLoginUtils.login();
                                // Only 0 sends the caller to toCheckID with the full result. Any
                                // other value goes to toAgedList with the user id.
                                if (loginResult.getAged_user_bind() == 0) {// 未绑定老人设备
                                    listener.toCheckID(loginResult);
                                } else {
                                    listener.toAgedList(loginResult.getUser_id());
                                }

                            }
                        });
                /**
                 * 检测用户有无系统消息，如果没有则创建
                 */
                ThreadUtils.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The system member is looked up by the fixed user id "000". The welcome
                        // message and relation are created only when it is absent, so repeated
                        // logins do not duplicate them.
                        MsgMember mem = MessageUtils.getMsgMemberByUserId("000");
                        if (mem == null) {
                            Message msg = MessageFactory.getInstance().createSysWelcomeMsg();
                            MessageUtils.saveMsg2DB(msg);
                            MsgMember relation = MsgMemberFactory.getInstance().createSystemRelation();
                            // The new relation starts with one message, which is unread, and its
                            // description taken from the welcome message body. Identity 1 marks it
                            // as the system user.
                            relation.setLast_msg_type("1");
                            relation.setCount_unread(1);
                            relation.setCount_msg(1);
                            relation.setLast_msg_desc(msg.content_body);
                            relation.setUser_identity(1);// 系统用户
                            MessageUtils.addMsgMemberIfNotExit(relation);
                        }

                    }
                });
                // Socket login is skipped when no MySocketUtils was passed.
                if (null != mySocketUtils)
                    mySocketUtils.userSocketLogin(lastLoginUtils);
            }

            @Override
            public void onFailure(String result) {
                listener.onError(result);
            }

            @Override
            public void onError() {
                // Transport errors pass an empty string, unlike server failures, which pass the
                // reply text.
                listener.onError("");

            }
        });
    }
}
