/*
 * Sets a heart icon on an ImageView from a collect flag and an isfav string.
 */
package com.fenneno.andorid.utils;

import android.widget.ImageView;

import com.fenneno.andorid.R;

public class LikeSetState {
    public static void tvState(ImageView ivLike,boolean iscollect ,String isfav ,int state){
        // Both branches choose the same way, so state has no effect. img_love shows when iscollect
        // equals whether isfav is "0"; otherwise img_uplove shows. Example: iscollect true with
        // "1" gives img_uplove, and a null isfav counts as not "0".
        if (state ==  0) {
            if (iscollect){
                if ("0".equals(isfav)){
                    ivLike.setImageResource(R.mipmap.img_love);
                }else {
                    ivLike.setImageResource(R.mipmap.img_uplove);
                }

            }else {
                if ("0".equals(isfav)){
                    ivLike.setImageResource(R.mipmap.img_uplove);
                }else {
                    ivLike.setImageResource(R.mipmap.img_love);
                }
            }
        }else {
            if (iscollect){
                if ("0".equals(isfav)){
                    ivLike.setImageResource(R.mipmap.img_love);
                }else {
                    ivLike.setImageResource(R.mipmap.img_uplove);
                }

            }else {
                if ("0".equals(isfav)){
                    ivLike.setImageResource(R.mipmap.img_uplove);
                }else {
                    ivLike.setImageResource(R.mipmap.img_love);
                }
            }
        }
    }
}
