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
     * 请求选择声音
     */
    void onVoicePickRequest();

    /**
     * 请求选择图片
     */
    void onImagePickRequest();

}
