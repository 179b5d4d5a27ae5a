/*
 * Stores chat and system messages, and the per-sender MsgMember rows that hold unread and total
 * counts. addReturnMessageToDB is the main path and runs on ThreadUtils' pool. It saves each new
 * server message, downloads voice content into app storage, and updates the matching member's
 * counters and last-message fields. It then reports once on the main thread. The smaller helpers
 * are direct ORMLite reads and writes that do nothing, return 0 or return null when
 * BaseApplication has no SqliteHelper. Members are found by user_id, and the id "000" is the one
 * built through createSystemRelation.
 */
package com.ixriren.healthcare.wjk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.dao.SqliteHelper;
import com.ixriren.healthcare.wjk.entity.ReturnMessageData;
import com.ixriren.healthcare.wjk.entity.ReturnMessageListData;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.entitydb.Message;
import com.ixriren.healthcare.wjk.entitydb.MsgMember;
import com.ixriren.healthcare.wjk.factory.MsgMemberFactory;
import com.ixriren.healthcare.wjk.listener.VoiceDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 消息与消息成员的本地存储
 */
public class MessageUtils {

    /**
     * 所有成员未读数之和
     */
    public static int getAllUnreadCount() {
        int count = 0;
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            try {
                List<MsgMember> list = new DbHelper<>(sqliteHelper, MsgMember.class).getDao().queryForAll();
                for (MsgMember member : list) {
                    // Example: members with 2 and 3 unread give 5. If the query throws, the count
                    // so far, which is 0, is returned.
                    count += member.getCount_unread();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public static MsgMember getMsgMemberByUserId(String user_id) {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            List<MsgMember> list = new DbHelper<>(sqliteHelper, MsgMember.class).queryForEq("user_id", user_id);
            if (list != null && list.size() > 0) {
                // If several rows share the user_id, the first one returned is used.
                return list.get(0);
            }
        }
        return null;
    }

    public static void saveMsg2DB(Message msg) {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            new DbHelper<>(sqliteHelper, Message.class).createIfNotExists(msg);
        }
    }

    public static void addMsgMemberIfNotExit(MsgMember member) {
        SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
        if (sqliteHelper != null) {
            new DbHelper<>(sqliteHelper, MsgMember.class).createIfNotExists(member);
        }
    }

    /**
     * 保存服务器返回的新消息，更新发送成员的计数与最后一条消息，下载语音文件。
     * 之后在主线程 onSuccess(最后一个语音文件路径，无则 "")；有下载失败则 onFailure()。
     */
    public static void addReturnMessageToDB(final Context context, final ReturnMessageListData data, final VoiceDownloadListener listener) {
        // The database writes and the downloads run on a pool thread. Only the final listener call
        // goes to the main thread.
        ThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                String voicePath = "";
                boolean failed = false;
                SqliteHelper sqliteHelper = BaseApplication.getBaseHelper();
                // Null data or a null list skips straight to the callback, which gets
                // onSuccess("").
                if (sqliteHelper != null && data != null && data.getMsgList() != null) {
                    DbHelper<Message> msgHelper = new DbHelper<>(sqliteHelper, Message.class);
                    DbHelper<MsgMember> memberHelper = new DbHelper<>(sqliteHelper, MsgMember.class);
                    for (ReturnMessageData item : data.getMsgList()) {
                        List<Message> old = msgHelper.queryForEq("msg_id", item.getMsg_id());
                        // Messages already stored under this msg_id are skipped without touching
                        // any counter, so a re-delivered batch leaves the counts unchanged.
                        if (old != null && old.size() > 0) {
                            continue;
                        }
                        Message msg = new Message();
                        msg.setMsg_id(item.getMsg_id());
                        msg.setGroup_id(item.getGroup_id());
                        msg.setMsg_type(item.getMsg_type());
                        msg.setContent_type(item.getContent_type());
                        msg.content_body = item.getContent();
                        msg.setTime(item.getTime());
                        String desc = item.getContent();
                        // Content type 2 treats the content as a URL to download and gets the
                        // "[语音]" summary. Type 3 gets "[图片]". Every other type uses the content
                        // text as the summary.
                        if (item.getContent_type() == 2) {
                            desc = "[语音]";
                            try {
                                File dir = new File(context.getFilesDir(), "voice");
                                dir.mkdirs();
                                // The file is named after msg_id inside filesDir/voice, so a
                                // second download for the same id overwrites the file.
                                File file = new File(dir, item.getMsg_id() + ".amr");
                                download(item.getContent(), file);
                                // voicePath is overwritten by each voice message, so the callback
                                // gets only the last file downloaded in the batch.
                                voicePath = file.getAbsolutePath();
                                msg.setVoice_path(voicePath);
                            } catch (Exception e) {
                                L.e("voice download failed: " + e);
                                // A failed download still saves the message without a voice path
                                // and still counts it. The whole batch is then reported through
                                // onFailure, even though its messages are stored.
                                failed = true;
                            }
                        } else if (item.getContent_type() == 3) {
                            desc = "[图片]";
                        }
                        msgHelper.createIfNotExists(msg);

                        // msg_type 1 files the message under its group_id; every other type files
                        // it under "000".
                        String memberId = item.getMsg_type() == 1 ? item.getGroup_id() : "000";
                        MsgMember member = getMsgMemberByUserId(memberId);
                        boolean isNew = member == null;
                        if (isNew) {
                            if ("000".equals(memberId)) {
                                member = MsgMemberFactory.getInstance().createSystemRelation();
                            } else {
                                member = new MsgMember();
                                member.setUser_id(memberId);
                                member.setNick_name("");
                            }
                        }
                        // Example: a member with 2 unread and 5 total becomes 3 and 6. The content
                        // type is stored as a string in last_msg_type.
                        member.setCount_unread(member.getCount_unread() + 1);
                        member.setCount_msg(member.getCount_msg() + 1);
                        member.setLast_msg_type(item.getContent_type() + "");
                        member.setLast_msg_desc(desc);
                        // The member is looked up again for every message. A second message for a
                        // member created earlier in the same batch therefore finds the row and
                        // updates it instead of creating a duplicate.
                        if (isNew) {
                            memberHelper.createIfNotExists(member);
                        } else {
                            memberHelper.update(member);
                        }
                    }
                }
                final String path = voicePath;
                final boolean downloadFailed = failed;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure takes precedence: even when some voice files were saved, no
                        // path is passed on.
                        if (downloadFailed) {
                            listener.onFailure();
                        } else {
                            listener.onSuccess(path);
                        }
                    }
                });
            }
        });
    }

    private static void download(String url, File file) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        try {
            if (conn.getResponseCode() != 200) {
                // A non-200 status throws with its code in the message, and the caller logs it
                // through L.e.
                throw new Exception("status " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
        } finally {
            // The connection is disconnected whether the copy finished or threw.
            conn.disconnect();
        }
    }
}
