/*
 * Subclasses JPush's JCommonService with no overrides, so it behaves exactly as the base service.
 */
package com.zalsabex.three.jpush;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {

}
