/*
 * Shows a grid of commodities recommended alongside the current one. The CommodityItem comes from
 * the arguments in onAttach, and onCreate builds the view once for onCreateView to return. Tapping
 * a recommendation opens CommodityDetailActivity for that commodity's id. initView depends on
 * item, so the "item" argument must be present before attachment.
 */
package com.torvevik.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvevik.android.R;
import com.torvevik.android.activity.CommodityDetailActivity;
import com.torvevik.android.adapter.CommodityRecommendGridViewAdapter;
import com.torvevik.android.base.BaseFragment;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.view.NoScrollGridView;

public class CommodityRecommendFragment extends BaseFragment
{

    /**
     * Inflated once in onCreate and reused by onCreateView.
     */
    private View view;
    private CommodityItem item;
    private NoScrollGridView commodityRecommendGridView;
    private CommodityRecommendGridViewAdapter recommendAdapter;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commodity_recommend, null);
        initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return view;
    }

    @Override
    protected void onHandleReceive(Message message)
    {

    }

    private void initData()
    {
        Bundle bundle = getArguments();
        item = (CommodityItem) bundle.getSerializable("item");
    }

    private void initView(View view)
    {
        commodityRecommendGridView = (NoScrollGridView) view.findViewById(R.id.commodity_recommend_gridview);
        // The grid shows item.getRecommendItems() as given; nothing here filters or sorts them.
        recommendAdapter = new CommodityRecommendGridViewAdapter(getActivity(), R.layout.item_commodity_recommend_gridview, item.getRecommendItems());
        // The adapter reports only the tapped commodity's int id, which is passed on as the "id"
        // extra.
        recommendAdapter.setOnCommodityClickListener(new CommodityRecommendGridViewAdapter.OnCommodityClickListener()
        {
            @Override
            public void onCommodityClick(int id)
            {
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("id", id);
                // Started through the host activity rather than the fragment, so any result would
                // return to the activity.
                getActivity().startActivity(intent);
            }
        });
        commodityRecommendGridView.setAdapter(recommendAdapter);
        // Disabled so grid-level item clicks are off; taps go through the adapter listener
        // instead.
        commodityRecommendGridView.setEnabled(false);
    }

}
