/*
 * Stand-in for the Meiqia chat SDK's message-list callback: success with the messages, or a
 * failure code and text.
 */
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQMessage;

import java.util.List;

public interface OnGetMessageListCallback {

    void onSuccess(List<MQMessage> messageList);

    void onFailure(int code, String message);
}
