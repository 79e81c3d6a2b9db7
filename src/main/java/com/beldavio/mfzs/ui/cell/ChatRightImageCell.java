/*
 * Outgoing image message row. After the base header, bind shows the picture from the local file
 * when message.localPath exists, decoding it at 75dp square in RGB_565, and otherwise loads
 * message.content through ImageLoader. It then reflects message.sendStatus with a sending spinner
 * or an error icon. Taps go to BigPhotoDialog in an Activity or to a PhotoClickListener elsewhere,
 * and the mask drawable follows the same context test.
 */
package com.beldavio.mfzs.ui.cell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.dialog.BigPhotoDialog;
import com.selritra.ui.view.manager.ViewParam;
import com.selritra.util.image.BitmapUtil;
import com.selritra.util.image.ImageDecodeOptions;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

import java.io.File;

/**
 * 右则返回图片消息的cell
 *
 */
public class ChatRightImageCell extends ChatBaseCell implements View.OnClickListener {

    private ImageView imageView;
    private ImageView errorIcon;
    private ProgressBar sendingBar;
    
    private View maskView;

    private PhotoClickListener photoClickListener;
    
    private int imageWidth;
    private int imageHeight;

    public ChatRightImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Status 0 hides both indicators, 1 shows the spinner and 2 shows the error icon. Any other
     * value leaves them as a previous bind set them.
     */
    private void setSendStatus(int status) {
        switch (status) {
            case 0:
                sendingBar.setVisibility(View.GONE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 1:
                sendingBar.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.GONE);
                break;
            case 2:
                sendingBar.setVisibility(View.GONE);
                errorIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void bind(final Object data, int position, BaseAdapter adapter) {
        super.bind(data, position, adapter);
        
        String sourcePath = message.localPath;
        
        // An existing local file is decoded directly instead of going through ImageLoader. RGB_565
        // uses 2 bytes per pixel, so 150 x 150 px takes 45,000 bytes.
        if (new File(sourcePath).exists()) {
            ImageDecodeOptions options = new ImageDecodeOptions();
            options.setWidth(imageWidth);
            options.setHeight(imageHeight);

            Bitmap tmp = BitmapUtil.decode(sourcePath, options, Bitmap.Config.RGB_565);
            imageView.setImageBitmap(tmp);
        } else {
            // With no local file, the cell falls back to the remote content with the same size and
            // default image as the incoming cell.
            ImageRequest request = new ImageRequest(message.content);
            request.setSize(imageWidth, imageHeight);
            request.setDefaultImage(R.drawable.chat_image_default_round);
            ImageLoader.getInstance().load(request, imageView);
        }

        setSendStatus(message.sendStatus);
    }

    @Override
    public void onClick(View v) {
        // Same routing as the incoming image cell: without an Activity and without a listener, the
        // tap does nothing.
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
        // 75dp square, used for both the local decode and the remote request.
        imageWidth = (int) (getResources().getDisplayMetrics().density * 75);
        imageHeight = imageWidth;
        imageView = (ImageView) findViewById(R.id.iv_round_pic);
        sendingBar = (ProgressBar) findViewById(R.id.pb_waiting);
        errorIcon = (ImageView) findViewById(R.id.iv_net_error);
        maskView=findViewById(R.id.mask);
        if(getContext() instanceof Activity){
        	maskView.setBackgroundResource(R.drawable.bg_img);
        }else{
        	maskView.setBackgroundResource(R.drawable.bg_img_white);
        }
        imageView.setOnClickListener(this);
    }

    public void setOnPhotoClickListener(PhotoClickListener listener) {
        photoClickListener = listener;
    }

}
