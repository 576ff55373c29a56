/*
 * Shows a commodity's size image and its parameter grid. The flow is the same as the other detail
 * fragments: onAttach takes the CommodityItem from the arguments, and onCreate inflates and fills
 * the layout before onCreateView returns it. Because initView reads item, the "item" argument must
 * be set before attachment.
 */
package com.torvevik.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvevik.android.R;
import com.torvevik.android.adapter.CommodityParameterListViewAdapter;
import com.torvevik.android.base.BaseFragment;
import com.torvevik.android.entity.CommodityItem;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.HttpUtil;
import com.torvevik.android.view.NoScrollGridView;

public class CommodityParameterFragment extends BaseFragment
{

    /**
     * Created in onCreate and returned as is by onCreateView.
     */
    private View view;
    private CommodityItem item;
    private ImageView commoditySizeImageView;
    private NoScrollGridView commodityParameterGridView;
    private CommodityParameterListViewAdapter parameterAdapter;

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
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_commodity_parameter, null);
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
        // A missing "item" leaves item null, and initView then fails on its first use.
        item = (CommodityItem) bundle.getSerializable("item");
    }

    private void initView(View view)
    {
        commoditySizeImageView = (ImageView) view.findViewById(R.id.commodity_size_imageview);
        commodityParameterGridView = (NoScrollGridView) view.findViewById(R.id.commodity_parameter_gridview);
        // The image address is a fixed base joined to item.getSizeUrl(). The requested size is the
        // full window width by the value DisplayUtil.dp2px gives for 250.0F.
        HttpUtil.LoadImageByUrl(getActivity(), commoditySizeImageView, "http://shop-api.example//" + item.getSizeUrl(), DisplayUtil.getWindowWidth(getActivity()), DisplayUtil.dp2px(getActivity(), 250.0F));
        parameterAdapter = new CommodityParameterListViewAdapter(getActivity(), R.layout.item_commodity_parameter_gridview, item.getParameterItems());
        commodityParameterGridView.setAdapter(parameterAdapter);
        // Disabled so grid cells do not react to taps.
        commodityParameterGridView.setEnabled(false);
    }
}
