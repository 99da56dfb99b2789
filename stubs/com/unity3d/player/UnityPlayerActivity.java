// Stand-in for the Unity engine's player activity, which no registry serves: an Activity, nothing more.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
