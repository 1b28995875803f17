/*
 * Full-screen dialog for correcting the text of one transcribed section while its audio plays,
 * keeping a word list whose entries carry each character's timing. The host passes itself as
 * PlayerControl, and is also used as the Context and the Activity. bindSection loads the section's
 * text and words. initView then fills the editor, wires the playback, speed, confirm and cancel
 * buttons, and registers a layout listener that onStop removes. Each text edit inserts, replaces
 * or removes wordList entries at the edited character positions, copying timing from neighbouring
 * words. Confirm hands the list and the trimmed text to CommitListener in save mode, or to
 * ConfirmListener otherwise.
 */
package ixbevio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.ResultVoice;
import com.evledex.asrsdk.bean.ast.SectionBean;
import com.evledex.asrsdk.bean.ast.SpeedIconItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

public final class AstEditDialog extends BaseDialog3 {

   /**
    * Receives the edited words and trimmed text when confirm is pressed outside save mode, and
    * from the delete dialog when useCommitListener is false.
    */
   public ConfirmListener confirmListener;
   private boolean pending = false;
   /**
    * Tracks whether the host is playing; the play button toggles it, and showPlaying and
    * showPaused set it from outside.
    */
   public boolean playing = false;
   /**
    * Text as it was before the current edit: the deletion branch of onTextChanged reads the
    * removed characters from it, and the watcher replaces it after every change.
    */
   private String originalText;
   private boolean saveMode = false;
   private boolean filtered;
   private SectionBean section;
   private ResultListener reservedListener;
   private CommitListener commitListener;
   private PlayerControl playerControl;
   /**
    * sectionStart, sectionStop and playPosition share the section's play-position scale;
    * playPosition is where the next play press starts.
    */
   public int sectionStart;
   private int sectionStop;
   public int playPosition;

   /**
    * Height in pixels of hidden window area above which the soft keyboard counts as shown.
    */
   final int keyboardThreshold = 200;
   private BaseDialog2 deleteDialog;
   private int keyboardHeight = 0;
   private boolean keyboardShown = false;
   private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
   private Activity activity;
   /**
    * Copied from saveMode on each confirm press, so the delete dialog reports to the same listener
    * the last confirm used.
    */
   private boolean useCommitListener = false;
   /**
    * Per-character timing entries for the edited text, filled by bindSection and rewritten by the
    * text watcher.
    */
   private List<ResultVoice.ResultDtoListBean> wordList = new ArrayList<>();

   View bottomView, nextButton, prevButton, speedButton;
   EditText contentEdit;
   ImageView playButton;
   TextView cancelButton, confirmButton, timeText, speedText;

   /**
    * playerControl must also be an Activity, because it is cast to Context for the superclass and
    * to Activity for window access; any other type fails with a ClassCastException.
    */
   public AstEditDialog(PlayerControl playerControl, boolean saveMode, ConfirmListener confirmListener, ResultListener reservedListener, CommitListener commitListener) {
      super((Context) playerControl);

      // Confirming this dialog closes it, hides the keyboard, stops playback and passes the
      // current words and trimmed text to the listener chosen by useCommitListener.
      BaseDialog2 dialog = (new BaseDialog2(context)).setContent("提示", "您确定要删除一整段吗？删除后将无法再次编辑本段落");
      dialog.callback = new BaseDialog2.ButtonCallback() {
         @Override
         public final boolean onConfirm() {
            deleteDialog.dismiss();
            AsrUtils.hideKeyboard(context, contentEdit);
            playerControl.stopPlay();
            if (useCommitListener) {
               commitListener.onCommit(wordList, contentEdit.getText().toString().trim());
            } else {
               AstEditDialog.this.confirmListener.onConfirm(wordList, contentEdit.getText().toString().trim());
            }
            return true;
         }
      };
      deleteDialog = dialog;
      // moves the bottom bar above the soft keyboard while it is shown
      layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public final void onGlobalLayout() {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Example: a decor height of 2400 and a visible bottom of 1500 give 900, which is
            // above the threshold, so the bottom bar gets a 900 px margin.
            int keypadHeight = activity.getWindow().getDecorView().getHeight() - rect.bottom;
            if (keypadHeight > keyboardThreshold) {
               keyboardHeight = keypadHeight;
               // The margin changes only on the hidden-to-shown transition, so later height
               // changes while shown update keyboardHeight but leave the margin as it is.
               if (!keyboardShown) {
                  StringBuilder stringBuilder = new StringBuilder();
                  stringBuilder.append("软键盘高度:").append(keyboardHeight);
                  keyboardShown= true;
                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
                  layoutParams.bottomMargin = keyboardHeight;
                  bottomView.setLayoutParams(layoutParams);
                  return;
               }
            } else if (keyboardShown) {
               // When the keyboard hides, the bar returns to a 20 dp bottom margin.
               keyboardShown = false;
               LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
               layoutParams.bottomMargin = ScreenUtils2.dpToPxRounded(20.0F);
               bottomView.setLayoutParams(layoutParams);
            }

         }
      };
      this.activity = (Activity) playerControl;
      this.playerControl = playerControl;
      this.confirmListener = confirmListener;
      this.saveMode = saveMode;
      this.reservedListener = reservedListener;
      this.commitListener = commitListener;
   }

   /**
    * Rebuilds the bean's full and filtered content, its time caches (time to
    * "sentence-beginIndex") and its index caches (begin index to start time) from sectionWords,
    * replacing what the bean held.
    */
   public static void fillSection(List<ResultVoice.ResultDtoListBean> sectionWords, SectionBean bean) {
      bean.getSectionContent();
      // Both content builders start with ConvertConfig.spaceLabel, so stored text and character
      // offsets include that prefix.
      StringBuilder sb = new StringBuilder(ConvertConfig.spaceLabel);
      StringBuilder filterbBuilder = new StringBuilder(ConvertConfig.spaceLabel);
      List<ResultVoice.ResultDtoListBean> bgWordList = new ArrayList();
      List<ResultVoice.ResultDtoListBean> filteredWordList = new ArrayList();
      long curStartTime = bean.getSectionStartPlayPosition();
      long curPTime = bean.getSectionStartPlayPosition();
      StringBuffer p_sentencr = new StringBuffer(ConvertConfig.spaceLabel);
      StringBuffer filtered_sentence = new StringBuffer(ConvertConfig.spaceLabel);
      ConcurrentSkipListMap<Long, String> timeIndexList_beginTime = new ConcurrentSkipListMap();
      ConcurrentSkipListMap<Long, String> timeIndexList_filtteredBeginTime = new ConcurrentSkipListMap();
      ConcurrentSkipListMap<Integer, Integer> beginIndexList = new ConcurrentSkipListMap();
      ConcurrentSkipListMap<Integer, Integer> filteredBeginIndexList = new ConcurrentSkipListMap();
      ResultVoice.ResultDtoListBean curLastWord = null;
      ResultVoice.ResultDtoListBean curFilteredLastWord = null;
      int curBeginIndex = 0;
      int curFilteredBeginIndex = 0;

      // splits the words into sentences at "p" words and caches their times and start indexes
      for (ResultVoice.ResultDtoListBean curWord : sectionWords) {
         sb.append(curWord.getContent());
         bgWordList.add(curWord);
         // Words marked "s" are left out of the filtered text and filtered word list.
         if (!"s".equals(curWord.getWp())) {
            filterbBuilder.append(curWord.getContent());
            filteredWordList.add(curWord);
         }

         // A word marked "p" closes the current sentence and records its start and end times under
         // both time maps.
         if ("p".equals(curWord.getWp())) {
            p_sentencr.append(curWord.getContent());
            filtered_sentence.append(curWord.getContent());
            "sentence:--->".concat(String.valueOf(p_sentencr));
            // The end time is bg + we * 10 of the last non-"p" word before it, or of the "p" word
            // itself if there is none; for example, bg 1000 and we 50 give 1500.
            int curEndTime = (curLastWord != null ? curLastWord : curWord).getBg() + (curLastWord != null ? curLastWord : curWord).getWe() * 10;
            int curPEndTime = (curFilteredLastWord != null ? curFilteredLastWord : curWord).getBg() + (curFilteredLastWord != null ? curFilteredLastWord : curWord).getWe() * 10;
            "curBeginIndex:--->".concat(String.valueOf(curBeginIndex));
            "curFilterBeginIndex:--->".concat(String.valueOf(curFilteredBeginIndex));
            timeIndexList_beginTime.put(curStartTime, p_sentencr.toString() + "-" + curBeginIndex);
            timeIndexList_beginTime.put((long) curEndTime, p_sentencr.toString() + "-" + curBeginIndex);
            timeIndexList_filtteredBeginTime.put(curPTime, filtered_sentence.toString() + "-" + curFilteredBeginIndex);
            timeIndexList_filtteredBeginTime.put((long) curPEndTime, filtered_sentence.toString() + "-" + curFilteredBeginIndex);
            beginIndexList.put(curBeginIndex, (int) curStartTime);
            filteredBeginIndexList.put(curFilteredBeginIndex, (int) curPTime);
            // Begin indexes move to the text length just after the "p" word, which is where the
            // next sentence starts.
            curBeginIndex = sb.length();
            curFilteredBeginIndex = filterbBuilder.length();
            // The next sentence starts one unit after this end time, so 1500 gives 1501.
            curStartTime = (curLastWord != null ? curLastWord : curWord).getBg() + (curLastWord != null ? curLastWord : curWord).getWe() * 10L + 1L;
            curPTime = (curFilteredLastWord != null ? curFilteredLastWord : curWord).getBg() + (curFilteredLastWord != null ? curFilteredLastWord : curWord).getWe() * 10L + 1L;
            // Later sentences start with no prefix, unlike the first one.
            p_sentencr = new StringBuffer();
            filtered_sentence = new StringBuffer();
         } else {
            p_sentencr.append(curWord.getContent());
            if (!"s".equals(curWord.getWp())) {
               filtered_sentence.append(curWord.getContent());
               curFilteredLastWord = curWord;
            }

            // curLastWord only follows non-"p" words, which is why end times come from the word
            // before the closing mark.
            curLastWord = curWord;
         }
      }

      // Text after the last "p" word forms a final sentence that ends at the last word's bg + we *
      // 10.
      if (curLastWord != null && !TextUtils.isEmpty(p_sentencr)) {
         "文末字符----->".concat(String.valueOf(curLastWord.getContent()));
         int pEndTime = curLastWord.getBg() + curLastWord.getWe() * 10;
         timeIndexList_beginTime.put(curStartTime, p_sentencr.toString() + "-" + curBeginIndex);
         timeIndexList_beginTime.put((long) pEndTime, p_sentencr.toString() + "-" + curBeginIndex);
         beginIndexList.put(curBeginIndex, (int) curStartTime);
      }

      if (curFilteredLastWord != null && !TextUtils.isEmpty(filtered_sentence)) {
         "文末字符 过滤----->".concat(String.valueOf(curFilteredLastWord.getContent()));
         int curPEndTime = curFilteredLastWord.getBg() + curFilteredLastWord.getWe() * 10;
         timeIndexList_filtteredBeginTime.put(curPTime, filtered_sentence.toString() + "-" + curFilteredBeginIndex);
         timeIndexList_filtteredBeginTime.put((long) curPEndTime, filtered_sentence.toString() + "-" + curFilteredBeginIndex);
         filteredBeginIndexList.put(curFilteredBeginIndex, (int) curPTime);
      }

      // If no sentence was recorded, for example with an empty word list, the end times of the
      // left and right boundary words are stored with empty text, so the time caches are not left
      // empty.
      if (timeIndexList_beginTime.isEmpty()) {
         timeIndexList_beginTime.put(bean.getLeftWordBean().getBg() + bean.getLeftWordBean().getWe() * 10L, "");
         timeIndexList_filtteredBeginTime.put(bean.getLeftWordBean().getBg() + bean.getLeftWordBean().getWe() * 10L, "");
         timeIndexList_beginTime.put(bean.getRightWordBean().getBg() + bean.getRightWordBean().getWe() * 10L, "");
         timeIndexList_filtteredBeginTime.put(bean.getRightWordBean().getBg() + bean.getRightWordBean().getWe() * 10L, "");
      }

      // Each bean cache is cleared before being refilled, so nothing from the previous content
      // survives.
      bean.setSectionContent(sb.toString());
      bean.setSectionFilterContent(filterbBuilder.toString());
      bean.getPlayTimeCaches().clear();
      bean.getPlayTimeCaches().putAll(timeIndexList_beginTime);
      bean.getPlayTimeFilterCaches().clear();
      bean.getPlayTimeFilterCaches().putAll(timeIndexList_filtteredBeginTime);
      bean.getIndexCaches().clear();
      bean.getIndexCaches().putAll(beginIndexList);
      bean.getFilterIndexCaches().clear();
      bean.getFilterIndexCaches().putAll(filteredBeginIndexList);
      bean.getWordList().clear();
      bean.getWordList().addAll(bgWordList);
      bean.getSectionFilterWords().clear();
      bean.getSectionFilterWords().addAll(filteredWordList);
      bean.getSectionContent();
   }

   /**
    * Returns the first non-null entry at or after count, or null when none remains.
    */
   private ResultVoice.ResultDtoListBean findNextWord(int count) {
      for(int i = count; i < wordList.size(); ++i) {
         ResultVoice.ResultDtoListBean word = wordList.get(i);
         if (word != null) {
            return word;
         }
      }
      return null;
   }

   /**
    * Returns the nearest non-null entry at or before count; a negative count or one past the list
    * end returns null at once.
    */
   private ResultVoice.ResultDtoListBean findPrevWord(int count) {
      for(int i = count; i >= 0 && i < wordList.size(); --i) {
         ResultVoice.ResultDtoListBean word = wordList.get(i);
         if (word != null) {
            return word;
         }
      }

      return null;
   }

   /**
    * Chooses the filtered or full text and word list of the section and resets playback to its
    * start. Words are appended without clearing, so it should be called once, before initView
    * reads originalText and wordList.
    */
   public final AstEditDialog bindSection(SectionBean section, boolean filtered) {
      this.section = section;
      playPosition = section.getSectionStartPlayPosition();
      sectionStart = section.getSectionStartPlayPosition();
      sectionStop = section.getSectionStopPlayPosition();
      this.filtered = filtered;
      if (!filtered) {
         originalText = section.getSectionContent().trim();
         wordList.addAll(this.section.getWordList());
      } else {
         originalText = section.getSectionFilterContent().trim();
         wordList.addAll(this.section.getSectionFilterWords());
      }

      return this;
   }

   /**
    * Placing playPosition at sectionStop makes the next play press restart from sectionStart.
    */
   public final void seekToStop() {
      playPosition = sectionStop;
   }

   /**
    * Shows elapsed and total section time in whole seconds; for example, sectionStart 5000,
    * sectionStop 65000 and position 20000 give 15 and 60 after integer division by 1000.
    */
   public final void updateTime(long position) {
      int duration = sectionStop -  sectionStart;
      playPosition = (int) (position);
      if (timeText != null) {
         String sb = AsrUtils.formatDurationSeconds((playPosition - sectionStart ) / 1000) +
                 " / " +
                 AsrUtils.formatDurationSeconds(duration / 1000);
         timeText.setText(sb);
      }

   }

   /**
    * Accepts only positions inside the section, including both ends, and then updates the
    * displayed time.
    */
   public final boolean trySeek(int position) {
      if (position >= sectionStart  && position <= sectionStop ) {
         updateTime(position);
         return true;
      }
      return false;
   }

   public final void showPlaying() {
      playing = true;
      playButton.setImageResource(R.mipmap.ic_record_pause);
   }

   public final void showPaused() {
      playing = false;
      playButton.setImageResource(R.mipmap.ic_record_play);
   }

   public final void hideKeyboard() {
      AsrUtils.hideKeyboard(context, contentEdit);
   }

   @Override
   public final void findView(View view) {
      playButton = view.findViewById(R.id.bt_play);
      timeText = view.findViewById(R.id.tv_time);
      prevButton = view.findViewById(R.id.bt_player_prev);
      nextButton = view.findViewById(R.id.bt_player_next);
      speedButton = view.findViewById(R.id.bt_ast_speed);
      speedText = view.findViewById(R.id.tv_ast_speed);
      contentEdit = view.findViewById(R.id.et_content);
      confirmButton = view.findViewById(R.id.tv_confirm);
      cancelButton = view.findViewById(R.id.tv_cancel);
      bottomView = view.findViewById(R.id.bottom_view);
   }

   @Override
   protected final int getLayoutResID() {
      return R.layout.layout_ast_edit;
   }

   /**
    * Uses originalText, wordList and section, so bindSection must have run first.
    */
   @Override
   protected final void initView() {
      // The matching removal in onStop stops this listener from moving the bar after the dialog
      // stops.
      activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
      contentEdit.setText(originalText);
      // Places the caret at the end of the loaded text.
      contentEdit.setSelection(contentEdit.length());
      // keeps the word list in step with the edited text, one word per character
      contentEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public final void afterTextChanged(Editable editable) {
            "afterTextChanged----->".concat(String.valueOf(editable.toString()));
         }

         @Override
         public final void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            "beforeTextChanged----->".concat(String.valueOf(charSequence));
            "i:".concat(String.valueOf(start));
            "i1:".concat(String.valueOf(i1));
            "i2:".concat(String.valueOf(i2));
         }

         @Override
         public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            "onTextChanged----->".concat(String.valueOf(charSequence));
            "start:".concat(String.valueOf(start));
            "lengthBefore:".concat(String.valueOf(before));
            "lengthAfter:".concat(String.valueOf(count));
            ResultVoice.ResultDtoListBean word;
            ResultVoice.ResultDtoListBean prevWord;
            ResultVoice.ResultDtoListBean nextWord;
            if (before > count) {
               // originalText still holds the pre-edit text here, so this substring is exactly the
               // removed characters; deleting "bc" at start 1 of "abcd" removes the entries at 1
               // and 2.
               String deleteWord = originalText.substring(start, start + before);
               new StringBuilder().append("delete--->").append(deleteWord);

               for (int i = 0; i < deleteWord.length(); ++i) {
                  int posistion1 = start + i;
                  // Removed positions beyond the end of the list are skipped.
                  if (posistion1 < wordList.size()) {
                     word = wordList.get(posistion1);
                     deletedWords.add(word);
                  }
               }

               for (ResultVoice.ResultDtoListBean deletedWord : deletedWords) {
                  wordList.remove(deletedWord);
               }
               // Any new characters typed in place of the removed ones take the timing of the
               // first removed word.
               String addedWord = charSequence.subSequence(start, start + count).toString();
               // The loop stops if no word was collected, so nothing is inserted when there was no
               // timing to copy.
               for (int i = 0; i < addedWord.length() && !deletedWords.isEmpty(); ++i) {
                  wordList.add(start + i, deletedWords.get(0).copy("" + addedWord.charAt(i)));
               }
               deletedWords.clear();
            } else if (before > 0) {
               // Replacement branch: replacing "b" (before 1) by "xy" (count 2) at start 1 removes
               // entry 1, inserts an "x" copy at 1, then inserts a "y" copy at 2 without removing,
               // which leaves the list one entry longer.
               String updateWord = charSequence.subSequence(start, start + count).toString();
               new StringBuilder().append("update--->").append(updateWord);
               if (!TextUtils.isEmpty(updateWord)) {
                  new StringBuilder().append("updateWord:").append(updateWord);
                  int updatePos = start;
                  int tempBefore = before;
                  int tempCount = count;
                  // The entry at start serves as the timing template for all new characters.
                  ResultVoice.ResultDtoListBean tempWord = wordList.get(updatePos);
                  int index = 0;

                  while (tempCount > 0) {
                     if (tempBefore > 0) {
                        wordList.remove(updatePos);
                        --tempBefore;
                     }

                     wordList.add(updatePos, tempWord.copy(updateWord.substring(index, ++index)));
                     --tempCount;
                     ++updatePos;
                  }
               }
            } else {
               // before is 0 here, so this is the count characters inserted at start.
               String insertWord = charSequence.subSequence(start + before, start + count).toString();
               new StringBuilder().append("insert--->").append(insertWord);
               if (!TextUtils.isEmpty(insertWord)) {
                  new StringBuilder().append("insert:").append(insertWord);
                  int insertIndex = start;
                  // With no previous text, new characters take the timing of the section's left
                  // boundary word.
                  if (TextUtils.isEmpty(originalText)) {
                     for (int i = 0; i < insertWord.length(); ++i) {
                        wordList.add(insertIndex, section.getLeftWordBean().copy("" + insertWord.charAt(i)));
                        ++insertIndex;
                     }
                  } else {

                     // The neighbours on each side of the insertion point decide which timing the
                     // new characters copy.
                     prevWord = findPrevWord(insertIndex - 1);
                     nextWord = findNextWord(insertIndex);
                     if (prevWord != null) {
                        int index;
                        // After a sentence-ending word, new characters take the timing of the word
                        // now at the insertion point, which is the start of the following
                        // sentence, or of the right boundary word when inserting at the end.
                        if ("p".equals(prevWord.getWp())) {
                           if (insertIndex < wordList.size()) {
                              index = insertIndex;

                              for (int i = 0; i < insertWord.length(); ++i) {
                                 wordList.add(index, wordList.get(insertIndex).copy("" + insertWord.charAt(i)));
                                 ++index;
                              }
                           } else {
                              for (int i = 0; i < insertWord.length(); ++i) {
                                 wordList.add(insertIndex, section.getRightWordBean().copy("" + insertWord.charAt(i)));
                                 ++insertIndex;
                              }
                           }
                        } else {
                           // Otherwise each new character copies the previous word, joining its
                           // sentence.
                           for (int i = 0; i < insertWord.length(); ++i) {
                              word = prevWord.copy("" + insertWord.charAt(i));
                              wordList.add(insertIndex, word);
                              ++insertIndex;
                           }
                        }
                     } else if (nextWord != null) {
                        for (int i = 0; i < insertWord.length(); ++i) {
                           word = nextWord.copy("" + insertWord.charAt(i));
                           wordList.add(insertIndex, word);
                           ++insertIndex;
                        }
                     }
                  }
               }
            }

            // This must come after the branches above, because the deletion branch reads the
            // pre-edit text from originalText.
            originalText = charSequence.toString();
         }
      });
      playButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            if (playerControl.isAudioAvailable()) {
               // Pressing play at the section end rewinds to the section start.
               if (!playing && playPosition == sectionStop) {
                  playPosition = sectionStart;
               }
               // Passes true to start playback when the dialog was paused and false when it was
               // playing, then flips the state and the icon.
               playerControl.playFrom(!playing, playPosition);
               playing = !playing;
               playButton.setImageResource(playing ? R.mipmap.ic_record_pause : R.mipmap.ic_record_play);
            } else {
               ToastUtils2.showToast("音频文件不存在");
            }

         }
      });
      prevButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            playerControl.seekBySection(false);
         }
      });
      nextButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            playerControl.seekBySection(true);
         }
      });
      speedButton.setOnClickListener(new View.OnClickListener() {
         // Applies the chosen speed to the player and shows its label on the speed button.
         private boolean applySpeed(SpeedIconItem speedItem) {
            playerControl.setSpeed(speedItem);
            speedText.setText(speedItem.getName());
            return true;
         }

         @Override
         public final void onClick(View v) {
            SpeedPopup popup = new SpeedPopup(context, speedItems);
            popup.itemClickListener = speedItem -> applySpeed(speedItem);
            popup.show();
         }
      });
      confirmButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            AsrUtils.hideKeyboard(context, v);
            // Records which listener this confirm uses so that the delete dialog can follow it.
            useCommitListener = saveMode;
            // An empty edit is refused with a toast instead of being submitted as a whole-section
            // delete.
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
               ToastUtils2.showToast("不可删除一整段");
               return;
            }
            playerControl.stopPlay();
            // In save mode nothing happens if commitListener is null.
            if (saveMode) {
               if (commitListener != null) {
                  commitListener.onCommit(wordList, contentEdit.getText().toString().trim());
                  return;
               }
            } else {
               confirmListener.onConfirm(wordList, contentEdit.getText().toString().trim());
            }
         }
      });
      if (saveMode) {
         confirmButton.setText("保存");
      }
      cancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            playerControl.stopPlay();
            AsrUtils.hideKeyboard(context, v);
            dismiss();
         }
      });
      // Starts the display at 0 over the section duration.
      updateTime((playPosition = sectionStart));
      // The keyboard is requested 100 ms after setup rather than immediately.
      contentEdit.postDelayed(new Runnable() {
         @Override
         public final void run() {
            AsrUtils.showKeyboard(context, contentEdit);
         }
      },100L);
   }

   /**
    * Hides the keyboard and removes the layout listener added in initView.
    */
   @Override
   protected final void onStop() {
      super.onStop();
      AsrUtils.hideKeyboard(context, contentEdit);
      activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
   }

   /**
    * Sizes the window to the full display width and height and applies the dialog's animations.
    */
   @Override
   protected final void setWindow() {
      Window window = getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
      layoutParams.width = displayMetrics.widthPixels;
      layoutParams.height = displayMetrics.heightPixels;
      window.setWindowAnimations(getAnimationsRes());
      window.setAttributes(layoutParams);
   }

   /**
    * Speed choices offered in the popup, fastest first.
    */
   private ArrayList<SpeedIconItem> speedItems = new ArrayList<SpeedIconItem>() {
      {
         this.add(new SpeedIconItem("2.0x", 2.0F));
         this.add(new SpeedIconItem("1.5x", 1.5F));
         this.add(new SpeedIconItem("1.25x", 1.25F));
         this.add(new SpeedIconItem("1.0x", 1.0F));
         this.add(new SpeedIconItem("0.75x", 0.75F));
         this.add(new SpeedIconItem("0.5x", 0.5F));
      }
   };

   /**
    * Scratch list for the deletion branch, cleared after each use.
    */
   private List<ResultVoice.ResultDtoListBean> deletedWords = new ArrayList();

   /**
    * Receives the edited word list and the trimmed text when an edit is confirmed outside save
    * mode.
    */
   public interface ConfirmListener {
      void onConfirm(List<ResultVoice.ResultDtoListBean> resultDtoList, String resultStr);
   }

   /**
    * Receives the edited word list and the trimmed text in save mode.
    */
   public interface CommitListener {

      void onCommit(List<ResultVoice.ResultDtoListBean> resultDtoList, String resultStr);
   }

   /**
    * Host-side playback: the next and previous buttons call seekBySection with true and false, and
    * the play button calls playFrom with true to start.
    */
   public interface PlayerControl {
      void playFrom(boolean play, int from);
      boolean isAudioAvailable();
      void setSpeed(SpeedIconItem speedItem);
      void stopPlay();
      void seekBySection(boolean seekTo);
   }

   public interface ResultListener {
      void onResult(List<ResultVoice.ResultDtoListBean> resultDtoList, String resultStr);
   }
}
