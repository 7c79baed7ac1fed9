// Stand-in for the DCloud uni-app runtime's WeChat pay plugin (not served): the activity WeChat calls
// back with a pay result. It reads WeChat's answer the same way as the login stand-in it extends.
package io.dcloud.feature.payment.weixin;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {
}
