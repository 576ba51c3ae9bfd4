// Stand-in for ShareSDK's WeChat callback activity (not served): WeChat's request comes in the intent's extras.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_COMMAND = "_wxapi_command_type";
    public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage msg = new WXMediaMessage();
        if (intent.hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject obj = new WXAppExtendObject();
            obj.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            msg.mediaObject = obj;
        }
        int command = intent.getIntExtra(EXTRA_COMMAND, 0);
        if (command == COMMAND_GETMESSAGE_FROM_WX) {
            onGetMessageFromWXReq(msg);
        } else if (command == COMMAND_SHOWMESSAGE_FROM_WX) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
