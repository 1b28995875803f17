/*
 * Binds one weather card, with a block for today and up to four forecast slots, from an ImageItem2
 * each time the RecyclerItemDelegate bind callback runs. Each icon is loaded with Glide first; if
 * probing for that class throws, the code falls back to Fresco's image pipeline and hands the
 * decoded bitmap to the view on the UI thread. Forecast slot n reads entry n-1 of
 * data.getForecasts(), and the whole slot is skipped when that entry is missing or has no image
 * URL. The five ImageView fields are overwritten on every bind, so they point at whichever holder
 * was bound last.
 */
package com.cmcc.miguhelpersdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class DefaultItemDelegate extends RecyclerItemDelegate<ImageItem2> {

    /**
     * Reassigned from the holder at the start of every bindView and shared by all holders this
     * delegate binds. For that reason each Fresco callback captures a final local copy instead of
     * reading the field later, when it may already belong to another holder.
     */
    public ImageView todayPic;
    public ImageView next1Pic;
    public ImageView next2Pic;
    public ImageView next3Pic;
    public ImageView next4Pic;

    @Override
    public int getLayoutId() {
        // Layout the holder inflates. Every view id that bindView looks up is expected to exist in
        // it, because each findView result is cast and used directly.
        return R.layout.helper_card_weather;
    }

    @Override
    public void bindView(DelegateViewHolder holder, ImageItem2 data, int position) {

        //今天天气信息区域
        todayPic = (ImageView) holder.findView(R.id.weatherpic);
        TextView tempTextView = (TextView) holder.findView(R.id.tempText);
        TextView tempRangeTextView = (TextView) holder.findView(R.id.tempRangeText);
        TextView weatherTextView = (TextView) holder.findView(R.id.weatherText);
        TextView airQualityTextView = (TextView) holder.findView(R.id.airQualityText);

        //后续预报区域
        next1Pic = (ImageView) holder.findView(R.id.next1_weatherpic);
        TextView next1DateText0 = (TextView) holder.findView(R.id.next1_dateText);
        TextView next1TempRangeText0 = (TextView) holder.findView(R.id.next1_tempRangeText);
        TextView next1WeatherText0 = (TextView) holder.findView(R.id.next1_weatherText);

        next2Pic = (ImageView) holder.findView(R.id.next2_weatherpic);
        TextView next2DateText0 = (TextView) holder.findView(R.id.next2_dateText);
        TextView next2TempRangeText0 = (TextView) holder.findView(R.id.next2_tempRangeText);
        TextView next2WeatherText0 = (TextView) holder.findView(R.id.next2_weatherText);

        next3Pic = (ImageView) holder.findView(R.id.next3_weatherpic);
        TextView next3DateText0 = (TextView) holder.findView(R.id.next3_dateText);
        TextView next3TempRangeText0 = (TextView) holder.findView(R.id.next3_tempRangeText);
        TextView next3WeatherText0 = (TextView) holder.findView(R.id.next3_weatherText);

        next4Pic = (ImageView) holder.findView(R.id.next4_weatherpic);
        TextView next4DateText0 = (TextView) holder.findView(R.id.next4_dateText);
        TextView next4TempRangeText0 = (TextView) holder.findView(R.id.next4_tempRangeText);
        TextView next4WeatherText0 = (TextView) holder.findView(R.id.next4_weatherText);

        TextView locationTextView = (TextView) holder.findView(R.id.location_text);
        TextView sourceTextView = (TextView) holder.findView(R.id.source_text);
        // The source label is made visible on every bind, and its text is set at the very end of
        // this method.
        sourceTextView.setVisibility(View.VISIBLE);

        // Class.forName throws ClassNotFoundException when Glide is not on the classpath, which
        // sends control to the catch and the Fresco path. The direct Glide call after it therefore
        // only runs when the class resolved.
        try {
            Class.forName("com.bumptech.glide.Glide");
            // Glide ties the load to the view's context and handles threading and bitmap lifetime
            // itself, so no callback is needed on this path.
            com.bumptech.glide.Glide.with(todayPic.getContext()).load(data.getImageUrl()).into(todayPic);
        }catch (Exception e){
            try {
                // Same probe for Fresco. If neither library is present, the inner catch only
                // prints the stack trace and the icon is not changed.
                Class.forName("com.facebook.imagepipeline.request.ImageRequest");
                Log.e("TSG", "fresco use");
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(data.getImageUrl()))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                // Fresco.getImagePipeline requires Fresco to have been initialized before; if it
                // was not, the exception ends up in the catch below.
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, todayPic.getContext());
                final ImageView targetPic = todayPic;
                // CallerThreadExecutor runs the callbacks on whatever thread produced the result,
                // which is why the view update is posted rather than applied here.
                dataSource.subscribe(new BaseBitmapDataSubscriber() {

                    @Override
                    public void onNewResultImpl(final Bitmap bitmap) {
                        // The bitmap given to onNewResultImpl is released by the pipeline once the
                        // callback returns. An immutable copy with the same config is therefore
                        // made before the view update is deferred. A null result stays null and
                        // clears the image.
                        final Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                        // post queues the update on the view's UI thread. The forecast slots below
                        // use runOnUiThread instead, which requires the view's context to be an
                        // Activity.
                        targetPic.post(new Runnable() {
                            @Override
                            public void run() {
                                targetPic.setImageBitmap(copy);
                            }
                        });
                    }

                    // Failures are ignored, so the icon keeps whatever it showed before.
                    @Override
                    public void onFailureImpl(DataSource dataSource) {

                    }
                }, CallerThreadExecutor.getInstance());
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }

        tempTextView.setText(data.getTemp());
        tempRangeTextView.setText(data.getTempRange());
        weatherTextView.setText(data.getWeather());
        locationTextView.setText(data.getLocation());
        // The label is a fixed prefix plus the quality text. The background is chosen from the
        // numeric getAqi, not from this text.
        airQualityTextView.setText("空气质量"+data.getAirQuality());
        // Picks the background by AQI range with inclusive upper bounds: up to 50, (50,100],
        // (100,150], (150,200], (200,300], and anything above 300 takes the last drawable. For
        // example, 120 fails the first two tests and gets the lightly bad background, and a
        // negative value falls into the first range.
        if(data.getAqi()<=50){
            airQualityTextView.setBackgroundResource(R.drawable.mh_airqualitygood_bg);
        }else if(data.getAqi()>50&&data.getAqi()<=100){
            airQualityTextView.setBackgroundResource(R.drawable.mh_airqualitymedium_bg);
        }else if(data.getAqi()>100&&data.getAqi()<=150){
            airQualityTextView.setBackgroundResource(R.drawable.mh_airquality_lightly_bad_bg);
        }else if(data.getAqi()>150&&data.getAqi()<=200){
            airQualityTextView.setBackgroundResource(R.drawable.mh_airquality_medium_bad_bg);
        }else if(data.getAqi()>200&&data.getAqi()<=300){
            airQualityTextView.setBackgroundResource(R.drawable.mh_airquality_badly_bad_bg);
        }else {
            airQualityTextView.setBackgroundResource(R.drawable.mh_airquality_serially_bad_bg);
        }

        // Slot 1 uses forecast index 0. The guard checks for a null list, then the size, then a
        // null entry, then an empty URL, so each later get(0) cannot fail. When any check trips,
        // none of the slot's views are set, not even date or weather for an entry that has them
        // but lacks an image URL.
        if (data.getForecasts() == null || data.getForecasts().size() <= 0 || data.getForecasts().get(0) == null || TextUtils.isEmpty(data.getForecasts().get(0).getImageUrl())) {

        } else {
            try {
                // Same Glide-then-Fresco probe as for today's icon, applied to this slot's URL.
                Class.forName("com.bumptech.glide.Glide");
                Log.e("TSG", "glide use");
                com.bumptech.glide.Glide.with(next1Pic.getContext()).load(data.getForecasts().get(0).getImageUrl()).into(next1Pic);
            }catch (Exception e){
                try {
                    Class.forName("com.facebook.imagepipeline.request.ImageRequest");
                    Log.e("TSG", "fresco use");
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(data.getForecasts().get(0).getImageUrl()))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, next1Pic.getContext());
                    // Captured as a final local so the callback keeps this holder's view even if
                    // next1Pic is reassigned by a later bind.
                    final ImageView slot1Pic = next1Pic;
                    dataSource.subscribe(new BaseBitmapDataSubscriber() {

                        @Override
                        public void onNewResultImpl(final Bitmap bitmap) {
                            final Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                            ((Activity)slot1Pic.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    slot1Pic.setImageBitmap(copy);
                                }
                            });
                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {

                        }
                    }, CallerThreadExecutor.getInstance());
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }

            // The texts are set after the image load has started, so they appear even when neither
            // image library is present.
            next1DateText0.setText(data.getForecasts().get(0).getDate());
            next1TempRangeText0.setText(data.getForecasts().get(0).getTempRange());
            next1WeatherText0.setText(data.getForecasts().get(0).getWeather());
        }

        // Slot 2 reads index 1 under the same four-part guard, and size <= 1 rejects lists with
        // fewer than two entries.
        if (data.getForecasts() == null || data.getForecasts().size() <= 1 || data.getForecasts().get(1) == null || TextUtils.isEmpty(data.getForecasts().get(1).getImageUrl())) {

        } else {
            try {
                Class.forName("com.bumptech.glide.Glide");
                Log.e("TSG", "glide use");
                com.bumptech.glide.Glide.with(next2Pic.getContext()).load(data.getForecasts().get(1).getImageUrl()).into(next2Pic);
            }catch (Exception e){
                try {
                    Class.forName("com.facebook.imagepipeline.request.ImageRequest");
                    Log.e("TSG", "fresco use");
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(data.getForecasts().get(1).getImageUrl()))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, next2Pic.getContext());
                    final ImageView slot2Pic = next2Pic;
                    dataSource.subscribe(new BaseBitmapDataSubscriber() {

                        @Override
                        public void onNewResultImpl(final Bitmap bitmap) {
                            final Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                            ((Activity)slot2Pic.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    slot2Pic.setImageBitmap(copy);
                                }
                            });
                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {

                        }
                    }, CallerThreadExecutor.getInstance());
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
            next2DateText0.setText(data.getForecasts().get(1).getDate());
            next2TempRangeText0.setText(data.getForecasts().get(1).getTempRange());
            next2WeatherText0.setText(data.getForecasts().get(1).getWeather());
        }

        // Slot 3 reads index 2; lists with at most two entries skip it.
        if (data.getForecasts() == null || data.getForecasts().size() <= 2 || data.getForecasts().get(2) == null || TextUtils.isEmpty(data.getForecasts().get(2).getImageUrl())) {

        } else {
            try {
                Class.forName("com.bumptech.glide.Glide");
                Log.e("TSG", "glide use");
                com.bumptech.glide.Glide.with(next3Pic.getContext()).load(data.getForecasts().get(2).getImageUrl()).into(next3Pic);
            }catch (Exception e){
                try {
                    Class.forName("com.facebook.imagepipeline.request.ImageRequest");
                    Log.e("TSG", "fresco use");
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(data.getForecasts().get(2).getImageUrl()))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, next3Pic.getContext());
                    final ImageView slot3Pic = next3Pic;
                    dataSource.subscribe(new BaseBitmapDataSubscriber() {

                        @Override
                        public void onNewResultImpl(final Bitmap bitmap) {
                            final Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                            ((Activity)slot3Pic.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    slot3Pic.setImageBitmap(copy);
                                }
                            });
                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {

                        }
                    }, CallerThreadExecutor.getInstance());
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
            next3DateText0.setText(data.getForecasts().get(2).getDate());
            next3TempRangeText0.setText(data.getForecasts().get(2).getTempRange());
            next3WeatherText0.setText(data.getForecasts().get(2).getWeather());
        }

        // Slot 4 reads index 3; any entries beyond the fourth are never shown.
        if (data.getForecasts() == null || data.getForecasts().size() <= 3 || data.getForecasts().get(3) == null || TextUtils.isEmpty(data.getForecasts().get(3).getImageUrl())) {

        } else {
            try {
                Class.forName("com.bumptech.glide.Glide");
                Log.e("TSG", "glide use");
                com.bumptech.glide.Glide.with(next4Pic.getContext()).load(data.getForecasts().get(3).getImageUrl()).into(next4Pic);
            }catch (Exception e){
                try {
                    Class.forName("com.facebook.imagepipeline.request.ImageRequest");
                    Log.e("TSG", "fresco use");
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(data.getForecasts().get(3).getImageUrl()))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, next4Pic.getContext());
                    final ImageView slot4Pic = next4Pic;
                    dataSource.subscribe(new BaseBitmapDataSubscriber() {

                        @Override
                        public void onNewResultImpl(final Bitmap bitmap) {
                            final Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                            ((Activity)slot4Pic.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    slot4Pic.setImageBitmap(copy);
                                }
                            });

                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {

                        }
                    }, CallerThreadExecutor.getInstance());
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }

            next4DateText0.setText(data.getForecasts().get(3).getDate());
            next4TempRangeText0.setText(data.getForecasts().get(3).getTempRange());
            next4WeatherText0.setText(data.getForecasts().get(3).getWeather());
        }
        // The source text is set last and unconditionally, whatever the forecast slots did.
        sourceTextView.setText("来源：墨迹天气");
    }
}
