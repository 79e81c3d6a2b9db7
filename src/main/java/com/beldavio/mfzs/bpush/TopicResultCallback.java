/*
 * Carries a type 9 push item to the asynchronous topic lookup. When the lookup succeeds with a
 * non-null topic, it posts the notification through showTopicNotification.
 */
package com.beldavio.mfzs.bpush;

import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.NotifierItem;

final class TopicResultCallback extends TaskListener {

    final PushMessageReceiver receiver;
    final NotifierItem message;

    TopicResultCallback(PushMessageReceiver receiver, NotifierItem message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public final void onSucceed(final Object object) {
        // A null result means no topic was found, and the push ends without a notification.
        final Topic topic = (Topic) object;
        if (topic != null) {
            PushMessageReceiver.showTopicNotification(message, topic);
        }
    }
}
