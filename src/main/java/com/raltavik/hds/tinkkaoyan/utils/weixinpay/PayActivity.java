/*
 * Builds a WeChat Pay request when the activity is created and sends it through the WeChat open
 * SDK. It then logs the installed app's supported API level and whether that level is at least
 * 570425345. Every request field is a literal string, so each launch sends the same order data.
 */
package com.raltavik.hds.tinkkaoyan.utils.weixinpay;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;

public class PayActivity extends Activity {

    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

                            //appid
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
                                     //appid
        api.registerApp("YOUR_WX_APP_ID");

        Mlog.i("wxpay", "99999999999999==>>获取订单中...");
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";//填应用的appid
        req.partnerId = "YOUR_PARTNER_ID";//商家id
        req.prepayId = "wx2017052216562787170ddb540925209217";//订单号
        req.nonceStr = "b2LMHIksryc8rlCN";//随机串
        req.timeStamp = "1495443387";//时间戳
        req.sign = "1D9B9DDB1EC02F217018906FA1031F35";//签名
        Mlog.i("wxpay", "88888888888");
        api.sendReq(req);


        Mlog.i("wxpay", "api.getWXAppSupportAPI()==>>" + api.getWXAppSupportAPI());
        Mlog.i("wxpay", "Build.PAY_SUPPORTED_SDK_INT==>>570425345");
             

        Mlog.i("wxpay", "99999999999999==>>" + String.valueOf(api.getWXAppSupportAPI() >= 570425345));
    
        
    }

}
