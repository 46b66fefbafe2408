/*
 * Runs a WeChat payment from the app and handles the result WeChat sends back. onCreate reads the
 * order extras and registers the WeChat API. If the intent is WeChat's reply, it goes to onResp;
 * otherwise a null totalPrice picks the work-order flow and anything else picks the recharge flow.
 * Each flow asks its server helper for prepay data, copies it into a PayReq and sends it to
 * WeChat. On a successful result, onResp updates each order whose id was saved in
 * SharedPreferences, clears that key and closes the activity.
 */
package com.raltavik.hds.tinkkaoyan.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.raltavik.hds.tinkkaoyan.R;
import com.raltavik.hds.tinkkaoyan.bean.WXorder;
import com.raltavik.hds.tinkkaoyan.bean.submitRechargeOder;
import com.raltavik.hds.tinkkaoyan.bean.updateRechargeStatus;
import com.raltavik.hds.tinkkaoyan.bean.updateStatus;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.submitRechargeOder_xc;
import com.raltavik.hds.tinkkaoyan.getminemessage.shop.updateRechargeStatus_xc;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.getWXbyorder;
import com.raltavik.hds.tinkkaoyan.getminemessage.work.upadteStatus_xc;
import com.raltavik.hds.tinkkaoyan.interfaces.IsubmitRechargeOder;
import com.raltavik.hds.tinkkaoyan.interfaces.shop.IupdateRechargeStatus;
import com.raltavik.hds.tinkkaoyan.interfaces.work.IgetWX_byor;
import com.raltavik.hds.tinkkaoyan.interfaces.work.IupdateStatus;
import com.raltavik.hds.tinkkaoyan.utils.Mlog;
import com.raltavik.hds.tinkkaoyan.utils.ToastMessage;

/**
 * Acts as the WeChat entry activity: the SDK delivers onReq and onResp here through handleIntent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate, so onNewIntent and both pay flows depend on onCreate having run first.
	 */
	private IWXAPI api;
	/**
	 * The fields below are filled from the launching intent's extras. Missing strings become null
	 * and missing ints become 0; id also feeds the recharge update in onResp.
	 */
	String out_trade_no;
	String accountId;
	int _id;
	int id;
	String totalPrice;
	int kmoney;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		out_trade_no = intent.getStringExtra("out_trade_no");
		accountId = intent.getStringExtra("accountId");
		_id = intent.getIntExtra("_id",0);
		id = intent.getIntExtra("id",0);
		totalPrice = intent.getStringExtra("totalPrice");
		kmoney = intent.getIntExtra("kmoney",0);
		api = WXAPIFactory.createWXAPI(this, null);
		Log.i("daceshi","11111");
		api.registerApp("YOUR_WECHAT_APP_ID");
		if(api.handleIntent(intent, this)) return;//WeChat's reply: its result is handled, no new order
			// A missing totalPrice extra means a work order paid with out_trade_no, kmoney and
			// accountId. Otherwise it is a recharge of totalPrice for id.
			if(totalPrice == null){
				Log.i("daceshi","22222");
				WorkPay();
			}else{
				Log.i("daceshi","3333");
				MoneyPay();
			}
	}

	private void MoneyPay() {//提交充值订单并发起微信支付
		// The callback copies the server's prepay content field by field into a PayReq. A null
		// order only shows a toast and sends nothing.
		new submitRechargeOder_xc(this).submitRechargeOder_xv(id, totalPrice, new IsubmitRechargeOder() {
			@Override
			public void isubmitRechargeOder(submitRechargeOder rechargeOrder) {
				if(rechargeOrder != null){
					submitRechargeOder.ContentBean content = rechargeOrder.getContent();
					PayReq req = new PayReq();
					req.appId = content.getAppid();
					req.partnerId = content.getMch_id();
					req.prepayId = content.getPrepay_id();
					// WeChat app payment expects this fixed package value, not a server field.
					req.packageValue = "Sign=WXPay";
					req.nonceStr = content.getNonce_str();
					req.timeStamp = content.getTimeStamp();
					req.sign = content.getPaySign();
					api.sendReq(req);
					api.handleIntent(getIntent(),WXPayEntryActivity.this);
				}else{
					ToastMessage.ToastMesages(WXPayEntryActivity.this,"充值没有数据");
				}
			}
		});

	}


	private void WorkPay() {
		Log.i("daceshi","out_trade_no==》"+out_trade_no);
		Log.i("daceshi","_id==>"+_id);
		Log.i("daceshi","accountId==>"+accountId);
		// Unlike MoneyPay, a null wXorder here does nothing at all: no toast and no request.
		new getWXbyorder(this).get_WX_byorder(out_trade_no, kmoney, accountId, new IgetWX_byor() {
			@Override
			public void getwx_byor(WXorder wXorder) {
				if(wXorder!=null){
					Log.i("daceshi","444");
					PayReq req = new PayReq();
					req.appId = wXorder.getAppid();
					req.partnerId = wXorder.getMch_id();
					req.prepayId = wXorder.getPrepay_id();
					req.packageValue = "Sign=WXPay";
					Log.i("daceshi","5555");
					req.nonceStr = wXorder.getNonce_str();
					req.timeStamp = wXorder.getTimeStamp();
					req.sign = wXorder.getPaySign();
					Mlog.i("wXorder","appId==>"+wXorder.getAppid());
					Mlog.i("wXorder","partnerId==>"+wXorder.getMch_id());
					Mlog.i("wXorder","prepayId==>"+wXorder.getPrepay_id());
					Mlog.i("wXorder","nonceStr==>"+wXorder.getNonce_str());
					Mlog.i("wXorder","timeStamp==>"+wXorder.getTimeStamp());
					Mlog.i("wXorder","sign==>"+wXorder.getSign());
					Log.i("daceshi","555");
					api.sendReq(req);
					Log.i("daceshi","666");
					api.handleIntent(getIntent(),WXPayEntryActivity.this);
					Log.i("daceshi","777");
				}
			}
		});
	}

	/**
	 * When WeChat returns to an instance that is already running, setIntent makes later getIntent
	 * calls see WeChat's reply. handleIntent then routes it to onReq or onResp.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Mlog.i("errCod","返11111回值=="+req);
		Mlog.i("errCod","返11111回值=="+req.toString());
	}

	/**
	 * Only pay responses are handled, and any other type is ignored. Every pay result shows a
	 * dialog with its errCode, but only errCode 0 triggers the two order updates below. Each
	 * update runs only if its id was saved beforehand.
	 */
	@Override
	public void onResp(BaseResp resp) {
		Mlog.i("errCod","返11111回值==");
		Mlog.i("errCod","返回值22233322=="+resp.toString());
		Mlog.i("errCod","返回值22222=="+resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			// The errCode is passed as text into the pay_result_callback_msg string resource.
			builder.setMessage(getString(R.string.pay_result_callback_msg, String.valueOf(resp.errCode)));
			builder.show();
			if (resp.errCode == 0) {
				final SharedPreferences sp = getSharedPreferences("articleOrder", MODE_PRIVATE);
				String oid = sp.getString("articleOrder", null);
				final SharedPreferences preferences = getSharedPreferences("kajuan_id", MODE_PRIVATE);
				// kjid defaults to 0 when no value is saved, so the status update then sends "0".
				// With articleOrder "A1" and kajuan 5, the call is upadteStatus_xv("A1",
				// "weixinpay", "5").
				int kjid = preferences.getInt("kajuan", 0);
				    if(oid != null){
				    	new upadteStatus_xc(this).upadteStatus_xv(oid, "weixinpay", kjid+"", new IupdateStatus() {
							@Override
							public void iupdateStatus(updateStatus updates) {
								if (updates != null){
									ToastMessage.ToastMesages(WXPayEntryActivity.this,updates.getMessage());
									// Removing both keys stops a later successful payment from
									// updating this article order again with the same ids.
									sp.edit().remove("articleOrder").commit();
									preferences.edit().remove("kajuan").commit();
									try {
										// Pauses the callback's thread for two seconds so the
										// toast can be seen, then closes the activity.
										Thread.sleep(2000);
										finish();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									
								}else{
									ToastMessage.ToastMesages(WXPayEntryActivity.this,"更改提交单返回没数据");
								}
							}
						});
				    }else{
				    	Log.i("daceshi","没有获得articleOrder订单号");
				    }
				/*根据保存的充值订单号更新充值状态*/
				final SharedPreferences sharedPreferences = getSharedPreferences("orderId",MODE_PRIVATE);
				String orderId = sharedPreferences.getString("orderId",null);
				if(orderId != null){
					// Sends the id taken from this activity's launching intent, which is 0 if that
					// extra was absent.
					new updateRechargeStatus_xc(getApplication()).updateRechargeStatus_xv(orderId, id, new IupdateRechargeStatus() {
						@Override
						public void iupdateRechargeStatus(updateRechargeStatus updates) {
							if(updates !=null){
								ToastMessage.ToastMesages(getApplication(),updates.getMessage());
								// Clearing orderId keeps a later payment result from updating the
								// same recharge order again.
								sharedPreferences.edit().remove("orderId").commit();
								try {
									Thread.sleep(2000);
									finish();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

							}else{
								ToastMessage.ToastMesages(getApplication(),"更新充值订单没数据");
							}
						}
					});
				}else{
					Log.i("daceshi","如果preference中不存在该key");
				}


			}
		}
	}

}
