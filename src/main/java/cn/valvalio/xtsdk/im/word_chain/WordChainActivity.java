/*
 * Screen for starting or joining a word chain (接龙) in a conversation. readIntentExtras picks the
 * mode from the "isStart" extra. An initiator starts with one entry of their own and a default
 * title. A joiner loads the title, entries and initiator uid from the chain message and looks up
 * the initiator's details in the background. Each tap on the add button appends an entry for the
 * current user to chainItems, a list shared with the adapter, whose rows edit the words in place;
 * sending copies that list and the trimmed title into a new message, sends it through the view
 * model and closes the screen.
 */
package cn.valvalio.xtsdk.im.word_chain;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.conversation.message.content.WordChainMessageContent;
import cn.valvalio.xtsdk.im.viewmodel.CallStatusHandler;
import cn.valvalio.xtsdk.im.widget.MaxSizeRecyclerView;
import cn.wildfirechat.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class WordChainActivity extends WfcBaseActivity {
    // 接龙人数
    private TextView countText;

    // 发起人头像
    private XTextImageView initiatorIcon;

    // 主题
    private EditText titleEdit;

    // 接龙recyclerView
    private MaxSizeRecyclerView recyclerView;

    // 接龙
    TextView addButton;

    /**
     * Shows chainItems; its rows write edited text straight back into the entries they display.
     */
    private WordChainAdapter adapter = new WordChainAdapter();

    private boolean isInitiator;

    /**
     * For an initiator this is the current user; for a joiner it becomes the initiator once the
     * lookup returns. Its uid becomes the prefix of the sent message.
     */
    private SelfUserInfo selfInfo;

    private CallStatusHandler viewModel;

    private Conversation conversation;

    /**
     * Only set when joining, so it stays null for an initiator.
     */
    private WordChainMessageContent chainContent;

    /**
     * The same list object is handed to the adapter, so row edits and appended entries both end up
     * in what is sent.
     */
    private List<WordChainMessageContent> chainItems = new ArrayList<>();

    /**
     * Kept from prepareMenu so onAddClicked can reveal the send item later; it is null until the
     * menu has been prepared.
     */
    private Menu optionsMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_chain;
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        isInitiator = intent.getBooleanExtra("isStart", false);
        conversation = intent.getParcelableExtra("conversation");
        if (!isInitiator) {
            chainContent = intent.getParcelableExtra("chainMessageContent");
        }
    }

    @Override
    protected void initViews() {
        countText = findViewById(R.id.how_many);
        initiatorIcon = findViewById(R.id.initiator_icon);
        titleEdit = findViewById(R.id.title);
        recyclerView = findViewById(R.id.rv);
    }

    @Override
    protected void setupContent() {
        super.setupContent();
        viewModel = getViewModel(CallStatusHandler.class);
        setTitle("接龙");
        addButton = findViewById(R.id.add);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        if (isInitiator) {
            selfInfo = InfoCache.getInstance().getSelfUserInfo();
            if (selfInfo != null) {
                AvatarLoader.loadAvatar(initiatorIcon, selfInfo.getName(), selfInfo.getAvatar());
                // The count is "1" because the initiator's own entry is the only one so far.
                countText.setText(String.format(getString(R.string.word_chain_start), selfInfo.getName(), "1"));
            }
            titleEdit.setText("#接龙");
            // 3 is the length of "#接龙", so the cursor lands right after the default text.
            titleEdit.setSelection(3);
            if (selfInfo != null) {
                WordChainMessageContent temp = new WordChainMessageContent();
                // The prefix holds the user id as text; the adapter compares it with the current
                // user's id to decide whether a row can be edited.
                temp.setPrefix("" + selfInfo.getUserId());
                temp.setWord(selfInfo.getName() + " ");
                chainItems.add(temp);
            }
            adapter.setList(chainItems);
        } else {

            // The prefix is passed to Integer.parseInt below, so it must be a decimal integer
            // string or a NumberFormatException is thrown.
            String fromUid = chainContent.getPrefix();
            List<WordChainMessageContent> items = chainContent.getEntries();
            // This is the entry count when the screen opens; it appears in the header only after
            // the initiator lookup returns.
            String count = "" + items.size();
            UserCache.getUserDetail(Integer.parseInt(fromUid), null, userInfo -> updateInitiatorInfo(count, userInfo));
            String title = chainContent.getWord();
            titleEdit.setText(title);
            titleEdit.setSelection(title.length());
            // addAll adds the same entry objects, so row edits change the chain's own entries.
            chainItems.addAll(items);
            adapter.setList(chainItems);
        }

        addButton.setOnClickListener(this::onAddClicked);
    }

    /**
     * Stores the looked-up initiator in selfInfo so that sending keeps the initiator's uid. A null
     * result clears selfInfo and leaves the header unchanged.
     */
    private void updateInitiatorInfo(String count, SelfUserInfo userInfo) {
        selfInfo = userInfo;
        if (selfInfo != null) {
            AvatarLoader.loadAvatar(initiatorIcon, selfInfo.getName(), selfInfo.getAvatar());
            countText.setText(String.format(getString(R.string.word_chain_start), selfInfo.getName(), count));
        }
    }

    /**
     * Nothing checks whether the user already has an entry, so each tap appends another row.
     */
    private void onAddClicked(View view) {
        // 每次点击接龙就添加一条item
        SelfUserInfo mySelfInfo = InfoCache.getInstance().getSelfUserInfo();
        if (mySelfInfo == null) {
            return;
        }
        WordChainMessageContent temp = new WordChainMessageContent();
        temp.setPrefix("" + mySelfInfo.getUserId());
        temp.setWord(mySelfInfo.getName() + " ");
        chainItems.add(temp);
        adapter.setList(chainItems);
        // 滑动到底部
        if (chainItems.size() > 20) {
            recyclerView.scrollToPosition(chainItems.size() - 1);
        }
        // Joiners start with send hidden, and this shows it after their first added entry.
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.send).setVisible(true);
        }
    }

    @Override
    protected int getMenuResId() {
        return R.menu.toolbar_menus;
    }

    @Override
    protected void prepareMenu(Menu menu) {
        super.prepareMenu(menu);
        optionsMenu = menu;
        if (isInitiator) {
            menu.findItem(R.id.send).setVisible(true);
        } else {
            menu.findItem(R.id.send).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without the initiator (no cached self info and no chain to join) there is nothing to send.
        if (item.getItemId() == R.id.send && (selfInfo != null || chainContent != null)) {
            WordChainMessageContent content = new WordChainMessageContent();
            content.setWord(titleEdit.getText().toString().trim());
            // For joiners selfInfo is the initiator from the lookup, so the initiator's uid is
            // kept; until that lookup returns the chain's own prefix is used.
            content.setPrefix(selfInfo != null ? "" + selfInfo.getUserId() : chainContent.getPrefix());
            List<WordChainMessageContent> items = new ArrayList<>();
            // This is a shallow copy: the message gets a new list that holds the same entry
            // objects.
            if (!chainItems.isEmpty()) {
                for (WordChainMessageContent item1 : chainItems) {
                    items.add(item1);
                }
            }
            content.setEntries(items);
            viewModel.sendMessage(conversation, content);
            finish();
        }
        // The superclass handler runs for every item, including after a send.
        return super.onOptionsItemSelected(item);
    }
}
