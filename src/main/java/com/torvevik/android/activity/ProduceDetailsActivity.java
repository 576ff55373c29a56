/*
 * Shows one product's details, chosen by breedId, with a purchase popup and an image carousel that
 * advances by itself. onResume asks for the user's info and the product, and every reply arrives
 * as a Message code in onHandleReceive. That method fills the views, builds the popup, and then
 * asks for the contract status that decides where a confirmed popup leads. The buy button reads
 * the static islogin, status and fresh1 flags that these replies set, plus isHaveNum. A Timer
 * sends message 0 every 2000 ms, and the handler moves the ViewPager forward; its adapter reports
 * Integer.MAX_VALUE pages and maps each page to an image by modulo.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.constant.PigHandlerConstant;
import com.torvevik.android.entity.IdCardBean;
import com.torvevik.android.entity.PiginfoBean;
import com.torvevik.android.entity.User;
import com.torvevik.android.entity.wzy_bean.UserDetail;
import com.torvevik.android.helper.RefreshHelper;
import com.torvevik.android.server.HttpsHelper;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CaleUtil;
import com.torvevik.android.tools.GlideUtils;
import com.torvevik.android.view.ChickInfoPop;
import com.torvevik.android.view.ChickInfoPop1;
import com.torvevik.android.view.XiJuTextView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements both listener interfaces itself: pull-to-refresh calls onRefresh, and the back area
 * ll_left calls onClick.
 */
public class ProduceDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    private static final String TAG = "PigInfoActivity";
    /**
     * These are static, so their values are shared by every instance of this screen and survive
     * after it closes. status 1 lets the popup open the agreement, 2 sends it to verification, and
     * 3 sends the buy button to PigNoPayActivity. islogin is 1 after user info arrives, 2 after
     * message 82, 301 or 997, and 0 until either.
     */
    private static int status = 0;//合同签订状态
    private static int islogin = 0;//是否登录
    /**
     * Set to 0 when an initial load arrives and to 1 when a refresh load arrives. The buy button
     * shows pop1 when it is 1 and pop otherwise. Being static, it carries over between instances.
     */
    private static int fresh1 = 0;


    @BindView(R.id.vp_piginfo)
    ViewPager vpPiginfo;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_piginfo_info)
    XiJuTextView tvPigInfo;
    @BindView(R.id.xjtv_title_text)
    XiJuTextView xjtvTitleText;
    @BindView(R.id.iv_title_right)
    ImageView ivRight;
    @BindView(R.id.tv_pig_variety)
    XiJuTextView tvPigVariety;
    @BindView(R.id.tv_piginfo_num)
    XiJuTextView tvPiginfoNum;
    @BindView(R.id.tv_piginfo_price)
    XiJuTextView tvPigPrice;
    @BindView(R.id.tv_piginfo_introduce)
    XiJuTextView tvPiginfoIntroduce;
    @BindView(R.id.iv_piginfo_sst)
    ImageView ivPiginfoSst;
    @BindView(R.id.iv_piginfo_scj)
    ImageView ivPiginfoScj;
    @BindView(R.id.iv_piginfo_gone)
    ImageView ivPiginfoGone;
    @BindView(R.id.tv_piginfo_last)
    XiJuTextView tvPiginfoLast;
    @BindView(R.id.tv_piginfo)
    XiJuTextView tvInfo;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_buypig)
    XiJuTextView tvBuypig;//立即认购按钮
    @BindView(R.id.sv_piginfo)
    ScrollView svPig;
    @BindView(R.id.ll_piginfo_point)
    LinearLayout llPoint;
    @BindView(R.id.iv_piginfo_placeholder)
    ImageView ivPlace;
    /**
     * Popup from the latest initial or failed load. Each PIG_INFO_SUCCESS or PIG_INFO_ERROR
     * replaces it, so the buy button only shows the newest one.
     */
    private ChickInfoPop pop;
    /**
     * Popup built by the latest refresh load; shown instead of pop while fresh1 is 1.
     */
    private ChickInfoPop1 pop1;
    /**
     * One dot per carousel image, in the same order as mListPager. It is filled only when there
     * are two or more images.
     */
    private List<ImageView> mListPoint = new ArrayList<>();
    /**
     * Carousel image URLs, taken once per instance from the first successful load. Refreshes never
     * change this list.
     */
    private List<String> mListPager = new ArrayList<>();
    private List<String> mListPager1 = new ArrayList<>();
    private Timer timer;
    private ViewPageTask task;
    private PagerAdapter adapter;
    /**
     * Index into mListPoint of the dot that is currently red, so the next page change knows which
     * dot to grey.
     */
    private int lastPosition = 0;
    /**
     * Start page of the endless pager. initVp sets it to a multiple of the image count so that the
     * first image shows.
     */
    private int currentItem = 0;
    /**
     * Becomes true after the first initPigInfo call, so later loads on resume don't append the
     * images and dots a second time.
     */
    private boolean isFirst = false;
    private boolean isFirst1 = false;
    /**
     * True when the remaining count is 0; while it is set, the buy button does nothing.
     */
    private boolean isHaveNum = false;
    private DecimalFormat df = new DecimalFormat("######0.00");
    private UserDetail userDetail;
    private User user;
    /**
     * Data from the latest refresh reply.
     */
    private PiginfoBean.DataBean dataBean1;
    /**
     * Data from the latest initial-load reply.
     */
    private PiginfoBean.DataBean dataBean2;

    /**
     * Defaults to 0 when the extra is absent; it is sent with every detail request.
     */
    int breedId = 0;
    String title = "";
    String bizTypeInfo = "";
    String contractIntroduce = "";
    /**
     * Taken from each detail reply, then passed to the status query and to the screens opened
     * next.
     */
    int bizType = 0;
    /**
     * Order number from the PIG_HAVE_NOPAY reply, handed to PigNoPayActivity.
     */
    String noPayOrderNo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chick);
        ButterKnife.bind(this);
        breedId = getIntent().getIntExtra("breedId", 0);
        title = getIntent().getStringExtra("title");
        bizTypeInfo = getIntent().getStringExtra("bizTypeInfo");
        contractIntroduce = getIntent().getStringExtra("contractIntroduce");
        xjtvTitleText.setText(title);
        // The button label is 认购 followed by the product type text from the intent.
        tvBuypig.setText("认购" + bizTypeInfo);
        initRefreshLayout();
        // The back area is routed to onClick below, which finishes the screen.
        llLeft.setOnClickListener(this);
    }

    /**
     * 初始化 下拉刷新
     */
    private void initRefreshLayout() {
        RefreshHelper.initRefreshLayout(refreshLayout, this);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on every resume, so coming back from the login or agreement
        // screens reloads the login state and the contract status.
        SyncHelper.getMyInfo(handler);
        Log.e("onResume", "onResume==");
        // Cleared until the status reply, which only follows the detail reply. Until then, the
        // popup's confirm only hides it and the buy button never opens PigNoPayActivity.
        status = 0;
        // Passes 0 where onRefresh passes 1.
        HttpsHelper.getPigInfo(handler, 0, breedId);///商品详情
        // Started here and stopped in onPause, so the carousel only advances while the screen is
        // in front.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the Timer so its background thread stops sending ticks once the screen is gone.
        stopTimer();
    }

    @Override
    protected void onHandleReceive(Message msg) {
        // Runs for every message, including the carousel tick 0, so any reply or tick hides the
        // refresh spinner.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, false);
        switch (msg.what) {
            case 0:
                // This local variable shadows the field. Moving forward one page fires
                // onPageSelected, which moves the red dot. Example with 3 images: from page
                // 1073741823 the pager goes to page 1073741824, which is image 1.
                int currentItem = vpPiginfo.getCurrentItem();
                currentItem++;
                vpPiginfo.setCurrentItem(currentItem);
                break;
            case HandlerConstant.GET_MY_INFO_SUCCEED://获取用户信息
                userDetail = (UserDetail) msg.obj;
                islogin = 1;
                Log.e(TAG, "onHandleReceive: " + "已登录");
                break;
            case HandlerConstant.GET_MY_INFO_FAILED:
            case 301:
            case 997:
                islogin = 2;
                Log.e(TAG, "onHandleReceive: " + "获取用户信息失败");
                break;
            case PigHandlerConstant.PIG_INFO_SUCCESS:////获取商品详情
                // Initial load: fresh1 goes back to 0 so the buy button uses pop. The status query
                // follows because it needs the bizType from this reply.
                dataBean2 = (PiginfoBean.DataBean) msg.obj;
                fresh1 = 0;
                bizType = dataBean2.getBizType();
                initPigInfo(dataBean2);
                HttpsHelper.getStatus(handler, bizType);//查询签订状态
                break;
            case PigHandlerConstant.PIG_INFO_ERROR://获取商品详情失败
                // Builds a popup with empty texts, a count of 0 and a price of 0.0, so pop is not
                // null. Its confirm only saves the number and never opens another screen.
                pop = new ChickInfoPop(this, "", "", "", 0, 0.0, new ChickInfoPop.IOnSharePopClickListener() {
                    @Override
                    public void click(int num) {
                        pop.hidePop();
                        SPUtils.getInstance().put("CHICKSEED_NUM", "" + num);
                    }
                }, new ChickInfoPop.IOnHidePopClickListener() {
                    @Override
                    public void click() {
                        pop.hideKeyborad();
                    }
                });

                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e(TAG, "onDismiss: ");
                        pop.hidePop();
                    }
                });
                ToastUtils.showShort("获取数据失败，请检查网络是否连接");
                break;
            case PigHandlerConstant.PIG_HAVE_NOPAY://查询合同签订状态
                status = 3;
                // The unpaid order number travels in the data of an IdCardBean.
                noPayOrderNo = ((IdCardBean) msg.obj).getData();
                break;
            case PigHandlerConstant.PIG_HAVE_NOVERIFI:////需要电子合同
                status = 2;
                break;
            case PigHandlerConstant.PIG_STATUS_SUCCESS://可以认购
                status = 1;
                break;
            case PigHandlerConstant.PIG_INFO_REFRESH_SUCCESS:
                // Refresh load: fresh1 becomes 1 so the buy button shows pop1, and the status is
                // queried again for the new bizType.
                dataBean1 = (PiginfoBean.DataBean) msg.obj;
                bizType = dataBean1.getBizType();
                Log.e("刷新后过来 的数据源-", dataBean1.toString());
                fresh1 = 1;
                initPigInfo1(dataBean1, false);
                HttpsHelper.getStatus(handler, bizType);//查询签订状态
                ToastUtils.showShort("加载完成");
                break;
        }
    }


    /**
     * Fills the detail views from an initial load, saves key values locally, builds the carousel
     * on the first call only and rebuilds pop. Because of isFirst, a later resume only updates the
     * texts, images and popup.
     */
    private void initPigInfo(PiginfoBean.DataBean dataBean) {
        if (!isFirst) {
            Log.e("111", "111111");
            for (int i = 0; i < dataBean.getOrderImg().size(); i++) {
                mListPager.add(dataBean.getOrderImg().get(i));
            }
        }
        tvPigVariety.setText(dataBean.getTitle());
        textChangeRed(dataBean.getBatch());
        // Subtitles longer than 10 characters are cut to their first 10 plus "...". A 12-character
        // subtitle shows 10 characters and the dots; one of exactly 10 shows whole.
        if (dataBean.getSubtitle().length() > 10) {
            String substring = dataBean.getSubtitle().substring(0, 10);
            tvPigInfo.setText(substring + "...");

        } else {
            tvPigInfo.setText(dataBean.getSubtitle());
        }
        tvPigPrice.setText("￥" + CaleUtil.save2Point(dataBean.getPresentPrice()));
        tvPiginfoIntroduce.setText(dataBean.getInfo());
        save(dataBean);
        // tvRemaining takes View constants: 0 is View.VISIBLE and 4 is View.INVISIBLE. So the
        // ivPiginfoGone image shows only when the count is 0.
        if (dataBean.getPresentCount() == 0) {
            tvRemaining(0);
        } else {
            tvRemaining(4);
        }
        // Also sets isHaveNum, which gates the buy button.
        textChangeGrey(dataBean.getPresentCount());
        GlideUtils.loadurl(this, dataBean.getCityWarehouse(), ivPiginfoSst);
        // When there is no price-change image URL, the bundled change drawable is shown instead.
        if (dataBean.getPriceChangeImg() != null) {
            GlideUtils.loadurl(this, dataBean.getPriceChangeImg(), ivPiginfoScj);
        } else {
            Glide.with(this).load(R.drawable.change).into(ivPiginfoScj);
        }
        tvInfo.setText("  " + dataBean.getPigIntroduce());
        if (!isFirst) {
            Log.e("111", "111111");
            // Two or more images get the swiping carousel with dots. A single image goes straight
            // into the placeholder view, and the pager stays hidden.
            if (dataBean.getOrderImg().size() > 1) {
                for (int i = 0; i < mListPager.size(); i++) {
                    ImageView view = new ImageView(this);
                    // Each dot is 12 dp square. Every dot except the first gets a 14 dp left
                    // margin, and only the first starts red, matching the start page.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(12), SizeUtils.dp2px(12));
                    if (i == 0) {
                        view.setImageResource(R.drawable.ic_piginfo_red);//刚开始第一个是红色
                    } else {
                        params.setMargins(SizeUtils.dp2px(14), 0, 0, 0);
                        view.setImageResource(R.drawable.ic_piginfo_grey);//其他是灰色
                    }
                    view.setLayoutParams(params);
                    mListPoint.add(view);
                    llPoint.addView(view);
                }
                vpPiginfo.setVisibility(View.VISIBLE);
                ivPlace.setVisibility(View.GONE);
                initVp();
            } else {
                GlideUtils.loadurl(this, dataBean.getOrderImg().get(0), ivPlace);
                vpPiginfo.setVisibility(View.GONE);
                ivPlace.setVisibility(View.VISIBLE);
            }
            isFirst = true;
        }
        // A new popup replaces the old one on each load, so it carries the current count and
        // price.
        pop = new ChickInfoPop(this, dataBean.getTitle(), dataBean.getSubtitle(), dataBean.getPigImg(), dataBean.getPresentCount(), dataBean.getPresentPrice(), new ChickInfoPop.IOnSharePopClickListener() {
            @Override
            public void click(int num) {
                Log.e("111", "111111");
                pop.hidePop();
                // A count of 0 only shows a toast. A nonzero count is saved under CHICKSEED_NUM;
                // then status 1 opens the agreement, status 2 opens verification, and status 0 or
                // 3 does nothing beyond hiding the popup.
                if (num != 0) {
                    SPUtils.getInstance().put("CHICKSEED_NUM", "" + num);
                    if (status == 1) {
                        Intent intent = new Intent(ProduceDetailsActivity.this, PigAgreementActivity.class);
                        intent.putExtra("type", bizType);
                        intent.putExtra("bizTypeInfo", bizTypeInfo);
                        intent.putExtra("contractIntroduce", contractIntroduce);
                        startActivity(intent);
                    } else if (status == 2) {
                        Intent intent = new Intent(ProduceDetailsActivity.this, VerifiedActivity.class);
                        intent.putExtra("type", bizType);
                        intent.putExtra("bizTypeInfo", bizTypeInfo);
                        intent.putExtra("contractIntroduce", contractIntroduce);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort("请选择中正确的数量");
                }
            }
        }, new ChickInfoPop.IOnHidePopClickListener() {
            @Override
            public void click() {
                pop.hideKeyborad();
            }
        });
        // Dismissing the popup calls hidePop as well, the same call the confirm path makes.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e(TAG, "onDismiss: ");
                pop.hidePop();
            }
        });
    }

    /**
     * Refresh counterpart of initPigInfo. It updates the same texts and images but leaves the
     * carousel images, dots and saved local values from the first load untouched. It restarts the
     * timer and builds pop1 instead of pop.
     */
    private void initPigInfo1(PiginfoBean.DataBean dataBean, boolean fresh) {
        tvPigVariety.setText(dataBean.getTitle());
        textChangeRed(dataBean.getBatch());
        if (dataBean.getSubtitle().length() > 10) {
            String s = dataBean.getSubtitle();
            String substring = s.substring(0, 10);
            tvPigInfo.setText(substring + "...");
        } else {
            tvPigInfo.setText(dataBean.getSubtitle());
        }
        tvPigPrice.setText("￥" + CaleUtil.save2Point(dataBean.getPresentPrice()));
        tvPiginfoIntroduce.setText(dataBean.getInfo());
        if (dataBean.getPresentCount() == 0) {
            tvRemaining(0);
        } else {
            tvRemaining(4);
        }
        textChangeGrey(dataBean.getPresentCount());
        GlideUtils.loadurl(this, dataBean.getCityWarehouse(), ivPiginfoSst);
        if (dataBean.getPriceChangeImg() != null) {
            GlideUtils.loadurl(this, dataBean.getPriceChangeImg(), ivPiginfoScj);
        } else {
            Glide.with(this).load(R.drawable.change).into(ivPiginfoScj);
        }
        tvInfo.setText("  " + dataBean.getPigIntroduce());
        // Type 1 restarts the timer, so the next carousel step comes 1000 ms after the refresh.
        // Each call also registers another pair of pager listeners.
        autoScroll(1);
        Log.e("databean", String.valueOf(dataBean));

        // Its confirm follows the same rules as pop's: a count of 0 shows a toast; otherwise the
        // count is saved and status 1 or 2 picks the next screen.
        pop1 = new ChickInfoPop1(this, dataBean.getTitle(), dataBean.getSubtitle(), dataBean.getPigImg(), dataBean.getPresentCount(), dataBean.getPresentPrice(), new ChickInfoPop1.IOnSharePopClickListener() {
            @Override
            public void click(int num) {
                Log.e("111", "111111");
                pop1.hidePop();
                if (num != 0) {
                    SPUtils.getInstance().put("CHICKSEED_NUM", "" + num);
                    if (status == 1) {
                        Intent intent = new Intent(ProduceDetailsActivity.this, PigAgreementActivity.class);
                        intent.putExtra("type", bizType);
                        intent.putExtra("bizTypeInfo", bizTypeInfo);
                        intent.putExtra("contractIntroduce", contractIntroduce);
                        startActivity(intent);
                    } else if (status == 2) {
                        Intent intent = new Intent(ProduceDetailsActivity.this, VerifiedActivity.class);
                        intent.putExtra("type", bizType);
                        intent.putExtra("bizTypeInfo", bizTypeInfo);
                        intent.putExtra("contractIntroduce", contractIntroduce);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort("请选择中正确的数量");
                }
            }
        }, new ChickInfoPop1.IOnHidePopClickListener() {
            @Override
            public void click() {
                pop1.hideKeyborad();

            }
        });
        pop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e(TAG, "onDismiss: ");
                pop1.hidePop();
            }
        });
    }

    /**
     * Attaches the dot indicator and touch handling to the pager. Type 1 also restarts the timer;
     * type 0 leaves it as it is.
     */
    private void autoScroll(int type) {
        vpPiginfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the huge page index to an image index. With 4 images, page 1073741821 gives
                // 1, so dot 1 turns red and the previous dot turns grey.
                int newPosition = position % mListPager.size();
                mListPoint.get(lastPosition).setImageResource(R.drawable.ic_piginfo_grey);
                mListPoint.get(newPosition).setImageResource(R.drawable.ic_piginfo_red);
                lastPosition = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });//事件监听
        //轮播图的触摸事件处理
        vpPiginfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press stops the auto-advance so the timer doesn't fight the user's swipe.
                // Lifting the finger restarts it with the full 1000 ms delay.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://获取按下的时候，停止图片的自动轮播
                        stopTimer();//关闭自动滚动
                        break;
                    case MotionEvent.ACTION_UP://获取抬起的时候，开始轮播
                        startTimer();//开启自动滚动
                        break;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });
        if (type == 1) {
            stopTimer();
            startTimer();
        }
    }


    /**
     * 相关信息保存到本地
     */
    private void save(PiginfoBean.DataBean dataBean) {
        // Each value becomes a string through the empty-string prefix. Only initPigInfo calls this
        // method, so refresh loads leave these keys as they were.
        SPUtils.getInstance().put("CHICKSEED_NAME", "" + dataBean.getTitle());
        SPUtils.getInstance().put("CHICKSEED_INFO", "" + dataBean.getSubtitle());
        SPUtils.getInstance().put("CHICKSEED_PRICE", "" + dataBean.getPresentPrice());
        SPUtils.getInstance().put("CHICKSEED_IMG", "" + dataBean.getPigImg());
        SPUtils.getInstance().put("CHICKSEED_ID", "" + dataBean.getId());
        SPUtils.getInstance().put("CHICK_GOODSID", "" + dataBean.getGoodsId());
        SPUtils.getInstance().put("CHICK_CONTRACTIMG", "" + dataBean.getContractUrl());
        SPUtils.getInstance().put("CHICKSEED_BATCH", "" + dataBean.getBatch());
        SPUtils.getInstance().put("CHICKSEED_PRESENTTERM", "" + dataBean.getPresentTerm());
    }


    @OnClick({R.id.tv_buypig, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buypig:
                // The buy button does nothing while the count is 0, or while islogin is still 0
                // because neither user-info reply has come in.
                if (!isHaveNum) {
                    if (islogin == 1) {
                        Log.e("denglu", "1111");
                        if (status == 3) {
                            Log.e("denglu", "status 333");
                            Intent intent = new Intent(this, PigNoPayActivity.class);
                            intent.putExtra("type", bizType);
                            intent.putExtra("orderNo", noPayOrderNo);
                            intent.putExtra("bizTypeInfo", bizTypeInfo);
                            startActivity(intent);
                        } else {
                            Log.e("denglu", "status ....");
                            // For any status except 3, this shows pop1 if the last load was a
                            // refresh and pop otherwise, provided that popup exists.
                            if (fresh1 == 1 && pop1 != null) {
                                pop1.showPop();
                                Log.e("denglu", "status fresh ....");
                            } else if (pop != null) {
                                pop.showPop();
                                Log.e("denglu", "status unfresh ....");
                            }

                        }
                    } else if (islogin == 2) {
                        Log.e("denglu", "islogin=2 ....");
                        startActivity(new Intent(this, MyLoginActivity.class));
                    }
                }
                break;
            case R.id.iv_title_right:
                // The title's right icon opens the screen built by the Meiqia SDK's
                // MQIntentBuilder.
                startActivity(new MQIntentBuilder(this).build());
                break;
        }
    }

    private void getUserInfo() {

    }

    @Override
    public void onRefresh() {
        // Shows the spinner and requests again with flag 1 instead of onResume's 0. The next
        // message of any kind hides the spinner again.
        RefreshHelper.changeRefreshLayoutState(refreshLayout, true);
        HttpsHelper.getPigInfo(handler, 1, breedId);
    }


    @Override
    public void onClick(View v) {
        // Only the back area is routed here; any other id is ignored.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    //初始化ViewPage，添加组件
    private void initVp() {
        //计算当前在哪一项，及滚动到哪一张图片
        currentItem = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2 % mListPager.size());
        // The start page computed above is Integer.MAX_VALUE / 2 rounded down to a multiple of the
        // image count, so the pager starts in the middle on image 0 and can be swiped either way.
        // With 3 images the remainder is 0, giving 1073741823; with 4 images the remainder is 3,
        // giving 1073741820.
        vpPiginfo.setOffscreenPageLimit(0);//设置缓存页面
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Reporting Integer.MAX_VALUE pages makes the carousel seem endless. Each page
                // index maps to an image by modulo.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The inflated view returned by instantiateItem serves as the page's own key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Wraps the page index onto the image list, so page 5 with 3 images shows image 2.
                int newPosition = position % mListPager.size();
                View mView = LayoutInflater.from(ProduceDetailsActivity.this).inflate(R.layout.item_piginfo_banner, container, false);
                ImageView banner = mView.findViewById(R.id.iv_piginfo_banner);
                banner.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                banner.setLayoutParams(params);
                Glide.with(ProduceDetailsActivity.this).load(mListPager.get(newPosition)).into(banner);
                container.addView(mView);
                return mView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page's view once the pager no longer keeps it.
                container.removeView((View) object);
            }
        };
        vpPiginfo.setAdapter(adapter);//适配器
        vpPiginfo.setCurrentItem(currentItem);//设置当前页，跳到指定某一个页面
        // Type 0 only adds the listeners; the timer is already running from onResume.
        autoScroll(0);
    }


    /**
     * 停止自动轮播
     */
    public void stopTimer() {
        // Both the timer and the task are cancelled and set to null so that startTimer always
        // makes new ones, since a cancelled Timer cannot schedule again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 启动自动轮播
     */
    public void startTimer() {
        stopTimer();
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new ViewPageTask();
        }
        // A Timer throws IllegalStateException if a task that is already scheduled is scheduled
        // again. So stopTimer runs first and task is always a fresh one. The first tick comes after
        // 1000 ms, then one every 2000 ms.
        timer.schedule(task, 1000, 2000);//1000延时2000间隔
    }

    /**
     * 定时任务类，处理图片的切换
     */
    private class ViewPageTask extends TimerTask {
        @Override
        public void run() {
            // The Timer runs this on its own background thread, so it only sends message 0, and
            // onHandleReceive moves the pager.
            if (vpPiginfo != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }


    public void textChangeRed(int qi) {
        // Shows the batch as 第N批 with N in red between grey text; with qi 5 it reads 第5批.
        String str = "<font color='#888888'>第</font><font color='#b6251e' size='19sp'>" + qi + "</font><font color='#888888'>批</font>";
        tvPiginfoNum.setText(Html.fromHtml(str));
    }


    public void textChangeGrey(int tou) {
        // A count of 0 sets isHaveNum and greys the buy button; any other count clears the flag
        // and restores the normal background.
        if (tou == 0) {
            isHaveNum = true;
            tvBuypig.setBackground(getResources().getDrawable(R.drawable.rect_pig_grey_radius));
        } else {
            isHaveNum = false;
            tvBuypig.setBackground(getResources().getDrawable(R.drawable.button_piginfo_buypig));
        }
        // Shows the label 剩余数量: in light grey followed by the count in darker grey.
        String str = "<font color='#cccccc'>剩余数量:</font><font color='#888888'>" + tou + "</font><font color='#cccccc'>" + "" + "</font>";
        tvPiginfoLast.setText(Html.fromHtml(str));
    }


    public void tvRemaining(int visiavle) {
        // Only View.VISIBLE (0) and View.INVISIBLE (4) change the image. Any other value, such as
        // View.GONE, leaves it as it is.
        switch (visiavle) {
            case View.VISIBLE:
                ivPiginfoGone.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                ivPiginfoGone.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
