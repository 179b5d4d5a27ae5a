/*
 * Builds an AppUser from the login fields, stores it in the local table keyed by userID, publishes
 * it through BaseApplication.setUserInfo, then calls the listener. All of this runs synchronously
 * on the calling thread.
 */
package com.ixriren.healthcare.wjk.utils;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.entitydb.AppUser;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.listener.OnFinishListener;

import java.util.List;

public class AppUserUtils {
    /**
     * 保存登录的用户，设为当前用户信息，然后 onFinish()。
     */
    public static void updateUser(String user_id, String sex, String aged_user_bind, String nick_name, String phone,
                                  OnFinishListener listener) {
        AppUser user = new AppUser();
        user.userID = user_id;
        user.sex = sex;
        user.aged_user_bind = aged_user_bind;
        user.nick_name = nick_name;
        user.phone = phone;
        DbHelper<AppUser> dbHelper = new DbHelper<>(BaseApplication.getBaseHelper(), AppUser.class);
        // A row that already has this userID is updated; otherwise a new row is created. Repeated
        // logins with the same id therefore take the update path.
        List<AppUser> list = dbHelper.queryForEq("userID", user_id);
        if (list != null && list.size() > 0) {
            dbHelper.update(user);
        } else {
            dbHelper.createIfNotExists(user);
        }
        // The user is published before onFinish, so the listener already sees the new user info.
        BaseApplication.setUserInfo(user);
        listener.onFinish();
    }
}
