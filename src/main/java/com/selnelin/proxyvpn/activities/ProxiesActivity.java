/*
 * Shows a paged list of proxies fetched from the first working address in a list that is itself
 * decoded and decrypted from a string resource. onCreate binds the views and builds the address
 * list, then sendRequest walks the addresses by the static index until one returns a non-empty
 * list. A failed walk, or no network, opens a retry dialog. The full result is kept in proxies
 * while the adapter shows _proxies, which grows by one page each time the scroll view reaches its
 * bottom. Tapping or sharing a proxy stores it in proxy and shows a splash ad, and
 * onShowSplashResult then opens or shares that stored link.
 */
package com.selnelin.proxyvpn.activities;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnelin.proxyvpn.Other.NetworkUtil;
import com.selnelin.proxyvpn.Other.SharedPref;
import com.selnelin.proxyvpn.Other.Utils;
import com.selnelin.proxyvpn.R;
import com.selnelin.proxyvpn.activities.proxies.ProxiesAdapter;
import com.selnelin.proxyvpn.activities.proxies.Proxy;
import com.selnelin.proxyvpn.connections.OkHttpManager;
import com.selnelin.proxyvpn.fragments.WarInstallTelegram;
import com.selnelin.proxyvpn.fragments.WarningDialog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.Scanner;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ProxiesActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = ProxiesActivity.class.getSimpleName();



    @BindView(R.id.rootLayout_proxies)
    LinearLayout rootLayout;
    @BindView(R.id.card_guide_proxies)
    CardView card_guide_proxies;

    @BindView(R.id.lAd_proxies)
    LinearLayout lAd_proxies;
    @BindView(R.id.lBackProxies)
    LinearLayout lBackProxies;
    @BindView(R.id.lNot_now)
    LinearLayout lNot_now;
    @BindView(R.id.lGuide_use)
    LinearLayout lGuide_use;

    @BindView(R.id.proxies_recycler)
    RecyclerView proxies_recycler;
    @BindView(R.id.progress_proxies_activity)
    ProgressBar progress_proxies;
    private ProxiesAdapter adapter;

    @BindView(R.id.lToday_proxies_title)
    LinearLayout lToday_proxies_title;
    @BindView(R.id.proxies_nested_scroll)
    NestedScrollView proxies_nested_scroll;
    @BindView(R.id.txtDescAboutProxies)
    TextView txtDescAboutProxies;
    @BindView(R.id.adContainer)
    RelativeLayout adContainer;


    private SharedPref sharedPref;
    /**
     * Full list from the last successful response. _proxies holds only the pages shown so far and
     * backs the adapter, so rows appear by appending to it and then calling a notify method.
     */
    private ArrayList<Proxy> proxies = new ArrayList<>();
    private ArrayList<Proxy> _proxies = new ArrayList<>();
    /**
     * Static, so its value outlives this instance. initial_views and the dialog's retry reset it
     * to 0 before a fresh walk through _urls.
     */
    private static int index = 0;
    private OkHttpManager okHttpManager;
    /**
     * Whitespace-separated tokens of the decrypted resource, tried in order by sendRequest.
     */
    private ArrayList<String> _urls = new ArrayList<>();
    private WarningDialog warningDialog;
    /**
     * Proxy last tapped or shared, read back in onShowSplashResult once the ad finishes.
     */
    private Proxy proxy = new Proxy();


    // Number of items per page and the offset of the current page
    private int limit = 10;
    private int offset = 0;

    // Whether more items may still be appended on scroll
    private boolean loading = true;

    // Visible item count, total item count and first visible item position of the list
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Null until the first non-empty response builds the list; event_scroll_list checks for this.
     */
    private LinearLayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_proxies);

        initial_views();

        proxies_nested_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Fires only when scrolling downward past the point where the last child's
                    // bottom is in view. With a child 3000 px tall in a 1000 px view, any downward
                    // move with scrollY of 2000 or more pages the list.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        event_scroll_list();
                    }
                }
            }
        });

    }

    private void initial_views() {
        // Binding must come first, because every later step touches bound views.
        ButterKnife.bind(this);
        index = 0;
        sharedPref = new SharedPref(this);
        // sendRequest reads _urls, so the address list must be built before the fetch starts.
        prepare_proxies();
        get_proxies_list();
        lAd_proxies.setOnClickListener(this);
        lBackProxies.setOnClickListener(this);
        lNot_now.setOnClickListener(this);
        lGuide_use.setOnClickListener(this);


        // The same check gates the banner in onResume.
        if (Utils.isFromKnownLocation(this))
            lAd_proxies.setVisibility(View.VISIBLE);
        else
            lAd_proxies.setVisibility(View.INVISIBLE);
    }

    private void prepare_proxies() {
        try {
            // The resource is Base64 text. The decoded bytes go to Utils.decryptMsg and the plain
            // text to scanner_urls. Any caught exception only prints a trace and leaves _urls
            // unchanged.
            byte[] data = android.util.Base64.decode(getResources().getString(R.string.wss), android.util.Base64.DEFAULT);
            String decoded_url = Utils.decryptMsg(data, this);
            scanner_urls(decoded_url);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidParameterSpecException e) {
            e.printStackTrace();
        }
    }

    private void scanner_urls(String str) {

        // Scanner splits on whitespace by default, so three tokens separated by spaces or line
        // breaks give three entries, in that order. The hasNextBoolean call only feeds the log.
        Scanner scanner = new Scanner(str);
        Log.e(TAG, "scanner_urls, Boolean Result: " + scanner.hasNextBoolean());

        while (scanner.hasNext()) {
            try {
                String url = scanner.next();
                _urls.add(url);
            } catch (Exception e1) {
                Log.e(TAG, "scanner_urls" + e1.getMessage() + "\n" + _urls.size());
            }
        }
        scanner.close();
    }

    private void get_proxies_list() {
        // This check runs again on each fallback step, so losing the network mid-walk opens the
        // dialog instead of trying the next address.
        if (NetworkUtil.getInstance(this).haveNetworkConnection()) {
            sendRequest();
        } else {
            show_warning_dialog();
        }

    }


    private void sendRequest() {
        okHttpManager = new OkHttpManager();
        // The lambda's _proxies parameter is the response list and hides the field of the same
        // name. Only a true state with a non-empty list counts as success.
        okHttpManager.getJson(_urls.get(index), (_proxies, responseCode, state) -> {

            progress_proxies.setVisibility(View.GONE);

            if (state && _proxies.size() > 0) {
                txtDescAboutProxies.setVisibility(View.VISIBLE);
                proxies = _proxies;
                initial_proxies_list();

            } else {

                // Any failure moves on to the next address. With three addresses where the first
                // two fail, index goes 0, 1, 2 and the third is fetched. If that one fails too,
                // index reaches 3, the walk stops and the dialog opens.
                index++;
                if (index < _urls.size()) {
                    progress_proxies.setVisibility(View.VISIBLE);
                    get_proxies_list();
                } else {
                    txtDescAboutProxies.setVisibility(View.GONE);
                    show_warning_dialog();
                }

            }


        });
    }

    private void show_warning_dialog() {
        // Skipped while the activity is finishing.
        if (!isFinishing()) {
            warningDialog = new WarningDialog(this, new WarningDialog.OnClickWarningDialog() {
                @Override
                public void onClickRetry() {
                    // Retry restarts the walk from the first address.
                    index = 0;
                    if (warningDialog != null) {
                        warningDialog.cancel();
                    }
                    progress_proxies.setVisibility(View.VISIBLE);
                    get_proxies_list();
                }

                @Override
                public void onClickCancel() {
                    // Cancel goes through onBackPressed, so the pending request is cancelled and
                    // the first-back rule applies.
                    onBackPressed();
                }
            });
            // Clears the window background so only the dialog's own layout is drawn.
            warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            warningDialog.show();
        }

    }


    private void initial_proxies_list() {

        limit = 10;
        offset = 0;
        // Copies the first page, min(limit, size) items, into _proxies. For example, 25 results
        // give items 0 to 9, and 4 results give 0 to 3.
        if (proxies.size() > limit) {
            for (int i = offset; i < limit; i++)
                _proxies.add(proxies.get(i));

        } else {
            for (int i = offset; i < proxies.size(); i++)
                _proxies.add(proxies.get(i));
        }

        // The adapter is built on _proxies itself, so getMoreData's appends show up once it
        // notifies.
        adapter = new ProxiesAdapter(_proxies, this, new ProxiesAdapter.onClickProxy() {
            @Override
            public void onClick(Proxy _proxy) {
                // The chosen proxy is stored in a field before the splash ad. onShowSplashResult
                // reads it back by key: the use key opens it, the share key shares it.
                if (Utils.isTelegramInstalled(ProxiesActivity.this)) {
                    proxy = _proxy;
                    showTapsellSplashAd(Utils.key_use_proxy_show_splash, Utils.key_name_event_use_proxy_share_splash);

                } else {
                    WarInstallTelegram warningDialog = new WarInstallTelegram(ProxiesActivity.this);
                    warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    warningDialog.show();
                }

            }

            @Override
            public void onShare(Proxy _proxy) {
                proxy = _proxy;
                // Unlike the tap path, sharing without the app installed skips the ad and opens
                // the chooser directly.
                if (Utils.isTelegramInstalled(ProxiesActivity.this)) {

                    showTapsellSplashAd(Utils.key_share_proxy_show_splash, Utils.key_name_event_use_proxy_share_splash);

                } else {
                    shareProxy(_proxy.getLink());
                }

            }
        });

        layoutManager = new LinearLayoutManager(this);
        proxies_recycler.setNestedScrollingEnabled(false);
        proxies_recycler.setLayoutManager(layoutManager);
        proxies_recycler.setAdapter(adapter);
    }


    private void shareProxy(String link) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The link goes out as EXTRA_TEXT through a chooser titled "Share proxy"; the wildcard
        // type lets any send target be offered.
        shareIntent.setType("*/*");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(shareIntent, "Share proxy"));
    }

    private void event_scroll_list() {

        // Until the list arrives there is no layout manager and nothing to page.
        if (layoutManager == null) return;
        visibleItemCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // The last item is on screen once the first visible position plus the visible count
            // reaches the total. For example, first 0, 10 visible and 10 total gives 10 >= 10.
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                // Steps by one page.
                offset += limit;
                // Clearing loading blocks repeat triggers from later scroll events until
                // getMoreData decides whether more pages remain.
                loading = false;
                // Show the next page of already loaded proxies
                progress_proxies.setVisibility(View.VISIBLE);
                // After a one-second delay the next page is appended while the progress bar shows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getMoreData();
                    }
                }, 1000);

                Log.e(TAG, "Last Item Wow !" + offset + " " + visibleItemCount + " " + totalItemCount + " " + pastVisiblesItems);
            } else {
                Log.e(TAG, "Last Item Wow ! " +
                        "\npageIndex: " + offset +
                        "\nvisibleItemCount: " + visibleItemCount +
                        "\ntotalItemCount: " + totalItemCount +
                        "\npastVisiblesItems: " + pastVisiblesItems);
            }
        }

    }

    private void getMoreData() {

        // While items remain beyond offset, this branch appends up to limit of them and keeps
        // paging on. Each index past the end throws and is swallowed, so 25 results at offset 20
        // add items 20 to 24 and skip 25 to 29.
        if (proxies.size() > offset) {
            loading = true;
            for (int i = offset; i < (offset + limit); i++) {
                try {
                    _proxies.add(proxies.get(i));
                    if (i == (offset)) {
                        // On the first item of a page, this also refreshes the row that was last
                        // before it.
                        adapter.notifyItemChanged(_proxies.size() - 2);
                    }
                    adapter.notifyItemInserted(_proxies.size() - 1);

                } catch (Exception e) {

                }

            }

        } else {
            // Here offset is at least the list size, so the loop adds nothing. loading stays
            // false, and later scrolls no longer page.
            loading = false;
            for (int i = offset; i < proxies.size(); i++) {
                _proxies.add(proxies.get(i));
                if (i == (offset)) {
                    adapter.notifyItemChanged(_proxies.size() - 2);
                }
                adapter.notifyItemInserted(_proxies.size() - 1);
            }
        }


        // The bar stays up for four seconds after the append.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progress_proxies.setVisibility(View.GONE);

            }
        }, 4000);

    }


    @Override
    public void onShowSplashResult(int key) {
        super.onShowSplashResult(key);
        // Both keys come from the splash ad calls in the adapter callbacks; any other key only
        // reaches the base class.
        if (key == Utils.key_use_proxy_show_splash) {
            intentMessageTelegram(proxy.getLink());
        } else if (key == Utils.key_share_proxy_show_splash) {
            shareProxy(proxy.getLink());
        }
    }

    private void intentMessageTelegram(String msg) {

        // Tries the packages in order and opens the link with ACTION_VIEW in the first one
        // installed. If none is installed, it falls back to a plain-text send of the link.
        if (Utils.isAppAvailable(getApplicationContext(), Utils.app_telegram_name)) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg));
            myIntent.setPackage(Utils.app_telegram_name);
            startIntent(myIntent);
            return;

        } else if (Utils.isAppAvailable(getApplicationContext(), Utils.app_telegram_x_name)) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg));
            myIntent.setPackage(Utils.app_telegram_x_name);
            startIntent(myIntent);
        } else if (Utils.isAppAvailable(getApplicationContext(), Utils.app_vidogram_name)) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg));
            myIntent.setPackage(Utils.app_vidogram_name);
            startIntent(myIntent);
        } else if (Utils.isAppAvailable(getApplicationContext(), Utils.app_telegram_plus_name)) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg));
            myIntent.setPackage(Utils.app_telegram_plus_name);
            startIntent(myIntent);
        } else {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");

            myIntent.putExtra(Intent.EXTRA_TEXT, msg);

            startIntent(myIntent);

        }
    }

    private void startIntent(Intent intent) {
        try {
            // A missing handler is logged instead of thrown.
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e(TAG, "There no intent!");
        }

    }

    private void event_click_not_now() {

        // After 200 ms, scrolls the page to the title's Y over 200 ms by animating the scrollY
        // property.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float y = lToday_proxies_title.getY();
                ObjectAnimator mAnimator = ObjectAnimator.ofInt(proxies_nested_scroll, "scrollY", (int) y);
                mAnimator.setDuration(200);
                mAnimator.start();
            }
        }, 200);

        // At 250 ms, hides the guide card. Then, 10 ms later, it reads the title's Y again and
        // scrolls there, since hiding the card can move the title.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        float y = lToday_proxies_title.getY();
                        ObjectAnimator mAnimator = ObjectAnimator.ofInt(proxies_nested_scroll, "scrollY", (int) y);
                        mAnimator.setDuration(200);
                        mAnimator.start();
                    }
                }, 10);

                card_guide_proxies.setVisibility(View.GONE);
            }
        }, 250);
    }

    @Override
    public void onRequestResult(boolean state, ArrayList<Proxy> proxies) {
        // Only forwards to BaseActivity.
        super.onRequestResult(state, proxies);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lAd_proxies:
                showInterstitial(-1);
                break;
            case R.id.lBackProxies:
                onBackPressed();
                break;
            case R.id.lGuide_use:
                startActivity(new Intent(this, GuideActivity.class));
                break;
            case R.id.lNot_now:
                event_click_not_now();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the banner into adContainer on each resume, under the same condition that shows
        // the ad button.
        if (Utils.isFromKnownLocation(this))
            Utils.appBrainBanner(this, adContainer);
    }

    @Override
    public void onBackPressed() {
        try {
            // okHttpManager is only set in sendRequest, so after an offline start this call throws
            // and the catch ignores it.
            okHttpManager.cancel_async();
        } catch (Exception e) {

        }
        // Only the first back press ever opens HomeActivity instead of going back. The flag is
        // stored under the key's value, so changing that spelling would open HomeActivity again.
        if (sharedPref.get_boolean_value(Utils.state_first_back_to_home)) {

            super.onBackPressed();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            sharedPref.set_boolean_value(Utils.state_first_back_to_home, true);
            finish();
        }

    }
}
