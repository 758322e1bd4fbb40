// Stand-in for GrowthPush's cocos2d-x activity: the engine's activity, nothing more.
package com.growthpush.cocos2dx;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class GrowthPushCocos2dxActivity extends Cocos2dxActivity {
}
