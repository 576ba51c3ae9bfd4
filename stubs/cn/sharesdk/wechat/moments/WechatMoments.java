// Stand-in for ShareSDK's WechatMoments platform (not served).
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
