package com.ixriren.healthcare.wjk.utils;

public class UrlAddressUrils {
    public static final int CODE_API = 1001;// 服务接口
    public static final int CODE_CENTER = 1002;// 控制中心
    public static final int CODE_CONTROLLER = 1003;// 控制器
    public static final int CODE_OTHER = 10004;// 其他

    /***
     * @param code_url
     *            域名代码（当前未使用，始终使用同一域名）
     * @param url
     *            请求的字段
     * @return 完整请求地址
     */
    public static String getPath(int code_url, String url) {
        // code_url is ignored and every code maps to the same base, which already ends in a slash,
        // so url should not start with one.
        return System.getProperty("wjk.api", "https://api.healthapp.example/") + url;
    }

    /***
     * @param coderUrlDomain
     *            业务域名（当前未使用）
     * @param code_url
     *            域名代码（当前未使用）
     * @param url
     *            请求的字段
     * @return 完整请求地址
     */
    public static String getPath(String coderUrlDomain, int code_url, String url) {
        return System.getProperty("wjk.api", "https://api.healthapp.example/") + url;
    }
}
