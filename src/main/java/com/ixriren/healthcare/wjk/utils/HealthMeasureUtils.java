/*
 * Wraps the app's health-monitoring calls. One method saves a sleep record in the local SQLite
 * database. Five methods each post the same two-field JSON body (user_id, aged_user_id) to a
 * monitoring path and pass the outcome to a BaseResponseListener. The network methods are
 * asynchronous and return before any callback fires. Every outcome, including an empty successful
 * reply and a transport error, reaches the caller either as onSuccess with the raw body or as
 * onFailure with a message. The class holds no fields, so on the client side each call is
 * independent of the others.
 */
package com.ixriren.healthcare.wjk.utils;

import com.ixriren.healthcare.wjk.BaseApplication;
import com.ixriren.healthcare.wjk.dao.SqliteHelper;
import com.ixriren.healthcare.wjk.entitydb.DbHelper;
import com.ixriren.healthcare.wjk.entitydb.HealthRecord;
import com.ixriren.healthcare.wjk.listener.BaseResponseListener;
import com.ixriren.healthcare.wjk.listener.HttpClientListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthMeasureUtils {
    /**
     * Inserts or updates a sleep record keyed by item_code in the uuid column. When a row exists,
     * only its time, deep sleep, shallow sleep and wake values are overwritten from entity, and
     * any other fields entity carries are dropped. If several rows share the uuid, only the first
     * one returned is changed. Otherwise entity itself is given the uuid and inserted, so the
     * caller's object is modified.
     */
    public static void saveHealthResule(HealthRecord entity, String item_code) {
        SqliteHelper sqliteHelper=BaseApplication.getBaseHelper();
        // Without a database helper the record is dropped silently, and the caller gets no signal
        // that nothing was stored.
        if (sqliteHelper!=null) {
            DbHelper<HealthRecord> dbHelper=new DbHelper<>(BaseApplication.getBaseHelper(), HealthRecord.class);
            List<HealthRecord> list=dbHelper.queryForEq("uuid", item_code);
            // A null or empty result means no row with this uuid exists yet, so control falls
            // through to the insert branch.
            if (list!=null && list.size() > 0) {
                HealthRecord item=list.get(0);
                item.setTime(entity.getTime());
                item.setDeep_sleep(entity.getDeep_sleep());
                item.setShallow_sleep(entity.getShallow_sleep());
                item.setWake(entity.getWake());
                dbHelper.update(item);
            } else {
                // The uuid is set before inserting so that the next save with the same item_code
                // finds this row and takes the update branch instead.
                entity.setUuid(item_code);
                dbHelper.createIfNotExists(entity);
            }
        }
    }
    /**
     * 获取心跳的数据
     */
    public static void getHeartRate(String user_id,String aged_user_id,final BaseResponseListener listener) {
        // Android's org.json put removes the key when the value is null, so a null id is left out
        // of the body rather than sent as JSON null.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every request in this class passes UrlAddressUrils.CODE_API as the first argument; they
        // differ only in the path.
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "monitoringDataControl/queryHeart.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                // A successful reply that CMethod.isEmpty accepts is turned into a failure with a
                // fixed message. This means onSuccess only receives a body that the check rejected
                // as empty.
                if (CMethod.isEmpty(result)) {
                    listener.onFailure("测量结束");
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String result) {
                listener.onFailure(result);
            }

            @Override
            public void onError() {
                // onError carries no detail, so a fixed message goes to onFailure. A caller can
                // tell a transport error from a server failure message only by its text.
                listener.onFailure("指令发送失败");
            }
        });
    }



    /**
     * 获取血压的数据
     */
    public static void getBloodPresure(String user_id,String aged_user_id,final BaseResponseListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This method uses the same body and the same callback mapping as getHeartRate; only the
        // path differs.
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "monitoringDataControl/bloodPressureData.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                if (CMethod.isEmpty(result)) {
                    listener.onFailure("测量结束");
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String result) {
                listener.onFailure(result);
            }

            @Override
            public void onError() {
                listener.onFailure("指令发送失败");
            }
        });
    }

    /**
     * 发送心跳指令
     */
    public static void sendOrderOfHeartRate(String user_id,String aged_user_id,final BaseResponseListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The empty-reply rule is the same as in the query methods, so a command the server
        // accepts but answers with an empty body is still reported through onFailure.
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "monitoringDataControl/sendHeart.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                if (CMethod.isEmpty(result)) {
                    listener.onFailure("测量结束");
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String result) {
                listener.onFailure(result);
            }

            @Override
            public void onError() {
                listener.onFailure("指令发送失败");
            }
        });
    }


    /**
     * 发送停止心跳指令
     */
    public static void stopOrderOfHeartRate(String user_id,String aged_user_id,final BaseResponseListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "monitoringDataControl/stopHeartTest.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                // This is the only method that reports an empty reply with the stop message
                // instead of the message the other four share.
                if (CMethod.isEmpty(result)) {
                    listener.onFailure("停止测量");
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String result) {
                listener.onFailure(result);
            }

            @Override
            public void onError() {
                listener.onFailure("指令发送失败");
            }
        });
    }

    /*
    * 发送睡眠监测指令
    * */
    public static void sendOrderOfQuerrySleep(String user_id,String aged_user_id,final BaseResponseListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This method posts to the sleep query path and maps its replies exactly as getHeartRate
        // does.
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "monitoringDataControl/querySleep.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                if (CMethod.isEmpty(result)) {
                    listener.onFailure("测量结束");
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String result) {
                listener.onFailure(result);
            }

            @Override
            public void onError() {
                listener.onFailure("指令发送失败");
            }
        });
    }

    /*
    * 查询计步指令
    * */
    public static void sendOrderOfQuerryStep(String user_id,String aged_user_id,final BaseResponseListener listener) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("aged_user_id", aged_user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The empty-reply and error mapping matches the other network methods, so changing that
        // policy means editing all five callbacks.
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "monitoringDataControl/queryStep.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                if (CMethod.isEmpty(result)) {
                    listener.onFailure("测量结束");
                } else {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String result) {
                listener.onFailure(result);
            }

            @Override
            public void onError() {
                listener.onFailure("指令发送失败");
            }
        });
    }

}
