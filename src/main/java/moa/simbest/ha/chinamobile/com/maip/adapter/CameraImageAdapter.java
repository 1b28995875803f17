/*
 * Supplies a grid of images from a list of paths, one item_camera_img cell per path. Each image is
 * loaded through Glide, and taps are reported by position to an OnImageClickListener. Recycled
 * cells keep their ImageViewHolder in the view's tag.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;

public class CameraImageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> paths;
    private CameraImageAdapter.OnImageClickListener listener;
    /**
     * 构造方法
     */
    public CameraImageAdapter(Context context, List<String> paths,CameraImageAdapter.OnImageClickListener listener) {

        this.context = context;

        this.paths = paths;

        inflater = LayoutInflater.from(context);

        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
            // Returns the position itself, boxed, rather than the path.
            return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (paths == null) {
            return null;
        }

        ImageViewHolder iHolder ;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_camera_img, null);

            iHolder = new ImageViewHolder(convertView);

            convertView.setTag(iHolder);

        } else {
            iHolder = (ImageViewHolder) convertView.getTag();
        }

        // A non-null path is loaded center-cropped with no fade, showing a placeholder while it
        // loads and caching the final resource on disk. Only these cells get a click handler.
        if(paths.get(position)!=null){
            GlideUtils2.getGlideRequestManager(context)
                    .load(paths.get(position))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.spsc_icon_nullimg)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .into(iHolder.imageView);
            // position is captured at bind time, so a recycled cell reports the index it was last
            // bound to. With a null listener the tap does nothing.
            iHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onImageClick(position);
                    }
                }
            });
        }else{
            // A null path shows the placeholder as the view's background instead of loading an
            // image.
            iHolder.imageView.setBackground(context.getDrawable(R.drawable.spsc_icon_nullimg));
        }


        return convertView;
    }
    class ImageViewHolder {
        ImageView imageView;

        public ImageViewHolder(View imageView) {

            this.imageView = imageView.findViewById(R.id.item_camera_home_gridimg);

        }

    }
    public interface OnImageClickListener{
        void onImageClick(int position);
    }
}
