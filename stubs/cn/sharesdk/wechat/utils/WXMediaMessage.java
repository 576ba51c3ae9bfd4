// Stand-in for WeChat's message (not served).
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
