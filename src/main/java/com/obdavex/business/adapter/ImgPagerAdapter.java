/*
 * Builds ViewPager pages that each show one image from a URL list, falling back to a bundled
 * placeholder. instantiateItem inflates the page, adds it to the container and returns it at once.
 * A background thread then fetches the bitmap through Glide and posts it back to the ImageView on
 * the UI thread. destroyItem and isViewFromObject work because the key returned for each position
 * is the page view itself.
 */
package com.obdavex.business.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdavex.business.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * One page per string in imageUrls. The list is kept by reference and getCount reads its size on
 * every call.
 */
public class ImgPagerAdapter extends PagerAdapter {
        private List<String> imageUrls ;
        private Context mContext ;

        public ImgPagerAdapter(List<String> imageUrls, Context mContext) {
            this.imageUrls = imageUrls;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = LayoutInflater.from(mContext).inflate(R.layout.imageloaderimageview,null);
            final ImageView imageview = page.findViewById(R.id.dialog_image);
            // Each instantiated page gets its own thread, because the HEAD check and Glide's
            // blocking get() must stay off the main thread. Any exception inside is printed, and
            // the image is then left empty.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Bitmap pxelBitmap = null;
                        // Fall back to the placeholder image when the URL is empty or answers 404
                        if(TextUtils.isEmpty(imageUrls.get(position))){
                            // submit(800,800).get() blocks this worker thread until Glide has
                            // decoded the image for that target size.
                            pxelBitmap = Glide.with(mContext).asBitmap().load(R.mipmap.kunyi3).submit(800,800).get();
                        }else {
                            if(checkIfUrlExists(imageUrls.get(position))){
                                pxelBitmap = Glide.with(mContext).asBitmap().load(imageUrls.get(position)).submit(800,800).get();
                            }else{
                                pxelBitmap = Glide.with(mContext).asBitmap().load(R.mipmap.kunyi3).submit(800,800).get();
                            }
                        }
                            Bitmap bitmap = Bitmap.createBitmap(pxelBitmap, 0, 0, pxelBitmap.getWidth(), pxelBitmap.getHeight());
                            // post runs the update on the thread that owns the view, since views
                            // may only be changed there.
                            imageview.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap.getWidth() > 0) {
                                        imageview.setImageBitmap(bitmap);
                                    } else {
                                        imageview.setBackgroundResource(R.mipmap.kunyi3);
                                    }
                                    imageview.invalidate();
                                }
                            });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            // The page is added to the container before the image arrives, so it shows empty until
            // the posted update runs.
            container.addView(page,0);
            return page;
        }

        /**
         * Sends a HEAD request and returns false only for a 404 reply. Any other code, including a
         * redirect, returns true, and so does any exception, so an unreachable host is still
         * handed to Glide. setFollowRedirects(false) is a static switch: it changes redirect
         * handling for every HttpURLConnection created afterwards in the process.
         */
        static boolean checkIfUrlExists(final String url) {
            boolean exists = true;
            try {
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                con.setRequestMethod("HEAD");
                exists = (con.getResponseCode() != HttpURLConnection.HTTP_NOT_FOUND);
                con.disconnect();
            }catch (Exception e){
                e.printStackTrace();
            }
            return exists;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

}
