/*
 * Shows one image loaded from a URL and hides itself when there is no URL.
 */
package com.lorlelin.juju.main.page_home.diy_room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXViewGroup;
import com.lorlelin.juju.tools.ImageLoader;

public class DiyImageView extends BaseXViewGroup {
    private ImageView imageView; // 图片视图

    // 构造方法
    public DiyImageView(Context context) {
        super(context);
    }

    // 获取布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_img;
    }

    // 初始化视图
    @Override
    public void initView() {
        super.initView();
        imageView = findViewById(R.id.diy_timg);
        // Starts hidden, so the view takes up no space until setData gets a non-empty URL.
        setVisibility(GONE);
    }

    // 设置数据
    public void setData(String url) {
        // Both null and an empty string hide the view; a URL set earlier stays in the ImageView
        // but is not shown.
        if (TextUtils.isEmpty(url)) {
            setVisibility(GONE);
            return;
        }

        ImageLoader.load(imageView, url);
        // Made visible only after the load is started for a non-empty URL.
        setVisibility(VISIBLE);
    }

    // 构造方法
    public DiyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 构造方法
    public DiyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
