/*
 * Shows a fixed sequence of onboarding images in a RecyclerView, one page per drawable in
 * guideImages. Each page has a skip label and a next label, and their clicks are forwarded to the
 * GuideListener passed to the constructor, which decides whether to close the guide or move to
 * another page. The page count is the array length, so adding a drawable to the array adds a page.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.R;

public class GuideAdapter extends RecyclerView.Adapter  {

    private GuideListener listener;
    /**
     * Array order is page order, and the next handler treats the last index as the final page.
     */
    public static final int[] guideImages = new int[]{R.drawable.guide_image1,R.drawable.guide_image2,R.drawable.guide_image3,R.drawable.guide_image4};

    public GuideAdapter(GuideListener listener){
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView always returns a GuideViewHolder.
        bindGuidePage((GuideViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return guideImages.length;
    }

    public GuideViewHolder createItemView(ViewGroup parent, int viewType) {
        View convertView =  LayoutInflater.from(parent.getContext()).inflate(
                R.layout.guide_item, parent, false);
        return new GuideViewHolder(convertView);
    }

    /**
     * Both click listeners are assigned again on every bind, so a recycled holder captures the
     * position it is now showing rather than the one it was first bound to.
     */
    public void bindGuidePage(GuideViewHolder holder, final int position) {
        holder.image.setImageResource(guideImages[position]);
        holder.skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap on skip does nothing.
                if(listener!=null){
                    listener.onFinish();
                }
            }
        });
        holder.nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // With four images, tapping next on position 3 finishes the guide, and on
                    // positions 0 to 2 it asks for position + 1.
                    if(position==guideImages.length-1){
                        listener.onFinish();
                    }else {
                        listener.onGoToPage(position+1);
                    }
                }
            }
        });
    }


    /**
     * Callbacks the host implements: finish the guide, or move to the given page index.
     */
    public interface GuideListener {
        void onFinish();
        void onGoToPage(int position);
    }

    public class GuideViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView nextText,skipText;

        public GuideViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            nextText = (TextView)itemView.findViewById(R.id.nextTv);
            skipText = (TextView)itemView.findViewById(R.id.skipTv);
        }
    }

}
