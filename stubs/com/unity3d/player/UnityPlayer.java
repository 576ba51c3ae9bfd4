// Stand-in for the Unity engine's player (the host program, not rebuilt here): only the running activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
