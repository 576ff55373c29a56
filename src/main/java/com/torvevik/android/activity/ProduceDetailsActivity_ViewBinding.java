/*
 * Wires the ProduceDetailsActivity layout to the activity's fields. The constructor looks up each
 * required view in the source hierarchy by id, casts it to the declared field type and stores it
 * on the target. It also attaches debounced click listeners to the left title area, the buy button
 * and the right title icon, and all three forward to target.onViewClicked. unbind reverses this by
 * clearing every field, detaching those three listeners and dropping the target, so a second
 * unbind call throws.
 */
package com.torvevik.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevik.android.R;
import com.torvevik.android.view.XiJuTextView;

public class ProduceDetailsActivity_ViewBinding<T extends ProduceDetailsActivity> implements Unbinder {
    /**
     * The bound activity; unbind uses null here to mean the bindings were already cleared.
     */
    protected T target;
    /**
     * These three view fields keep the clickable views so that unbind can remove their listeners
     * after the target's own fields have been nulled.
     */
    private View llLeftView;
    private View tvBuypigView;
    private View ivRightView;

    /**
     * Must run on the UI thread; source is the root view to search, and every lookup below is
     * required, so Butter Knife throws if an id is absent and uses the description string to name
     * the field in the error.
     */
    @UiThread
    public ProduceDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup, cast and listener setup are separate steps here because the same view is both
        // stored in a field and given a click handler, unlike the plain findRequiredViewAsType
        // lookups.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        llLeftView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one and
        // calls doClick for the others. All three clickable views share onViewClicked, which must
        // tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_piginfo_point, "field 'llPoint'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.xjtvTitleText = Utils.findRequiredViewAsType(source, R.id.xjtv_title_text, "field 'xjtvTitleText'", XiJuTextView.class);
        target.tvPiginfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_piginfo_introduce, "field 'tvPiginfoIntroduce'", XiJuTextView.class);
        target.vpPiginfo = Utils.findRequiredViewAsType(source, R.id.vp_piginfo, "field 'vpPiginfo'", ViewPager.class);
        target.tvPigVariety = Utils.findRequiredViewAsType(source, R.id.tv_pig_variety, "field 'tvPigVariety'", XiJuTextView.class);
        target.ivPiginfoGone = Utils.findRequiredViewAsType(source, R.id.iv_piginfo_gone, "field 'ivPiginfoGone'", ImageView.class);
        target.tvPiginfoNum = Utils.findRequiredViewAsType(source, R.id.tv_piginfo_num, "field 'tvPiginfoNum'", XiJuTextView.class);
        target.tvPiginfoLast = Utils.findRequiredViewAsType(source, R.id.tv_piginfo_last, "field 'tvPiginfoLast'", XiJuTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buypig, "field 'tvBuypig' and method 'onViewClicked'");
        target.tvBuypig = Utils.castView(view, R.id.tv_buypig, "field 'tvBuypig'", XiJuTextView.class);
        tvBuypigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPigInfo = Utils.findRequiredViewAsType(source, R.id.tv_piginfo_info, "field 'tvPigInfo'", XiJuTextView.class);
        target.tvPigPrice = Utils.findRequiredViewAsType(source, R.id.tv_piginfo_price, "field 'tvPigPrice'", XiJuTextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_piginfo, "field 'tvInfo'", XiJuTextView.class);
        target.svPig = Utils.findRequiredViewAsType(source, R.id.sv_piginfo, "field 'svPig'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_title_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPiginfoScj = Utils.findRequiredViewAsType(source, R.id.iv_piginfo_scj, "field 'ivPiginfoScj'", ImageView.class);
        target.ivPiginfoSst = Utils.findRequiredViewAsType(source, R.id.iv_piginfo_sst, "field 'ivPiginfoSst'", ImageView.class);
        target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_piginfo_placeholder, "field 'ivPlace'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind; after the first call target is null, so the second call
        // fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.llLeft = null;
        target.llPoint = null;
        target.rlTitle = null;
        target.xjtvTitleText = null;
        target.tvPiginfoIntroduce = null;
        target.vpPiginfo = null;
        target.tvPigVariety = null;
        target.ivPiginfoGone = null;
        target.tvPiginfoNum = null;
        target.tvPiginfoLast = null;
        target.tvBuypig = null;
        target.tvPigInfo = null;
        target.tvPigPrice = null;
        target.tvInfo = null;
        target.svPig = null;
        target.ivRight = null;
        target.ivPiginfoScj = null;
        target.ivPiginfoSst = null;
        target.ivPlace = null;
        target.refreshLayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity, which
        // they capture through the final target parameter.
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        tvBuypigView.setOnClickListener(null);
        tvBuypigView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;

        // Cleared last, so a failure part way through the steps above leaves target set.
        this.target = null;
    }
}
