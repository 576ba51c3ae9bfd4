// Stand-in for ShareSDK's QZone platform (not served).
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
