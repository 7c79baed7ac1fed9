/*
 * Sends one prepared payload by a synchronous POST to the batch endpoint and returns whether the
 * server accepted it.
 */
package com.fl.saas.common.report;

import android.text.TextUtils;

import com.fl.saas.common.rest.AdHttpUtils;
import com.fl.saas.config.utils.LogcatUtil;

public class ReportEngine {

    public ReportEngine(){

    }

    public boolean report(String postData){
        // A null or empty payload returns true without sending any request.
        if(TextUtils.isEmpty(postData)){
            return true;
        }
        LogcatUtil.d("ReportEngine report:"+postData);
        try{
            LogcatUtil.d(String.format("ReportEngine report url:%s",ReportConstant.REQUEST_HOST + ReportConstant.REQUEST_PLUGIN_REPORT));
            String result= AdHttpUtils.getInstance().doPostSync(ReportConstant.REQUEST_HOST + ReportConstant.REQUEST_PLUGIN_REPORT,null,postData);
            // Only a response body exactly equal to "ok" counts as success. Any other body, a null
            // result or an exception gives false.
            if(TextUtils.equals(result,"ok")){
                LogcatUtil.d(String.format("ReportEngine report success"));
                return true;
            }
            LogcatUtil.d(String.format("ReportEngine report failed response=%s",result));
        }catch (Throwable e){
            LogcatUtil.debug(e);
        }
        return false;
    }



}
