/*
 * Loads images into ImageViews, falling back to bundled drawables when the path is null or empty
 * and resolving relative paths against the app's image host. It also builds public URLs for
 * objects uploaded to OSS from the download address in OSSInfo.
 */
package com.torvevik.android.helper;

import android.widget.ImageView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.torvevik.android.R;
import com.torvevik.android.entity.OSSInfo;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;

public class ImageLoaderHelper {

    public static void showAvatar(ImageView imageView, String url, int width, int height){
        if(url==null || url.equals("")){
            imageView.setImageResource(R.drawable.ic_header_default);
        }else{
            HttpUtil.LoadImageByUrl(imageView.getContext(), imageView, (url.contains("http://") ? url : "http://api.shop.example//" + url), DisplayUtil.dp2px(imageView.getContext(),width), DisplayUtil.dp2px(imageView.getContext(), height), R.drawable.ic_header_default, ImageView.ScaleType.FIT_XY);
        }
    }

    public static void showDefault(ImageView imageView, String url){
        if(url==null || url.equals("")){
            imageView.setImageResource(R.drawable.image_not_found);
        }else{
            // Unlike showAvatar, this prefixes every non-empty path, with a single slash.
            HttpUtil.LoadImageByUrl(imageView, "http://api.shop.example/"+url);
        }
    }

    public static String getOSSImgBase(OSSInfo ossInfo){
        String[] array = ossInfo.getData().getDownload().split("/");
        String url = array[0]+"/"+array[1]+"/"+array[2]+"/";
        return url;
    }
    public static String getOSSImgUrl(OSSInfo ossInfo, PutObjectRequest request){
        return getOSSImgBase(ossInfo)+request.getObjectKey();
    }

}
