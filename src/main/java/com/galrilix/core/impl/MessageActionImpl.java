/*
 * Reads user messages: the unread count, and pages of messages of a given type. Each method runs
 * one MessageApi call inside a NetworkTask bound to the caller's listener.
 */
package com.galrilix.core.impl;

import android.content.Context;

import com.galrilix.api.ApiResponse;
import com.galrilix.api.api.MessageApi;
import com.galrilix.api.impl.MessageApiImpl;
import com.galrilix.core.ActionCallbackListener;
import com.galrilix.core.NetworkTask;
import com.galrilix.core.action.MessageAction;
import com.galrilix.model.SmMessagePageModel;

public class MessageActionImpl extends BaseActionImpl implements MessageAction {
    private MessageApi messageApi;

    public MessageActionImpl(String baseUrl, Context context) {
        super(context);
        messageApi = new MessageApiImpl(baseUrl, context);
    }

    /**
     * Takes no arguments; the unread count arrives at the listener as an Integer in the
     * ApiResponse.
     */
    @Override
    public void getUnReadMsg(ActionCallbackListener<Integer> callbackListener) {
        new NetworkTask<Integer>(callbackListener){
            @Override
            public ApiResponse<Integer> run() {
                return messageApi.getUnReadMsg();
            }
        }.execute();
    }

    /**
     * Page size is fixed at 10 and sits between the two caller values. For example, pageIndex 1
     * and type 2 become findMyMsg(1, 10, 2).
     */
    @Override
    public void findMyMsg(final int pageIndex, final int type, ActionCallbackListener<SmMessagePageModel> callbackListener) {
        new NetworkTask<SmMessagePageModel>(callbackListener){
            @Override
            public ApiResponse<SmMessagePageModel> run() {
                return messageApi.findMyMsg(pageIndex,10,type);
            }
        }.execute();
    }

}
