/*
 * Shows the draw history for one lottery type and puts its newest draw in a header row. onCreate
 * binds the views, fills the type-picker grid, wires the refresh button and creates a static
 * Handler. onResume, the refresh button and a what==2 message from that handler each call
 * getHistoryList. getHistoryList fetches 30 entries, decrypts them with DES, parses them into
 * historyList, rebinds the list and calls showNewestInfo. The static type and typeName fields
 * decide what is fetched and how the numbers are laid out. Every response closes the picker popup.
 */
package com.quavetia.lottery2.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.adapter.HistoryListAdapter;
import com.quavetia.lottery2.adapter.LotteryGridAdapter;
import com.quavetia.lottery2.entity.History;
import com.quavetia.lottery2.entity.Lottery;
import com.quavetia.lottery2.util.Constants;
import com.quavetia.lottery2.util.DES;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 历史开奖数据
 *
 */
public class HistoryActivity extends BaseActivity {

    /**
     * Set in onCreate before initGridView runs, so the grid adapter gets this activity as its
     * context.
     */
    private Context context;

    /**
     * Static, so code outside an instance can set it and the value persists between instances. It
     * becomes the LotteryID query value and also selects the number layout in showNewestInfo.
     */
    public static String type = "CQSSC";
    public static String typeName = "重庆时时彩";

    /**
     * nb1 to nb5 always show the newest draw; nb6 to nb10 are made visible only for PK10.
     */
    private TextView lotteryNameText, periodText, nb1, nb2, nb3, nb4, nb5,
            nb6, nb7, nb8, nb9, nb10;

    private ListView listView;
    private Button flushButton;
    /**
     * Reused for every request: it is cleared and refilled on each successful response, and
     * showNewestInfo reads element 0 as the newest draw.
     */
    private List<History> historyList = new ArrayList<History>();
    private HistoryListAdapter adapter;
    /**
     * Static so other code can post to it; onDestroy sets it to null, so it is usable only while
     * this activity exists.
     */
    public static Handler handler;
    protected LotteryGridAdapter adapter_grid;

    @ViewInject(id = R.id.gridView)
    protected GridView gridView;

    @ViewInject(id = R.id.typell)
    protected LinearLayout typell;

    @ViewInject(id = R.id.title, click = "downpullClickListener")
    protected TextView title;

    @ViewInject(id = R.id.downpullButton, click = "downpullClickListener")
    protected Button downpullButton;

    private List<Lottery> lotteryList = new ArrayList<Lottery>();
    /**
     * Mirrors whether typell is visible; every path that hides typell also resets this flag.
     */
    protected Boolean isPopup = false;

    /**
     * Both the title and downpullButton route here through their ViewInject click attribute.
     * Opening the popup sets the grid adapter again, so the grid is rebuilt each time it is shown.
     */
    public void downpullClickListener(View view) {
        if (isPopup) {
            typell.setVisibility(View.INVISIBLE);
            isPopup = false;
        } else {
            typell.setVisibility(View.VISIBLE);
            isPopup = true;
            gridView.setAdapter(adapter_grid);
        }
    }

    protected void initGridView() {
        // Only the types returned as in use are offered here, unlike the full list on the home
        // screen.
        lotteryList = Constants.getLotteryListInUse();
        adapter_grid = new LotteryGridAdapter(context, lotteryList,
                "HistoryActivity");
        gridView.setAdapter(adapter_grid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        context = this;
        initGridView();
        listView = (ListView) findViewById(R.id.listview);
        lotteryNameText = (TextView) findViewById(R.id.lotteryNameText);
        periodText = (TextView) findViewById(R.id.periodText);
        nb1 = (TextView) findViewById(R.id.nb1);
        nb2 = (TextView) findViewById(R.id.nb2);
        nb3 = (TextView) findViewById(R.id.nb3);
        nb4 = (TextView) findViewById(R.id.nb4);
        nb5 = (TextView) findViewById(R.id.nb5);
        nb6 = (TextView) findViewById(R.id.nb6);
        nb7 = (TextView) findViewById(R.id.nb7);
        nb8 = (TextView) findViewById(R.id.nb8);
        nb9 = (TextView) findViewById(R.id.nb9);
        nb10 = (TextView) findViewById(R.id.nb10);
        flushButton = (Button) findViewById(R.id.flushButton);
        flushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHistoryList();
            }
        });
        getAdData("1");
        // Created last in onCreate, after all views are bound, so a message can safely trigger a
        // reload. Only what==2 is handled: its "logo" becomes type and its "name" becomes typeName
        // before the refetch; other codes are ignored.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {// 切换彩票
                    Bundle bundle = msg.getData();
                    String logo = bundle.getString("logo");
                    String name = bundle.getString("name");
                    typeName = name;
                    type = logo;
                    getHistoryList();
                }
            }
        };
    }

    private void getHistoryList() {
        // Always asks for 30 entries of the current type, so any change to type must be made
        // before this call.
        String url = Constants.historyUrl + "&App=CFTD&LotteryID=" + type
                + "&ExpectCount=30&Mkey=YOUR_MKEY";
        FinalHttp fh = new FinalHttp();
        fh.get(url, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                typell.setVisibility(View.INVISIBLE);
                isPopup = false;
                title.setText(typeName);
                Toast.makeText(context, "未获取到数据，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                String str = (String) t;
                // Old rows are dropped before decryption, so a bad response leaves an empty list
                // rather than stale data from another type.
                if (!historyList.isEmpty()) {
                    historyList.clear();
                    adapter.notifyDataSetChanged();
                }
                try {
                    String data = DES.decrypt(str, "YOUR_RESPONSE_KEY");
                    // A decrypted body of exactly "-1" means no data and adds no rows.
                    if (data.equals("-1")) {
                        Toast.makeText(context, "未获取到开奖数据，请检查网络或联系管理员",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Rows are separated by CRLF and columns by a tab. For example,
                        // "101\t12345\r\n100\t67890" yields two History items, ("101","12345") and
                        // ("100","67890"). A row without a tab throws inside the try, which keeps
                        // the rows already added and shows the parse-error toast.
                        String[] history = data.split("\r\n");
                        for (int i = 0; i < history.length; i++) {
                            String[] his = history[i].split("\t");
                            History item = new History(his[0], his[1]);
                            historyList.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "解析数据出错", Toast.LENGTH_SHORT).show();
                }
                // historyList is never null. A new adapter is built whenever rows exist, even
                // after a partial parse, so adapter is non-null whenever the list is non-empty,
                // which the clear at the top relies on.
                if (historyList != null && !historyList.isEmpty()) {
                    adapter = new HistoryListAdapter(context, historyList, type);
                    listView.setAdapter(adapter);
                    showNewestInfo();
                }
                // Runs whatever the outcome, so a successful response always closes the picker and
                // shows the current type's name.
                typell.setVisibility(View.INVISIBLE);
                isPopup = false;
                title.setText(typeName);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is the first load as well as the reload when the
        // screen returns.
        getHistoryList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    /**
     * Treats the first parsed row as the newest draw; it is called only when historyList is
     * non-empty.
     */
    private void showNewestInfo() {
        lotteryNameText.setText(typeName);
        String period = historyList.get(0).getExpect();
        String number = historyList.get(0).getNumber();
        periodText.setText("第" + period + "期");
        // PK10 numbers are comma-separated and need at least ten parts, e.g.
        // "1,2,3,4,5,6,7,8,9,10" fills nb1 to nb10.
        if (type.equals("PK10")) {
            nb6.setVisibility(View.VISIBLE);
            nb7.setVisibility(View.VISIBLE);
            nb8.setVisibility(View.VISIBLE);
            nb9.setVisibility(View.VISIBLE);
            nb10.setVisibility(View.VISIBLE);
            String arr[] = number.split(",");
            nb1.setText(arr[0]);
            nb2.setText(arr[1]);
            nb3.setText(arr[2]);
            nb4.setText(arr[3]);
            nb5.setText(arr[4]);
            nb6.setText(arr[5]);
            nb7.setText(arr[6]);
            nb8.setText(arr[7]);
            nb9.setText(arr[8]);
            nb10.setText(arr[9]);
        } else {
            String arr[] = {"", "", "", "", ""};
            // Types whose code contains 11X5 send comma-separated numbers, e.g. "01,05,07,09,11"
            // gives five two-digit parts.
            if (type.contains("11X5")) {// 11选5等号码以逗号分隔
                arr = number.split(",");
            } else {
                // Other types get one character per slot for the first four, and the rest goes to
                // slot five. "12345" becomes 1, 2, 3, 4, 5, and "123456" puts "56" in nb5. The
                // number needs at least five characters.
                for (int i = 0; i < arr.length; i++) {
                    if (i < 4) {
                        arr[i] = number.substring(i, i + 1);
                    } else {
                        arr[i] = number.substring(i);
                    }
                }
            }
            nb1.setText(arr[0]);
            nb2.setText(arr[1]);
            nb3.setText(arr[2]);
            nb4.setText(arr[3]);
            nb5.setText(arr[4]);
            // The five extra slots are hidden so that a previous PK10 view does not leave stale
            // digits showing.
            nb6.setVisibility(View.GONE);
            nb7.setVisibility(View.GONE);
            nb8.setVisibility(View.GONE);
            nb9.setVisibility(View.GONE);
            nb10.setVisibility(View.GONE);
        }
    }

}
