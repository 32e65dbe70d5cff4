/*
 * Rx subscriber that posts each emitted item to an EventBus and turns failures into ResponseError
 * events with numeric codes. The constructor registers the given subscriber on the bus, and
 * onCompleted or onError unregister it when autoUnregister is set. That limits delivery to the
 * lifetime of one stream. When showDialog is set, onStart shows a loading dialog that onCompleted
 * switches to a success style and onError to a fail style, rebuilding it when it is absent or not
 * showing. The Context is held only through a WeakReference, so this object does not keep it
 * reachable.
 */
package com.alnonia.alletro.passportapi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.alnonia.alletro.R;
import com.alnonia.alletro.app.comment.CommentActivity;
import com.alnonia.alletro.response.ResponseError;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialog;
import com.alnonia.alletro.widget.callback_dialog.CallBackDialogBuilder;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class DialogSubscriber<T> extends Subscriber<T> {

    private WeakReference<Context> contextRef;
    private EventBus eventBus;
    private Object subscriber;
    private boolean autoUnregister;
    private boolean showDialog;
    private boolean postLoginEvent;
    private CallBackDialog dialog;

    private String loadingMessage = "";
    private String successMessage = "";


    /**
     * The convenience constructors each create a new EventBus instance and turn auto-unregister
     * on. The two without messages turn the dialog off, and postLoginEvent is true unless passed.
     */
    public DialogSubscriber(Context context, Object subscriber){
        this(context, new EventBus(), subscriber, true, false, true, "", "");
    }

    public DialogSubscriber(Context context, Object subscriber, boolean postLoginEvent){
        this(context, new EventBus(), subscriber, true, false, postLoginEvent, "", "");
    }

    public DialogSubscriber(Context context, Object subscriber, String loadingMessage, String successMessage){
        this(context, new EventBus(), subscriber, true, true, true, loadingMessage, successMessage);
    }

    public DialogSubscriber(Context context, Object subscriber, String loadingMessage, String successMessage, boolean postLoginEvent){
        this(context, new EventBus(), subscriber, true, true, postLoginEvent, loadingMessage, successMessage);
    }


    public DialogSubscriber(
            Context context,
            EventBus eventBus,
            Object subscriber,
            boolean autoUnregister,
            boolean showDialog,
            boolean postLoginEvent,
            String loadingMessage,
            String successMessage){

        // A null context is rejected here rather than later, when the dialog or toast would first
        // need it.
        if(context == null){
            throw new NullPointerException("Context can't be null.");
        }

        contextRef = new WeakReference<>(context);
        this.eventBus = eventBus;
        this.subscriber = subscriber;
        this.autoUnregister = autoUnregister;
        this.showDialog = showDialog;
        this.postLoginEvent = postLoginEvent;
        this.loadingMessage = loadingMessage;
        this.successMessage = successMessage;

        // Registration is skipped when the subscriber is already on this bus, since EventBus
        // throws on a second register of the same object.
        if(!eventBus.isRegistered(subscriber)){
            this.eventBus.register(subscriber);
        }
    }

    @Override
    public void onStart() {

        // onStart runs before any item arrives, so the loading dialog is up for the whole request.
        if(showDialog){
            //显示loading对话框
            dialog  = CallBackDialogBuilder.create()
                    .setContext(contextRef.get())
                    .setStyle(CallBackDialog.Style.LOADING)
                    .setMessage(loadingMessage)
                    .build();

            // A failed show is caught and printed, but the dialog field stays set.
            try{
                dialog.show();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            }
    }

    @Override
    public void onCompleted() {

        if(showDialog){
            //修改loading对话框为成功对话框
            if(dialog == null || !dialog.isShowing()){
                // The dialog is rebuilt in success style when it was never built or its show
                // failed, e.g. when onStart's show threw and left a dialog that is not showing.
                dialog  = CallBackDialogBuilder.create()
                        .setContext(contextRef.get())
                        .setStyle(CallBackDialog.Style.SUCCESS)
                        .build();

                try{
                    dialog.show();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            dialog.updateStyle(CallBackDialog.Style.SUCCESS, successMessage);
            // Only these seven exact messages get a toast plus immediate dismissal. Any other
            // message, including an empty one, keeps the success dialog up for 1000 ms.
            if("登录成功".equals(successMessage) ||
                    "修改成功".equals(successMessage) ||
                    "注册成功".equals(successMessage) ||
                    "发布成功".equals(successMessage) ||
                    "删除话题成功".equals(successMessage) ||
                    "评论成功".equals(successMessage) ||
                    "更新头像成功".equals(successMessage)){
                Toast.makeText(contextRef.get(), successMessage, Toast.LENGTH_SHORT).show();
                // An IllegalArgumentException from dismiss is printed, so the unregister step
                // below still runs.
                try{
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }else {
                dialog.dismissDelayed(1000L);
            }

        }

        unregisterIfNeeded();
    }

    @Override
    public void onError(Throwable e) {

        //显示错误对话框
        if(showDialog){
            if(dialog == null || !dialog.isShowing()){
                dialog  = CallBackDialogBuilder.create()
                        .setContext(contextRef.get())
                        .setStyle(CallBackDialog.Style.FAIL)
                        .build();

                try{
                    dialog.show();
                }
                catch (Exception exc){
                    exc.printStackTrace();
                }
            }

            // A timeout, a refused connection and an unresolved host all show the same network
            // text and post code 444, whether or not postLoginEvent is set.
            if(e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                dialog.updateStyle(CallBackDialog.Style.FAIL, "请检查网络");
                eventBus.post(new ResponseError(444, "请检查网络.", null, null));
            }else{
                // In the dialog path the message of any Throwable is used, not only ApiException.
                // For example, a parse error's message is both shown and posted with code 100.
                String errorMsg = e.getMessage();
                if("缺少 access_token".equals(errorMsg)){
                    errorMsg = "尚未登录";
                    if(postLoginEvent){
                        eventBus.post(new ResponseError(777, "尚未登录", null, null));
                    }
                }else if("楼层达到最大限制".equals(errorMsg)){
                    // The floor-limit message is sent through the Messenger with CommentActivity's
                    // key instead of posting a ResponseError, though the dialog still shows it.
                    com.mvvm.binding.messenger.Messenger.getDefault().send(CommentActivity.maxErrorEventKey);
                }
                else {
                    eventBus.post(new ResponseError(100, errorMsg, null, null));
                }
                dialog.updateStyle(CallBackDialog.Style.FAIL, errorMsg);
            }

            // Both fail branches leave the dialog visible for 1000 ms before dismissing it.
            dialog.dismissDelayed(1000L);
        }else {
            // Without a dialog the error is only logged and mapped to events: 444 for network
            // errors, 777, 233 or 100 for ApiException messages, and 100 for anything else.
            LogUtils.d(e.getMessage());
            if(e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                eventBus.post(new ResponseError(444, "请检查网络.", null, null));
            }else if(e instanceof ApiException){//服务器返回的错误.
                // TextUtils.isEmpty is true for null as well as "", so the switch below never
                // receives a null string.
                if(TextUtils.isEmpty(e.getMessage())){
                    eventBus.post(new ResponseError(100, "未知错误.", null, null));
                }else {
                    switch (e.getMessage()) {
                        case "缺少 access_token":
                            // When postLoginEvent is false, a missing access_token posts no event
                            // at all.
                            if(postLoginEvent) {
                                eventBus.post(new ResponseError(777, "尚未登录", null, null));
                            }
                            break;
                        case "ACCESS_TOKEN_NOT_EXIST":
                            // The text comes from a string resource while the context is still held,
                            // and falls back to the server message once it has been collected.
                            Context context = contextRef.get();
                            eventBus.post(new ResponseError(233, context != null ? context.getString(R.string.token_not_exist) : e.getMessage(), null, null));
                            break;
                        default:
                            eventBus.post(new ResponseError(100, e.getMessage(), null, null));
                            break;
                    }
                }
            } else{
                // Other throwable types lose their message and get the generic unknown-error
                // event, with the stack trace printed.
                eventBus.post(new ResponseError(100, "未知错误.", null, null));
                e.printStackTrace();
            }
        }

        // Runs after either terminal event. onNext never unregisters, so items keep reaching the
        // subscriber until the stream ends.
        unregisterIfNeeded();

    }

    @Override
    public void onNext(T t) {
        // Each item is posted as an event, so the registered subscriber receives it through an
        // EventBus handler for that item's type.
        eventBus.post(t);
    }

    //是否对注册的eventBus自动解绑
    private void unregisterIfNeeded(){
        // When autoUnregister is false, unregister is not called and the subscriber stays as registered by
        // the constructor.
        if(autoUnregister){
            eventBus.unregister(subscriber);
        }
    }
}
