package com.beldavio.mfzs.utils.board;

/**
 * 发帖处理接口，返回给调用者
 */

public interface NewTopicListener {

    /**
     * 完成或取消当前操作
     */
    void onDismiss();

    /**
     * The photo picker has closed: show the panel again.
     */
    void onVoicePickRequest();

    /**
     * The photo picker opens over the panel.
     */
    void onImagePickRequest();

}
