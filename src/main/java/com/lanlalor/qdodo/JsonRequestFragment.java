/*
 * Sends one service request at a time as a JSON POST through the inherited exchange helper and
 * reports the outcome to a single ResponseCallback. sendRequest either posts a failure straight
 * away when the network state flag says there is no network, or serializes the Uoi and starts the
 * exchange. onParseDataRun turns the response body into a Uoo and posts what=0, or posts what=-1
 * when the body is missing or cannot be parsed. handleMessage then rebuilds a Uoi from the Uoo and
 * calls onSuccess or onError(-1). The progress dialog is handled separately through showDialog and
 * dismissDialog.
 */
package com.lanlalor.qdodo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.GSon;
import com.juts.framework.vo.OVO;
import com.teltetra.broadcast.NetworkBroadcastReceiver;
import com.teltetra.exchange.ExchangeBean;
import com.teltetra.fg.FGBaseFragment;
import com.lanlalor.qdodo.exchange.ProgressDialogModel;

public class JsonRequestFragment extends FGBaseFragment implements Handler.Callback{
        /**
         * Created lazily by showDialog and stays null until its first call, which is why
         * dismissDialog checks for null.
         */
        public ProgressDialogModel dialog;
        /**
         * Only one listener is held; while it is null, results are received but dropped.
         */
        public ResponseCallback listener;
        /**
         * Handler(this) binds to the Looper of the thread that constructs the fragment, so
         * handleMessage and the listener callbacks run there, whatever thread posts the message.
         */
        private Handler handler=new Handler(this);
        /**
         * Dialog处理
         */
        public void dismissDialog(){
                if(dialog!=null){
                        if(dialog.isShowing()){
                                dialog.dismiss();
                        }
                }
        }
        public void setListener(ResponseCallback listener){
                this.listener=listener;
        }
        public void sendRequest(Object target,Uoi uoi){
                // Stops any exchange still running before the new request starts.
                cancelRequest();
                // With no network no HTTP call is made; a failure is posted only if a listener is
                // set, and its Uoo carries just the service name so onError can tell which request
                // failed.
                if(NetworkBroadcastReceiver.NETWORK_STATE.equals("ACTION_NO_NETWORK"))//无网络
                {
                    if(listener!=null){
                                Message msg=new Message();
                                Uoo uoo=new Uoo();
                                uoo.sService=uoi.sService;
                                msg.what=-1;
                                msg.obj=uoo;
                                handler.sendMessage(msg);
                    }
                }
                else
                {
                    // The type is set to 0 before serializing, so the posted JSON always carries
                    // it.
                    uoi.setType(0);
                    String val=GSon.ivoToJSON(uoi);
                    Log.e("", "HTTP-POST====>>>>>>>>" + val);
                    ExchangeBean bean=new ExchangeBean();
                    bean.setUrl(System.getProperty("qdodo.trackserver", "http://127.0.0.1:8080") + "/tc/JsonRequest");
                    bean.setPostContent(val);
                    // The service name is stored as the action so that onParseDataRun can still
                    // name the request through bean.getAction() when no body comes back.
                    bean.setAction(uoi.sService);
                    exchangeBase.setRequestType("3");
                    exchangeBase.start(this, bean);
                }
        }
        public void showDialog(String msg){
                if(dialog==null){
                        dialog=new ProgressDialogModel();
                }
                // A dialog that is already showing is left as it is, so a second call does not
                // change its message.
                if(!dialog.isShowing()){
                        dialog.show(getActivity(),msg);
                }
        }
        public void cancelRequest() {
                // exchangeBase is inherited and may not exist yet, for example before the first
                // request.
                if(exchangeBase != null) {
                        exchangeBase.stop();
                }
        }
        @Override
        public void onAfterUIRun(ExchangeBean bean) {
                super.onAfterUIRun(bean);
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }
        @Override
        public void onDestroy() {
                super.onDestroy();
        }

        @Override
        public void onParseDataRun(ExchangeBean bean) {
                super.onParseDataRun(bean);
                String content=bean.getCallBackContent();
                // A null body counts as a failure and is reported with the service name taken from
                // the bean.
                if(content==null){
                        android.os.Message message=new android.os.Message();
                        Uoo uoo=new Uoo();
                        uoo.sService=bean.getAction();
                        message.what=-1;
                        message.obj=uoo;
                        handler.sendMessage(message);
                }
                else {
                        try {
                                Uoo uoo=new Uoo();
                                // The parsed OVO's fields are copied into a new Uoo, which is what
                                // the listener receives.
                                OVO ovo=GSon.jsonToOVO(content);
                                uoo.sService=ovo.sService;
                                uoo.oForm=ovo.oForm;
                                uoo.iCode=ovo.iCode;
                                uoo.sMsg=ovo.sMsg;
                                uoo.sExp=ovo.sExp;
                                android.os.Message message=new android.os.Message();
                                message.obj=uoo;
                                message.what=0;
                                handler.sendMessage(message);
                        }
                        catch(Exception e) {
                                e.printStackTrace();
                                android.os.Message message=new android.os.Message();
                                Uoo uoo=new Uoo();
                                uoo.sService=bean.getAction();
                                message.what=-1;
                                message.obj=uoo;
                                handler.sendMessage(message);
                        }
                }
        }

        //what: 0成功，-1失败
        @Override
        public boolean handleMessage(android.os.Message msg) {
                switch(msg.what) {
                        case 0:
                                Uoo uoo=(Uoo) msg.obj;
                                Uoi uoi=new Uoi(uoo.toString());
                                uoi.sService=uoo.sService;
                                if(listener!=null){
                                        listener.onSuccess(uoi, (Uoo)msg.obj);
                                }
                                break;
                        case -1:
                                Uoo uoo2=(Uoo) msg.obj;
                                Uoi uoi2=new Uoi(uoo2.toString());
                                uoi2.sService=uoo2.sService;
                                if (listener!=null){
                                        listener.onError(uoi2, -1);
                                }
                                break;
                }
                return false;
        }

}
