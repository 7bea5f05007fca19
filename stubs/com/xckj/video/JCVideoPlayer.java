// Stand-in for com.xckj.video.JCVideoPlayer (a JieCao video player view): keeps the video's URL and title
// and shows the cover picture; it plays nothing.
package com.xckj.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class JCVideoPlayer extends FrameLayout {
    private final ImageView thumbImageView;
    private String url;
    private String title;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, String thumb, String title) {
        this.url = url;
        this.title = title;
        thumbImageView.setContentDescription(title);
        Glide.with(getContext().getApplicationContext()).load(thumb).into(thumbImageView);
    }
}
