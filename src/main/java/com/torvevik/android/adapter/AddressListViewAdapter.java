/*
 * Binds one row per saved delivery address, showing name, phone, and area plus detail.
 * isDefaultCheckable is fixed at construction and picks one of two modes. When it is false, the
 * check button and the delete icon and label are hidden, the default tag shows only on the default
 * address, and a tap on the whole row reports the choice. When it is true, the check button shows
 * a checked or unchecked background that follows the address's default flag. Edit, delete and
 * check clicks are wired in both modes. Every callback passes the row position and its AddressItem
 * to the OnTextClickListener, which must be set before the user taps anything.
 */
package com.torvevik.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.entity.AddressItem;

import java.util.ArrayList;

/**
 * 收货地址ListView适配器
 *
 */
public class AddressListViewAdapter extends BaseAdapter {
    /**
     * 需要传入的参数
     */
    /** 上下文 */
    private Context context;
    /** 传入展示所需Layout的布局文件 */
    private int resourceId;
    /** 传入数据 */
    private ArrayList<AddressItem> list;
    /** 是否设为默认按钮可点 */
    private boolean isDefaultCheckable;

    /**
     * 自定义接口
     */
    /**
     * 点击事件
     */
    private OnTextClickListener listener;


    /**
     * 构造函数
     * @param context
     * @param resourceId
     */
    public AddressListViewAdapter(Context context, int resourceId, boolean isDefaultCheckable, ArrayList<AddressItem> object) {
        /** 需要传入的参数 */
        this.context = context;
        this.resourceId = resourceId;
        this.list = object;
        this.isDefaultCheckable = isDefaultCheckable;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, while getItem and getView index the list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        if (convertView == null) {
            // Views are looked up once and kept in the tag, so recycled rows reuse them.
            view = LayoutInflater.from(context).inflate(resourceId, null);
            holder = new ViewHolder();

            // 初始化布局
            /**
             * 初始化ViewHolder
             */
            holder.addressLayout = (LinearLayout) view.findViewById(R.id.address_layout);
            holder.editLayout = (LinearLayout) view.findViewById(R.id.edit_layout);
            holder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
            holder.checkAddressButton = (Button) view.findViewById(R.id.check_address_button);
            holder.addressNameTextView = (TextView) view.findViewById(R.id.address_name_textview);
            holder.phoneNumberTextView = (TextView) view.findViewById(R.id.phone_number_textview);
            holder.addressDetailTextView = (TextView) view.findViewById(R.id.address_detail_textview);
            holder.defaultAddressTextView = (TextView) view.findViewById(R.id.default_address_textview);
            holder.editAddressTextView = (TextView) view.findViewById(R.id.edit_address_textview);
            holder.deleteAddressTextView = (TextView) view.findViewById(R.id.delete_address_textview);
            holder.deleteAddressImageView = (ImageView) view.findViewById(R.id.delete_address_imageview);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        /**
         * 设置展示数据
         */
        // 收货人姓名
        holder.addressNameTextView.setText(list.get(position).getName());
        // 收货人手机号
        holder.phoneNumberTextView.setText(list.get(position).getPhoneNumber());
        // 收货人地址
        holder.addressDetailTextView.setText(list.get(position).getAddressArea() + " " + list.get(position).getAddressDetail());

        // 是否可设置默认
        if (!isDefaultCheckable) {
            // 不可设置默认地址
            holder.checkAddressButton.setVisibility(View.GONE);
            // In picking mode the delete icon and label are hidden, yet the delete layout below
            // still gets its click listener.
            holder.deleteAddressImageView.setVisibility(View.GONE);
            holder.deleteAddressTextView.setVisibility(View.GONE);
            // 是否设为默认
            if (list.get(position).isDefault()) {
                // 设为默认
                holder.defaultAddressTextView.setVisibility(View.VISIBLE);
            } else {
                // 未设为默认
                holder.defaultAddressTextView.setVisibility(View.GONE);
            }

            // 整个Item可点击
            holder.addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read at click time from the position captured when the row was
                    // bound.
                    listener.onLayoutClick(position, list.get(position));
                }
            });
        }
        // 是否设为默认
        if (list.get(position).isDefault()) {
            // 设为默认
            holder.checkAddressButton.setVisibility(isDefaultCheckable ? View.VISIBLE : View.GONE);
            // This block runs in both modes and sets the default tag the same way as above; the
            // button background is set even while the button is gone.
            holder.defaultAddressTextView.setVisibility(View.VISIBLE);
            holder.checkAddressButton.setBackground(context.getResources().getDrawable(R.drawable.checked));
        } else {
            // 未设为默认
            holder.checkAddressButton.setVisibility(isDefaultCheckable ? View.VISIBLE : View.GONE);
            holder.defaultAddressTextView.setVisibility(View.GONE);
            holder.checkAddressButton.setBackground(context.getResources().getDrawable(R.drawable.unchecked));
        }

        // 设为默认地址
        holder.checkAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the address's default flag as it reads at click time.
                listener.onCheckClick(position, list.get(position), list.get(position).isDefault());
            }
        });

        // 编辑
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(position, list.get(position));
            }
        });

        // 删除
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position, list.get(position));
            }
        });
        return view;
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        // 展示布局
        private LinearLayout addressLayout;
        private LinearLayout editLayout;
        private LinearLayout deleteLayout;
        private Button checkAddressButton;
        private TextView addressNameTextView;
        private TextView phoneNumberTextView;
        private TextView addressDetailTextView;
        private TextView defaultAddressTextView;
        private TextView editAddressTextView;
        private TextView deleteAddressTextView;
        private ImageView deleteAddressImageView;
    }

    /**
     * 自定义接口
     */
    /**
     * 点击事件
     */
    public interface OnTextClickListener {
        //　点击整个布局
        void onLayoutClick(int position, AddressItem addressItem);
        // 选择默认收货地址
        void onCheckClick(int position, AddressItem addressItem, boolean isDefault);
        // 编辑收货地址
        void onEditClick(int position, AddressItem addressItem);
        // 删除收货地址
        void onDeleteClick(int position, AddressItem addressItem);
    }

}
