/*
 * A ProgressDialog that drops its default look for its own layout, showing a spinning image and
 * themed by the loading_dialog style.
 */
package com.zj.mobile.message.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zj.mobile.message.R;

public class EncryptedLoadingDialog extends ProgressDialog {

    public EncryptedLoadingDialog(Context context) {
        // The style is given to the superclass constructor so it is in place before onCreate
        // builds the content.
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so this layout replaces any content the superclass set,
        // and findViewById below searches this layout.
        setContentView(R.layout.encrypted_loading_dialog);
        ImageView imageView = findViewById(R.id.iv_loading);
        //加载动画
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        //使用ImageView显示动画
        imageView.startAnimation(animation);
        //点击外部可取消
        setCanceledOnTouchOutside(true);
    }
}
