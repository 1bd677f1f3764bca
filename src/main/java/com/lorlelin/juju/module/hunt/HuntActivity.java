/*
 * Runs the product search screen, where a typed keyword, a suggestion, a history entry or a hot
 * word is turned into a search. The mode read from the "type" extra decides the target: mode 1
 * hands the keyword or label back to the caller with result code 56, and other modes open
 * GoodsListActivity, with mode 2 reusing the GoodsWords passed in as JSON. initLayout binds views
 * before it parses the intent, adds the hint fragment and loads data, because the listeners and
 * loaders use the bound fields. hintData and hintType are shared by the search entry points and
 * carry a chosen suggestion into dispatchSearch and saveHistory.
 */
package com.lorlelin.juju.module.hunt;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.view.FlexBoxLayout;
import com.lorlelin.juju.R;
import com.lorlelin.juju.base.BaseActivity;
import com.lorlelin.juju.bean.base.ResponseData;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.common.HotWord;
import com.lorlelin.juju.bean.common.HuntHintData;
import com.lorlelin.juju.main.page_home.goods_list.GoodsListActivity;
import com.lorlelin.juju.module.qr.CaptureActivity;
import com.lorlelin.juju.tools.ToastUtil;

import java.util.List;

import app.hunt.HuntFragment;
import app.request.ApiRequests;
import database.DatabaseManager;
import history.SearchHistory;
import callback.ResponseCallback;

public class HuntActivity extends BaseActivity implements TextWatcher {

    /**
     * -1 marks a plain keyword search and 2 a search by a hint item's id; dispatchSearch treats -1
     * and 0 alike.
     */
    private int hintType = -1;
    private HuntFragment hintFragment;
    /**
     * Set by a typed hint match, a suggestion tap or a history or hot-word tap; its id becomes
     * customizedLabel and the stored hint id.
     */
    private HuntHintData hintData;
    /**
     * 0 is a plain open, 1 is an open for result and 2 is an open with preset words, all read from
     * the "type" extra.
     */
    private int mode;
    private GoodsWords goodsWords;

    @BindView(R.id.et_hunt_in)
    EditText etIn;
    @BindView(R.id.fbl_history)
    FlexBoxLayout fblHistory;
    @BindView(R.id.wwv_heat)
    FlexBoxLayout wwvHeat;

    @BindView(R.id.tv_hint_heat)
    TextView tvHintHeat;
    @BindView(R.id.tv_hint_history)
    TextView tvHintHistory;

    /**
     * 打开搜索页
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }
    /**
     * 带搜索条件打开搜索页
     */
    public static void startWithWords(Context context, GoodsWords words) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 2);
        // The words travel as a JSON string and are parsed back into a GoodsWords in parseIntent.
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    public static void startForResult(Activity act, int req){
        Intent intent = new Intent(act,HuntActivity.class);
        intent.putExtra("type", 1);
        // In mode 1, dispatchSearch ends with setResult(56) and finish instead of opening the
        // goods list.
        act.startActivityForResult(intent,req);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hunt);
        ButterKnife.bind(this);
        parseIntent();
        initFragment();
        setupListeners();
        initData();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mode = intent.getIntExtra("type", 0);
        if(mode == 2){
            String json = intent.getStringExtra("words");
            try {
                // A parse exception or a null result finishes the screen; finish() does not
                // return, so initLayout still goes on to set up the fragment and data.
                goodsWords = JSON.parseObject(json,GoodsWords.class);
            } catch (Exception e) {
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                this.finish();
            }
            if(goodsWords == null)this.finish();
        }
    }

    private void setupListeners() {
        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Each edit reaches afterTextChanged, which passes the trimmed text to the hint fragment.
        etIn.addTextChangedListener(this);
    }

    private void initFragment() {
        hintFragment = HuntFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, hintFragment).commit();
    }

    private void initData() {
        loadHistory();
        loadHotWords();
        etIn.requestFocus();
    }

    private void loadHotWords(){
        ApiRequests.hotWordsRequest().submit(new ResponseCallback<ResponseData<List<HotWord>>>() {
            @Override
            public void onSuccess(ResponseData<List<HotWord>> data) {
                // Only code 200 fills the hot-word area; other codes and errors leave the layout
                // as it is.
                if(data.getCode() == 200){
                    showHotWords(data.getContent());
                }
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    // region 搜 索 逻 辑
    private void search() {
        String keyWords = etIn.getText().toString().trim();
        // Clears any earlier suggestion so that a typed search cannot reuse an old label.
        hintData = null;
        hintType = -1;
        if (keyWords.length() <= 0) {
            ToastUtil.show("请输入药品或厂家名称");
            return;
        }
        // If the hint fragment returns an item for the text, the search becomes type 2 and sends
        // that item's id as the label instead of a keyword.
        if (hintFragment.findItemName(keyWords) != null) {
            hintType = 2;
            hintData = new HuntHintData();
            hintData.setType(2);
            hintData.setHuntMsg(hintFragment.findItemName(keyWords));
        }
        // History is saved and redrawn before dispatch, because in mode 1 dispatchSearch finishes
        // the activity.
        saveHistory(hintType, keyWords);
        loadHistory();
        dispatchSearch(hintType, keyWords);
    }

    private void dispatchSearch(int type, String keyWords) {
        if(mode == 1){
            Intent intent  = new Intent();
            // Type 2 puts only customizedLabel in the result, with no keyWords; -1 and 0 both map
            // to searchType 0.
            switch (type) {

                case -1:
                case 0:
                    intent.putExtra("searchType", 0);
                    intent.putExtra("keyWords", keyWords);
                    break;
                case 1:
                    intent.putExtra("searchType", 1);
                    intent.putExtra("keyWords", keyWords);
                    break;
                case 2:
                    if (hintData != null) {
                        intent.putExtra("customizedLabel", hintData.getHuntMsg().getId());
                    }
                    break;
                default:
            }
            setResult(56,intent);
            finish();
            return;
        }
        GoodsWords goodsWords;
        if(mode == 2){
            // Mode 2 edits the GoodsWords passed in, keeping its other fields, while other modes
            // start from an empty one.
            goodsWords = this.goodsWords;
        }else{
            goodsWords = new GoodsWords();
        }
        switch (type) {

            case -1:
            case 0:
                goodsWords.searchType = 0;
                goodsWords.keyWords = keyWords;
                break;
            case 1:
                goodsWords.searchType = 1;
                goodsWords.keyWords = keyWords;
                break;
            case 2:
                if (hintData != null) {
                    goodsWords.customizedLabel = hintData.getHuntMsg().getId();
                }
                break;
            default:
        }

        GoodsListActivity.launch(this, keyWords, goodsWords);
    }
    // endregion

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyWords = s.toString().trim();
        // The fragment receives every edit, trimmed, including an empty string once the box is
        // cleared.
        hintFragment.onKeywordChanged(keyWords);
    }

    // region 搜 索 历 史
    public void saveHistory(int type, String key) {
        if (!DatabaseManager.getInstance().isReady()) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // Times are stored as seconds since the epoch.
        contentValues.put("time", System.currentTimeMillis() / 1000);
        // An existing row with the same key only has its time refreshed, and a row is inserted
        // only when that update touches zero rows, so repeated searches add no duplicates. For
        // example, searching a stored key again moves it to the top and keeps its old type and
        // hint id.
        if (DatabaseManager.getInstance().update(SearchHistory.class).where("key=?", key).set(contentValues) == 0) {
            SearchHistory history = new SearchHistory();
            history.setType(type);
            history.setKey(key);
            if (hintData != null) {
                history.setHintId(hintData.getHuntMsg().getId());
            }
            history.setTime((int) (System.currentTimeMillis() / 1000));
            DatabaseManager.getInstance().insert().save(history);
        }
    }

    public void clearHistory() {
        if (!DatabaseManager.getInstance().isReady()) {
            return;
        }
        DatabaseManager.getInstance().delete(SearchHistory.class).where("key!=?", "");
    }

    public void loadHistory() {
        if (!DatabaseManager.getInstance().isReady()) {
            return;
        }
        // Newest first, and at most 20 entries.
        List<SearchHistory> histories = DatabaseManager.getInstance().query().orderBy("time desc").offset(0).limit(20).find(SearchHistory.class);

        // Old chips are removed before rebuilding so that repeated loads don't stack them.
        fblHistory.removeAllViews();
        if(histories.size()>0){
            fblHistory.setVisibility(View.VISIBLE);
            tvHintHistory.setVisibility(View.GONE);
        }else {
            fblHistory.setVisibility(View.GONE);
            tvHintHistory.setVisibility(View.VISIBLE);
        }
        for (SearchHistory history : histories) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, fblHistory, false);
            TextView textView = (TextView) item.findViewById(R.id.tv_content);
            textView.setText(history.getKey());
            // The history record rides on the tag so that HistoryClickListener can replay it.
            textView.setTag(history);
            textView.setOnClickListener(new HistoryClickListener());
            fblHistory.addView(item);
        }
    }
    // endregion

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_hunt, R.id.iv_dell, R.id.iv_btn_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                this.finish();
                break;
            case R.id.tv_btn_hunt:
                search();
                break;
            case R.id.iv_btn_qr:
                CaptureActivity.start(this);
                break;
            case R.id.iv_dell:
                // Reloading after the clear switches the area to the empty-history hint when no
                // rows remain.
                clearHistory();
                loadHistory();
                break;
        }
    }

    public void onHintClicked(HuntHintData data) {
        this.hintData = data;
        this.hintType = data.getType();
        // Fills the box with the suggestion's name, then saves the search and dispatches it with
        // the suggestion's own type and id.
        setKeyword(data.getHuntMsg().getName());
        String keyWords = etIn.getText().toString().trim();
        saveHistory(hintType, keyWords);
        loadHistory();
        dispatchSearch(hintType, keyWords);
    }

    public void setKeyword(String keyword) {
        // The watcher is detached while the text is set, so text set from code does not refresh
        // the hint fragment.
        etIn.removeTextChangedListener(this);
        etIn.setText(keyword);
        // Puts the cursor at the end of the new text.
        etIn.setSelection(etIn.getText().toString().length());
        etIn.addTextChangedListener(this);
    }

    class HotWordClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if(!(tag instanceof HotWord))return;
            HotWord hotword = (HotWord)tag;
            // A non-zero id is carried as the label; with id 0, hintData is left as it was.
            if(hotword.getId()!=0){
                hintData = new HuntHintData();
                hintData.getHuntMsg().setId(hotword.getId());
            }
            // Hot-word type "1" gives searchType 1, and anything else, null included, gives 0.
            int type = "1".equals(hotword.getType())?1:0;
            // Hot-word taps skip saving history and go straight to dispatch.
            dispatchSearch(type, hotword.getKeywords());
        }
    }


    public void showHotWords(List<HotWord> hotWords){
        // A null or empty list hides the chip area and shows the text hint in its place.
        if(hotWords == null||hotWords.size() == 0){
            wwvHeat.setVisibility(View.GONE);
            tvHintHeat.setVisibility(View.VISIBLE);
        }
        else{
            wwvHeat.setVisibility(View.VISIBLE);
            tvHintHeat.setVisibility(View.GONE);
            for(int i = 0; i < hotWords.size();i++){
                HotWord data = hotWords.get(i);
                View item = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, wwvHeat, false);
                TextView textView = (TextView) item.findViewById(R.id.tv_content);
                textView.setText(data.getHotWords());
                textView.setTag(data);
                textView.setOnClickListener(new HotWordClickListener());
                wwvHeat.addView(item);
            }}
    }

    class HistoryClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if(!(tag instanceof SearchHistory))return;
            SearchHistory history = (SearchHistory)tag;
            // As with hot words, a non-zero stored hint id is turned back into a label.
            if(history.getHintId()!=0){
                hintData = new HuntHintData();
                hintData.getHuntMsg().setId(history.getHintId());
            }
            // Replays the stored kind of search; for example, a type-2 entry with hint id 7 sends
            // customizedLabel 7.
            dispatchSearch(history.getType(), history.getKey());
        }
    }

}
