/*
 * RecyclerView adapter listing TTS voices followed by a load-more footer row. Each voice row shows
 * name, intro and state, and loads the avatar with Glide when present, else Fresco, else a default
 * image. Its audition button synthesizes the voice's intro through TtsClient and plays it with a
 * SessionPlayer; auditioning and auditionPosition mark the playing row. Its checkbox saves the
 * voice name to RecordSettings, and rebinding checks the row whose name matches the saved one.
 * Static accessors give the anonymous listeners access to fields.
 */
package com.cmcc.miguhelpersdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcc.miguhelpersdk.cloud.tts.TtsResult;
import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;
import com.cmcc.miguhelpersdk.model.VoicerBean;
import com.cmcc.miguhelpersdk.player.SessionPlayer;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

public class VoicerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, show Toasts, start Fresco fetches and build the player; the Fresco
     * callbacks cast it to Activity, so that path needs an Activity context.
     */
    public Context context;
    /**
     * The constructor copies the caller's entries into this list, so later changes to the caller's
     * list are not seen; replaceVoicers swaps its contents.
     */
    public ArrayList<VoicerBean> voicers = new ArrayList<VoicerBean>();
    /**
     * Starts at 0 and is set while binding to whichever row matches the saved voice, so it only
     * reflects the saved choice once that row has been bound.
     */
    public int chosenIndex;
    public VoicerBean currentVoicer;

    /**
     * Together with auditionPosition this marks the row whose sample is playing; a position of -1
     * means none.
     */
    public boolean auditioning = false;
    public int auditionPosition = -1;
    /**
     * 1 shows the footer with its spinner and 2 hides it; any other value leaves the footer's
     * views as they were.
     */
    public int loadMoreState = 1;


    /**
     * Replaced by each successful synthesis, so stopSpeaking only reaches the most recent player.
     */
    public SessionPlayer player;

    public VoicerAdapter(ArrayList<VoicerBean> list, Context context) {
        voicers.addAll(list);
        this.context = context;
        // chosenIndex is still its default 0 at this point.
        Logger2.d("Tts", "mCurrentChooseVoicer:" + chosenIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types come from getItemViewType: 0 for a voice row, 1 for the footer; any other
        // type yields a null holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.helper_layout_ttsvoicer_item, parent, false);
            holder = new VoicerHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.helper_layout_recycler_load_more, parent, false);
            holder = new LoadMoreHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Logger2.d("Tts", "onBindViewHolder:" + position);
        if (holder instanceof VoicerHolder) {
            final VoicerHolder ttsHolder = (VoicerHolder) holder;
            ttsHolder.nameText.setText(voicers.get(position).getNickname());
            ttsHolder.tipText.setText(voicers.get(position).getIntro());
            ttsHolder.offlineText.setText(voicers.get(position).getState());
            try {
                // Class.forName probes for Glide at run time; if it is absent the exception sends
                // loading to the Fresco branch, and if Fresco is absent too the default drawable
                // is shown.
                Class.forName("com.bumptech.glide.Glide");
                Log.e("TSG","glide use");
                // If Glide cannot load the head address, the error request shows the bundled
                // default picture instead.
                com.bumptech.glide.Glide.with(ttsHolder.headImage.getContext())
                        .load(voicers.get(position).getHeadAddress())
                        .error(com.bumptech.glide.Glide.with(ttsHolder.headImage.getContext())
                                .load(Integer.valueOf(R.drawable.pic_mh_voicesound_default)))
                        .into(ttsHolder.headImage);
            }catch (Exception e){
                try {
                    Class.forName("com.facebook.imagepipeline.request.ImageRequest");
                    Log.e("TSG","fresco use");
                    ImageRequest imageRequest =
                            ImageRequestBuilder
                                    .newBuilderWithSource(Uri.parse(voicers.get(position).getHeadAddress()))
                                    .setProgressiveRenderingEnabled(true)
                                    .build();
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    DataSource<CloseableReference<CloseableImage>>
                            dataSource = imagePipeline.fetchDecodedImage(imageRequest, this.context);

                    // CallerThreadExecutor runs these callbacks on whatever thread delivers the
                    // result, so both hop to the UI thread before touching the ImageView.
                    dataSource.subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(@Nullable final Bitmap bitmap) {
                            ((Activity)getContext2(VoicerAdapter.this)).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ttsHolder.headImage.setImageBitmap(bitmap);
                                }
                            });
                        }

                        @Override
                        protected void onFailureImpl(DataSource dataSource) {
                            ((Activity)getContext2(VoicerAdapter.this)).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ttsHolder.headImage.setImageResource(R.drawable.pic_mh_voicesound_default);
                                }
                            });
                        }
                    }, CallerThreadExecutor.getInstance());
                }catch (Exception e1){
                    ttsHolder.headImage.setImageResource(R.drawable.pic_mh_voicesound_default);
                    e1.printStackTrace();
                }
            }

            // Holders are recycled, so any row that is not the playing one has its icon reset to
            // the static volume image in case it still shows the animation.
            if (!isAuditioning2(VoicerAdapter.this) || getAuditionPosition2(VoicerAdapter.this) != position) {
                ttsHolder.auditionButton.setImageDrawable(null);
                ttsHolder.auditionButton.setImageResource(R.drawable.icon_mh_pop_volume_tap);
                Logger2.d("Tts", "1 speakTts isAuditionPosition " + getAuditionPosition2(VoicerAdapter.this));
            }
            ttsHolder.auditionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network the tap only shows a Toast and leaves the audition state
                    // unchanged.
                    if (!NetworkUtils2.isNetworkConnected()) {
                        Toast.makeText(getContext2(VoicerAdapter.this), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Tapping the row that is playing stops the player and clears the state, so
                    // the button works as a stop toggle.
                    if (isAuditioning2(VoicerAdapter.this) && getAuditionPosition2(VoicerAdapter.this) == position) {
                        if (getPlayer2(VoicerAdapter.this) != null) {
                            getPlayer2(VoicerAdapter.this).stopSpeaking();
                        }
                        setAuditioning2(VoicerAdapter.this, false);
                        ttsHolder.auditionButton.setImageDrawable(null);
                        ttsHolder.auditionButton.setImageResource(R.drawable.icon_mh_pop_volume_tap);
                        setAuditionPosition2(VoicerAdapter.this, -1);
                    } else {
                        // When switching from another row, a full rebind 100 ms later lets the
                        // previously playing row reset its icon through the check above.
                        if (getAuditionPosition2(VoicerAdapter.this) != position) {
                            ttsHolder.auditionButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            }, 100);
                        }
                        ttsHolder.auditionButton.setImageResource(R.drawable.mh_anim_audition_playing);
                        // If the drawable is not an AnimationDrawable, the tap returns before any
                        // state changes or synthesis.
                        if (ttsHolder.auditionButton.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) ttsHolder.auditionButton.getDrawable()).start();
                        } else {
                            return;
                        }
                        setAuditioning2(VoicerAdapter.this, true);
                        setAuditionPosition2(VoicerAdapter.this, position);
                        Logger2.d("Tts", "2 speakTts isAuditionPosition " + getAuditionPosition2(VoicerAdapter.this));
                        // Any sample still playing is stopped before the new one is requested.
                        if (getPlayer2(VoicerAdapter.this) != null) {
                            getPlayer2(VoicerAdapter.this).stopSpeaking();
                        }
                        // The sample text is the voice's intro and the synthesis voice is its name
                        // field.
                        speak(((VoicerBean) getVoicers2(VoicerAdapter.this).get(position)).getIntro(), ((VoicerBean) getVoicers2(VoicerAdapter.this).get(position)).getName());
                    }

                }
            });
            // The checkbox follows the name stored in RecordSettings rather than chosenIndex, and
            // binding updates chosenIndex to match.
            if (RecordSettings.getTtsVoicer2().equals(voicers.get(position).getName())) {
                chosenIndex = position;
                ttsHolder.chooseBox.setChecked(true);
            } else {
                ttsHolder.chooseBox.setChecked(false);
            }
            ttsHolder.chooseBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.d("Tts", "mCurrentChooseVoicer:" + getChosenIndex2(VoicerAdapter.this));
                    // Picking a different row saves its name, records it as currentVoicer and
                    // rebinds after 100 ms so the previous row unchecks. Tapping the already
                    // chosen row re-checks it, since a CheckBox toggles itself before its click
                    // listener runs.
                    if (getChosenIndex2(VoicerAdapter.this) != position) {
                        setChosenIndex2(VoicerAdapter.this, position);
                        RecordSettings.setTtsVoicer(((VoicerBean) getVoicers2(VoicerAdapter.this).get(getChosenIndex2(VoicerAdapter.this))).getName());
                        setCurrentVoicer2(VoicerAdapter.this, (VoicerBean) getVoicers2(VoicerAdapter.this).get(position));
                        ttsHolder.chooseBox.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 100);
                    } else {
                        ttsHolder.chooseBox.setChecked(true);
                    }
                }
            });
            // The divider is hidden under the last voice row, which the footer follows.
            if (position == voicers.size() - 1) {
                ttsHolder.lineView.setVisibility(View.GONE);
            } else {
                ttsHolder.lineView.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof LoadMoreHolder) {
            LoadMoreHolder loadMorHolder = (LoadMoreHolder) holder;
            // Position 0 is the footer only when the list is empty; the switch below then
            // overrides this for states 1 and 2, e.g. an empty list in state 1 still shows the
            // spinner.
            if (position == 0) {
                loadMorHolder.progressBar.setVisibility(View.GONE);
                LoadMoreHolder.getItemLayout2(loadMorHolder).setVisibility(View.GONE);
            }
            switch (loadMoreState) {
                case 1:
                    LoadMoreHolder.getItemLayout2(loadMorHolder).setVisibility(View.VISIBLE);
                    loadMorHolder.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loadMorHolder.progressBar.setVisibility(View.GONE);
                    LoadMoreHolder.getItemLayout2(loadMorHolder).setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 voicers the count is 4 and position 3 is type 1.
        if (position + 1 == getItemCount()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still has one row.
        return voicers != null ? voicers.size() + 1 : 0;
    }

    /**
     * New content marks loading as finished with state 2, which hides the footer.
     */
    public void replaceVoicers(ArrayList<VoicerBean> list) {
        voicers.clear();
        voicers.addAll(list);
        setLoadMoreState(2);
        notifyDataSetChanged();
    }

    /**
     * Also triggers a full rebind so the footer picks up the new state.
     */
    public void setLoadMoreState(int state) {
        this.loadMoreState = state;
        notifyDataSetChanged();
    }

    /**
     * Looks up the voice row's views once per inflated view.
     */
    public class VoicerHolder extends RecyclerView.ViewHolder {

        public ImageView headImage;
        public TextView nameText;
        public CheckBox chooseBox;
        public TextView tipText;
        public ImageView auditionButton;
        public TextView offlineText;
        public View lineView;

        public VoicerHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.imv_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_ttsname);
            chooseBox = (CheckBox) itemView.findViewById(R.id.cbx_choose);
            tipText = (TextView) itemView.findViewById(R.id.tv_ttstip);
            auditionButton = (ImageView) itemView.findViewById(R.id.imv_audition);
            offlineText = (TextView) itemView.findViewById(R.id.tv_offline);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }

    public static class LoadMoreHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public RelativeLayout itemLayout;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item);
        }

        /**
         * Static accessor for the footer layout used by onBindViewHolder.
         */
        public static RelativeLayout getItemLayout2(LoadMoreHolder holder) {
            return holder.itemLayout;
        }


    }

    /**
     * Builds fixed session settings (pitch 50, volume 10, speed 50, raw audio, read_english and
     * read_number "0") and synthesizes content with the given voice; empty content does nothing.
     */
    public void speak(final String content, final String voicer) {
        OnlineTtsSessionParam ttsSessionParam = new OnlineTtsSessionParam();
        ttsSessionParam.setNative_voice_name(voicer);
        ttsSessionParam.setPitch("50");
        ttsSessionParam.setVolume("10");
        ttsSessionParam.setSpeed("50");
        ttsSessionParam.setAudio_coding("raw");
        ttsSessionParam.setRead_english("0");
        ttsSessionParam.setRead_number("0");


        if (!TextUtils.isEmpty(content)) {
            TtsClient.getInstance().synthesize(content, ttsSessionParam, new TtsListener() {

                @Override
                public void onResult(TtsResult result) {
                    try {
                        byte[] mResult = result.getBytebody();

                        // An empty body is skipped; a null result or body throws inside the try
                        // and is only printed.
                        if (mResult.length <= 0) {
                            return;
                        }

                        // 合成音频数据流
                        player = new SessionPlayer(getContext2(VoicerAdapter.this));
                        player.init();
                        player.play(mResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String code, String message, String sessionId) {
                    Log.e("TSG", "error:" + message);
                    // State changes, notifyDataSetChanged and the Toast are posted to the main
                    // looper, where Android UI work must run; clearing auditionPosition resets the
                    // playing row's icon on rebind.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setAuditioning2(VoicerAdapter.this, false);
                            setAuditionPosition2(VoicerAdapter.this, -1);
                            notifyDataSetChanged();
                            Toast.makeText(getContext2(VoicerAdapter.this), "试听失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * These static accessors let the anonymous listeners read and write adapter fields; each
     * setter returns the value it stored.
     */
    public static boolean setAuditioning2(VoicerAdapter instance, boolean auditioning) {
        instance.auditioning = auditioning;
        return auditioning;
    }

    public static int setChosenIndex2(VoicerAdapter instance, int chosenIndex) {
        instance.chosenIndex = chosenIndex;
        return chosenIndex;
    }

    public static Context getContext2(VoicerAdapter instance) {
        return instance.context;
    }

    public static boolean isAuditioning2(VoicerAdapter instance) {
        return instance.auditioning;
    }

    public static int getAuditionPosition2(VoicerAdapter instance) {
        return instance.auditionPosition;
    }

    public static int setAuditionPosition2(VoicerAdapter instance, int auditionPosition) {
        instance.auditionPosition = auditionPosition;
        return auditionPosition;
    }

    public static SessionPlayer getPlayer2(VoicerAdapter instance) {
        return instance.player;
    }

    public static SessionPlayer setPlayer2(VoicerAdapter instance, SessionPlayer player) {
        instance.player = player;
        return player;
    }

    public static ArrayList getVoicers2(VoicerAdapter instance) {
        return instance.voicers;
    }

    public static int getChosenIndex2(VoicerAdapter instance) {
        return instance.chosenIndex;
    }

    public static VoicerBean setCurrentVoicer2(VoicerAdapter instance, VoicerBean currentVoicer) {
        instance.currentVoicer = currentVoicer;
        return currentVoicer;
    }


}
