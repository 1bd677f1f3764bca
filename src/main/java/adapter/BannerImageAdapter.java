/*
 * Loads each page's URL with ImageLoader into the image view that the banner library's holder
 * provides.
 */
package adapter;

import com.lorlelin.juju.tools.ImageLoader;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner of image URLs, one picture per page.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<String> {
    public BannerImageAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        ImageLoader.load(holder.imageView, url);
    }
}
