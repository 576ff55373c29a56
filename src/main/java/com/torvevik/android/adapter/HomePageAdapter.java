/*
 * Binds each RecordListBeanX item into a row of the layout given to the constructor, through
 * BaseQuickAdapter's convert callback. For each row it writes a bold price, a subtitle cut to ten
 * characters, the batch and title, and a stock label whose text and color depend on the present
 * count, then loads the item's image with Glide.
 */
package com.torvevik.android.adapter;

import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvevik.android.R;
import com.torvevik.android.entity.wzy_bean.RecordListBeanX;

public class HomePageAdapter extends BaseQuickAdapter< RecordListBeanX, BaseViewHolder > {
    /**
     * The layout resource goes to BaseQuickAdapter, which inflates it for each row that convert
     * then fills.
     */
    public HomePageAdapter(@LayoutRes int layoutId) {
        super( layoutId );
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListBeanX item) {
        String price = "￥ " + item.getBeginPrice();
        SpannableString spannableString = new SpannableString( price );
        StyleSpan span = new StyleSpan( Typeface.BOLD );
        // The bold span runs from 0 to the string's length, so the currency sign and the number
        // are both bold.
        spannableString.setSpan( span, 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
        String subtitle = item.getSubtitle();
        TextView tv_details = helper.getView( R.id.tv_details );
        // A subtitle longer than ten characters keeps its first ten and gets three dots. For
        // example, a 14-character subtitle shows 10 characters plus "...", while one of exactly 10
        // is shown whole.
        if (subtitle.length() > 10){
            String substring = subtitle.substring( 0, 10 );
            tv_details.setText( substring + "..." );
        }else {
            tv_details.setText( subtitle );
        }
        helper.setText( R.id.tv_batch, item.getBatch() )
                .setText( R.id.tv_goodsName, item.getTitle() )
                .setText( R.id.tv_price, spannableString );
        TextView tv_count = helper.getView( R.id.tv_count );
        // A count above zero shows the count in the jinse color, and zero or a negative count
        // shows fixed text in the hui color. Both branches set the text and the color because the
        // row view can be reused.
        if (item.getPresentCount() > 0){
            tv_count.setText( "剩余 " + item.getPresentCount() );
            tv_count.setTextColor( mContext.getResources().getColor(R.color.jinse) );
        }else {
            tv_count.setText( "已售罄" );
            tv_count.setTextColor( mContext.getResources().getColor(R.color.hui) );
        }
        Glide.with( mContext ).load( item.getPigImg() ).crossFade().into( (ImageView) helper.getView( R.id.iv_goods ) );

    }
}
