/*
 * Incoming image message row. ChatBaseCell.bind fills the avatar, nickname and time, then this
 * cell loads message.content through ImageLoader at a square 75dp size with a rounded default
 * picture. Tapping the picture opens BigPhotoDialog when the cell lives in an Activity, and
 * otherwise hands the message to a PhotoClickListener. The mask drawable is chosen by the same
 * Activity test.
 */
package com.beldavio.mfzs.ui.cell;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.dialog.BigPhotoDialog;
import com.selritra.ui.view.manager.ViewParam;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

/**
 * 左则返回图片消息的cell
 *
 */
public class ChatLeftImageCell extends ChatBaseCell implements View.OnClickListener {

    private ImageView imageView;
    private View loadingView;
    private TextView percentView;

    private View maskView;
    private PhotoClickListener photoClickListener;
    private int imageWidth;
    private int imageHeight;

    public ChatLeftImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void bind(final Object data, int position, BaseAdapter adapter) {
        super.bind(data, position, adapter);

        // message.content is the image source; it is read after super.bind, which sets message.
        ImageRequest request = new ImageRequest(message.content);
        request.setSize(imageWidth, imageHeight);
        request.setDefaultImage(R.drawable.chat_image_default_round);
        ImageLoader.getInstance().load(request, imageView);
    }

    @Override
    public void onClick(View v) {
        // Only an Activity context opens the dialog. In any other context the click goes to
        // photoClickListener, and is dropped if none is set.
        if (getContext() instanceof Activity) {
            BigPhotoDialog dialog = new BigPhotoDialog(getContext());
            ViewParam vp = new ViewParam();
            vp.data = message;
            dialog.updateViewParam(vp);
            dialog.show();
        } else if (photoClickListener != null) {
            photoClickListener.onPhotoClick(message);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 75dp square target (density 2 gives 150 x 150 px), passed to the image request to size
        // the load.
        imageWidth = (int) (getResources().getDisplayMetrics().density * 75);
        imageHeight = imageWidth;
        imageView = (ImageView) findViewById(R.id.iv_round_pic);
        loadingView = findViewById(R.id.ll_img_loading);

        percentView = (TextView) findViewById(R.id.tv_percent);
        maskView=findViewById(R.id.mask);
        imageView.setOnClickListener(this);
        
        // Activity contexts get bg_img_left and others get bg_img_left_white, matching the two
        // click paths in onClick.
        if(getContext() instanceof Activity){
        	maskView.setBackgroundResource(R.drawable.bg_img_left);
        }else{
        	maskView.setBackgroundResource(R.drawable.bg_img_left_white);
        }
    }

    public void setOnPhotoClickListener(PhotoClickListener listener) {
        photoClickListener = listener;
    }

}
