package com.callatec.galravik.wxapi;

import android.content.Intent;

import com.callatec.galravik.utils.Constents;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

    /** Tells the pay screens that wait for it: errCode 0 is paid; cancel (-2) and errors are not. */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? Constents.WECHAT_PAY_SUCCESS : Constents.WECHAT_PAY_ERROR);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        super.onResp(resp);
    }
}
